package com.belvovio.foundation.extra.match;

/**
 * One captured substring: its text, and its index and length in the text it was taken from.
 */
public class Capture {
    private final String mCaptureValue;
    private final int mCaptureIndex;
    private final int mCaptureLength;

    Capture(String value) {
        this(value, 0, value == null ? 0 : value.length());
    }

    Capture(String value, int index, int length) {
        mCaptureValue = value;
        mCaptureIndex = index;
        mCaptureLength = length;
    }

    public int getIndex() {
        return mCaptureIndex;
    }

    public int getLength() {
        return mCaptureLength;
    }

    public String getValue() {
        return mCaptureValue;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
