/*
 * Base for packers that pass 1 and bitsPerSample to BitPackWriter. It starts remainingSamples at
 * max and clears the run, code-length and bit counters when a call's size equals remainingSamples.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

abstract class PixelBitBuffer extends BitPackWriter {
    protected byte blackRun;
    protected byte whiteRun;
    protected byte codeLength;
    protected byte bitCount;

    protected PixelBitBuffer(int max, int mask, int bitsPerSample) {
        super(max, mask, 1, bitsPerSample);
        remainingSamples = max;
    }

    @Override
    protected void availableSamples(int size) {
        if (remainingSamples - size == 0) {
            bitCount = 0;
            blackRun = 0;
            whiteRun = 0;
            codeLength = 0;
        }
    }
}
