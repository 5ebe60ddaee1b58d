/*
 * Display width and height (px) of a chat picture, as computed by BitmapUtil.getImageSize.
 */
package com.norrovia.call.util;

public class ImageSize {
    private int width;
    private int height;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
