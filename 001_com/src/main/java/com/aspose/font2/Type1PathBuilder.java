/*
 * Builds Type 1 glyph outlines into a GlyphBoundsCache. Segment calls add items to currentPath;
 * closePath moves that path into the cache's layers and starts a new one, and finishPath stores
 * the last path and leaves currentPath null, so it must come after all segment calls.
 * setCurrentPoint stores a base that later segment calls add to their coordinates. The arc,
 * hinted-line, curve and close-segment methods append items to the cache's glyph list instead,
 * each linked to the current path.
 */
package com.aspose.font2;

import com.aspose.slides.util.util.core.core.core.lang.util.CollectionIterators;
import java.util.Iterator;

class Type1PathBuilder {
	private GlyphItemList currentPath = new GlyphItemList();
	private GlyphBoundsCache coordinates = new GlyphBoundsCache();

	public Type1PathBuilder() {
		coordinates.setFlags(1000);
	}

	public GlyphBoundsCache getCoordinates() {
		return coordinates;
	}

	/**
	 * Overwrites the base stored as MinX and MinY; this affects only segments added afterwards.
	 */
	public void setCurrentPoint(double x, double y) {
		coordinates.setMinX(x);
		coordinates.setMinY(y);
	}

	public void addCurrentPoint(double x, double y) {
		coordinates.setOffsetX(x);
		coordinates.setOffsetY(y);
	}

	public void finishPath() {
		// The null check makes a repeated finishPath add nothing.
		if (currentPath != null)
			coordinates.getLayers().addItem(currentPath);

		currentPath = null;
	}

	public void addBezierPath(double[][] pathPoints, double[][] pathControlPoints) {
		// Changes the caller's arrays in place: even-indexed entries of each row get MinY added,
		// e.g. {10, 20, 30} with MinY 5 becomes {15, 20, 35}; control points get MinX the same
		// way.
		for (int i = 0; i < pathPoints.length; ++i) {
			for (int j = 0; j < pathPoints[i].length; ++j) {
				if (j % 2 == 0)
					pathPoints[i][j] += coordinates.getMinY();
			}
		}
		for (int i = 0; i < pathControlPoints.length; ++i) {
			for (int j = 0; j < pathControlPoints[i].length; ++j) {
				if (j % 2 == 0)
					pathControlPoints[i][j] += coordinates.getMinX();
			}
		}

		PathSet bezierPath = new PathSet(pathPoints, pathControlPoints);
		currentPath.addItem(bezierPath);
	}

	public void addLineTo(double x, double y) {
		GridSlot line = new GridSlot(x + coordinates.getMinY(), y);
		currentPath.addItem(line);
	}

	public void addCurveTo(double x, double y) {
		ScrollRange curve = new ScrollRange(x + coordinates.getMinX(), y);
		currentPath.addItem(curve);
	}

	// close the path currently being processed
	public void closePath() {
		// Adds the path even if it is empty, then starts a fresh list for the following segments.
		coordinates.getLayers().addItem(currentPath);
		currentPath = new GlyphItemList();
	}

	public void addArc(Offset2D offset) {
		GlyphItem item = new AreaSeries(offset.getX(), offset.getY());
		item.setPath(currentPath);
		coordinates.getGlyphs().getItems().addItem(item);
	}

	public void addHintedLine(Size2D size) {
		GlyphItem item = new MutablePoint2(size.getWidth(), size.getHeight());
		item.setPath(currentPath);
		coordinates.getGlyphs().getItems().addItem(item);
	}

	public void addCurve(CurveTo curve) {
		GlyphItem item = new AffineMatrix(curve.getX1(), curve.getY1(), curve.getX2(), curve.getY2(), curve.getX3(), curve.getY3());
		item.setPath(currentPath);
		coordinates.getGlyphs().getItems().addItem(item);
	}

	public void addCloseSegment(Point2D2 point) {
		GlyphItem item = new MutablePoint(point.getX(), point.getY());
		item.setPath(currentPath);
		coordinates.getGlyphs().getItems().addItem(item);
	}

	// appends all segments of the holder to the glyph items
	void appendSegments(Holder enclosing) {
		// Adds the holder's items themselves, so they stay shared with the holder.
		Iterator iterator = ((Iterator) CollectionIterators.iterate(enclosing.getValue()));
		while (iterator.hasNext()) {
			GlyphItem segment = (GlyphItem) iterator.next();
			coordinates.getGlyphs().getItems().addItem(segment);
		}
	}

	void appendTranslated(Holder holder, double offsetx, double offsety) {
		Iterator iterator = ((Iterator) CollectionIterators.iterate(holder.getValue()));
		while (iterator.hasNext()) {
			GlyphItem segment = (GlyphItem) iterator.next();
			// Translates a copy, so the holder's own segments keep their positions.
			GlyphItem translated = segment.copy();
			translated.translate(offsetx, offsety);
			coordinates.getGlyphs().getItems().addItem(translated);
		}
	}
}
