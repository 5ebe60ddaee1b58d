/*
 * Holds fixed integer ids 0 through 5, one per named field, with _all at 0.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int payInfo = 2;

  public static final int payStyle = 3;

  public static final int remit = 4;

  public static final int viewModel = 5;
}
