/*
 * Byte sink that can also write an int and flush.
 */
package com.aspose.ms.imagecodecs.lzw;

public interface ChunkWriter extends ByteSink {
    void flush();

    void writeInt(int value);
}
