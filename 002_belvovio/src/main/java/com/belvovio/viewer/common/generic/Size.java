/*
 * Mutable generic width and height pair; T can be any reference type such as Integer or Double,
 * and both setters replace values in place.
 */
package com.belvovio.viewer.common.generic;

public class Size<T> {
    public Size(T width, T height) {
        mWidth = width;
        mHeight = height;
    }

    private T mWidth;

    public T getWidth() {
        return mWidth;
    }

    public void setWidth(T value) { mWidth = value; }

    private T mHeight;

    public T getHeight() {
        return mHeight;
    }

    public void setHeight(T value) { mHeight = value; }
}
