/*
 * Holds one bitmap-drawing metafile record, made of a raster operation, source and destination
 * rectangles and a DIB image. The record is read from a byte buffer and replayed through
 * WmfRenderer.drawBitmap.
 */
package com.aspose.imaging.internal.composite;

import java.awt.Rectangle;

class WmfBitmapRecord extends WmfDrawRecord {
	int rasterOp;
	Rectangle destRect;
	Rectangle srcRect;
	DibImage bitmap;

	@Override
	public void readRecord(byte[] buf, int pos, int limit) {
		rasterOp = WmfReader.readInt(buf, pos);
		pos += 4;

		// Each rectangle is stored as four 16-bit fields in reverse order: height, width, y, x.
		srcRect = new Rectangle(
				WmfReader.readShort(buf, pos + 6), WmfReader.readShort(buf, pos + 4),
				WmfReader.readShort(buf, pos + 2), WmfReader.readShort(buf, pos + 0));
		pos += 8;

		destRect = new Rectangle(
				WmfReader.readShort(buf, pos + 6), WmfReader.readShort(buf, pos + 4),
				WmfReader.readShort(buf, pos + 2), WmfReader.readShort(buf, pos + 0));
		pos += 8;

		bitmap = new DibImage();
		// The DIB takes all the bytes that remain before limit.
		bitmap.read(buf, pos, limit - pos, false);
	}

	@Override
	public int getRecordType() {
		return 2881; /* record function number */
	}

	@Override
	public int getSize() {
		return 4 /* raster-operation */ +
				8 /* source rect */ +
				8 /* destination rect */ +
				bitmap.getSize();
	}

	@Override
	public void skipData(byte[] buf, int pos) {
	}

	@Override
	public void render(WmfRenderer renderer, RenderState state, int limit) throws ColorMapException {
		renderer.drawBitmap(rasterOp, bitmap.image, srcRect, destRect);

		super.render(renderer, state, limit);
	}

}
