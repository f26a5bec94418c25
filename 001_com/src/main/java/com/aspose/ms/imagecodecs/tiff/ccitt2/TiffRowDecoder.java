/*
 * Decodes a rectangular region of a TIFF raster row by row and hands the resulting colors to a
 * pixel blitter. The constructor works out the strip offsets, strip layout, palette, row codec and
 * full-row byte width once. Then visit finds the strip holding each row, seeks the shared stream
 * to that row, reads its bytes and lets the codec decode them into one color buffer. The buffer is
 * blitted once, after the last row.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.BoundsVisitor;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.ShortPoint;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffImage2;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.pixel.ColorMapCodec;
import com.aspose.ms.imagecodecs.tiff.pixel.StripOffsets;

import java.awt.Color;

class TiffRowDecoder implements BoundsVisitor
{

	private final PixelBlitter consumer;
	private final Color[][] palette;
	private final ByteOrderStream sink;
	private final long[] stripOffsets;
	private final Rectangle2 context = new Rectangle2();
	private final long rowBytes;
	private final TiffImage2 source;
	private final StripOffsets layout;
	private final ColorMapCodec rowWriter;

	public TiffRowDecoder(TiffImage2 delegate, ByteOrderStream output, PixelBlitter pixelDelegate, Rectangle2 rectangle) {
		rectangle.copyTo(this.context);
		this.consumer = pixelDelegate;
		this.sink = output;
		this.stripOffsets = delegate.getDirectory().getStripOffsets();
		this.layout = new StripOffsets(delegate.getData(), this.stripOffsets.length, delegate.getStripByteCounts());
		this.palette = TiffImage2.buildPalette(delegate.getDirectory());
		this.source = delegate;
		this.rowWriter = this.source.createCodec(delegate.getDirectory(), this.palette, this.context.copy());
		// Bits for a full image row rounded up to whole bytes, e.g. 1 bpp and width 100 gives (100
		// + 7) / 8 = 13.
		this.rowBytes = (((delegate.getDirectory().getBitsPerPixel() * delegate.getImageWidth() + 7) & 4294967295L) / 8);
	}

	/// <summary>
	/// Accept a run of rows and write their pixels.
	/// Coordinates of bounds represent a region inside of
	///  <code>image raster</code>.
	/// </summary>
	///
	/// <param name="bounds"> A rectangle that represents a region of image bounds</param>
	public void visit(Rectangle2 bounds){
		// One entry per pixel of the region, filled with transparent colors before decoding.
		Color[] colors = ArrayUtils.newTransparentColors(bounds.getWidth() * bounds.getHeight());

		// Reads from column 0 through the region's right edge, not just the region width; e.g. 4
		// bpp with right 10 gives (40 + 7) / 8 = 5 bytes.
		int rowByteCount = (this.source.getDirectory().getBitsPerPixel() * bounds.getRight() + 7) / 8;
		int stripIndex = 0;
		// A region starting at row 0 begins in strip 0, so no lookup is needed.
		if (bounds.getTop() > 0) {
			stripIndex = this.layout.findSegment(bounds.getTop());
		}
		int noFax = 0;
		for (long index = bounds.getTop(); (index & 4294967295L) < bounds.getBottom(); index++) {
			// Steps to the next strip once the row reaches that strip's first row.
			if ((index & 4294967295L) == this.layout.offsetAt(stripIndex + 1))
				stripIndex++;
			long stripOffset = this.stripOffsets[stripIndex]& 4294967295L;
			// Strip start plus rows into the strip times row width; e.g. strip at 1000 starting at
			// row 16, row 18, 13 bytes per row gives 1026.
			stripOffset += (((index & 4294967295L) - (this.layout.offsetAt(stripIndex)& 4294967295L)) * (this.rowBytes& 4294967295L) & 4294967295L);
			this.sink.seek(stripOffset & 4294967295L, 0);

			byte[] lhs = this.sink.readByteArray(rowByteCount);
			this.rowWriter.setBitOffset((int) (index & 4294967295L));
			// The single-element array lets decodeRow report its advanced write position in
			// colors, which carries into the next row.
			int[] positionHolder = { noFax };
			this.rowWriter.decodeRow(lhs, rowByteCount, colors, positionHolder);
			noFax = positionHolder[0];
		}

		this.consumer.blit(bounds.copy(), colors, bounds.getLocation().copy(), new ShortPoint(bounds.getRight(), bounds.getBottom()));
	}
}
