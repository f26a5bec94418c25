/*
 * Holds a region as a bounding rectangle plus an array of rectangles, and exposes it as a Shape.
 * Either readRegion or readWmfRegion fills bounds and regions from a record buffer and returns the
 * number of bytes it consumed. One of them must run before the Shape methods, which dereference
 * both fields. Point and rectangle tests reject by bounds first and then try each rectangle in
 * turn, while path iteration is handed to WmfRegionPathIterator.
 */
package com.aspose.imaging.internal.composite;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

final class WmfRegion implements Shape, Cloneable {
	Rectangle bounds;
	Rectangle[] regions;

	/**
	 * Reads a 32-byte header (size, an unused int, the rectangle count, a skipped int, and
	 * bounds), then count 16-byte rectangles. For example, rgnSize 32 and count 2 read rectangles
	 * at start+32 and start+48 and return 64.
	 */
	int readRegion(byte[] record, int pos) {
		int start = pos;
		int rgnSize = WmfReader.readInt(record, pos);
		pos += 4;
		WmfReader.readInt(record, pos);
		pos += 4;
		int count = WmfReader.readInt(record, pos);
		pos += 4;
		pos += 4;
		bounds = WmfReader.readRectangle(record, pos);
		pos += 16;

		/* skip extra data */
		if (rgnSize > 0) {
			// A positive rgnSize places the rectangles rgnSize bytes after start; otherwise they
			// follow the header directly.
			pos = start + rgnSize;
		}

		regions = new Rectangle[count];
		for (int i = 0; i < count; i++) {
			regions[i] = WmfReader.readRectangle(record, pos);
			pos += 16;
		}

		return pos - start;
	}

	/**
	 * Reads scanline data, where each scan is a count word, top and bottom, count/2 left-right
	 * pairs, and the count again. A first pass checks that each scan's count is even and matches
	 * its trailing copy, and that the whole data fits in regionSize. The second pass builds one
	 * rectangle per pair, spanning the scan's top to its bottom.
	 */
	int readWmfRegion(byte[] record, int pos) throws ColorMapException {
		int start = pos;

		pos += 8; /* skip leading fields */
		int regionSize = WmfReader.readUnsignedShort(record, pos);
		pos += 2;
		int polyCount = WmfReader.readUnsignedShort(record, pos);
		pos += 2;
		int maxPolyCount = WmfReader.readUnsignedShort(record, pos) / 2;
		pos += 2;
		bounds = WmfReader.readBounds(record, pos);
		pos += 8;

		int totalVertexCount = 0;
		int startVertx = pos;
		/* determine length of data */
		for (int i = 0; i < polyCount; i++) {
			int vertCount = WmfReader.readUnsignedShort(record, startVertx);
			startVertx += 2;
			if ((vertCount & 1) == 1) {
				throw new ColorMapException("Error reading WMF region");
			}
			totalVertexCount += vertCount / 2;

			startVertx += 4 + vertCount + vertCount;
			int vertCount2 = WmfReader.readUnsignedShort(record, startVertx);
			if (vertCount != vertCount2) {
				throw new ColorMapException("Error reading WMF region");
			}
			startVertx += 2;
		}
		int dataLength = startVertx - start;
		if (dataLength > regionSize) {
			throw new ColorMapException("Error reading WMF region");
		}

		/* really read data */
		regions = new Rectangle[totalVertexCount];
		int index = 0;
		for (int i = 0; i < polyCount; i++) {
			int vertCount = WmfReader.readUnsignedShort(record, pos);
			pos += 2;
			vertCount /= 2;

			int top = WmfReader.readShort(record, pos);
			pos += 2;
			int bottom = WmfReader.readShort(record, pos);
			pos += 2;

			for (int j = 0; j < vertCount; j++) {
				int left = WmfReader.readShort(record, pos);
				pos += 2;
				int right = WmfReader.readShort(record, pos);
				pos += 2;

				// Example: top 10, bottom 20 and pairs (0,5) and (8,12) give (0,10,5,10) and
				// (8,10,4,10).
				regions[index++] = new Rectangle(left, top, right - left, bottom - top);
			}

			pos += 2;
		}

		dataLength = pos - start;
		// The result is never less than regionSize, even when the scans end earlier.
		return Math.max(dataLength, regionSize);
	}

	int getDataSize() {
		// Matches readRegion's layout of 32 header bytes plus 16 bytes per rectangle, so 3
		// rectangles give 80.
		return 8 + 8 + 8 + 8 +
				(regions != null ? regions.length : 0) * 16;
	}

	@Override
	public Rectangle getBounds() {
		return (Rectangle) bounds.clone();
	}

	@Override
	public Rectangle2D getBounds2D() {
		return (Rectangle) bounds.clone();
	}

	@Override
	public boolean contains(double x, double y) {
		if (!bounds.contains(x, y)) {
			return false;
		}
		for (int p = 0; p < regions.length; p++) {
			if (regions[p].contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean contains(Point2D p) {
		return contains(p.getX(), p.getY());
	}

	@Override
	public boolean intersects(double x, double y, double w, double h) {
		if (!bounds.intersects(x, y, w, h)) {
			return false;
		}
		for (int p = 0; p < regions.length; p++) {
			if (regions[p].intersects(x, y, w, h)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean intersects(Rectangle2D r) {
		return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	@Override
	public boolean contains(double x, double y, double w, double h) {
		return false;
	}

	@Override
	public boolean contains(Rectangle2D r) {
		return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		return new WmfRegionPathIterator(this, at);
	}

	@Override
	public PathIterator getPathIterator(AffineTransform at, double flatness) {
		return new WmfRegionPathIterator(this, at);
	}

	@Override
	public Object clone() {
		WmfRegion clone = null;
		try {
			clone = (WmfRegion) super.clone();

			clone.bounds = (Rectangle) bounds.clone();
			clone.regions = new Rectangle[clone.regions.length];
			for (int i = 0; i < clone.regions.length; i++) {
				clone.regions[i] = (Rectangle) regions[i].clone();
			}
		} catch (CloneNotSupportedException e) {
			/* unreachable */
		}
		return clone;
	}
}
