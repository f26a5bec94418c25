/*
 * Declares processing of arrays of buffers, offsets and counts, plus a capacity setter.
 */
package com.aspose.email;

interface BufferProcessor {
    boolean processBuffers(byte[][] buffers, int[] offsets, int[] counts);

    void setCapacity(int newCapacity);
}
