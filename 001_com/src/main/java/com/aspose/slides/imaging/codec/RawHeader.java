/*
 * Holds an image's width, height, bit depth and raw bytes as mutable fields with plain accessors.
 */
package com.aspose.slides.imaging.codec;

public final class RawHeader {
    /**
     * Only this package can construct one; the fields start at 0 and null.
     */
    RawHeader() {
    }

    private int width;

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    private int height;

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    private short bitDepth;

    public short getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(short value) {
        this.bitDepth = value;
    }

    private byte[] data;

    public byte[] getData() {
        return this.data;
    }

    /**
     * Keeps the caller's array itself, not a copy.
     */
    public void setData(byte[] value) {
        this.data = value;
    }
}
