package com.belvovio.viewer.domain.documents.utils;

/**
 * Width and height of one page (frame) of an image, in pixels.
 */
public class ImagePageSize {
    private final int mWidth;
    private final int mHeight;

    public ImagePageSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
