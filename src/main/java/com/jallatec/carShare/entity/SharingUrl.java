/*
 * Link under which a sharing can be passed around on social apps.
 */
package com.jallatec.carShare.entity;

public class SharingUrl {
    public String shareId;
    public String url;
}
