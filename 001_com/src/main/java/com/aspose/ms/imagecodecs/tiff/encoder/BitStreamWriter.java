/*
 * Counts the units reported through writeInt and closes a chunk in the wrapped BlockLzwEncoder
 * each time a chunk's count runs out, while raw bytes pass straight through.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.BlockLzwEncoder;
import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.slides.arrays.MathUtil2;

class BitStreamWriter implements ChunkWriter {
    private final BlockLzwEncoder sink;
    private final int chunkSize;
    private int remaining;
    private int chunkLeft;

    public BitStreamWriter(BlockLzwEncoder sink, int remaining, int chunkSize) {
        this.chunkSize = chunkSize;
        this.sink = sink;
        this.remaining = remaining;
        chunkLeft = chunkSize;
    }

    @Override
    public void flush() {
        writeInt(1);
    }

    @Override
    public void writeInt(int count) {
        // A chunk closes only when chunkLeft reaches exactly zero. With remaining 10 and chunkSize
        // 4, the codes written are 4, 4 and then 2.
        chunkLeft -= count;
        if (chunkLeft == 0) {
            sink.writeCode(MathUtil2.min(chunkSize, remaining));
            remaining -= chunkSize;
            if (remaining > 0) {
                chunkLeft = MathUtil2.min(chunkSize, remaining);
                sink.flushOutput();
            }
        }
    }

    @Override
    public void writeBytes(byte[] bytes, int bytesCount) {
        sink.transferBytes(bytes, bytesCount);
    }

}
