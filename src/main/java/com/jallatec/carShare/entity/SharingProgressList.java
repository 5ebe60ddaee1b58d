/*
 * One page of sharings (in progress or history): pageIndex counts from 1, total counts all
 * matching sharings.
 */
package com.jallatec.carShare.entity;

import java.util.List;

public class SharingProgressList {
    public int pageIndex;
    public int pageSize;
    public int total;
    public List<SharingDetail> list;
}
