package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ArrayAllocator;
import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

/**
 * @hidden 
 
 * Abstract class for bit pack writers.
 */

public abstract class BitPackWriter {

	private final int bitsPerSample;
	protected final int width;
	protected int remainingSamples;
	/**
	 * A value of 7 means the byte at bufferIndex has no bits written yet. Lower values count down
	 * toward bit 0.
	 */
	protected int bitPosition = 7;
	private int remaining;
	private int rowsPerSegment;
	protected final byte[] buffer;
	protected int bufferIndex;

        /** 
	 Initializes a new instance of the {@link BitPackWriter} class.
	 
	 @param width The width.
	 @param height The height.
	 @param rowsPerSegment The rows per segment.
	 @param bitsPerSample The bits per sample.	 
	*/
        protected BitPackWriter(int width, int height, int rowsPerSegment, int bitsPerSample) {
		this.bitsPerSample = bitsPerSample;
		this.width = width;
		this.rowsPerSegment = rowsPerSegment;
		remaining = height;
		// rows that do not end on a byte boundary are written one at a time
		if ((width * bitsPerSample % 8 != 0)) {
			this.rowsPerSegment = 1;
		}
		remainingSamples = width * MathUtil2.min(remaining, this.rowsPerSegment);
		// The buffer holds one whole segment. For example, width 10 at 1 bit per sample gives one
		// row of (10 + 7) / 8 = 2 bytes.
		buffer = ArrayAllocator.allocateBytes(((width * bitsPerSample + 7) / 8) * this.rowsPerSegment);
		// This fails when not even one sample fits, for example with a zero width.
		if (buffer.length * 8 / bitsPerSample == 0) {
			throw new IllegalStateException("The buffer allocated is too small. Cannot continue execution.");
		}
	}

	/**
	 Emits the specified colors to the buffer.

	 @param colors The colors.
	 @param offset The offset.
	 @param length The length.	 
	*/
	protected abstract void emit(Color[] colors, int offset, int length);

	/** 
	 Writes the specified colors.
	 
	 @param colors The colors.
	 @param chunkWriter The chunk writer.	 
	*/
	public void write(Color[] colors, ChunkWriter chunkWriter) {
		// Colors are packed into the buffer and flushed per segment: the bytes first, then the
		// segment's row count. Colors past the last row are ignored.
		int offset = 0;
		int len = colors.length;
		int bufferLen = buffer.length;
		int availableSamples = availableSamples(len - offset);
		while (availableSamples > 0) {
			emit(colors, offset, availableSamples);
			offset += availableSamples;
			remainingSamples -= availableSamples;
			// Free bits exclude those already used in the current byte. With a 2-byte buffer,
			// bufferIndex 1 and bitPosition 3, this gives 8 - 4 = 4.
			int availableBits = (bufferLen - bufferIndex) * 8 - (7 - bitPosition);
			int freeSamples = availableBits / bitsPerSample;
			if (remainingSamples == 0 || freeSamples == 0) {
				if (remainingSamples == 0 && bitPosition != 7) {
					// A segment that ends mid-byte still sends its partly filled last byte.
					bufferIndex++;
				}
				chunkWriter.writeBytes(this.buffer, bufferIndex);
				if (remainingSamples == 0) {
					int nextblockHeight = MathUtil2.min(remaining, rowsPerSegment);
					chunkWriter.writeInt(nextblockHeight);
					remaining -= nextblockHeight;
					// Once remaining reaches 0, remainingSamples becomes 0 and any further write
					// does nothing.
					remainingSamples = width * MathUtil2.min(remaining, rowsPerSegment);
					bitPosition = 7;
				}
				else {
					if (bufferIndex > 0 && bufferIndex < bufferLen && bitPosition < 7) {
						// The partly filled byte was not sent, so it is moved to the front of the
						// emptied buffer for the next emit to continue.
						buffer[0] = buffer[bufferIndex];
					}
				}
				bufferIndex = 0;
			}
			availableSamples = availableSamples(len - offset);
		}
	}

	private int availableSamples(int len) {
		return MathUtil2.min(MathUtil2.min(len, ((buffer.length - bufferIndex) * 8 - (7 - bitPosition)) / bitsPerSample), remainingSamples);
	}
}
