package com.aspose.font;

/**
 * Supplies a length as a long value.
 */
public interface LengthSource {

    long getLength();
}
