/*
 * Holds a target width and height, set once in the constructor, that BitmapUtil.getImage uses to
 * choose its sample size.
 */
package com.jalberia.onemoreagain.trade.util.fileutils;

/**
 * 图片的目标宽高
 */
public class ImageSize {

    private int width;
    private int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
