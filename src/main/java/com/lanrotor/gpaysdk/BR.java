package com.lanrotor.gpaysdk;

/**
 * Data binding variable ids of the payment SDK layouts (what the data binding compiler generates as BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int payInfo = 2;

  public static final int payStyle = 3;

  public static final int remit = 4;

  public static final int viewModel = 5;
}
