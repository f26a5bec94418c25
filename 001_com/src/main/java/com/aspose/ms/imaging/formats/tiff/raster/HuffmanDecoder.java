/*
 * Unpacks groups of bit fields from a byte array, most significant bit first. Field i is
 * codeLengths[i] & 0xffff bits wide. Each value is scaled by weights[i], rounded, offset by
 * getCorrection and stored as one byte. decodeBlock does the work, and decode reads one group into
 * a fresh array starting at whatever bit phase the last decodeBlock, setBitPhase or reset left in
 * bitOffset. Leftover bits stay in bitBuffer and bitCount between calls, and inputOffset is a
 * one-element array that acts as a byte cursor shared with the caller.
 */
package com.aspose.ms.imaging.formats.tiff.raster;

import aspose.pcl.binary.PclUtils;

public class HuffmanDecoder {
    public final int[] codeLengths;
    public final double[] weights;
    public int bitOffset;
    public int totalBits;
    public int bitCount;
    public int bitBuffer;

    public HuffmanDecoder(int[] lengths, double[] weights) {
        codeLengths = lengths;
        this.weights = weights;
        for (int i = 0; i < lengths.length; ++i) {
            totalBits += lengths[i] & 0xffff;
        }
    }

    public byte[] decode(byte[] src, int[] srcOffset) {
        byte[] result = new byte[codeLengths.length];
        decodeBlock(result, src, srcOffset, bitOffset, 1);
        return result;
    }

    public void setBitPhase(byte[] src, int srcOffset, int bitLength, int rowIndex) {
        // Sets the bit within its byte where the row starts. For example, totalBits 12, rowIndex 3
        // and bitLength 0 give 36 % 8 = 4.
        bitOffset = (rowIndex * totalBits + bitLength) % 8;
    }

    public void reset() {
        bitCount = 0;
        bitBuffer = 0;
        bitOffset = 0;
    }

    public int getCorrection(int index) {
        return 0;
    }

    public void onSymbol(int symbolIndex, byte decoded) {
    }

    public void decodeBlock(byte[] output, byte[] input, int[] inputOffset, int bitOffset, int symbolCount) {
        // Masks off the bits of the current byte that earlier reads already used. With bitOffset 3
        // it keeps the low 5 bits.
        int bitMask = (1 << (8 - bitOffset)) - 1;
        int bitsRemaining = symbolCount * totalBits;
        while (bitsRemaining > 0) {
            int symbolBits;
            int index = 0;
            while (index < codeLengths.length) {
                int symbolLength;
                symbolBits = codeLengths[index] & 0xffff;
                while (this.bitCount < symbolBits) {
                    this.bitBuffer = this.bitBuffer << (8 - bitOffset);
                    this.bitBuffer = this.bitBuffer | (input[inputOffset[0]] & 0xff & bitMask);
                    // Takes the rest of the current byte unless fewer bits are still wanted, in
                    // which case the shift below drops the unwanted low bits.
                    int bits = PclUtils.min(8 - bitOffset, bitsRemaining);
                    if (bitOffset + bits < 8) {
                        this.bitBuffer = this.bitBuffer >> 8 - bitOffset - bits;
                    }
                    this.bitCount += bits;
                    bitsRemaining -= bits;
                    bitOffset += bits;
                    // Once the byte is used up, the shared cursor advances and the next byte is
                    // read whole.
                    if (bitOffset == 8) {
                        bitOffset = 0;
                        bitMask = 255;
                        int[] nArray = inputOffset;
                        nArray[0] = nArray[0] + 1;
                        continue;
                    }
                    bitMask = (1 << 8 - bitOffset) - 1;
                }
                do {
                    if (this.bitCount < (symbolLength = codeLengths[index] & 0xffff)) break;
                    // The field sits just above the bitCount - symbolLength bits still buffered
                    // below it.
                    int value = this.bitBuffer >> this.bitCount - symbolLength & (1 << symbolLength) - 1;
                    // For example, weight 17.0 and a 4-bit value 15 give (int)(255 + 0.5) = 255,
                    // which is stored as byte -1 when no correction applies.
                    byte decoded = (byte) ((int) (weights[index] * (double) value + 0.5) + getCorrection(index));
                    this.onSymbol(index, decoded);
                    if (output != null) {
                        output[index] = decoded;
                    }
                    ++index;
                    this.bitCount -= symbolLength;
                } while (index != codeLengths.length);
            }
        }
        // Saves the phase so the next call continues mid-byte.
        this.bitOffset = bitOffset;
    }
}
