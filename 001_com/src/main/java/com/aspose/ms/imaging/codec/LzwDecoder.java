/*
 * Decodes LZW-compressed TIFF strips into a color array for one rectangle. decode passes an
 * LzwTileDecoder to NumberParser.processRegion. Each time the current strip's bytes are used up,
 * handle starts the next strip with a new LzwDecoder2 and a new pixel reader. It then flushes
 * pending pixels and fills more from decompressed bytes until the area is covered. bitReader,
 * pixelDecoder and nextBoundary persist across handle calls.
 */
package com.aspose.ms.imaging.codec;

import aspose.pcl.render.NumberParser;
import aspose.pcl.binary.PclUtils;
import aspose.pdf.memory.ByteArrays;
import com.aspose.ms.System.SystemException;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.codec.LzwDecoder2;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.Point2;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.codec.RegionHandler;
import com.aspose.ms.tiff.ImageInfo;
import com.aspose.ms.tiff.StripCodec;
import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.imaging.formats.tiff.raster.IndexedPixelReader;
import com.aspose.ms.imaging.formats.tiff.compression.bits.BitStreamReader;
import com.aspose.ms.binaryio.ArrayBinaryStream;

import java.awt.Color;

/// <summary>
/// The LZW decoder public final class.
/// </summary>
public final class LzwDecoder extends StripCodec
{
	/**
	 * The code size given to each new LzwDecoder2 when a strip starts.
	 */
	public int codeSize;

	/// <summary>
	/// Initializes a new instance of the <see cref="LzwDecoder"/> class.
	/// </summary>
	/// <param name="tags">The tag collection.</param>
	public LzwDecoder(TiffTagCollection tags, int offset, int length)
	{
		super(tags, offset, length);
	}

	/// <inheritdoc />
	@Override
	public final void decode(ArrayBinaryStream stream, Rectangle2 area, PixelConsumer consumer)
	{
		LzwTileDecoder decoder =
			new LzwTileDecoder(this, stream, consumer, area.copy());

		NumberParser.processRegion(area.copy(), decoder);
	}

	/// <summary>
	/// The tile decoder public final class.
	/// </summary>
	static final class LzwTileDecoder implements RegionHandler
	{
		private final LzwDecoder owner;
		private final PixelConsumer sink;
		private final BitStreamReader sourceDecoder;
		private final int rowsPerStrip;
		private final Color[][] palette;
		private final Rectangle2 region = new Rectangle2();
		/**
		 * This starts at 0 and pixelDecoder starts null, so consumed equals nextBoundary on the
		 * first pass and a strip is always started first.
		 */
		private int nextBoundary;
		private LzwDecoder2 bitReader;
		private IndexedPixelReader pixelDecoder;
		private final int rowBytes;

		/// <summary>
		/// Initializes a new instance of the <see cref="LzwTileDecoder"/> class.
		/// </summary>
		/// <param name="decoder">The decoder.</param>
		/// <param name="stream">The compressed stream.</param>
		/// <param name="consumer">The pixel consumer.</param>
		/// <param name="area">The decoding region.</param>
		public LzwTileDecoder(LzwDecoder decoder, ArrayBinaryStream stream, PixelConsumer consumer, Rectangle2 area)
		{
			area.copyTo(this.region);

			this.sink = consumer;
			this.owner = decoder;

			long[] stripOffsets = decoder.tags.getStripOffsets();
			rowsPerStrip = decoder.getRowsPerStrip();
            // Bytes per row, rounded up; for example, 100 columns at 1 bit per pixel give (100 +
            // 7) / 8 = 13.
            rowBytes = (decoder.columns * decoder.tags.getBitsPerPixel() + 7) / 8;

            BaseStream baseStream = stream.getBaseStream();
			TiffTagCollection tags = decoder.tags;

			sourceDecoder = new BitStreamReader(baseStream, tags, decoder.offset, stripOffsets.length, rowsPerStrip);
			palette = ImageInfo.getPalette(decoder.tags);
		}

		/// <inheritdoc />
		@Override
		public final void handle(Rectangle2 area)
		{
			int pixelCount = area.getWidth() * area.getHeight();

            Color[] pixels = NumberParser.newColorArray(pixelCount);

            int written = 0;
			// Linear pixel index of the area's top-left corner in the full-width image, used to
			// find the row of each new strip.
			int start = area.getLeft() + area.getTop() * owner.columns;
			// The buffer holds one full strip of rows.
			byte[] buffer = ByteArrays.allocate((long) (rowBytes * rowsPerStrip));
			try
			{
				while (written < pixelCount)
				{
					int consumed = 0;
					
					if (pixelDecoder != null)
					{
						consumed = pixelDecoder.getConsumedBits();
					}

					// the current strip is used up, start the next one
					if (consumed == nextBoundary)
					{
						int row = (written + start) / owner.columns;
						int stripStart = sourceDecoder.decodeSymbol(row);
						bitReader = new LzwDecoder2(sourceDecoder, owner.codeSize);
						pixelDecoder = owner.createReader(owner.tags, palette, region.copy());
						
						// For example, 3 for offset - stripStart, rowsPerStrip 8 and rowBytes 13
						// give a boundary of 39.
						nextBoundary = PclUtils.min(owner.offset - stripStart, rowsPerStrip) * rowBytes;
						pixelDecoder.seekRows(stripStart);
					}

					int[] position = new int[]{ written };
					pixelDecoder.flushPending(pixels, position);

					if ((written = position[0]) < pixelCount)
					{
						// The read is capped by the buffer size and the strip boundary; for
						// example, consumed 0, buffer 104 and boundary 39 read 39 bytes.
						int length = PclUtils.min(pixelDecoder.getConsumedBits() + buffer.length, nextBoundary) - pixelDecoder.getConsumedBits();
						int read = bitReader.readBytes(buffer, length);
						position[0] = written;
						pixelDecoder.fillPixels(buffer, read, pixels, position);
						written = position[0];
					}
				}

				Rectangle2 target = area.copy();
				area.getLocation().copy();
				new Point2(area.getRight(), area.getBottom());
				sink.accept(target, pixels);
			}
			catch (SystemException e)
			{
				// A SystemException raised while decoding is rethrown as an OutOfMemoryError that
				// carries its message.
				throw new OutOfMemoryError("Fatal error:" + e.getMessage());
			}
		}
	}
}
