package com.aspose.ms.imagecodecs.tiff.decoding;

class AccumulatingBitPackedRowDecoder extends BitPackedRowDecoder {

	/**
	 * Holds the last decoded value per channel, read back unsigned as the base for the next pixel.
	 */
	private final byte[] accumulated;

	public AccumulatingBitPackedRowDecoder(int[] bitsPerSample, double[] scales) {
		super(bitsPerSample, scales);
		accumulated = new byte[bitsPerSample.length];
	}

	/**
	 Resets the decoder for another scanline.
	 */
	public void reset() {
		// Differences restart on every scanline, so the sums are zeroed before each row.
		for (int i = 0; i < accumulated.length; i++) {
			accumulated[i] = 0;
		}
		super.reset();
	}

	@Override
	protected int getAccumulated(int i) {
		return accumulated[i] & 0xff;
	}

	@Override
	protected void setAccumulated(int i, byte value) {
		accumulated[i] = value;
	}

	/**
	 Decodes the specified number of pixels so that the accumulated values stay current.
	
	 @param row The binary data.
	 @param p The offset in the binary data.
	 @param y The starting bit offset.
	 @param w The number of pixels.
	 */
	public void fillRow(byte[] row, int p, int y, int w) {
		// Here row is the source data. Decoding w pixels with no output row keeps the sums current
		// across skipped pixels.
		int[] p2 = new int[1];
		p2[0] = p;
		decodeBits(null, row, p2, y, w);
	}

}
