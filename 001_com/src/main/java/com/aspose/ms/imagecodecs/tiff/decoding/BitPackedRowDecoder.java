package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.tiff.pixel.RowDecoder;
import com.aspose.slides.arrays.MathUtil2;

class BitPackedRowDecoder implements RowDecoder {

	private final int[] bitsPerSample;
	private final double[] scales;
	private int bitsPerPixel;

	/**
	 * Sample widths are read as unsigned 16-bit values, and bitsPerPixel is their sum, e.g. 5 + 6
	 * + 5 = 16.
	 */
	public BitPackedRowDecoder(int[] bitsPerSample, double[] scales) {
		this.bitsPerSample = bitsPerSample;
		this.scales = scales;
		for (int i = 0; i < bitsPerSample.length; i++)
			bitsPerPixel += bitsPerSample[i] & 0xffff;
	}

	/**
	 Resets the decoder for another scanline.
	 */
	public void reset() {
		bitCount = 0;
		buffer = 0;
		bitOffset = 0;
	}

	private int bitCount;
	private int buffer;
	private int bitOffset;

	/**
	 Decodes row data the specified row into sample values.
	
	 @param data The binary data to decode row from.
	 @param p The offset in a binary data.
	 @return Row containing decoded sample values.
	 */
	public byte[] decode(byte[] data, int[] p) {
		// Decodes one pixel, starting at the bit left by the previous call. p[0] is advanced in
		// place past every byte fully consumed.
		byte[] row = new byte[bitsPerSample.length];
		decodeBits(row, data, p, bitOffset, 1);
		return row;
	}

	/**
	 Skips the specified number of pixels in the source data.
	
	 @param row The binary data.
	 @param p The offset in the binary data.
	 @param y The starting bit offset.
	 @param w The number of pixels.
	 */
	public void fillRow(byte[] row, int p, int y, int w) {
		// Only the bit offset within a byte moves, and p is not changed. Three 5-bit pixels from
		// bit 2 give (15 + 2) % 8 = 1.
		bitOffset = (w * bitsPerPixel + y) % 8;
	}

	protected int getAccumulated(int i) {
		return 0;
	}

	protected void setAccumulated(int i, byte value) {
	}

	protected void decodeBits(byte[] row, byte[] data, int[] p, int bit, int w) {
		int rowBits = 8 - bit;
		// mask keeps only the not yet consumed low bits of the current byte.
		int mask = (1 << rowBits) - 1;
		int remaining = w * bitsPerPixel;
		while (remaining > 0) {
			int i = 0;
			while (i < bitsPerSample.length) {
				int size = bitsPerSample[i] & 0xffff;
				while (bitCount < size) {
					buffer = (buffer << (8 - bit));
					buffer |= (data[p[0]] & 0xff) & mask;
					// Reads are bounded by the bits left for the pixel, not by the sample, so the
					// buffer can hold several samples at once. The shift below drops bits past the
					// pixel end.
					int curLen = MathUtil2.min(8 - bit, remaining);
					if (bit + curLen < 8) {
						buffer = (buffer >> (8 - bit - curLen));
					}
					bitCount += curLen;
					remaining -= curLen;

					bit += curLen;
					if (bit == 8) {
						bit = 0;
						mask = 0xff;
						p[0]++;
					} else {
						rowBits = 8 - bit;
						mask = (1 << rowBits) - 1;
					}
				}

				// emit every sample that the buffered bits already cover
				while (bitCount >= size) {
					int val = (buffer >> (bitCount - size)) & ((1 << size) - 1);
					// The scaled value is rounded, offset by the accumulated value, and truncated
					// to a byte.
					byte v = (byte) ((int) (scales[i] * val + .5) + getAccumulated(i));
					setAccumulated(i, v);

					if (row != null) {
						row[i] = v;
					}

					i++;
					bitCount -= size;
					if (i == bitsPerSample.length) {
						break;
					} else {
						size = bitsPerSample[i] & 0xffff;
					}
				}
			}
		}
		// Saved so the next call resumes mid-byte.
		bitOffset = bit;
	}
}
