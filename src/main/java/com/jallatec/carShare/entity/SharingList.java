/*
 * The sharings of the account's vehicles that are still open (waiting or in progress).
 */
package com.jallatec.carShare.entity;

import java.util.List;

public class SharingList {
    public List<SharingDetail> list;
}
