/*
 * Encodes image rows for a strip-based TIFF writer by passing each block of colours to a pixel
 * packer, whose output goes through a BitStreamWriter into a BlockLzwEncoder. The packer, the LZW
 * encoder and the BitStreamWriter are all built on the first readColors call and reused
 * afterwards. The encoded height must therefore be set before that call, and later chunkWriter
 * arguments are not used.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.BlockLzwEncoder;
import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;

import java.awt.Color;

public class BitStreamStripEncoder extends WriterFactory {

    public BitStreamStripEncoder(TiffTagCollection tag, int width, int height) {
        super(tag, width, height);
    }

    private BitStreamWriter bitStream;

    private int encodedWidth;
    private int encodedHeight;

    public int getEncodedWidth() {
        return encodedWidth;
    }

    public void setEncodedWidth(int encodedWidth) {
        this.encodedWidth = encodedWidth;
    }

    public int getEncodedHeight() {
        return encodedHeight;
    }

    public void setEncodedHeight(int encodedHeight) {
        this.encodedHeight = encodedHeight;
    }

    private boolean lsbFirst;

    public boolean isLsbFirst() {
        return lsbFirst;
    }

    public void setLsbFirst(boolean lsbFirst) {
        this.lsbFirst = lsbFirst;
    }

    private int encodedRowsPerStrip;

    public int getEncodedRowsPerStrip() {
        return encodedRowsPerStrip;
    }

    public void setEncodedRowsPerStrip(int encodedRowsPerStrip) {
        this.encodedRowsPerStrip = encodedRowsPerStrip;
    }

    private int bitsPerSample;

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    private int rowBytes;

    public int getRowBytes() {
        return rowBytes;
    }

    public void setRowBytes(int rowBytes) {
        this.rowBytes = rowBytes;
    }


    @Override
    public void readColors(Color[] bits, Rectangle2 bounds, ChunkWriter chunkWriter) {

        // Lazy setup: the packer comes from the inherited create with the tags, size and rows per
        // strip. The BitStreamWriter is given the full image height and rows per strip so it can
        // close the LZW encoder's chunks as rows arrive.
        if (encoder == null) {
            encoder = create(getTags(), getWidth(), getHeight(), getRowsPerStrip());

            BlockLzwEncoder lzw = new BlockLzwEncoder(chunkWriter, encodedHeight);
            lzw.flushOutput();
            bitStream = new BitStreamWriter(lzw, getHeight(), getRowsPerStrip());
        }

        encoder.write(bits, bitStream);
    }

    private BitPackWriter encoder;
}
