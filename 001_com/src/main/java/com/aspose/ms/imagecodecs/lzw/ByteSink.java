/*
 * Target accepting a byte buffer together with a byte count.
 */
package com.aspose.ms.imagecodecs.lzw;

public interface ByteSink {
    void writeBytes(byte[] buffer, int count);
}
