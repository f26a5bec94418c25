/*
 * Converts java.awt.Color pixels into packed TIFF sample bytes, strip by strip. createEncoder
 * reads the bits per sample, photometric interpretation and predictor from the tags and returns a
 * matching ScanlineEncoder subclass, building a gray or black-and-white palette for single-sample
 * images when the tags do not supply one. Callers then pass pixel arrays to write. write fills a
 * one-strip byte buffer through the subclass's encodePixels and flushes it to a ByteSink. The two
 * methods share bufferPos and bitPos as the write cursor. Predictor-2 encoders store differences
 * from the previous pixel and use one-row strips so their state resets per row.
 */
package com.aspose.ms.codec.ccitt;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.codec.ByteSink;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.tiff.ColorCodec;
import com.aspose.ms.tiff.TiffTagCollection;
import aspose.pcl.binary.PclUtils;
import aspose.pcl.render.NumberParser;

import java.awt.Color;

abstract class TiffPixelEncoder extends ColorCodec
{
	/**
	 * Bits per sample must be present, and palette color (photometric 3) needs a tag palette,
	 * otherwise IllegalArgumentException is thrown. Any combination that matches no branch leaves
	 * encoder null and ends in an IllegalStateException whose message lists each sample size
	 * separated by commas.
	 */
	protected static ScanlineEncoder createEncoder(final TiffTagCollection tags, int width, int height, int rowsPerStrip)
	{
		int predictor = tags.getPredictor();
		
		ScanlineEncoder encoder = null;

		int[] bps = null;
		if ((bps = tags.getBitsPerSample()) == null)
		{
			throw new IllegalArgumentException("The bits per sample are not specified");
		}

		int photometric = tags.getPhotometricInterpretation();

		if (bps.length == 1)
		{
			Palette palette = tags.getPalette();
			// photometric 3: palette color
			if (photometric == 3 && palette == null)
			{
				throw new IllegalArgumentException("The palette is not defined for palettized tiff image.");
			}

			// Non-palette images get a synthesized palette so every single-sample encoder can map
			// colors to indices through Palette.indexOf. Bit depths outside 1, 4, 8 and 16 keep
			// the tag palette and then find no encoder below.
			if (photometric != 3)
			{
				switch (bps[0])
				{
					case 1:
					{
						// photometric 1: black is zero
						if (photometric == 1)
							palette = new Palette(new Color[] {java.awt.Color.BLACK, java.awt.Color.WHITE});
						else
							palette = new Palette(new Color[] {java.awt.Color.WHITE, java.awt.Color.BLACK});
						break;
					}
					case 4:
					{
						// photometric 0: white is zero
						palette = NumberParser.createPalette4(photometric == 0);
						break;
					}
					case 8:
					case 16:
					{
						palette = NumberParser.createPalette8(photometric == 0);
						break;
					}
				}
			}

			// Predictor 2 is handled only for 8-bit samples; any other depth with predictor 2
			// leaves encoder null.
			if (predictor == 2)
			{
				if ((bps[0] & 0xffff) == 8)
					encoder = new DeltaPalette8Encoder(width, height, palette);
			}
			else
			{
				switch (bps[0])
				{
					case 1:
						encoder = new Palette1Encoder(width, height, rowsPerStrip, palette);
						break;
					case 4:
						encoder = new Palette4Encoder(width, height, rowsPerStrip, palette);
						break;
					case 8:
						encoder = new Palette8Encoder(width, height, rowsPerStrip, palette);
						break;
					case 16:
						// Palette color and the synthesized gray palettes use two different 16-bit
						// writers.
						if (photometric == 3)
							encoder = new Palette16BytesEncoder(width, height, rowsPerStrip, palette);
						else
							encoder = new Palette16Encoder(width, height, rowsPerStrip, palette);
						break;
				}
			}
		}
		else if (bps.length == 3)
		{
			if (((bps[0] & 0xffff) == 8) && ((bps[1] & 0xffff) == 8) && ((bps[2] & 0xffff) == 8))
			{
				if (predictor == 2)
					encoder = new RgbDeltaEncoder(width, height);
				else
					encoder = new RgbEncoder(width, height, rowsPerStrip);
			}
		}
		else if (bps.length >= 4)
		{
			// With four or more samples, every one of them must be 8 bits for an encoder to be
			// chosen.
			boolean allEight = true;
			for (int bpsSample : bps)
			{
				if ((bpsSample & 0xffff) != 8)
				{
					allEight = false;
					break;
				}
			}
			if (allEight)
			{
				if (predictor == 2)
					encoder = new RgbaDeltaEncoder(width, height, tags.getBitsPerPixel(), bps.length);
				else
					encoder = new MultiSampleEncoder(width, height, rowsPerStrip, bps.length, tags.getBitsPerPixel());
			}
		}
		if (encoder == null)
		{
			String message = "Unsupported bits per sample ";
			for (int i = 0; i < bps.length; i++)
			{
				message = StringHelper.concat(message, bps[i]);
				if (i < bps.length - 1)
				{
					message = StringHelper.concat(message, ", ");
				}
			}
			message = StringHelper.concat(message, " count.");
			throw new IllegalStateException(message);
		}

		return encoder;
	}

	protected TiffPixelEncoder(TiffTagCollection tagInfo, int width, int height)
	{
		super(tagInfo, width, height);
	}

	static final class Palette16BytesEncoder extends ScanlineEncoder
	{
		private final Palette palette;

		public Palette16BytesEncoder(int width, int rows, int rowsPerStrip, Palette palette)
		{
			super(width, rows, rowsPerStrip, 16);

			if (palette == null)
			{
				throw new ArgumentNullException2("palette");
			}
			this.palette = palette;
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; i++)
			{
				int index;
				// The palette index is turned into bytes, and two of them are copied into the
				// buffer at bufferPos.
				NumberParser.copyBytes(ManagedArray.wrapArray(NumberParser.toBytes(index = palette.indexOf(pixels[offset++]))), 0,
						ManagedArray.wrapArray(buffer), bufferPos, 2);
				bufferPos += 2;
			}
		}
	}

	static final class Palette16Encoder extends ScanlineEncoder
	{
		private final Palette palette;

		public Palette16Encoder(int width, int rows, int rowsPerStrip, Palette palette)
		{
			super(width, rows, rowsPerStrip, 16);

			if (palette == null)
			{
				throw new ArgumentNullException2("palette");
			}
			this.palette = palette;
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; i++)
			{
				int index;
				NumberParser.writeInt16(index = palette.indexOf(pixels[offset++]), buffer, bufferPos);
				bufferPos += 2;
			}
		}
	}

	static final class DeltaPalette8Encoder extends ScanlineEncoder
	{
		private final Palette palette;

		private byte prevValue;

		public DeltaPalette8Encoder(int width, int rows, Palette palette)
		{
			super(width, rows, 1, 8);

			if (palette == null)
			{
				throw new ArgumentNullException2("palette");
			}
			this.palette = palette;
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; i++)
			{
				byte value = (byte) palette.indexOf(pixels[offset++]);
				// The difference wraps modulo 256: previous index 10 and current index 3 give 3 -
				// 10 = -7, stored as 0xF9.
				buffer[bufferPos++] = (byte) ((value & 0xFF) - (prevValue & 0xFF));
				prevValue = value;
			}
			// write subtracts count from pixelsLeft only after this call, so reaching zero here
			// means the call finished the row. Each strip is one row, so the row ends there too.
			if (pixelsLeft - count == 0)
				prevValue = 0;  // reset the predictor at the end of each row
		}
	}

	static final class Palette8Encoder extends ScanlineEncoder
	{
		private final Palette palette;

		public Palette8Encoder(int width, int rows, int rowsPerStrip, Palette palette)
		{
			super(width, rows, rowsPerStrip, 8);

			if (palette == null)
			{
				throw new ArgumentNullException2("palette");
			}
			this.palette = palette;
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; i++)
			{
				byte value = (byte) palette.indexOf(pixels[offset++]);
				buffer[bufferPos++] = value;
			}
		}
	}

	static final class Palette4Encoder extends ScanlineEncoder
	{
		private final Palette palette;

		public Palette4Encoder(int width, int rows, int rowsPerStrip, Palette palette)
		{
			super(width, rows, rowsPerStrip, 4);

			if (palette == null)
			{
				throw new ArgumentNullException2("palette");
			}
			this.palette = palette;
		}

		@Override
		protected final void encodePixels(final Color pixels[], int offset, int count)
		{
			while (count > 0)
			{
				// bitPos is either 7 or 3 here, so (bitPos + 1) / 4 gives two free nibbles in a
				// fresh byte and one if only the low nibble is free. Example: bitPos 7 and count 3
				// fills both nibbles, moves to the next byte, then puts the third index in its
				// high nibble, leaving bitPos 3.
				int partialLimit = PclUtils.min((bitPos + 1) / 4, count);
				byte value = buffer[bufferPos];
				for (int i = 0; i < partialLimit; i++)
				{
					int colorIndex = palette.indexOf(pixels[offset++]);
					// The buffer is reused across strips, so the old nibble must be cleared before
					// the new index is ORed in.
					value &= (byte) ~(0xF << (bitPos - 3));        //clear those bits first
					value |= (byte) (colorIndex << (bitPos - 3));
					bitPos -= 4;
				}

				buffer[bufferPos] = value;
				count -= partialLimit;
				if (bitPos < 0)
				{
					bitPos = 7;
					bufferPos++;
				}
			}
		}
	}

	static final class Palette1Encoder extends ScanlineEncoder
	{
		private final Palette palette;

		public Palette1Encoder(int width, int rows, int rowsPerStrip, Palette palette)
		{
			super(width, rows, rowsPerStrip, 1);

			if (palette == null)
			{
				throw new ArgumentNullException2("palette");
			}
			this.palette = palette;
		}

		@Override
		protected final void encodePixels(Color pixels[], int inputIndex, int count)
		{
			while (count > 0)
			{
				// At most bitPos + 1 pixels fit in the current byte before moving on to the next.
				int partialLimit = PclUtils.min(bitPos + 1, count);
				byte value = buffer[bufferPos];
				for (int i = 0; i < partialLimit; i++)
				{
					int colorIndex = palette.indexOf(pixels[inputIndex++]);
					byte mask = (byte) (1 << bitPos);
					// Only palette index 1 sets the bit; index 0 or any other index clears it,
					// which overwrites bits left from an earlier strip.
					if (colorIndex == 1)
					{ 
						value |= mask;
					}
					else
					{
						value &= (byte) ~(mask & 0xFF);
					}
					bitPos--;
				}
				buffer[bufferPos] = value;
				count -= partialLimit;
				if (bitPos < 0)
				{
					bitPos = 7;
					bufferPos++;
				}
			}
		}
	}

	static final class RgbaDeltaEncoder extends DeltaEncoderBase
	{
		private final int pixelStride;

		public RgbaDeltaEncoder(int width, int rows, int bitsPerSample, int pixelStride)
		{
			super(width, rows, bitsPerSample);
			this.pixelStride = pixelStride;
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; ++i)
			{
				Color wideColor = NumberParser.toRgb(pixels[offset++]);
				byte a = (byte) wideColor.getAlpha();
				byte r = (byte) wideColor.getRed();
				byte g = (byte) wideColor.getGreen();
				byte b = (byte) wideColor.getBlue();

				// Samples are written in R, G, B, A order as differences from the previous pixel.
				// The cursor then moves on by the sample count passed in as pixelStride.
				buffer[bufferPos] = (byte) ((r & 0xFF) - (prevRed & 0xFF));
				buffer[bufferPos + 1] = (byte) ((g & 0xFF) - (prevGreen & 0xFF));
				buffer[bufferPos + 2] = (byte) ((b & 0xFF) - (prevBlue & 0xFF));
				buffer[bufferPos + 3] = (byte) ((a & 0xFF) - (prevAlpha & 0xFF));
				bufferPos += pixelStride;
				prevAlpha = a;
				prevRed = r;
				prevGreen = g;
				prevBlue = b;
			}

			resetAtRowEnd(count);
		}
	}

	static final class RgbDeltaEncoder extends DeltaEncoderBase
	{
		public RgbDeltaEncoder(int width, int rows)
		{
			super(width, rows, 24);
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; ++i)
			{
				Color wideColor = NumberParser.toRgb(pixels[offset++]);
				byte r = (byte) wideColor.getRed();
				byte g = (byte) wideColor.getGreen();
				byte b = (byte) wideColor.getBlue();

				// Each channel difference wraps to one byte, the same way as the palette delta
				// encoder.
				buffer[bufferPos] = (byte) ((r & 0xFF) - (prevRed & 0xFF));
				buffer[bufferPos + 1] = (byte) ((g & 0xFF) - (prevGreen & 0xFF));
				buffer[bufferPos + 2] = (byte) ((b & 0xFF) - (prevBlue & 0xFF));
				bufferPos += 3;
				prevRed = r;
				prevGreen = g;
				prevBlue = b;
			}

			resetAtRowEnd(count);
		}
	}

	static final class MultiSampleEncoder extends ScanlineEncoder
	{
		private final int pixelStride;

		public MultiSampleEncoder(int width, int rows, int rowsPerStrip, int pixelStride, int bitsPerSample)
		{
			super(width, rows, rowsPerStrip, bitsPerSample);
			this.pixelStride = pixelStride;
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; ++i)
			{
				// The first four bytes of each pixel get R, G, B, A. bufferPos then moves on by
				// the sample count.
				Color wideColor = NumberParser.toRgb(pixels[offset++]);

				buffer[bufferPos] = (byte) wideColor.getRed();
				buffer[bufferPos + 1] = (byte) wideColor.getGreen();
				buffer[bufferPos + 2] = (byte) wideColor.getBlue();
				buffer[bufferPos + 3] = (byte) wideColor.getAlpha();
				bufferPos += pixelStride;
			}
		}
	}

	static final class RgbEncoder extends ScanlineEncoder
	{
		public RgbEncoder(int width, int rows, int rowsPerStrip)
		{
			super(width, rows, rowsPerStrip, 24);
		}

		@Override
		protected final void encodePixels(Color pixels[], int offset, int count)
		{
			for (int i = 0; i < count; ++i)
			{
				Color wideColor = NumberParser.toRgb(pixels[offset++]);

				buffer[bufferPos++] = (byte) wideColor.getRed();
				buffer[bufferPos++] = (byte) wideColor.getGreen();
				buffer[bufferPos++] = (byte) wideColor.getBlue();
			}
		}
	}

	static abstract class DeltaEncoderBase extends ScanlineEncoder
	{
		protected byte prevRed;
		protected byte prevGreen;
		protected byte prevBlue;
		protected byte prevAlpha;

		/**
		 * Strips are forced to a single row so the predictor reset at row end lines up with every
		 * strip flush.
		 */
		protected DeltaEncoderBase(int width, int rows, int bitsPerPixel)
		{
			super(width, rows, 1, bitsPerPixel);

			pixelsLeft = width;
		}

		// Clears the predictor state once the current row is complete.
		protected final void resetAtRowEnd(int pixelsProcessed)
		{
			// Like the palette delta encoder, this runs before write lowers pixelsLeft, so zero
			// means the current row is complete.
			if (pixelsLeft - pixelsProcessed == 0)
			{
				prevAlpha = prevRed = prevGreen = prevBlue = 0;
			}
		}
	}

	public static abstract class ScanlineEncoder
	{
		private final int bitsPerSample;
		/**
		 * Rows not yet flushed; this decides the height of each following strip.
		 */
		private int rowsLeft;
		private int width;
		private int rowsPerStrip;
		/**
		 * Pixels still needed to complete the current strip.
		 */
		protected int pixelsLeft;

		protected final byte[] buffer;
		protected int bufferPos;
		/**
		 * Next bit to fill in buffer[bufferPos], counting down from 7 (the most significant bit).
		 * It is 7 whenever the cursor sits on a byte boundary.
		 */
		protected int bitPos = 7;

		protected ScanlineEncoder(int width, int rows, int rowsPerStrip, int bitsPerSample)
		{
			this.bitsPerSample = bitsPerSample;
			this.width = width;
			this.rowsPerStrip = rowsPerStrip;
			this.rowsLeft = rows;

			// If a row does not end on a byte boundary, strips are cut to one row so each row's
			// trailing partial byte is padded when it is flushed. Example: width 5 at 1 bit is 5
			// bits, so a one-byte, one-row buffer is used.
			if (((width * bitsPerSample) % 8) != 0)
			{
				this.rowsPerStrip = 1;
			}

			pixelsLeft = PclUtils.min(rows, this.rowsPerStrip) * width;
			// One strip of rows, each padded to whole bytes: width 10 at 4 bits with 8 rows per
			// strip gives 5 * 8 = 40 bytes.
			buffer = aspose.pdf.memory.ArrayAllocator.allocateBytes((long) (((width * bitsPerSample + 7) / 8) * this.rowsPerStrip));

			// Guards against a buffer too small for even one sample, as happens when width is 0.
			if (((buffer.length << 3) / bitsPerSample) == 0)
			{
				throw new IllegalStateException("The buffer allocated is too small. Cannot continue execution.");
			}
		}

		/**
		 * pixels need not line up with rows or strips. Cursor and strip state carry over between
		 * calls, so a strip can be built from several arrays.
		 */
		public final void write(Color pixels[], ByteSink sink)
		{
			int offset = 0;
			int rest = pixels.length;
			int bufferSize = buffer.length;
			for (int scanPixels = capacityFor(rest); scanPixels > 0; scanPixels = capacityFor(rest - offset))
			{
				encodePixels(pixels, offset, scanPixels);
				offset += scanPixels;
				pixelsLeft -= scanPixels;
				// Free bits left after encoding. The strip is flushed once it is complete or the
				// buffer cannot take another sample.
				int newCapacity = (((bufferSize - bufferPos) << 3) - (7 - bitPos)) / bitsPerSample;
				if (pixelsLeft == 0 || newCapacity == 0)
				{
					// A partially used last byte is counted so its padding bits are written with
					// the strip.
					if (pixelsLeft == 0 && (bitPos != 7))
					{
						bufferPos++;
					}
					sink.write(buffer, bufferPos);
					if (pixelsLeft == 0)
					{
						int sizeToWrite = PclUtils.min(rowsLeft, rowsPerStrip);
						// After the strip's bytes, the sink is passed the number of rows that
						// strip covered.
						sink.write(sizeToWrite);
						rowsLeft -= sizeToWrite;
						// The last strip may be shorter: 10 rows with 4 rows per strip gives
						// strips of 4, 4 and 2.
						pixelsLeft = width * PclUtils.min(rowsLeft, rowsPerStrip);
						bitPos = 7;
					}
					else if (bufferPos > 0 && bufferPos < bufferSize && bitPos < 7)
					{
						// When the buffer filled mid-strip with a byte only partly used, that byte
						// is moved to the front so its bits stay in place.
						buffer[0] = buffer[bufferPos];
					}
					bufferPos = 0;
				}
			}
		}

		protected abstract void encodePixels(Color pixels[], int offset, int count);

		private int capacityFor(int pixelsWanted)
		{
			int bufferSize = buffer.length;
			// Free bits are the remaining bytes times 8 minus the bits already used in the current
			// byte. With 40 bytes, bufferPos 3 and bitPos 3 that is 37 * 8 - 4 = 292 bits, or 73
			// four-bit pixels, capped by the pixels wanted and by those left in the strip.
			int capacity = ((bufferSize - bufferPos) << 3) - (7 - bitPos);

			return PclUtils.min(PclUtils.min(pixelsWanted, capacity / bitsPerSample), pixelsLeft);
		}
	}
}
