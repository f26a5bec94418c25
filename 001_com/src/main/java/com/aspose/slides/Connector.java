/*
 * Keeps a connector shape's box in line with the shapes its two ends are attached to. The
 * attachments are stored as shape ids and connection-site indexes in a ConnectorRecord, which sits
 * in a per-slide record container: the constructors look it up, and registerInSlide and
 * unregisterFromSlide add or remove it. updateGeometry caches the connector's transformed corners
 * as its begin and end points. Before each drawing, text flush and serializeTo, validate compares
 * those points with where the attached sites now are, and moves, resizes, rotates, flips and
 * re-routes the connector when they differ. The connectionChanged flag, set by connectBegin,
 * connectEnd and connector-type changes, forces that layout on the next validate.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.encoding.AngleUtil;
import com.aspose.slides.common.internal.ShapeTransform;
import com.aspose.slides.internal.common.Factory;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.internal.common.internal.shared.Matrix;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.streams.StreamCopier;
import com.aspose.slides.shared.shared.common.common.common.collections.shared.BitMath;
import com.aspose.slides.shared.shared.common.common.common.collections.shared.CollectionIterators;

import java.io.OutputStream;
import java.util.Iterator;

public final class Connector extends AutoShape {
	/**
	 * Record holding the begin and end shape ids and site indexes; stays null until
	 * registerInSlide creates it if the slide container has no record for this shape id.
	 */
	private ConnectorRecord connectionData;
	/**
	 * Cached position of the connector's start, the transformed top-left of its unrotated box,
	 * refreshed by updateGeometry and compared by validate with the attached site.
	 */
	private IntPoint beginPoint = new IntPoint();
	/**
	 * Cached position of the connector's end, the transformed bottom-right corner, kept the same
	 * way as beginPoint.
	 */
	private IntPoint endPoint = new IntPoint();
	/**
	 * When true, the next validate lays the connector out again even if neither end moved;
	 * validate clears it when it finishes a layout pass.
	 */
	private boolean connectionChanged = false;

	private final static int CONNECTION_OFFSET = 144;

	private static final int CONNECTOR_TYPE_PROPERTY = 0x303;

	/**
	 * Mirrors about the origin, so validate translates to the connector centre before applying it
	 * and translates back afterwards.
	 */
	private static final Matrix flipVerticalMatrix = new Matrix(1, 0, 0, -1, 0, 0);
	private static final Matrix flipHorizontalMatrix = new Matrix(-1, 0, 0, 1, 0, 0);

	/**
	 * Raw record bytes that registerInSlide parses to create the connection container when the
	 * slide has none.
	 */
	private static byte[] newConnectionRecordData = {(byte)0x1f, (byte)0x00, (byte)0x05, (byte)0xf0, 0x00, 0x00, 0x00, 0x00};

	Connector(BaseSlide slide) throws CloneNotSupportedException {
		super(slide);
		// Look up this shape's existing connection record before caching the end points, because
		// validate reads both.
		connectionData = findConnectionRecord();
		updateGeometry();
	}

	Connector(BaseSlide slide, ShapeHost host) throws CloneNotSupportedException {
		super(slide, host);
		connectionData = findConnectionRecord();
		updateGeometry();
	}

	/**
	 * Finds the record in the slide's connection container whose shape id equals this connector's;
	 * returns null when the container or a matching record is missing, and the first match wins.
	 */
	private ConnectorRecord findConnectionRecord() {
		BaseSlide slide = getParentSlide();
		PictureResource record = slide.drawing.getRootContainer().getRecord(61445);
		RecordContainer cont = record instanceof RecordContainer ? (RecordContainer) record : null;
		if (cont == null)
			return null;
		Iterator iterator = CollectionIterators.iterator(cont.getChildren());
		while (iterator.hasNext()) {
			PictureResource child = (PictureResource) iterator.next();
			ConnectorRecord conn = child instanceof ConnectorRecord ? (ConnectorRecord) child : null;
			if (conn != null && conn.getShapeId() == getShapeId())
				return conn;
		}
		return null;
	}

	/**
	 * The begin point is the top-left and the end point the bottom-right of the unrotated box,
	 * mapped through the shape's own transform (rotation and flips) and rounded to whole units.
	 * For a flipped connector the mapped begin point can therefore lie right of or below the end
	 * point.
	 */
	private void updateGeometry() {

		int lx = getUnrotatedX(), ly = getUnrotatedY();
		int rx = lx + getUnrotatedWidth(), ry = ly + getUnrotatedHeight();
		float[] angle = new float[1];
		ShapeTransform matrix = computeTransform(null, angle);
		float rotation = angle[0];

		PointF[] p = new PointF[2];
		p[0] = new PointF(lx, ly);
		p[1] = new PointF(rx, ry);
		matrix.transformPoints(p);
		beginPoint = new IntPoint((int)MathUtil2.round(p[0].getX()), (int)MathUtil2.round(p[0].getY()));
		endPoint = new IntPoint((int)MathUtil2.round(p[1].getX()), (int)MathUtil2.round(p[1].getY()));
	}

	PointF[] getConnectionPoints() {
		return emptyConnectionPoints;
	}

	/**
	 * Returns 0 when the property is absent. Otherwise the stored value is masked to its low 32
	 * bits and cast to int.
	 */
	public int getConnectorType()
	{
		if (!getShapeData().getOptions().getProperties()
				.contains(BitMath.getBitIndex(CONNECTOR_TYPE_PROPERTY))) {
			return 0;
		}
		return (int)(((PropertyValue2)getShapeData().getOptions().getProperties()
				.get_Item(BitMath.getBitIndex(CONNECTOR_TYPE_PROPERTY))).getValue()
				& 0xFFFFFFFFL);
	}

	/**
	 *Sets the connector type.
	 */
	public void setConnectorType(int value)  throws  CloneNotSupportedException 
	{
		setConnectorTypeInternal(value);
	}

	/**
	 * The property is written before the comparison, so setting the current value again only
	 * rewrites the property and leaves the shape type and the flag alone.
	 */
	void setConnectorTypeInternal(int value) throws CloneNotSupportedException {
		int type = getConnectorType();
		if (getShapeData().getOptions().getProperties()
				.contains(BitMath.getBitIndex(CONNECTOR_TYPE_PROPERTY))) {
			((PropertyValue2)getShapeData().getOptions().getProperties()
					.get_Item(BitMath.getBitIndex(CONNECTOR_TYPE_PROPERTY))).setValue(value);
		} else {
			getShapeData().getOptions().getProperties()
					.add(new PropertyValue2(CONNECTOR_TYPE_PROPERTY, false, value));
		}
				
		if (value == type)
			return;

		connectionChanged = true;
		// Shape type is remapped by offset. Value 0 gives 32. Value 1 turns 32 into 33, or shifts
		// a type down by 4, e.g. 39 becomes 35. Any other value turns 32 into 37 or shifts a type
		// below 37 up by 4, e.g. 34 becomes 38, and leaves types of 37 or more unchanged.
		if (value == 0)
			setAutoShapeType(32);
		else if (value == 1) {
			if (getShapeType() == 32)
				setAutoShapeType(33);
			else
				setAutoShapeType(33 + (getShapeType() - 37));
		} else {
			if (getShapeType() == 32)
				setAutoShapeType(37);
			else if (getShapeType() < 37)
				setAutoShapeType(37 + (getShapeType() - 33));
		}

	}

	/**
	 * A negative stored id means the begin end is not attached; otherwise the shape is looked up
	 * by id on the parent slide.
	 */
	public Shape getBeginConnectedShape() {
		if (connectionData.getBeginShapeId() < 0)
			return null;
		BaseSlide slide = getParentSlide();
		return slide.getShapeById(connectionData.getBeginShapeId());
	}

	public Shape getEndConnectedShape() {
		if (connectionData.getEndShapeId() < 0)
			return null;
		BaseSlide slide = getParentSlide();
		return slide.getShapeById(connectionData.getEndShapeId());
	}

	public int getBeginConnectionSite() {
		return connectionData.getBeginSiteIndex();
	}

	public int getEndConnectionSite() {
		return connectionData.getEndSiteIndex();
	}

	/**
	 * Brings the connector in line with its attached shapes. Each attached end yields a
	 * slide-space point and, for non-straight connectors, an axis direction. A re-layout then runs
	 * only if an end moved noticeably or the connection changed.
	 */
	public void validate() throws CloneNotSupportedException {
		Shape beginShape = getBeginConnectedShape(), endShape = getEndConnectedShape();

		// Nothing to do for auto shapes without geometry
		if ((beginShape instanceof AutoShape) && (((AutoShape)beginShape).getCustomGeometry() == null) ||
				(endShape instanceof AutoShape) && (((AutoShape)endShape).getCustomGeometry() == null))
			return;

		//Validate indexes
		try {
			// hasConnectionSite treats an unattached (null) end as valid. Any exception while
			// checking the sites abandons validation quietly.
			if (!hasConnectionSite(beginShape, getBeginConnectionSite()) && !hasConnectionSite(endShape, getEndConnectionSite()))
				return;
		} catch (Exception ex) {
			ResourceUtil.ignoreException(ex);
			return;
		}

		// Locals with the same names as the cached fields; the this-qualified fields below hold
		// the old positions, these hold the newly computed ones.
		IntPoint beginPoint = new IntPoint(0, 0), endPoint = new IntPoint(0, 0);
		IntPoint beginDirection = new IntPoint(0, 0), endDirection = new IntPoint(0, 0);

		ShapeTransform beginTransform = null, endTransform = null;

		Shape shape = beginShape;
		ArrayList path = new ArrayList();
		if (shape != null) {

			shape.updateAutoFit();
			int index = getBeginConnectionSite();
			PointF[] points = shape.getAbsoluteConnectionPoints();

			// If the shape is not reachable from the connector's own collection through its
			// enclosing groups, or the site index is out of range, the begin end is treated as
			// unattached for the rest of this pass.
			if (!buildShapePath(shape, path) || index >= points.length)
				beginShape = null;
			else {
				// Combines the shape's own transform with the chain of enclosing group transforms
				// that buildShapePath collected, outermost first.
				beginTransform = shape.computeTransformForChain(path);
				PointF[] pt = {points[index]};
				beginTransform.transformPoints(pt);
				beginPoint = new IntPoint((int)MathUtil2.round(pt[0].getX()), (int)MathUtil2.round(pt[0].getY()));

				// Straight connectors (type 0) need no direction. For others, the adjust value at
				// the site index, when present, picks a fixed direction in computeConnectionPoint,
				// and anything else falls back to deriving it from the site's position.
				if (getConnectorType() != 0) {
					int direction = 0;

					int[] values = shape.getGeometryAdjustValues();
					if (values != null && index < Factory.arrayWrap(values).getLength())
						direction = values[index];

					PointF[] source = shape.getConnectionPoints();

					computeConnectionPoint(direction, source[index].copy(), beginTransform).copyTo(beginDirection);
				}
			}
		}

		shape = endShape;
		// The same list is reused for the end shape, so it must be emptied first.
		path.clear();
		if (shape != null) {
			shape.updateAutoFit();
			int index = getEndConnectionSite();
			PointF[] points = shape.getAbsoluteConnectionPoints();

			if (!buildShapePath(shape, path) || index >= points.length)
				endShape = null;
			else {
				endTransform = shape.computeTransformForChain(path);
				PointF[] pt = {points[index]};
				endTransform.transformPoints(pt);
				endPoint = new IntPoint((int)MathUtil2.round(pt[0].getX()), (int)MathUtil2.round(pt[0].getY()));

				if (getConnectorType() != 0) {
					int direction = 0;

					int[] values = shape.getGeometryAdjustValues();
					if (values != null && index < Factory.arrayWrap(values).getLength())
						direction = values[index];

					PointF[] source = shape.getConnectionPoints();
					computeConnectionPoint(direction, source[index].copy(), endTransform).copyTo(endDirection);
				}
			}
		}

		// An end counts as moved when the squared distance from the cached point exceeds 10, e.g.
		// a shift of (3, 2) gives 9 + 4 = 13 and triggers an update, while (3, 1) gives 10 and
		// does not.
		boolean shouldUpdate = false;

		if (beginShape != null) {
			float x = this.beginPoint.getX() - beginPoint.getX();
			float y = this.beginPoint.getY() - beginPoint.getY();
			if (x * x + y * y > 10)
				shouldUpdate = true;
		}

		if (endShape != null) {
			float x = this.endPoint.getX() - endPoint.getX();
			float y = this.endPoint.getY() - endPoint.getY();
			if (x * x + y * y > 10)
				shouldUpdate = true;
		}

		if (!shouldUpdate && !connectionChanged)
			return;

		if (beginShape != null) {
			// A full re-layout is needed only when both ends are attached and either the
			// connection changed or the ends moved by different amounts, more than 3 units apart
			// on an axis. Example: both ends shifted by (+10, 0) leaves 0, so the connector is
			// just translated in the else branch; begin +10 and end +20 gives 10 and re-lays it
			// out.
			if (endShape != null && (connectionChanged ||
					(MathUtil2.abs((beginPoint.getX() - this.beginPoint.getX()) - (endPoint.getX() - this.endPoint.getX())) > 3) ||
					(MathUtil2.abs((beginPoint.getY() - this.beginPoint.getY()) - (endPoint.getY() - this.endPoint.getY())) > 3))) {

				// Straight connector: the box is the rectangle spanned by the two points, with
				// flips marking which way the line runs. E.g. begin (100, 200), end (40, 260)
				// gives flipH true, flipV false, X 40, Y 200, size 60 by 60. Sizes are kept at
				// least 1.
				if (getConnectorType() == 0) {
					setRotation(0);
					setFlipHorizontal(endPoint.getX() < beginPoint.getX());
					setFlipVertical(endPoint.getY() < beginPoint.getY());
					setX(MathUtil2.min(beginPoint.getX(), endPoint.getX()));
					setY(MathUtil2.min(beginPoint.getY(), endPoint.getY()));

					int sx = MathUtil2.abs(endPoint.getX() - beginPoint.getX());
					int sy = MathUtil2.abs(endPoint.getY() - beginPoint.getY());
					if (sx < 1)
						sx = 1;
					if (sy < 1)
						sy = 1;
					setWidth(sx);
					setHeight(sy);
					updateGeometry();
				} else {
					Matrix matrix = new Matrix();

					// a is the begin direction's angle in degrees; b is the end direction's angle
					// relative to it, folded into -180..180. E.g. begin (1, 0) gives a = 0, end
					// (0, -1) gives b = -90.
					int a = (int)MathUtil2.round(AngleUtil.toDegrees(MathUtil2.atan2(beginDirection.getY(), beginDirection.getX())));
					int b = (int)MathUtil2.round(AngleUtil.toDegrees(MathUtil2.atan2(endDirection.getY(), endDirection.getX()))) - a;
					if (b < -180)
						b += 360;
					if (b > 180)
						b -= 360;

					PointF center = new PointF((beginPoint.getX() + endPoint.getX()) / 2.0F, (beginPoint.getY() + endPoint.getY()) / 2.0F);
					// Rotating by -a about the midpoint brings the begin direction onto the +x
					// axis, so the routing cases below work in one frame.
					matrix.rotate(-a, center.copy());

					boolean flipH, flipV;
					PointF[] p = {new PointF(beginPoint.getX(), beginPoint.getY()), new PointF(endPoint.getX(), endPoint.getY())};
					matrix.transformPoints(p);
					flipH = p[1].getX() < p[0].getX();
					flipV = p[1].getY() < p[0].getY();

					// For a = 90 or 270 the rotated frame's axes swap against the slide's, so the
					// flips measured in that frame are stored swapped.
					if ((a / 90 & 1) == 1) {
						setFlipHorizontal(flipV);
						setFlipVertical(flipH);
					} else {
						setFlipHorizontal(flipH);
						setFlipVertical(flipV);
					}

					setRotation(a);

					// Folding the flips into the matrix makes the transformed end lie right of and
					// below the begin point, which the case analysis below assumes.
					if (getFlipHorizontal() || getFlipVertical()) {
						matrix.translate(center.getX(), center.getY(), 0);
						if (getFlipHorizontal())
							matrix.multiply(flipHorizontalMatrix, 0);
						if (getFlipVertical())
							matrix.multiply(flipVerticalMatrix, 0);
						matrix.translate(-center.getX(), -center.getY(), 0);
					}

					// A vertical flip mirrors the end direction too, so its relative angle changes
					// sign.
					if (flipV)
						b = -b;

					p[0] = new PointF(beginPoint.getX(), beginPoint.getY());
					p[1] = new PointF(endPoint.getX(), endPoint.getY());
					matrix.transformPoints(p);

					beginPoint.setX((int)MathUtil2.round(p[0].getX()));
					beginPoint.setY((int)MathUtil2.round(p[0].getY()));
					endPoint.setX((int)MathUtil2.round(p[1].getX()));
					endPoint.setY((int)MathUtil2.round(p[1].getY()));

					// Bounding boxes of both attached shapes in the connector's normalised frame;
					// the routing cases compare them with the end points to decide which way the
					// path bends.
					IntRect beginRect = getTransformedBounds(beginTransform, matrix, beginShape).toRect();
					IntRect endRect = getTransformedBounds(endTransform, matrix, endShape).toRect();

					int dx = MathUtil2.abs(endPoint.getX() - beginPoint.getX());
					int dy = MathUtil2.abs(endPoint.getY() - beginPoint.getY());
					if (dx < 1)
						dx = 1;
					if (dy < 1)
						dy = 1;

					setWidth (dx);
					setHeight(dy);

					setX(MathUtil2.min(beginPoint.getX(), endPoint.getX()));
					setY(MathUtil2.min(beginPoint.getY(), endPoint.getY()));

					// Selects on the relative end direction in quarter turns: 0 same way as the
					// start, 1 and -1 a quarter turn either side, 2 and -2 opposite. Each branch
					// picks a route variant and writes adjust values as offsets from the begin
					// point scaled to 21600 over the box width or height. E.g. an offset of 150
					// with dx 300 gives 150 * 21600 / 300 = 10800, truncated by integer division.
					switch ((int)MathUtil2.round(b / 90f))
					{
						case 0:
							if (!flipH)
							{
								if (beginPoint.getY() < endRect.getTop() || beginPoint.getY() > endRect.getBottom() || beginRect.getLeft() >= endRect.getRight())
								{
									applyRouteVariant(1);
									// The route is kept 144 units clear of the farther left edge
									// of the two shapes.
									adjustValues[0] = (MathUtil2.max(beginRect.getLeft(), endRect.getLeft()) - beginPoint.getX() + 144) * 21600 / dx;
									break;
								}

								applyRouteVariant(3);
								adjustValues[0] = ((endRect.getRight() - beginRect.getLeft()) / 2 + beginRect.getLeft() - beginPoint.getX()) * 21600 / dx;
								if (!flipV)
									adjustValues[1] = (endRect.getBottom() - beginPoint.getY() + 144) * 21600 / dy;
								else
									adjustValues[1] = (endRect.getTop() - beginPoint.getY() - 144) * 21600 / dy;
								adjustValues[2] = (endRect.getLeft() - beginPoint.getX() + 144) * 21600 / dx;
								break;
							}

							// Flipped horizontally: a single bend suffices unless the end point
							// lies within or above the begin shape's bottom and the boxes overlap
							// horizontally.
							if (endPoint.getY() > beginRect.getBottom() || beginRect.getLeft() > endRect.getRight())
							{
								applyRouteVariant(1);
								adjustValues[0] = (MathUtil2.min(beginRect.getRight(), endRect.getRight()) - beginPoint.getX() - 144) * 21600 / dx;
								break;
							}

							applyRouteVariant(3);
							adjustValues[0] = (beginRect.getRight() - beginPoint.getX() - 144) * 21600 / dx;
							if (!flipV)
								adjustValues[1] = (beginRect.getBottom() - beginPoint.getY() + 144) * 21600 / dy;
							else
								adjustValues[1] = (beginRect.getTop() - beginPoint.getY() - 144) * 21600 / dy;
							adjustValues[2] = ((beginRect.getLeft() + endRect.getRight()) / 2 - beginPoint.getX()) * 21600 / dx;
							break;

						case 1:
							if (!flipH)
							{
								if (beginRect.getLeft() >= endRect.getRight())
								{
									applyRouteVariant(2);
									adjustValues[0] = (endRect.getLeft() - beginPoint.getX() + 144) * 21600 / dx;
									adjustValues[1] = (MathUtil2.max(beginRect.getBottom(), endRect.getBottom()) - beginPoint.getY() + 144) * 21600 / dy;
								}
								else
								{
									applyRouteVariant(2);
									adjustValues[0] = ((endRect.getRight() + beginRect.getLeft()) / 2 - beginPoint.getX()) * 21600 / dx;
									adjustValues[1] = (endRect.getBottom() - beginPoint.getY() + 144) * 21600 / dy;
								}
							}
							else
							{
								applyRouteVariant(2);
								adjustValues[0] = (MathUtil2.min(beginRect.getRight(), endRect.getRight()) - beginPoint.getX() - 144) * 21600 / dx;
								adjustValues[1] = (MathUtil2.max(beginRect.getBottom(), endRect.getBottom()) - beginPoint.getY() + 144) * 21600 / dy;
							}
							break;

						case 2:
						case -2:
							if (!flipH)
							{
								if (beginRect.getLeft() < endRect.getRight())
								{
									applyRouteVariant(1);
									adjustValues[0] = ((endRect.getRight() + beginRect.getLeft()) / 2 - beginPoint.getX()) * 21600 / dx;
								}
								else if (beginRect.getBottom() < endRect.getTop())
								{
									applyRouteVariant(3);
									adjustValues[0] = (beginRect.getLeft() - beginPoint.getX() + 144) * 21600 / dx;
									adjustValues[1] = ((endRect.getTop() + beginRect.getBottom()) / 2 - beginPoint.getY()) * 21600 / dy;
									adjustValues[2] = (endRect.getRight() - beginPoint.getX() - 144) * 21600 / dx;
								}
								else if (!flipV)
								{
									applyRouteVariant(3);
									adjustValues[0] = (MathUtil2.max(beginRect.getLeft(), endRect.getLeft()) - beginPoint.getX() + 144) * 21600 / dx;
									adjustValues[1] = (endRect.getBottom() - beginPoint.getY() + 144) * 21600 / dy;
									adjustValues[2] = (endRect.getRight() - beginPoint.getX() - 144) * 21600 / dx;
								}
								else
								{
									applyRouteVariant(3);
									adjustValues[0] = (beginRect.getLeft() - beginPoint.getX() + 144) * 21600 / dx;
									adjustValues[1] = (endRect.getBottom() - beginPoint.getY() + 144) * 21600 / dy;
									adjustValues[2] = (MathUtil2.min(endRect.getRight(), beginRect.getRight()) - beginPoint.getX() - 144) * 21600 / dx;
								}
							}
							else
							{
								// When the shapes do not overlap vertically, the middle segment
								// runs halfway through the vertical gap between them.
								if (beginRect.getTop() >= endRect.getBottom() || endRect.getTop() > beginRect.getBottom())
								{
									applyRouteVariant(3);
									adjustValues[0] = (beginRect.getRight() - beginPoint.getX() - 144) * 21600 / dx;
									adjustValues[1] = ((MathUtil2.max(beginRect.getTop(), endRect.getTop()) + MathUtil2.min(beginRect.getBottom(), endRect.getBottom())) / 2 - beginPoint.getY()) * 21600 / dy;
									adjustValues[2] = (endRect.getLeft() - beginPoint.getX() + 144) * 21600 / dx;
								}
								else if (!flipV)
								{
									applyRouteVariant(3);
									adjustValues[0] = (MathUtil2.min(beginRect.getRight(), endRect.getRight()) - beginPoint.getX() - 144) * 21600 / dx;
									adjustValues[1] = (MathUtil2.max(beginRect.getBottom(), endRect.getBottom()) - beginPoint.getY() + 144) * 21600 / dy;
									adjustValues[2] = (endRect.getLeft() - beginPoint.getX() + 144) * 21600 / dx;
								}
								else
								{
									applyRouteVariant(3);
									adjustValues[0] = (beginRect.getRight() - beginPoint.getX() - 144) * 21600 / dx;
									adjustValues[1] = (MathUtil2.max(beginRect.getBottom(), endRect.getBottom()) - beginPoint.getY() + 144) * 21600 / dy;
									adjustValues[2] = (MathUtil2.max(endRect.getLeft(), beginRect.getLeft()) - beginPoint.getX() + 144) * 21600 / dx;
								}
							}
							break;

						case -1:
							if (!flipH)
							{
								if (beginRect.getLeft() >= endPoint.getX())
								{
									if (beginRect.getBottom() < endRect.getTop())
									{
										applyRouteVariant(2);
										adjustValues[0] = (beginRect.getLeft() - beginPoint.getX() + 144) * 21600 / dx;
										adjustValues[1] = ((beginRect.getBottom() + endRect.getTop()) / 2 - beginPoint.getY()) * 21600 / dy;
									}
									else
									{
										applyRouteVariant(2);
										adjustValues[0] = (MathUtil2.max(beginRect.getLeft(), endRect.getLeft()) - beginPoint.getX() + 144) * 21600 / dx;
										adjustValues[1] = (beginRect.getTop() - beginPoint.getY() - 144) * 21600 / dy;
									}
								}
								else
								{
									if (endRect.getTop() <= beginPoint.getY())
									{
										applyRouteVariant(2);
										adjustValues[0] = ((beginRect.getLeft() + endRect.getRight()) / 2 - beginPoint.getX()) * 21600 / dx;
										adjustValues[1] = (endRect.getTop() - beginPoint.getY() - 144) * 21600 / dy;
									}
									else
										applyRouteVariant(0);
								}
							}
							else
							{
								if (beginRect.getBottom() < endRect.getTop())
								{
									applyRouteVariant(2);
									adjustValues[0] = (beginRect.getRight() - beginPoint.getX() - 144) * 21600 / dx;
									adjustValues[1] = ((endRect.getTop() + beginRect.getBottom()) / 2 - beginPoint.getY()) * 21600 / dy;
								}
								else
								{
									applyRouteVariant(2);
									adjustValues[0] = (MathUtil2.min(beginRect.getRight(), endRect.getRight()) - beginPoint.getX() - 144) * 21600 / dx;
									adjustValues[1] = (beginRect.getTop() - beginPoint.getY() - 144) * 21600 / dy;
								}
							}
							break;
					}
					// Refresh the cached end points from the new box so the next validate compares
					// against this layout.
					updateGeometry();
				}
			}
			else
			{
				// Only the begin end is attached, or both ends moved together: the connector is
				// translated without resizing so its transformed top-left lands on the begin
				// point. E.g. top-left at (100.4, 50) and begin point (103, 50) differ by 2.6 on
				// x, so X grows by 103 - 100 = 3.
				float[] angle = new float[1];
				ShapeTransform matrix = computeTransform(null, angle);
				float rotation = angle[0];
				PointF[] p = {new PointF(getUnrotatedX(), getUnrotatedY())};
				matrix.transformPoints(p);
				if ((MathUtil2.abs(beginPoint.getX() - p[0].getX()) > 1) || (MathUtil2.abs(beginPoint.getY() - p[0].getY()) > 1))
				{
					setX(getX() + beginPoint.getX() - (int)MathUtil2.round(p[0].getX()));
					setY(getY() + beginPoint.getY() - (int)MathUtil2.round(p[0].getY()));
					updateGeometry();
				}
			}
		}
		else if (endShape != null)
		{
			float[] angle = new float[1];
			ShapeTransform matrix = computeTransform(null, angle);
			float rotation = angle[0];
			PointF[] p = {new PointF(getUnrotatedX() + getUnrotatedWidth(), getUnrotatedY() + getUnrotatedHeight())};
			matrix.transformPoints(p);
			if ((MathUtil2.abs(endPoint.getX() - p[0].getX()) > 1) || (MathUtil2.abs(endPoint.getY() - p[0].getY()) > 1))
			{
				setX(getX() + endPoint.getX() - (int)MathUtil2.round(p[0].getX()));
				setY(getY() + endPoint.getY() - (int)MathUtil2.round(p[0].getY()));
				updateGeometry();
			}
		}
		connectionChanged = false;
	}

	/**
	 * Clamps the variant to 0..3 and offsets it from the connector type's base shape type, 37 for
	 * type 2 and 33 for type 1. Straight connectors and other types keep their shape type.
	 */
	void applyRouteVariant(int variant) throws  CloneNotSupportedException 
	{
		if (variant < 0)
			variant = 0;
		if (variant > 3)
			variant = 3;
		if (getConnectorType() == 2)
			setAutoShapeType(37 + variant);
		else if (getConnectorType() == 1)
			setAutoShapeType(33 + variant);
	}

	/**
	 * Maps the shape's four unrotated corners through its slide transform and then the connector's
	 * frame matrix, and returns the axis-aligned box around them, with width and height taken as
	 * rounded max minus min.
	 */
	private static IntRect getTransformedBounds(ShapeTransform m1, Matrix m2, Shape shape) {
		float lx = shape.getUnrotatedX(), ly = shape.getUnrotatedY();
		float rx = lx + shape.getUnrotatedWidth(), ry = ly + shape.getUnrotatedHeight();
		PointF[] p = { new PointF(lx, ly), new PointF(rx, ly), new PointF(lx, ry), new PointF(rx, ry) };
		m1.transformPoints(p);
		m2.transformPoints(p);

		float minx = p[0].getX(), maxx = p[0].getX();
		float miny = p[0].getY(), maxy = p[0].getY();
		for (int i = 1; i < Factory.arrayWrap(p).getLength(); i++) {
			if (minx > p[i].getX())
				minx = p[i].getX();
			if (maxx < p[i].getX())
				maxx = p[i].getX();
			if (miny > p[i].getY())
				miny = p[i].getY();
			if (maxy < p[i].getY())
				maxy = p[i].getY();
		}

		return new IntRect((int)MathUtil2.round(minx), (int)MathUtil2.round(miny), (int)MathUtil2.round(maxx - minx), (int)MathUtil2.round(maxy - miny));
	}

	/**
	 * Values 1 to 4 select the fixed directions (1, 0), (0, -1), (-1, 0) and (0, 1). Any other
	 * value takes the direction from the point's offset to (0.5, 0.5). The direction is then
	 * transformed and snapped again to an axis, so the result is always one of those four unit
	 * vectors.
	 */
	private static IntPoint computeConnectionPoint(int index, PointF point, ShapeTransform matrix) {
		PointF direction = new PointF();
		switch (index) {
			default:
				PointF d = getNearestAxisDirection(point.getX() - 0.5f, point.getY() - 0.5f);
				d.copyTo(direction);
				break;
			case 1:
				direction = new PointF(1, 0);
				break;
			case 2:
				direction = new PointF(0, -1);
				break;
			case 3:
				direction = new PointF(-1, 0);
				break;
			case 4:
				direction = new PointF(0, 1);
				break;
		}

		PointF[] dir = {direction};
		MatrixHelper.transformPoints(matrix, dir);
		PointF nearestDirection = getNearestAxisDirection(dir[0].getX(), dir[0].getY());
		nearestDirection.copyTo(dir[0]);

		return new IntPoint((int)MathUtil2.round(dir[0].getX()), (int)MathUtil2.round(dir[0].getY()));
	}

	/**
	 * Returns the unit axis vector along the larger-magnitude component, keeping its sign. E.g.
	 * (-3, 1) gives (-1, 0). On ties or zero input the choice depends on the branch: (2, 2) gives
	 * (0, 1) and (0, 0) gives (0, -1).
	 */
	private static PointF getNearestAxisDirection(float x, float y) {
		PointF d = new PointF(0, 0);

		if (x < 0) {
			if (y < 0) {
				if (x < y)
					d.setX(-1);
				else
					d.setY(-1);
			} else {
				if (x < -y)
					d.setX(-1);
				else
					d.setY(1);
			}
		} else {
			if (y > 0) {
				if (x > y)
					d.setX(1);
				else
					d.setY(1);
			} else {
				if (x > -y)
					d.setX(1);
				else
					d.setY(-1);
			}
		}

		return d;
	}

	/**
	 * Walks from the target shape up through its enclosing groups until it reaches the connector's
	 * depth, recording each group's centre, rotation and flips. It succeeds only when that level
	 * is the connector's own collection. E.g. connector at depth 1 and shape in one group at depth
	 * 2 adds one transform and checks the group's collection. The list is reversed so the
	 * outermost group comes first.
	 */
	private boolean buildShapePath(Shape shape, ArrayList path) {
		ShapeCollection current;
		int i;

		int beginDepth = getShapeDepth(shape), endDepth = getShapeDepth(this);
		// A shape shallower than the connector cannot lie inside the connector's collection or its
		// subgroups.
		if (beginDepth < endDepth)
			return false;

		current = shape.collection;

		for (i = endDepth; i < beginDepth; i++) {
			Shape parentShape = current.parent instanceof Shape ? (Shape) current.parent : null;

			if (path != null)
				path.addItem(new ChildTransform(parentShape.getUnrotatedX() + parentShape.getUnrotatedWidth() / 2,
						parentShape.getUnrotatedY() + parentShape.getUnrotatedHeight() / 2, parentShape.getRotation(),
						parentShape.getFlipHorizontal(), parentShape.getFlipVertical()));
			if (shape == null)
				return false;

			current = parentShape.collection;
		}

		if (path != null)
			path.reverse();

		return current == collection;
	}

	/**
	 * Counts the shape itself plus each enclosing shape, so a shape directly on the slide has
	 * depth 1.
	 */
	private static int getShapeDepth(Shape shape) {
		int depth = 0;

		while (shape != null) {
			ShapeCollection collection = shape.collection;
			shape = collection.parent instanceof Shape ? (Shape) collection.parent : null;
			depth++;
		}

		return depth;
	}

	/**
	 * An absent shape counts as valid, so an unattached end passes; a shape without sites or with
	 * too few fails.
	 */
	private static boolean hasConnectionSite(Shape shape, int index) {
		if (shape == null)
			return true;

		PointF[] sites = shape.getConnectionPoints();
		if (sites == null || index >= Factory.arrayWrap(sites).getLength())
			return false;

		return true;
	}

	/**
	 * Passing null detaches the begin end by storing id 0 and site -1 without setting
	 * connectionChanged. A target must be the exact object the connector's collection returns as
	 * owner for its id, and the index must be a real site of the target; otherwise
	 * PptEditException is thrown.
	 */
	public void connectBegin(Shape shape, int index) {
		if (shape == null) {
			connectionData.setBeginShapeId(0);
			connectionData.setBeginSiteIndex(-1);
			return;
		}

		if (!ObjectHelper.referenceEquals(shape, collection.getOwnerGroup(shape.getShapeId())))
			throw new PptEditException("Can't connect to shape: target shape must be in same slide or group or in subgroup of it.");

		PointF[] sites = shape.getConnectionPoints();
		if (sites == null || index < 0 || index >= sites.length)
			throw new PptEditException("Can't connect to shape: wrong index of a connection point.");

		connectionData.setBeginShapeId(shape.getShapeId());
		connectionData.setBeginSiteIndex(index);
		// Forces the next validate to re-lay out even if no point moved.
		connectionChanged = true;
	}

	/**
	 * Mirrors connectBegin for the end side: null detaches, and otherwise the target and site
	 * index are checked before being stored.
	 */
	public void connectEnd(Shape targetShape, int index) {
		if (targetShape == null) {
			connectionData.setEndShapeId(0);
			connectionData.setEndSiteIndex(-1);
			return;
		}

		if (!ObjectHelper.referenceEquals(targetShape, collection.getOwnerGroup(targetShape.getShapeId())))
			throw new PptEditException("Can't connect to shape: target shape must be in same slide or group or in subgroup of it.");

		PointF[] sites = targetShape.getConnectionPoints();
		if (sites == null || index < 0 || index >= sites.length)
			throw new PptEditException("Can't connect to shape: wrong index of a connection point.");

		connectionData.setEndShapeId(targetShape.getShapeId());
		connectionData.setEndSiteIndex(index);
		connectionChanged = true;
	}

	void createElements(ArrayList outlineFigures, ShapeDrawingOptions options) throws  CloneNotSupportedException  {
		// The drawing, text and serialization overrides all bring the geometry up to date first,
		// so output reflects the attached shapes' current positions.
		validate();
		super.createElements(outlineFigures, options);
	}

	void collectElementsTo(BaseRenderer builder, ArrayList outline, RenderContext2 context)
			throws  CloneNotSupportedException  {
		validate();
		super.collectElementsTo(builder, outline, context);
	}

	void collectElements(ImageBase image, ShapeTransform matrix, ArrayList pictureRecords,
			ArrayList outline, RenderContext2 context) throws  CloneNotSupportedException  {
		validate();
		super.collectElements(image, matrix, pictureRecords, outline, context);
	}

	void flushText(TextContext context) throws  CloneNotSupportedException  {
		validate();
		super.flushText(context);
	}

	void serializeTo(Stream stream) throws  CloneNotSupportedException  {
		validate();
		super.serializeTo(stream);
	}

	public void serialize(OutputStream stream)  throws  CloneNotSupportedException                                       {
		ConnectorSerializer serializer = new ConnectorSerializer(this, stream);
		StreamCopier.reset(serializer);
	}

	/**
	 * Structure changes can move or transform this shape, so the cached end points are refreshed
	 * before the base handling.
	 */
	void onStructureChanged() {
		updateGeometry();
		super.onStructureChanged();
	}

	/**
	 * Ensures the slide has a connection container, creating it from the stored bytes if needed,
	 * and that it holds exactly one record for this shape id, namely connectionData.
	 */
	void registerInSlide() {
		BaseSlide slide = getParentSlide();
		PictureResource record = slide.drawing.getRootContainer().getRecord(61445);
		RecordContainer cont = record instanceof RecordContainer ? (RecordContainer) record : null;

		if (cont == null) {
			StreamReader reader = new StreamReader(new ByteBuffer2(newConnectionRecordData));
			RecordContainer created = (RecordContainer)ResourceFactory.create(slide.drawing.getRootContainer().getInfo().recordType, reader);
			reader.close();
			slide.drawing.getRootContainer().getChildren().addItem(created);
			PictureResource added = slide.drawing.getRootContainer().getRecord(61445);
			cont = added instanceof RecordContainer ? (RecordContainer) added : null;
		}

		int maxOrder = 0;
		boolean found = false;
		// Other records for this shape id are removed; the i-- makes the loop revisit the slot
		// that removal shifted into. Orders of all other connectors are tracked to place the new
		// record after them.
		for (int i = 0; i < cont.getChildren().size(); i++) {
			Object child = cont.getChildren().get_Item(i);
			ConnectorRecord conn = child instanceof ConnectorRecord ? (ConnectorRecord) child : null;
			if (conn != null) {
				if (conn.getShapeId() == getShapeId()) {
					if (ObjectHelper.referenceEquals(conn, connectionData))
						found = true;
					else
						cont.getChildren().removeAt(i--);
				} else if (maxOrder < conn.getOrder())
					maxOrder = conn.getOrder();
			}
		}
		if (!found) {
			
			if (connectionData == null) {
				ensureConnectionData(cont.getInfo().recordType);
			}
			
			// The record takes the container's record type and an order 2 above the highest found,
			// e.g. existing orders 2 and 6 give 8.
			cont.getChildren().addItem(connectionData);
			connectionData.getInfo().recordType = cont.getInfo().recordType;
			connectionData.setOrder(maxOrder + 2);
		}
		super.registerInSlide();
	}

	/**
	 * Removes the first record for this shape id from the slide's connection container, then gives
	 * the container a writer over a new empty buffer.
	 */
	void unregisterFromSlide() {
		BaseSlide slide = getParentSlide();
		PictureResource record = slide.drawing.getRootContainer().getRecord(61445);
		RecordContainer cont = record instanceof RecordContainer ? (RecordContainer) record : null;
		if (cont == null)
			return;

		for (int i = 0; i < cont.getChildren().size(); i++) {
			Object child = cont.getChildren().get_Item(i);
			ConnectorRecord conn = child instanceof ConnectorRecord ? (ConnectorRecord) child : null;
			if (conn != null && conn.getShapeId() == getShapeId()) {
				cont.getChildren().removeAt(i);
				break;
			}
		}

		ByteBuffer2 buf = new ByteBuffer2();
		cont.setWriter(new BinaryWriter(buf));
	}

	/**
	 * Raw record bytes that ensureConnectionData parses into a new connection record.
	 */
	private static final byte[] connectionRecordTemplate =
		{
			1, 0, 0x12, (byte)0xf0, 0x18, 0, 0, 0,
			2, 0, 0, 0,
			0, 0, 0, 0,
			0, 0, 0, 0,
			0x04, 0x08, 0, 0,
			(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
			(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff
		};

	/**
	 * Creates the record only when none exists, then stamps it with this connector's shape id.
	 */
	private void ensureConnectionData(Object recordType) {
		if (connectionData != null)
			return;

		StreamReader reader = new StreamReader(new ByteBuffer2(connectionRecordTemplate));
		connectionData = (ConnectorRecord)ResourceFactory.create(recordType, reader);
		connectionData.setShapeId(getShapeId());
		reader.close();
	}

}
