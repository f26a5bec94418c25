/*
 * Reads uncompressed TIFF strip rows for one rectangle. For each row of the area,
 * PackedTileDecoder finds the strip that holds it through a LookupTable and computes the byte
 * position from the strip offset and row size. It then seeks, reads the bytes from the row start
 * up to the area's right edge, and hands them to an IndexedPixelReader. The filled color array
 * goes to the consumer once per region.
 */
package com.aspose.ms.imaging.codec;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.Point2;
import com.aspose.ms.codec.Rectangle2;
import com.aspose.ms.codec.RegionHandler;
import com.aspose.ms.tiff.ImageInfo;
import com.aspose.ms.tiff.StripCodec;
import com.aspose.ms.imaging.formats.tiff.raster.IndexedPixelReader;
import com.aspose.ms.imaging.formats.tiff.raster.LookupTable;
import com.aspose.ms.binaryio.ArrayBinaryStream;

import java.awt.Color;

/// <summary>
/// Decoder for strips stored without compression.
/// </summary>
public final class PackedDecoder extends StripCodec
{
	/// <summary>
	/// Initializes a new instance of the <see cref="PackedDecoder"/> class.
	/// </summary>
	/// <param name="tags">The tag store collection.</param>
	public PackedDecoder(com.aspose.ms.tiff.TiffTagCollection tags, int offset, int length)
	{
		super(tags, offset, length);
	}

	/// <inheritdoc />
	@Override
	public final void decode(ArrayBinaryStream stream, Rectangle2 area, PixelConsumer consumer)
	{
		PackedTileDecoder decoder =
			new PackedTileDecoder(this, stream, consumer, area.copy());

		NumberParser.processRegion(area.copy(), decoder);
	}

	/// <summary>
	/// The tile decoder public final class
	/// </summary>
	static final class PackedTileDecoder implements RegionHandler
	{
		private final ImageInfo source;
		private final ArrayBinaryStream target;
		private final IndexedPixelReader pixelDecoder;
		private final PixelConsumer sink;
		private final Rectangle2 region = new Rectangle2();
		private final Color[][] palette;
		private final LookupTable indexTable;
		private final long[] offsets;
		private final long rowBytes;

		/// <summary>
		/// Initializes a new instance of the <see cref="PackedTileDecoder"/> class.
		/// </summary>
		/// <param name="image">The decoder.</param>
		/// <param name="stream">The compressed stream.</param>
		/// <param name="consumer">The pixel consumer.</param>
		/// <param name="area">The decoding region.</param>
		public PackedTileDecoder(ImageInfo image, ArrayBinaryStream stream, PixelConsumer consumer, Rectangle2 area)
		{
			area.copyTo(region);

			this.sink = consumer;
			this.target = stream;

			offsets = image.tags.getStripOffsets();
			// boundaries holds the first row of each strip and is indexed by strip number.
			indexTable = new LookupTable(image.offset, offsets.length, image.getRowsPerStrip());
			palette = ImageInfo.getPalette(image.tags);
			source = image;
			pixelDecoder = source.createReader(image.tags, palette, region.copy());
            int bpp = image.tags.getBitsPerPixel();
            // Full row size in bytes, rounded up; for example, 24 bits per pixel and 10 columns
            // give 30.
            rowBytes = (bpp * image.columns + 7 & 0xffffffffL) / 8L;
        }

		/// <inheritdoc />
		@Override
		public final void handle(Rectangle2 area)
		{
			Color[] pixels = NumberParser.newColorArray(area.getWidth() * area.getHeight());
			// Each read covers the row from column 0 to the area's right edge; for example, 1 bit
			// per pixel with right edge 20 gives 3 bytes.
			int lineBytes = (source.tags.getBitsPerPixel() * area.getRight() + 7) / 8;
            int strip = 0;
			
			if (area.getTop() > 0)
			{
				// A top row of 0 stays in strip 0 without a lookup.
				strip = indexTable.findIndex(area.getTop());
			}

            int written = 0;
            for (long row = area.getTop(); (row & 0xffffffffL) < area.getBottom(); row += 1L)
			{
				// The strip moves forward when the row reaches the first row of the next strip.
				if ((row & 0xffffffffL) == indexTable.boundaries[strip + 1])
				{
					++strip;
				}

                long stripOffset = offsets[strip];
                // Strip offset plus rows into the strip times the row size, masked to unsigned 32
                // bits; for example, offset 1000, strip start 8, row 10 and 30 bytes per row give
                // 1060.
                long position = (stripOffset & 0xffffffffL) + (((row & 0xffffffffL) - (indexTable.boundaries[strip] & 0xffffffffL)) * (rowBytes & 0xffffffffL) & 0xffffffffL);
                target.seekTo(position & 0xffffffffL, 0);
				
				byte[] line = target.readBytes(lineBytes);
				// The reader is positioned at the row before it decodes that row's bytes.
				pixelDecoder.seekRows((int) row);
				int[] index = new int[] { written };
				pixelDecoder.fillPixels(line, lineBytes, pixels, index);
                written = index[0];
            }

            Rectangle2 copy = area.copy();
            area.getLocation().copy();
            new Point2(area.getRight(), area.getBottom());
            sink.accept(copy, pixels);
		}
	}
}
