/*
 * Strip reader that decodes each requested rectangle with a new FaxColorStripDecoder, which
 * RectProcessor.processArea drives over the area. Its instance fields are plain state with
 * accessors, and the shown decoder reads only bytePos. The static sharedValue is one value for
 * every instance, and FaxColorStripDecoder checks it before decoding.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.RectProcessor;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.StripImageReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;

public class FaxBitReader extends StripImageReader {

    private int bitBuffer;
    /**
     * Passed by FaxColorStripDecoder to each BufferLzwDecoder it opens.
     */
    private int bytePos;
    private boolean more;
    private int bitsLeft;
    private int lastRun;
    private int endFlag;

    public FaxBitReader(TiffTagCollection tags, int width, int height) {
        super(tags, width, height);
    }

    public int getBitBuffer() {
        return bitBuffer;
    }

    public void setBitBuffer(int bitBuffer) {
        this.bitBuffer = bitBuffer;
    }

    public int getBytePos() {
        return bytePos;
    }

    public void setBytePos(int bytePos) {
        this.bytePos = bytePos;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getBitsLeft() {
        return bitsLeft;
    }

    public void setBitsLeft(int bitsLeft) {
        this.bitsLeft = bitsLeft;
    }

    public int getLastRun() {
        return lastRun;
    }

    public void setLastRun(int lastRun) {
        this.lastRun = lastRun;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(int endFlag) {
        this.endFlag = endFlag;
    }

    @Override
    public void readStrip(ByteOrderStream stream, Rectangle2 r, PixelBlitter bbf) {
        // A new decoder is built on each call, so its strip state never carries over between
        // readStrip calls.
        FaxColorStripDecoder resolver = new FaxColorStripDecoder(this, stream, bbf, r.copy());
        RectProcessor.processArea(r.copy(), resolver);
    }

    /**
     * Static, so one limit applies across all readers. Zero or less turns off the size check in
     * FaxColorStripDecoder.visit, and a positive value makes any larger rectangle throw
     * ArgumentOutOfRangeException there.
     */
    private static int sharedValue;

    public static int getSharedValue() {
        return sharedValue;
    }

    public static void setSharedValue(int value) {
        sharedValue = value;
    }
}
