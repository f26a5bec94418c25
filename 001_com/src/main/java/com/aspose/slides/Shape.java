/*
 * Represents one drawing object on a slide, backed by its stored record data. The position and
 * size live in a stored box whose width and height swap roles when the rotation lies near 90 or
 * 270 degrees. Rotation, flips, name, alternative text, visibility and protection bits are read
 * from and written to the shape's property table; the hyperlink and text frame live in child
 * records. Rendering runs drawShapeWithOptions first, which gathers paths and builds a shadow or
 * 3-D render state once, and then drawToGraphics, drawToGe or collectShapeElements, which draw the
 * shadow or call prepareThreeDGeometry to extrude, cull, shade and order 3-D facets. Transforms
 * combine the shape's own flip and rotation with those of each enclosing group from
 * getParentChain. Position getters run updateAutoFit first, and setters call notifyChanged, so a
 * changed revision triggers a new fit to the text.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.common.bridge.system.collections.generic.lang.support.BitMath;
import com.aspose.slides.common.bridge.system.collections.generic.lang.support.CollectionIterators;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.streams.StreamCopier;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.port.system.text.StringCodec;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * In this base class getShapeElements returns an empty array, getConnectionPoints returns null and
 * serializeTo throws, so createElements yields nothing and serialization fails unless a type
 * overrides them.
 */
public class Shape {
	/**
	 * Owning slide; used to find placeholders and the master slide, and to reach the
	 * presentation's records when links and text frames are added.
	 */
	protected BaseSlide m_parent;
	/**
	 * Collection that holds this shape, or null; getParentChain climbs through it to enclosing
	 * group shapes, and z-order queries use it.
	 */
	ShapeCollection collection;
	ShapeContainer shapeData;
	/**
	 * Cached box source from getInsets; once set, it is never looked up again.
	 */
	FillStyle2 insets;

	/**
	 * Bumped by notifyChanged; together with the text frame's own counter it forms the sum that
	 * updateAutoFit compares.
	 */
	long revision = 0;
	/**
	 * Starts at a value a fresh revision sum of zero cannot equal, so the first updateAutoFit call
	 * is not skipped as already done.
	 */
	long cachedRevision = 0xFFFFFFFFL;

	/**
	 * Stays null until addTextFrame creates it; autofit, shadow text and flushText all do nothing
	 * without it.
	 */
	TextFrame textFrame;

	protected LineFormat m_lineFormat;
	protected FillFormat m_fillFormat;
	protected ShadowFormat m_shadowFormat;
	ThreeDFormat threeDFormat;
	protected AnimationSettings m_animationSettings;
	protected TagCollection m_tags;
	protected Link m_link;

	/**
	 * Shared zero-length result of the base getShapeElements, which makes createElements return at
	 * once.
	 */
	protected static final ShapeElement[] emptyShape = new ShapeElement[0];

	/**
	 * Shared zero-length array that getAbsoluteConnectionPoints returns when there are no relative
	 * connection points.
	 */
	protected static PointF[] emptyConnectionPoints;

	/**
	 * Shared zero-length array that getConnectionSitesRounded returns when there are no absolute
	 * points, so callers never see null.
	 */
	private static IntPoint[] emptyConnectionSites;

	/**
	 * Relative connection points as fractions of the unrotated box: the top middle, left middle,
	 * bottom middle and right middle, in that order.
	 */
	protected static final PointF[] defaultConnectionPoints;

	/**
	 * Record bytes that addTextFrame parses into the record it appends for every new text frame.
	 */
	private static final byte[] presetData;

	/**
	 * Component classes cached lazily, both here and in the methods that need typed arrays; each
	 * is filled on first use if still null.
	 */
	static Class shapeElementClass;
	static Class connectionPointClass;
	static Class connectionClass;
	static Class connectionSiteClass;

	static {
		// Fills the class caches before building the empty typed arrays, because
		// AbstractArray.createArray needs the element type info.
		Class pointClass = Shape.connectionPointClass;
		if (pointClass == null) {
			pointClass = new PointF[0].getClass().getComponentType();
			Shape.connectionPointClass = pointClass;
		}
		emptyConnectionPoints = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(pointClass), 0))));

		Class siteClass = Shape.connectionSiteClass;
		if (siteClass == null) {
			siteClass = new IntPoint[0].getClass().getComponentType();
			Shape.connectionSiteClass = siteClass;
		}
		emptyConnectionSites = (IntPoint[])((IntPoint[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(siteClass), 0))));

		// Points at one half on one axis and zero or one on the other, which are the edge
		// midpoints of the unit box.
		defaultConnectionPoints = new PointF[] {
			new PointF(0.5F, 0.0F),
			new PointF(0.0F, 0.5F),
			new PointF(0.5F, 1.0F),
			new PointF(1.0F, 0.5F)
		};

		presetData = new byte[] {
			15, 0, 13, 0xFFFFFFF0, 100, 0, 0, 0, 0, 0, 0xFFFFFF9F, 15, 4, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0xFFFFFFA0, 15, 2, 0, 0, 0, 65, 0, 0, 0, 0xFFFFFFA1, 15,
			52, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0xFFFFFFFF, 125, 0, 0, 12, 0, 34, 32, 0, 0, 100, 0, 0, 0, 0, 0xFFFFFFFE, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0,
			0, 0, 0, 0, 0xFFFFFF87, 0, 0, 0, 0, 0, 18, 0, 0, 0, 0, 0xFFFFFFFE, 0, 0, 0xFFFFFFAA, 15, 10, 0, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0
		};
	}

	/**
	 * True only when shape data, its non-visual record and that record's placeholder atom all
	 * exist; a null at any level gives false.
	 */
	public boolean isTextHolder() {
		if (getShapeData() != null
				&& getShapeData().getShapeNonVisual() != null
				&& getShapeData().getShapeNonVisual().getPlaceholderAtom() != null)
			return true;
		else
			return false;
	}

	/**
	 * Scans the parent slide's placeholders linearly and matches the one whose owner shape is this
	 * exact data object, by identity; returns null for shapes that are not text holders or that
	 * have no match.
	 */
	public Placeholder getPlaceholder() {
		if (this.isTextHolder()) {
			IDictionaryEnumerator phEn = getParentSlide().getPlaceholders().entryIterator();

			while (phEn.hasNext()) {
				Placeholder ph = ((Placeholder) (phEn.getValue()));
				if (ph.getOwnerShape() == getShapeData())
					return ph;
			}
		}
		return null;
	}

	/**
	 * A text holder counts as a master text holder only when its parent slide reports that it is a
	 * master slide.
	 */
	public boolean isMasterTextHolder() {
		if (!isTextHolder()) return false;
		return getParentSlide().isMasterSlide();
	}

	public LineFormat getLineFormat() {
		return m_lineFormat;
	}
	public FillFormat getFillFormat() {
		return m_fillFormat;
	}
	public ShadowFormat getShadowFormat() {
		return m_shadowFormat;
	}
	public ThreeDFormat getThreeDFormat() {
		return threeDFormat;
	}
	public AnimationSettings getAnimationSettings() {
		return m_animationSettings;
	}
	public Link getLink() {
		return m_link;
	}

	/**
	 * Replaces any existing link: it clears the old one, makes sure a non-visual record and a link
	 * container exist, makes sure the presentation has a media table, and wraps the container's
	 * link record in a new Link.
	 */
	public Link addLink() {
		clearLink();

		// The non-visual record is created on demand and appended to the shape's child records
		// when absent, so the link container always has a parent.
		ShapeNonVisual sNV = getShapeData().getShapeNonVisual();
		if (sNV == null) {
			sNV = new ShapeNonVisual();
			sNV.getHeader().setType(15);
			sNV.getHeader().setInstance(0xF011);
			getShapeData().getChildRecords().addItem(sNV);
		}

		Record4082 linkContainer = null;

		// No break here, so when several link containers exist the last one is reused.
		for (int i = 0; i < sNV.getRecords().size(); i++) {
			if (sNV.getRecords().get_Item(i) instanceof Record4082) {
				linkContainer = ((Record4082) sNV.getRecords().get_Item(i));
			}
		}
		if (linkContainer == null ) {
			linkContainer = new Record4082();
			sNV.getRecords().addItem(linkContainer);
		}

		Record4083 record = linkContainer.getLinkRecord();

		// The media table record is inserted at index 1 of the presentation's records when none is
		// found; the Link created next is built with that presentation.
		if(m_parent.presentation.getMediaTable() == null)
		{
			Record1033 mediaTable = new Record1033();
			m_parent.presentation.records.insertItem(1, mediaTable);
		}

		m_link = new Link(record, null, m_parent.presentation);
		return m_link;
	}

	/**
	 * Does nothing when no link is held. Otherwise it unlinks, strips every link container from
	 * the non-visual record and drops that record if it is left empty.
	 */
	public void clearLink() {
		if (m_link != null) {
			m_link.unlink();
			ShapeNonVisual sNV = getShapeData().getShapeNonVisual();
			if (sNV != null) {
				// Walks backwards so removeAt does not shift entries that are not yet checked.
				for (int i = sNV.getRecords().size() - 1; i >= 0; i--) {
					if (sNV.getRecords().get_Item(i) instanceof Record4082) {
						sNV.getRecords().removeAt(i);
					}
				}
				if (sNV.getRecords().size() == 0) {
					getShapeData().getChildRecords().removeItem(sNV);
				}
			}
			m_link = null;
		}
	}

	/**
	 * Leaves all formats null; only the two-argument constructor builds them, so getters on a
	 * shape made this way return null.
	 */
	Shape(BaseSlide parent) {
		m_parent = parent;
		m_lineFormat = null;
		m_fillFormat = null;
		m_shadowFormat = null;
	}

	/**
	 * Builds one of each format object against this shape, then adopts an existing hyperlink from
	 * the stored records.
	 */
	Shape(BaseSlide parent, ShapeHost shapeData) {
		this(parent);
		this.shapeData = shapeData;
		m_lineFormat = new LineFormat(this);
		m_fillFormat = new FillFormat(this);
		m_shadowFormat = new ShadowFormat(this);
		threeDFormat = new ThreeDFormat(this);
		m_animationSettings = new AnimationSettings(this);

		ShapeNonVisual sNV = shapeData.getShapeNonVisual();
		if (sNV != null) {

			// Only the first link container whose record has a non-zero index, read as unsigned 32
			// bits, becomes m_link; containers with index zero are skipped.
			for (int i = 0; i < sNV.getRecords().size(); i++) {
				if (sNV.getRecords().get_Item(i) instanceof Record4082) {
					Record4083 record = ((Record4082) sNV.getRecords().get_Item(i)).getLinkRecord();
					if (record != null && (record.getLinkIndex() & 0xFFFFFFFFL) > 0L) {
						m_link = new Link(record, null, m_parent.presentation);
						break;
					}
				}
			}
		}

		// Tags are always present after this constructor.
		if (m_tags == null)
			m_tags = new TagCollection(this);
	}

	/**
	 * Builds the shape-to-slide matrix: flips about the box centre, then rotation about that
	 * centre, then each enclosing group's flips and rotation from the innermost to the outermost.
	 * The total angle in degrees is returned through appliedRotation[0]; a null chain applies only
	 * the shape's own part.
	 */
	Matrix computeTransform(ArrayList chain, float[] appliedRotation) {
		Matrix result = new Matrix();

		Matrix flipv = new Matrix(1F, 0F, 0F, -1F, 0F, 0F);
		Matrix fliph = new Matrix(-1F, 0F, 0F, 1F, 0F, 0F);

		// The centre uses the unrotated box. For x 100 and width 200, centerX is 200.
		float centerX = (float) getUnrotatedX() + (float) getUnrotatedWidth() / 2F;
		float centerY = (float) getUnrotatedY() + (float) getUnrotatedHeight() / 2F;

		// With order flag 1 on both steps, flipping and then translating by twice the centre
		// mirrors about the centre line: for centerY 100, y 80 maps to -80 + 200 = 120.
		if (getFlipVertical()) {
			result.multiply(flipv, 1);
			result.translate(0F, 2F * centerY, 1);
		}

		if (getFlipHorizontal()) {
			result.multiply(fliph, 1);
			result.translate(2F * centerX, 0F, 1);
		}

		float rot = (float)getRotation();

		// A single flip reverses the sense of turning, so the angle is negated; with two flips or
		// none it keeps its sign.
		if (getFlipVertical() && !getFlipHorizontal() || !getFlipVertical() && getFlipHorizontal())
			rot = -rot;

		appliedRotation[0] = rot;
		result.rotate(rot, new PointF(centerX, centerY), 1);

		if (chain != null) {

			// The chain holds the outermost group first, so walking it from the end applies the
			// immediate parent's transform before those further out.
			for (int i = chain.size() - 1; i >= 0; i--) {
				float w2 = ((ChildTransform) chain.get_Item(i)).computeTransform().getWidth4();
				float h2 = ((ChildTransform) chain.get_Item(i)).computeTransform().getHeight4();

				if (((ChildTransform) chain.get_Item(i)).isFlipVertical()) {
					result.multiply(flipv, 1);
					result.translate(0F, 2F * h2, 1);
				}

				if (((ChildTransform) chain.get_Item(i)).isFlipHorizontal()) {
					result.multiply(fliph, 1);
					result.translate(2F * w2, 0F, 1);
				}

				// Zero-rotation groups are skipped, which also keeps their angle out of
				// appliedRotation.
				if (((ChildTransform) chain.get_Item(i)).getRotation() != 0) {
					result.rotate(((ChildTransform) chain.get_Item(i)).getRotation(), new PointF(w2, h2), 1);
					appliedRotation[0] += (float) ((ChildTransform) chain.get_Item(i)).getRotation();
				}
			}
		}
		return result;
	}

	/**
	 * Always throws in this class, so serialization works only through an override.
	 */
	void serializeTo(Stream stream) throws CloneNotSupportedException {
		throw new PptException("Shape is abstract class and can't be serialized.");
	}

	/**
	 * Serialization runs through a ShapeSerializer bound to this shape and the output stream.
	 */
	public void serialize(OutputStream outputStream) throws CloneNotSupportedException {
		StreamCopier.reset(new ShapeSerializer(this, outputStream));
	}

	/**
	 * Empty hook; produces no elements for this base type.
	 */
	void collectElements(ImageBase items, Matrix baseTransform, ArrayList chain, ArrayList results, RenderContext2 renderContext) throws CloneNotSupportedException {
	}

	/**
	 * Empty hook; renders nothing for this base type.
	 */
	void collectElementsTo(BaseRenderer envelope, ArrayList chain, RenderContext2 renderContext) throws CloneNotSupportedException {
	}

	/**
	 * Same as drawShapeWithOptions with default options.
	 */
	void drawShape(Matrix transform, GraphicsPath path, ShapeRenderState[] renderState) {
		drawShapeWithOptions(transform, path, null, renderState);
	}

	/**
	 * Adds one path to a shared render state that the caller carries across all of a shape's
	 * paths. The state and its shadow matrices are built only on the first call, while
	 * renderState[0] is null. Shadow wins over 3-D: when the shadow is visible and enabled, 3-D is
	 * not considered at all. When neither applies, the state stays null.
	 */
	void drawShapeWithOptions(Matrix transform, GraphicsPath path, ShapeDrawingOptions options, ShapeRenderState[] renderState) {
		if (options == null) options = ShapeDrawingOptions.DEFAULT;

		if (getShadowFormat().getVisible() && !options.getDisableShadow()) {
			if (renderState[0] == null) {

				renderState[0] = new ShapeRenderState(options);

				// A separate matrix built from the native form of the transform, used later as the
				// outer factor of each shadow matrix.
				Matrix baseMatrix = MatrixUtil.fromNative(transform.toNative());

				// Shadow types 1 and 5 also get a secondary shadow matrix, which the drawing
				// methods render before the main one.
				boolean perspectiveShadow = getShadowFormat().getType() == 1 || getShadowFormat().getType() == 5;
				ShadowMatrix shadowMatrix = new ShadowMatrix();
				shadowMatrix.getElements()[0][0] = getShadowFormat().getShadowTransformM11();
				shadowMatrix.getElements()[0][1] = getShadowFormat().getShadowTransformM12();
				// The perspective entries scale the numerators by 25/1024 and divide by the
				// perspective scale; a numerator of 1024 with scale 1 gives 25.
				shadowMatrix.getElements()[0][2] = (getShadowFormat().getPerspectiveXNumerator() * 25F / 1024F) / getShadowFormat().getPerspectiveScale();
				shadowMatrix.getElements()[1][0] = getShadowFormat().getShadowTransformM21();
				shadowMatrix.getElements()[1][1] = getShadowFormat().getShadowTransformM22();
				shadowMatrix.getElements()[1][2] = (getShadowFormat().getPerspectiveYNumerator() * 25F / 1024F) / getShadowFormat().getPerspectiveScale();

				Matrix temp = new Matrix();

				float sourceLeft = getUnrotatedX();
				float sourceRight = sourceLeft + getUnrotatedWidth();
				float sourceTop = getUnrotatedY();
				float sourceBottom = sourceTop + getUnrotatedHeight();

				PointF[] corners = new PointF[] {
					new PointF(sourceLeft, sourceTop),
					new PointF(sourceRight, sourceTop),
					new PointF(sourceLeft, sourceBottom),
					new PointF(sourceRight, sourceBottom)
				};
				// The four unrotated corners are mapped through the full transform, and their
				// axis-aligned bounding box is used to place the shadow origin.
				transform.transform(corners);

				float left = corners[0].getX();
				float right = left;
				float top = corners[0].getY();
				float bottom = top;

				for (int i = 1; i < AbstractArray.wrap(corners).getLength(); i++) {
					if (left > corners[i].getX()) left = corners[i].getX();
					if (right < corners[i].getX()) right = corners[i].getX();
					if (top > corners[i].getY()) top = corners[i].getY();
					if (bottom < corners[i].getY()) bottom = corners[i].getY();
				}

				// The shadow origin is a fraction offset from the middle of the box: an origin of
				// 0 gives the centre, and -0.5 gives the left edge. For left 0, right 200 and
				// origin 0.25, centerX is 150.
				float centerX = left + (getShadowFormat().getShadowOriginX() + 0.5F) * (right - left);
				float centerY = top + (getShadowFormat().getShadowOriginY() + 0.5F) * (bottom - top);

				// Moving to the origin, applying the shadow matrix and moving back makes the scale
				// and skew act about the chosen origin rather than about the slide's zero point.
				temp.translate(-centerX, -centerY);
				shadowMatrix.applyTransform(temp, 0);

				temp.reset();
				temp.translate(centerX, centerY);
				shadowMatrix.applyTransform(temp, 1);

				// The secondary matrix copies the main one before any offset is added, then gets
				// its own translation: type 5 uses the negated raw offset, other perspective types
				// use the raw distance, each divided by 1587.5.
				if (perspectiveShadow) {
					ShadowMatrix secondary = new ShadowMatrix(shadowMatrix);

					if (getShadowFormat().getType() == 5) {
						temp.reset();
						temp.translate(-getShadowFormat().getRawOffsetX() / 1587.5F, -getShadowFormat().getRawOffsetY() / 1587.5F);
						secondary.applyTransform(temp, 1);
					} else {
						temp.reset();
						temp.translate(getShadowFormat().getRawDistanceX() / 1587.5F, getShadowFormat().getRawDistanceY() / 1587.5F);
						secondary.applyTransform(temp, 1);
					}

					// The shape transform is combined with order flag 0 and its separate copy with
					// order flag 1, the same as for the main shadow matrix below.
					secondary.applyTransform(transform, 0);
					secondary.applyTransform(baseMatrix, 1);

					renderState[0].secondaryShadow = secondary;
				}

				// The raw offset is added only when the scaled offset is non-zero on at least one
				// axis.
				if (getShadowFormat().getShadowOffsetX() != 0F || getShadowFormat().getShadowOffsetY() != 0F) {
					temp.reset();
					temp.translate(getShadowFormat().getRawOffsetX() / 1587.5F, getShadowFormat().getRawOffsetY() / 1587.5F);
					shadowMatrix.applyTransform(temp, 1);
				}

				shadowMatrix.applyTransform(transform, 0);
				shadowMatrix.applyTransform(baseMatrix, 1);

				renderState[0].shadow = shadowMatrix;
			}

			// Each call appends its path, so the state collects every visible path of the shape
			// for later shadow or extrusion drawing.
			renderState[0].paths.addItem(path);
		} else if (getThreeDFormat().getVisible() && !options.getDisable3D()) {
			if (renderState[0] == null) {
				renderState[0] = new ShapeRenderState(options);
				renderState[0].matrix = transform.toNative();
			}

			renderState[0].paths.addItem(path);
		}
	}

	/**
	 * Turns the collected paths into an extruded solid. It builds one 4x4 view matrix, flattens
	 * the paths into a front ring and a back ring of vertices, makes a quad for every edge, then
	 * culls, shades and orders those quads for solid rendering or keeps all of them for wireframe.
	 * It writes back paths, polygons, points, fill colour and light data into renderState, so it
	 * must run before the drawing methods read them.
	 */
	void prepareThreeDGeometry(ShapeRenderState renderState) throws CloneNotSupportedException {
		Matrix transform = renderState.matrix;
		Matrix baseMatrix = MatrixUtil.fromNative(transform.toNative());

		TransformMatrix matrix = new TransformMatrix();

		float centerX = (float) getUnrotatedX() + (float) getUnrotatedWidth() / 2F;
		float centerY = (float) getUnrotatedY() + (float) getUnrotatedHeight() / 2F;
		float centerZ = 0F;

		// Rotations act about the box centre, so the centre is moved to the origin first and moved
		// back at the end of the chain.
		matrix.multiply(TransformMatrix.translation(-centerX, -centerY, -centerZ), 1);

		matrix.multiply(TransformMatrix.rotationY(getThreeDFormat().getAngleY()), 1);
		// The X angle is negated while the Y angle is used as stored.
		matrix.multiply(TransformMatrix.rotationX(-getThreeDFormat().getAngleX()), 1);

		// Perspective and oblique skew are alternatives; only one projection is applied.
		if (getThreeDFormat().getPerspectiveProjection()) {
			float width = getUnrotatedWidth();
			float height = getUnrotatedHeight();

			// The vanishing point is an offset from the box centre: an origin of 0.5 and an offset
			// of 0 put it at the centre, and each offset unit moves it by 8.
			float vpx = (getThreeDFormat().getViewpointOriginX() - 0.5F) * width + getThreeDFormat().getViewpointOffsetX() * 8F;
			float vpy = (getThreeDFormat().getViewpointOriginY() - 0.5F) * height + getThreeDFormat().getViewpointOffsetY() * 8F;

			// Wrapping the projection in a translation to the vanishing point and back makes depth
			// converge toward that point.
			TransformMatrix vpm = TransformMatrix.perspective(1F / 5632F);

			vpm.multiply(TransformMatrix.translation(-vpx, -vpy, 0F), 0);
			vpm.multiply(TransformMatrix.translation(vpx, vpy, 0F), 1);

			matrix.multiply(vpm, 1);
		} else {
			// The skew deltas sit in the third row, so depth displaces x and y. An angle of 45 and
			// an amount of 50 give roughly -0.354 and 0.354.
			float skewAngle = getThreeDFormat().getSkewAngle();
			float skewDeltaX = -(float) MathUtil2.sin(skewAngle / 180.0 * 3.141592653589793) * getThreeDFormat().getSkewAmount() / 100F;
			float skewDeltaY = (float) MathUtil2.cos(skewAngle / 180.0 * 3.141592653589793) * getThreeDFormat().getSkewAmount() / 100F;

			matrix.multiply(new TransformMatrix(1F, 0F, 0F, 0F, 0F, 1F, 0F, 0F, skewDeltaX, skewDeltaY, 1F, 0F, 0F, 0F, 0F, 1F), 1);
		}

		matrix.multiply(TransformMatrix.translation(centerX, centerY, centerZ), 1);
		// The shape transform is put in with order flag 0 and the matrix built from baseMatrix
		// with order flag 1, the same sandwich the shadow path uses.
		matrix.multiply(new TransformMatrix(transform), 0);

		TransformMatrix inverse = new TransformMatrix(baseMatrix);
		matrix.multiply(inverse, 1);

		int vcount = 0;
		ArrayList tempPaths = new ArrayList();
		Pen pen = getLineFormat().createPen();
		pen.setDashStyle(0);

		float depth;
		// Only solid rendering with the high-poly option flattens finely, at 0.05; all other cases
		// use a coarse 2.
		if (getThreeDFormat().getThreeDRenderingType() == 0 && renderState.options.getHighPolyExtrusion())
			depth = 0.05F;
		else
			depth = 2F;

		for (int i = 0; i < renderState.paths.size(); i++) {
			if (((GraphicsPath)renderState.paths.get_Item(i)).getPointCount() != 0) {
				GraphicsPath path = (GraphicsPath)((GraphicsPath)renderState.paths.get_Item(i)).deepClone();

				// Open subpaths (last point without the close bit 0x80), and any path when there
				// is no fill, are widened with a solid pen into outlines, so they have area to
				// extrude.
				if ((0xFF & path.getPointTypeBytes()[path.getPointCount() - 1] & 0x80) == 0 || getFillFormat().getType() == 0)
					path.widen(pen);

				// After flattening, every segment is straight, so the edge quads below can use
				// consecutive points.
				path.flattenWithTolerance(null, depth);
				tempPaths.addItem(path);
				vcount += path.getPointCount();
			}
		}

		// The pen is only needed for widening and is released here.
		if (pen != null) pen.dispose();

		renderState.paths = tempPaths;

		// Front vertices take indices 0 to vcount-1 and back vertices take vcount to 2*vcount-1,
		// so a point and its extruded twin are always vcount apart.
		Vector3[] points = new Vector3[vcount * 2];

		// Extrusion depth is the stored depth times 8, and it becomes the z of every back vertex.
		float extrusionDepth = getThreeDFormat().getDepth() * 8F;
		int vp = 0;

		Vector3[] quad = new Vector3[4];
		ArrayList tempPolygons = new ArrayList();

		for (int i = 0; i < renderState.paths.size(); i++) {
			int edgeStart;
			GraphicsPath path = (GraphicsPath)renderState.paths.get_Item(i);

			byte[] cmds;
			PointF[] pathPoints;
			if (path.getPointCount() > 0) {
				cmds = path.getPointTypeBytes();
				pathPoints = path.getPoints();
			} else {
				cmds = new byte[0];

				Class clazz = Shape.connectionPointClass;
				if (clazz == null) {
					clazz = new PointF[0].getClass().getComponentType();
					Shape.connectionPointClass = clazz;
				}
				pathPoints = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz), 0))));
			}

			// Each path's points are written at offset vp into both halves; vp then moves on by
			// the path's point count.
			for (int j = 0; j < path.getPointCount(); j++) {
				points[vp + j] = new Vector3(pathPoints[j].copy());
				points[vp + vcount + j] = new Vector3(pathPoints[j].copy(), extrusionDepth);
			}

			edgeStart = 0;

			// Starts at 1 because each side quad joins point j-1 to point j.
			for (int j = 1; j < path.getPointCount(); j++) {
				// A type of 0 in the low two bits marks the start of a subpath; that index is
				// remembered so the closing edge can return to it.
				switch (0xFF & cmds[j] & 0x3) {
					case 0:
						edgeStart = j;
						break;

					// Side quad order: front j-1, front j, back j, back j-1.
					default:
						quad[0] = points[vp + j - 1];
						quad[1] = points[vp + j];
						quad[2] = points[vp + vcount + j];
						quad[3] = points[vp + vcount + j - 1];

						double dirX = quad[1].x - quad[0].x;
						double dirY = quad[1].y - quad[0].y;
						double len = MathUtil2.sqrt(dirX * dirX + dirY * dirY);

						// A zero-length segment is skipped, and because continue leaves the whole
						// iteration, the closing-edge check for this point is skipped too.
						if (len < Float.MIN_VALUE) continue;

						// Dividing by half the length gives the direction a length of 2, so the
						// probe below lies a tenth of the way along the edge and 2 units to one
						// side.
						dirX /= len / 2.0;
						dirY /= len / 2.0;

						// isInner records whether the probe point beside the edge falls inside the
						// flattened path, which tells which side the outline's interior is on.
						boolean isInner = path.containsPointFloat((float) (quad[0].x + dirX * len / 20.0 - dirY), (float) (quad[0].y + dirY * len / 20.0 + dirX));
						tempPolygons.addItem(new PolygonBounds((Vector3[]) quad.clone(), isInner));
						break;
				}

				// A closing edge back to the subpath start is added only when point j has the
				// close bit and lies more than 0.5 away from the start in Manhattan distance, so
				// an already coincident end makes no sliver quad.
				if ((0xFF & cmds[j] & 0x80) != 0
						&& MathUtil2.abs(pathPoints[edgeStart].getX() - pathPoints[j].getX()) + MathUtil2.abs(pathPoints[edgeStart].getY() - pathPoints[j].getY()) > 0.5) {
					quad[0] = points[vp + j];
					quad[1] = points[vp + edgeStart];
					quad[2] = points[vp + vcount + edgeStart];
					quad[3] = points[vp + vcount + j];

					double dirX = quad[1].x - quad[0].x;
					double dirY = quad[1].y - quad[0].y;
					double len = MathUtil2.sqrt(dirX * dirX + dirY * dirY);

					// Here the direction is unit length, so the probe sits a tenth of the way
					// along and 1 unit to the side.
					if (len < Float.MIN_VALUE) continue;

					dirX /= len;
					dirY /= len;

					boolean isInner = path.containsPointFloat((float)(quad[0].x + dirX * len / 10.0 - dirY), (float) (quad[0].y + dirY * len / 10.0 + dirX));
					tempPolygons.addItem(new PolygonBounds((Vector3[]) quad.clone(), isInner));
				}
			}

			vp += path.getPointCount();
		}

		// first two vertices distinct from their predecessors define the face orientation
		int p0;
		// These scans assume the front vertices hold at least three distinct points in their
		// leading run.
		for (p0 = 1; points[0].isEqualTo(points[p0]); p0++) {}
		int p1;
		for (p1 = p0 + 1; points[p0].isEqualTo(points[p1]); p1++) {}

		Vector3 v0 = Vector3.subtract(points[0], points[p0]);
		Vector3 v1 = Vector3.subtract(points[p1], points[p0]);
		Vector3 v2 = Vector3.cross(v0, v1);

		// The sign of z of this cross product, taken before the view matrix is applied, says
		// whether the front outline winds opposite to the expected sense.
		boolean reversedNormal = v2.z < 0F;

		// All front and back vertices move into view space in one pass; the quads share these
		// Vector3 objects, so they move too.
		matrix.transformPoints(points);

		PolygonBounds[] polygons;

		// Rendering type 0 is the shaded solid. Every other type keeps all quads unshaded for
		// outline drawing.
		if (getThreeDFormat().getThreeDRenderingType() == 0) {
			final Vector3 eyeDir = new Vector3(0F, 0F, 1F);

			Iterator polyEn = CollectionIterators.iterator(tempPolygons);
			while (polyEn.hasNext())
				((PolygonBounds) polyEn.next()).computeNormal();

			// In-place compaction keeps only quads whose normal points against the eye direction
			// (0, 0, 1); j counts the survivors, and the tail is removed afterwards.
			int j = 0;
			for (int i = 0; i < tempPolygons.size(); i++) {
				Vector3 n = ((PolygonBounds)tempPolygons.get_Item(i)).normal;
				if (Vector3.dot(eyeDir, n) < 0F) tempPolygons.set_Item(j++, tempPolygons.get_Item(i));
			}

			tempPolygons.removeRange(j, tempPolygons.size() - j);

			Class clazz = Shape.connectionClass;
			if (clazz == null) {
				clazz = new PolygonBounds[0].getClass().getComponentType();
				Shape.connectionClass = clazz;
			}
			polygons = (PolygonBounds[])((PolygonBounds[]) (AbstractArray.getUnderlying(tempPolygons.toArray(ClassUtil.toTypeInfo(clazz)))));

			// The front face normal comes from the same two edge vectors, swapped when
			// reversedNormal is set, so it is consistent whatever the outline's winding.
			if (reversedNormal)
				renderState.lightDirection = Vector3.cross(Vector3.subtract(points[0], points[p0]), Vector3.subtract(points[p1], points[p0]));
			else
				renderState.lightDirection = Vector3.cross(Vector3.subtract(points[p1], points[p0]), Vector3.subtract(points[0], points[p0]));

			renderState.lightDirection.normalize();

			// A normal with positive z faces away, so it is negated. lightFlipped makes the draw
			// methods take the face vertices from the back half of points instead.
			if (renderState.lightDirection.z > 0F) {
				renderState.lightDirection.x = -renderState.lightDirection.x;
				renderState.lightDirection.y = -renderState.lightDirection.y;
				renderState.lightDirection.z = -renderState.lightDirection.z;

				renderState.lightFlipped = true;
			}

			// Direct and reflected light directions are read with z negated into this view space.
			Vector3 l1 = new Vector3(getThreeDFormat().getDirectLightSourceX(), getThreeDFormat().getDirectLightSourceY(), -getThreeDFormat().getDirectLightSourceZ());
			Vector3 l2 = new Vector3(getThreeDFormat().getReflectedLightSourceX(), getThreeDFormat().getReflectedLightSourceY(), -getThreeDFormat().getReflectedLightSourceZ());

			l1.normalize();

			// l3 is the sum of the view direction and the direct light, a half-way vector used for
			// the specular term.
			Vector3 l3 = Vector3.add(new Vector3(0F, 0F, -1F), l1);
			// Only directions are mapped, through the affine part of the matrix built from
			// baseMatrix; they are normalised again afterwards because mapping can change their
			// length.
			inverse.transformPointsAffine(new Vector3[] { l1, l2, l3 });

			l1.normalize();
			l2.normalize();
			l3.normalize();

			float ambientIntensity = getThreeDFormat().getAmbientLightIntensity();
			float directIntensity = getThreeDFormat().getDirectLightIntensity();
			float reflectedIntensity = getThreeDFormat().getReflectedLightIntensity();
			float diffuse = getThreeDFormat().getDiffuse();
			float extrusionPower = getThreeDFormat().getDiffuseAmount();

			Color2 extrusionColor = getThreeDFormat().getExtrusionColorFormat().toColor();
			Color2 strokeColor = (getFillFormat().getType() != 0
							? getFillFormat().getFillColor()
							: getLineFormat().getColorFormat().toColor());
			if (extrusionColor.isAuto())
				strokeColor.setColor(extrusionColor);

			for (PolygonBounds poly : polygons) {
				float lv1 = Vector3.dot(poly.normal, l1);
				float lv2 = (1F + Vector3.dot(poly.normal, l2)) / 2F;
				float lv3 = Vector3.dot(poly.normal, l3);
				float c1, c3;

				// c1 is the direct term clamped at zero. lv2 maps the reflected dot product from
				// -1..1 to 0..1. c3 is lv3 raised to the 24th power through repeated squaring: lv3
				// = 0.9 gives about 0.08.
				if (lv1 < 0F) c1 = 0F; else c1 = lv1;
				if (lv3 < 0F) {
					c3 = 0F;
				} else {
					float p2 = lv3 * lv3;
					float p4 = p2 * p2;
					float p8 = p4 * p4;
					c3 = p8 * (p8 * p8);
				}

				// The shaded colour for one facet: the direct, reflected and ambient parts scaled
				// by the extrusion amount, plus diffuse times the specular term. The result is
				// copied into the polygon's scratchPoint, which the drawing methods use as its
				// fill.
				Color2 color = scaleColor(extrusionColor.toColor(), (c1 * directIntensity + lv2 * reflectedIntensity + ambientIntensity) * extrusionPower + diffuse * c3 * directIntensity);
				color.setColor(poly.scratchPoint);
			}

			strokeColor.setColor(extrusionColor);

			// The front face is shaded with the same formula, using its own normal, and stored in
			// renderState.fillColor.
			float lv1 = Vector3.dot(renderState.lightDirection, l1);
			float lv2 = (1F + Vector3.dot(renderState.lightDirection, l2)) / 2F;
			float lv3 = Vector3.dot(renderState.lightDirection, l3);
			float c1, c3;

			if (lv1 < 0F) c1 = 0F; else c1 = lv1;
			if (lv3 < 0F) {
				c3 = 0F;
			} else {
				float p2 = lv3 * lv3;
				float p4 = p2 * p2;
				float p8 = p4 * p4;
				c3 = p8 * (p8 * p8);
			}

			Color2 color = scaleColor(extrusionColor.toColor(), (c1 * directIntensity + lv2 * reflectedIntensity + ambientIntensity) * extrusionPower + diffuse * c3 * directIntensity);
			color.setColor(renderState.fillColor);

			for (PolygonBounds poly : polygons) {
				// Bounds are computed after culling and shading so the sort and overlap tests
				// below see view-space extents.
				poly.computeBounds();
			}

			// genericSort uses the ordering PolygonBounds defines; the pair pass below then
			// adjusts that order.
			AbstractArray.genericSort(polygons);

			// Pairwise correction: two quads whose boxes overlap on all three axes are swapped
			// only when some vertex of the first is in front of the second's plane and some vertex
			// of the second is behind the first's plane.
			for (int i = 0; i < polygons.length; i++)
				for (int k = i + 1; k < polygons.length; k++) {
					if (polygons[i].maxPoint.z < polygons[k].minPoint.z || polygons[i].minPoint.z > polygons[k].maxPoint.z)
						continue;
					if (polygons[i].maxPoint.x < polygons[k].minPoint.x || polygons[i].minPoint.x > polygons[k].maxPoint.x)
						continue;
					if (polygons[i].maxPoint.y < polygons[k].minPoint.y || polygons[i].minPoint.y > polygons[k].maxPoint.y)
						continue;

					// test becomes 1 when at least one vertex of polygon i gives a positive
					// distance along polygon k's normal; otherwise the pair is left as it is.
					int test = 0;
					Vector3 pp = polygons[k].vertices[0];
					Vector3 pn = polygons[k].normal;
					for (Vector3 v : polygons[i].vertices)
						if (Vector3.dot(Vector3.subtract(v, pp), pn) > 0F) {
							test = 1;
							break;
						}
					if (test == 0) continue;

					test = 0;
					pp = polygons[i].vertices[0];
					pn = polygons[i].normal;
					for (Vector3 v : polygons[k].vertices)
						if (Vector3.dot(Vector3.subtract(v, pp), pn) < 0F) {
							test = 1;
							break;
						}
					if (test == 0) continue;

					PolygonBounds p = polygons[i];
					polygons[i] = polygons[k];
					polygons[k] = p;
				}
		} else {
			// Wireframe modes keep every quad, facing or not, without normals or colours.
			Class clazz = Shape.connectionClass;
			if (clazz == null) {
				clazz = new PolygonBounds[0].getClass().getComponentType();
				Shape.connectionClass = clazz;
			}
			polygons = (PolygonBounds[])((PolygonBounds[]) (AbstractArray.getUnderlying(tempPolygons.toArray(ClassUtil.toTypeInfo(clazz)))));
		}

		// Both results replace any earlier ones; points keeps the front-then-back layout the face
		// drawing depends on.
		renderState.polygons = polygons;
		renderState.points = points;
	}


	/**
	 * Draws the shadow or 3-D part of the shape to a graphics renderer, using a state from
	 * drawShapeWithOptions. drawn[0] is set to true only when 3-D geometry was drawn, which tells
	 * the caller to skip its plain outline; a shadow leaves it false so the shape itself is still
	 * drawn over it.
	 */
	void drawToGraphics(GraphicsRenderer g, Matrix baseTransform, ArrayList chain, ShapeRenderState renderState, RenderContext2 renderContext, boolean[] drawn) throws CloneNotSupportedException {
		drawn[0] = false;
		// A null state means drawShapeWithOptions found nothing to do, so nothing is drawn.
		if (getShadowFormat().getVisible() && renderState != null) {
			boolean perspectiveShadow = getShadowFormat().getType() == 1 || getShadowFormat().getType() == 5;

			// The secondary shadow of perspective types is drawn first, in the fill colour of the
			// shadow format, so the main shadow lands on top of it.
			if (perspectiveShadow) {

				// A filled shape gets a filled shadow. An unfilled shape with visible lines gets
				// an outlined shadow with the shape's pen recoloured. With neither, nothing is
				// drawn.
				Brush2 shadowBrush = (getFillFormat().getType() != 0 ? new Brush2(getShadowFormat().getFillColorFormat().toColor()) : null);
				Pen shadowPen = (shadowBrush == null && getLineFormat().getShowLines() ? getLineFormat().createPen() : null);

				if (shadowPen != null)
					shadowPen.setColor(getShadowFormat().getFillColorFormat().toColor());

				Iterator pathEn = CollectionIterators.iterator(renderState.paths);
				while (pathEn.hasNext()) {
					GraphicsPath path = (GraphicsPath)pathEn.next();
					if (path.getPointCount() > 0) {
						PointF[] pathPoints= path.getPoints();
						// The transform is applied to a copy of the points, and a new path is
						// built from them with the original point types and fill rule.
						renderState.secondaryShadow.transformPoints(pathPoints);
						GraphicsPath shadowPath = new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule());

						if (shadowBrush != null)
							g.fillPath(shadowBrush, shadowPath);
						else if (shadowPen != null)
							g.drawPath(shadowPen, shadowPath);
					}
				}
				if (shadowPen != null) shadowPen.dispose();
			}

			// The main shadow uses the shadow format's own colour, not the fill colour used for
			// the secondary one.
			Brush2 shadowBrush = (getFillFormat().getType() != 0 ? new Brush2(getShadowFormat().getColorFormat().toColor()) : null);
			Pen shadowPen = (shadowBrush == null && getLineFormat().getShowLines() ? getLineFormat().createPen() : null);

			if (shadowPen != null)
				shadowPen.setColor(getShadowFormat().getColorFormat().toColor());

			Iterator pathEn = CollectionIterators.iterator(renderState.paths);
			while (pathEn.hasNext()) {
				GraphicsPath path = (GraphicsPath)pathEn.next();
				if (path.getPointCount() > 0) {
					PointF[] pathPoints= path.getPoints();
					renderState.shadow.transformPoints(pathPoints);
					GraphicsPath shadowPath = new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule());

					if (shadowBrush != null)
						g.fillPath(shadowBrush, shadowPath);
					else if (shadowPen != null)
						g.drawPath(shadowPen, shadowPath);
				}
			}
			if (shadowPen != null) shadowPen.dispose();

			// Shadow text is drawn only for non-perspective shadows and only when the shadow
			// matrix reports that text takes part, using the shadow colour at full alpha.
			if (textFrame != null && renderState.shadow.hasShadowText() && !perspectiveShadow) {
				textFrame.drawTextWithTransform(g, baseTransform, chain, renderState.shadow.getTransform(), new Brush2(Color2.fromArgb(255, getShadowFormat().getColorFormat().toColor()).toColor()), renderContext);
			}
		} else if (getThreeDFormat().getVisible() && renderState != null) {
			// With neither fill nor lines, the 3-D branch returns with drawn still false.
			if (getFillFormat().getType() == 0 && !getLineFormat().getShowLines())
				return;

			// Geometry is built here, at draw time, because it replaces renderState.paths with the
			// flattened copies used below.
			prepareThreeDGeometry(renderState);
			drawn[0] = true;

			Class clazz = Shape.connectionPointClass;
			if (clazz == null) {
				clazz = new PointF[0].getClass().getComponentType();
				Shape.connectionPointClass = clazz;
			}
			PointF[] quad = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz), 4))));
			PolygonBounds[] polygons = renderState.polygons;
			// Solid mode: every facet is filled and then outlined with a zero-width pen of its
			// shaded colour, then the front face is filled on top.
			if (getThreeDFormat().getThreeDRenderingType() == 0) {
				for (PolygonBounds poly : polygons) {
					for (int i = 0; i < poly.vertices.length; i++)
						quad[i] = new PointF(poly.vertices[i].x, poly.vertices[i].y);

					Brush2 clipBrush = new Brush2(poly.scratchPoint.toColor());
					g.clipByPaths(clipBrush, quad);

					Pen circumference = new Pen(clipBrush, 0F);
					g.drawGlyphRuns(circumference, quad);

					circumference.dispose();
					clipBrush.dispose();
				}

				// The front face points start at 0 or, when the light was flipped, at the back
				// half, because that half then faces the viewer.
				int offset = 0;
				int midPoint = renderState.points.length / 2;

				if (renderState.lightFlipped) offset = midPoint;

				Brush3 fillBrush;

				// Solid and empty fills use the shaded front-face colour; every other fill type
				// uses the fill format's own brush.
				if (getFillFormat().getType() == 1 || getFillFormat().getType() == 0)
					fillBrush = new Brush2(renderState.fillColor.toColor());
				else
					fillBrush = getFillFormat().createBrush(this, 0F);

				// offset moves by each path's point count, so the face vertices of every path are
				// taken in the same order they were stored.
				for (int i = 0; i < renderState.paths.size(); i++) {
					GraphicsPath path = (GraphicsPath)renderState.paths.get_Item(i);
					Class clazz2 = Shape.connectionPointClass;
					if (clazz2 == null) {
						clazz2 = new PointF[0].getClass().getComponentType();
						Shape.connectionPointClass = clazz2;
					}
					PointF[] pathPoints = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz2), path.getPointCount()))));
					for (int k = 0; k < path.getPointCount(); k++)
						pathPoints[k] = new PointF(renderState.points[offset + k].x, renderState.points[offset + k].y);

					g.fillPath(fillBrush, new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule()));

					offset += path.getPointCount();
				}
			} else {
				// Wireframe modes draw only facet outlines: the line colour, or a default colour
				// when it is automatic, replaced by a system colour for rendering type 2.
				Pen circumference = new Pen(getLineFormat().getColorFormat().isAuto() ? Color2.getDefaultColor() : getLineFormat().getColorFormat().toColor(), 0F);

				if (getThreeDFormat().getThreeDRenderingType() == 2)
					circumference.setColor(Color2.getSystemColor().toColor());

				for (PolygonBounds poly : polygons) {
					for (int i = 0; i < poly.vertices.length; i++)
						quad[i] = new PointF(poly.vertices[i].x, poly.vertices[i].y);

					g.drawGlyphRuns(circumference, quad);
				}
			}
		}
	}

	/**
	 * Same shadow and 3-D logic as drawToGraphics, but every piece goes through the envelope's
	 * drawPath as a path with an optional line state and fill. Here the 3-D branch has no early
	 * return when there is neither fill nor line.
	 */
	void drawToGe(BaseRenderer envelope, ArrayList chain, ShapeRenderState renderState, RenderContext2 renderContext, boolean[] drawn) throws CloneNotSupportedException {
		drawn[0] = false;
		if (getShadowFormat().getVisible() && renderState != null) {
			boolean perspectiveShadow = getShadowFormat().getType() == 1 || getShadowFormat().getType() == 5;

			if (perspectiveShadow) {

				FillRenderer shadowBrush = (getFillFormat().getType() != 0 ? new FillRenderer(getShadowFormat().getFillColorFormat().toColor()) : null);
				LineFormatState shadowPen = null;
				if (shadowBrush == null && getLineFormat().getShowLines()) {
					shadowPen = new LineFormatState(getLineFormat());
					shadowPen.setFillColor(getShadowFormat().getFillColorFormat().toColor());
				}

				Iterator pathEn = CollectionIterators.iterator(renderState.paths);
				while (pathEn.hasNext()) {
					GraphicsPath path = (GraphicsPath)pathEn.next();
					if (path.getPointCount() > 0) {
						PointF[] pathPoints= path.getPoints();
						renderState.secondaryShadow.transformPoints(pathPoints);
						GraphicsPath shadowPath = new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule());

						// A null shadowPen or shadowBrush passes through as null, so the envelope
						// draws only what exists.
						envelope.drawPath(shadowPath, shadowPen, shadowBrush);
					}
				}
			}

			FillRenderer shadowBrush = (getFillFormat().getType() != 0 ? new FillRenderer(getShadowFormat().getColorFormat().toColor()) : null);
			LineFormatState shadowPen = null;
			if (shadowBrush == null && getLineFormat().getShowLines()) {
				shadowPen = new LineFormatState(getLineFormat());
				shadowPen.setFillColor(getShadowFormat().getColorFormat().toColor());
			}

			Iterator pathEn = CollectionIterators.iterator(renderState.paths);
			while (pathEn.hasNext()) {
				GraphicsPath path = (GraphicsPath)pathEn.next();
				if (path.getPointCount() > 0) {
					PointF[] pathPoints= path.getPoints();
					renderState.shadow.transformPoints(pathPoints);
					GraphicsPath shadowPath = new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule());

					envelope.drawPath(shadowPath, shadowPen, shadowBrush);
				}
			}

			if (textFrame != null && renderState.shadow.hasShadowText() && !perspectiveShadow) {
				// Shadow text goes through drawSubText, with a full-alpha fill of the shadow
				// colour.
				textFrame.drawSubText(envelope, chain, renderState.shadow.getTransform(), new FillRenderer(Color2.fromArgb(255, getShadowFormat().getColorFormat().toColor()).toColor()), renderContext);
			}
		} else if (getThreeDFormat().getVisible() && renderState != null) {
			prepareThreeDGeometry(renderState);
			drawn[0] = true;

			Class clazz = Shape.connectionPointClass;
			if (clazz == null) {
				clazz = new PointF[0].getClass().getComponentType();
				Shape.connectionPointClass = clazz;
			}
			PointF[] quad = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz), 4))));
			PolygonBounds[] polygons = renderState.polygons;

			if (getThreeDFormat().getThreeDRenderingType() == 0) {
				for (PolygonBounds poly : polygons) {
					for (int i = 0; i < poly.vertices.length; i++)
						quad[i] = new PointF(poly.vertices[i].x, poly.vertices[i].y);

					// Each solid facet is both filled and outlined in its shaded colour with a
					// single drawPath call.
					FillRenderer clipBrush = new FillRenderer(poly.scratchPoint.toColor());
					LineFormatState circumference = new LineFormatState(poly.scratchPoint.toColor(), 0F);
					GraphicsPath path = new GraphicsPath();
					path.addPolygonF(quad);
					envelope.drawPath(path, circumference, clipBrush);
				}

				int offset = 0;
				int midPoint = renderState.points.length / 2;

				if (renderState.lightFlipped) offset = midPoint;

				FillRenderer fillBrush;

				if (getFillFormat().getType() == 1 || getFillFormat().getType() == 0)
					fillBrush = new FillRenderer(renderState.fillColor.toColor());
				else
					fillBrush = new FillRenderer(this, 0F, null);

				for (int i = 0; i < renderState.paths.size(); i++) {
					GraphicsPath path = (GraphicsPath)renderState.paths.get_Item(i);
					Class clazz2 = Shape.connectionPointClass;
					if (clazz2 == null) {
						clazz2 = new PointF[0].getClass().getComponentType();
						Shape.connectionPointClass = clazz2;
					}
					PointF[] pathPoints = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz2), path.getPointCount()))));
					for (int k = 0; k < path.getPointCount(); k++)
						pathPoints[k] = new PointF(renderState.points[offset + k].x, renderState.points[offset + k].y);

					envelope.drawPath(new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule()), null, fillBrush);

					offset += path.getPointCount();
				}
			} else {
				LineFormatState circumference = new LineFormatState((getLineFormat().getColorFormat().isAuto() ? Color2.getDefaultColor() : getLineFormat().getColorFormat().toColor()), 0F);

				if (getThreeDFormat().getThreeDRenderingType() == 2)
					circumference.setFillColor(Color2.getSystemColor().toColor());

				for (PolygonBounds poly : polygons) {
					for (int i = 0; i < poly.vertices.length; i++)
						quad[i] = new PointF(poly.vertices[i].x, poly.vertices[i].y);

					GraphicsPath path = new GraphicsPath();
					path.addPolygonF(quad);
					envelope.drawPath(path, circumference, null);
				}
			}
		}
	}

	/**
	 * Records the shadow or 3-D output as ShapeElement entries instead of drawing it, with the
	 * same branch rules and the same drawn flag as drawToGraphics. The integer arguments of
	 * ShapeElement are passed exactly as the drawing roles below use them.
	 */
	void collectShapeElements(ArrayList elements, ShapeRenderState renderState, boolean[] drawn) throws CloneNotSupportedException {
		drawn[0] = false;
		if (getShadowFormat().getVisible() && renderState != null) {
			boolean perspectiveShadow = getShadowFormat().getType() == 1 || getShadowFormat().getType() == 5;

			if (perspectiveShadow) {
				int fillType = 0;
				Color2 fillColor = Color2.EMPTY.toColor();
				if (getFillFormat().getType() != 0) {
					fillType = 2;
					// The shadow colour is copied into fillColor only when the shape is filled;
					// fillType 2 then selects that colour.
					getShadowFormat().getFillColorFormat().setColor(fillColor);
				}

				int strokeType = 0;
				ShapeElementStroke strokePen = null;
				// Only unfilled shapes with visible lines get a stroke, built from the line
				// format, with its colour replaced by the shadow colour.
				if (fillType == 0 && getLineFormat().getShowLines()) {
					strokeType = 2;
					strokePen = new ShapeElementStroke(getLineFormat());
					getShadowFormat().getFillColorFormat().setColor(strokePen.color);
				}

				Iterator pathEn = CollectionIterators.iterator(renderState.paths);
				while (pathEn.hasNext()) {
					GraphicsPath path = (GraphicsPath)pathEn.next();
					if (path.getPointCount() > 0) {
						PointF[] pathPoints= path.getPoints();
						renderState.secondaryShadow.transformPoints(pathPoints);
						GraphicsPath shadowPath = new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule());

						// A secondary shadow element is added for each non-empty path, before any
						// main shadow elements.
						elements.addItem(new ShapeElement(this, shadowPath, 1, fillType, fillColor.toColor(), strokeType, strokePen));
					}
				}
			}

			int fillType = 0;
			Color2 fillColor = Color2.EMPTY.toColor();
			if (getFillFormat().getType() != 0) {
				fillType = 2;
				getShadowFormat().getColorFormat().setColor(fillColor);
			}

			int strokeType = 0;
			ShapeElementStroke strokePen = null;
			if (fillType == 0 && getLineFormat().getShowLines()) {
				strokeType = 2;
				strokePen = new ShapeElementStroke(getLineFormat());
				getShadowFormat().getColorFormat().setColor(strokePen.color);
			}

			Iterator pathEn = CollectionIterators.iterator(renderState.paths);
			while (pathEn.hasNext()) {
				GraphicsPath path = (GraphicsPath)pathEn.next();
				if (path.getPointCount() > 0) {
					PointF[] pathPoints= path.getPoints();
					renderState.shadow.transformPoints(pathPoints);
					GraphicsPath shadowPath = new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule());

					elements.addItem(new ShapeElement(this, shadowPath, 1, fillType, fillColor.toColor(), strokeType, strokePen));
				}
			}
		} else if (getThreeDFormat().getVisible() && renderState != null) {
			prepareThreeDGeometry(renderState);
			drawn[0] = true;

			Class clazz = Shape.connectionPointClass;
			if (clazz == null) {
				clazz = new PointF[0].getClass().getComponentType();
				Shape.connectionPointClass = clazz;
			}
			PointF[] quad = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz), 4))));
			PolygonBounds[] polygons = renderState.polygons;

			if (getThreeDFormat().getThreeDRenderingType() == 0) {
				for (PolygonBounds poly : polygons) {
					for (int i = 0; i < poly.vertices.length; i++)
						quad[i] = new PointF(poly.vertices[i].x, poly.vertices[i].y);

					GraphicsPath path = new GraphicsPath();
					path.addPolygonF(quad);

					// Each solid facet becomes a polygon path carrying its shaded colour for both
					// fill and a zero-width stroke.
					elements.addItem(new ShapeElement(this, path, 2, 2, poly.scratchPoint.toColor(), 2, new ShapeElementStroke(poly.scratchPoint.toColor(), 0F)));
				}

				int offset = 0;
				int midPoint = renderState.points.length / 2;

				if (renderState.lightFlipped) offset = midPoint;

				// fillType stays 1 for fills that are neither solid nor empty, and fillColor then
				// stays empty; otherwise it carries the shaded front colour.
				int fillType = 1;
				Color2 fillColor = Color2.EMPTY.toColor();

				if (getFillFormat().getType() == 1 || getFillFormat().getType() == 0) {
					fillType = 2;
					renderState.fillColor.setColor(fillColor);
				}

				for (int i = 0; i < renderState.paths.size(); i++) {
					GraphicsPath path = (GraphicsPath)renderState.paths.get_Item(i);
					Class clazz2 = Shape.connectionPointClass;
					if (clazz2 == null) {
						clazz2 = new PointF[0].getClass().getComponentType();
						Shape.connectionPointClass = clazz2;
					}
					PointF[] pathPoints = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz2), path.getPointCount()))));
					for (int k = 0; k < path.getPointCount(); k++)
						pathPoints[k] = new PointF(renderState.points[offset + k].x, renderState.points[offset + k].y);

					GraphicsPath facetPath = new GraphicsPath(pathPoints, path.getPointTypeBytes(), path.getFillRule());

					elements.addItem(new ShapeElement(this, facetPath, 0, fillType, fillColor.toColor(), 0, null));

					offset += path.getPointCount();
				}
			} else {
				// The wireframe stroke colour is picked in priority order: a system colour for
				// rendering type 2, then the default colour for automatic line colours, then the
				// line colour.
				ShapeElementStroke circumference = new ShapeElementStroke((getThreeDFormat().getThreeDRenderingType() == 2 ? Color2.getSystemColor() : (getLineFormat().getColorFormat().isAuto() ? Color2.getDefaultColor() : getLineFormat().getColorFormat())).toColor(), 0F);

				for (PolygonBounds poly : polygons) {
					for (int i = 0; i < poly.vertices.length; i++)
						quad[i] = new PointF(poly.vertices[i].x, poly.vertices[i].y);

					GraphicsPath path = new GraphicsPath();
					path.addPolygonF(quad);

					elements.addItem(new ShapeElement(this, path, 2, 0, Color2.EMPTY.toColor(), 2, circumference));
				}
			}
		}
	}

	/**
	 * True when the signed area of the triangle (edge start, edge end, point) is positive. For the
	 * edge (0,0) to (1,0) and the point (0,1), the sum is 1, so the result is true.
	 */
	static boolean isPointLeftOfEdge(float px, float py, float x1, float y1, float x2, float y2) {
		return (px * (y1 - y2) + x1 * (y2 - py) + x2 * (py - y1)) > 0;
	}

	/**
	 * Base shapes have no elements; overriding types supply them to createElements.
	 */
	ShapeElement[] getShapeElements() { return emptyShape; }

	/**
	 * Scales relative connection points into the unrotated box: (0.5, 0) with x 100, width 200 and
	 * y 50 gives (200, 50). Null or empty input returns the shared empty array.
	 */
	PointF[] getAbsoluteConnectionPoints() {
		PointF[] rcs = this.getConnectionPoints();

		if (rcs == null || rcs.length == 0) {
			return emptyConnectionPoints;
		}

		Class clazz = Shape.connectionPointClass;
		if (clazz == null) {
			clazz = new PointF[0].getClass().getComponentType();
			Shape.connectionPointClass = clazz;
		}
		PointF[] result = (PointF[])((PointF[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz), rcs.length))));

		for (int i = 0; i < rcs.length; i++) {
			result[i] = new PointF(this.getUnrotatedX() + rcs[i].getX() * (float) this.getUnrotatedWidth(), this.getUnrotatedY() + rcs[i].getY() * (float) this.getUnrotatedHeight());
		}

		return result;
	}

	/**
	 * Rounded sites in absolute but untransformed coordinates, converted to AWT points.
	 */
	public Point[] getConnectionSitesRaw() {
		IntPoint[] fcss = this.getConnectionSitesRounded();
		Point[] rcss = new Point[fcss.length];

		for (int i = 0; i < fcss.length; i++)
			rcss[i] = fcss[i].toPoint();

		return rcss;
	}

	/**
	 * Floors each coordinate rather than rounding: 12.7 becomes 12 and -0.5 becomes -1.
	 */
	IntPoint[] getConnectionSitesRounded() {
		PointF[] fcs = this.getAbsoluteConnectionPoints();

		if (fcs.length == 0) {
			return emptyConnectionSites;
		}

		Class clazz = Shape.connectionSiteClass;
		if (clazz == null) {
			clazz = new IntPoint[0].getClass().getComponentType();
			Shape.connectionSiteClass = clazz;
		}
		IntPoint[] result = (IntPoint[])((IntPoint[]) (AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.toTypeInfo(clazz), fcs.length))));
		for (int i = 0; i < fcs.length; i++) {
			result[i] = new IntPoint((int) MathUtil2.floor(fcs[i].getX()), (int) MathUtil2.floor(fcs[i].getY()));
		}

		return result;
	}

	/**
	 * Public sites include rotation, flips and group transforms, unlike getConnectionSitesRaw.
	 */
	public Point[] getConnectionSites() {
		IntPoint[] fcss = this.getConnectionSitesAdjusted();
		Point[] rcss = new Point[fcss.length];

		for (int i = 0; i < fcss.length; i++)
			rcss[i] = fcss[i].toPoint();

		return rcss;
	}

	/**
	 * The floored sites are mapped in place through computeTransform with the parent chain; an
	 * empty array is returned as it is, without building a transform.
	 */
	IntPoint[] getConnectionSitesAdjusted() {
		IntPoint[] css = this.getConnectionSitesRounded();
		if (AbstractArray.wrap(css).getLength() > 0)
		{
			ArrayList transform_chain = this.getParentChain();
			float[] rotation = new float[] { 0F };
			Matrix transform = this.computeTransform(transform_chain, rotation);
			float appliedRotation = rotation[0];

			MatrixUtil.transformPoints(transform, css);
		}

		return css;
	}

	/**
	 * Null here means no connection points, which hasNoConnectionPoints reports as true.
	 */
	PointF[] getConnectionPoints() {
		return null;
	}

	boolean hasNoConnectionPoints() { return this.getConnectionPoints() == null; }

	int[] getGeometryAdjustValues() { return null;}

	/**
	 * Appends this shape's elements to the list and transforms all of them. The shadow or 3-D
	 * state is built across the visible base paths first. collectShapeElements then adds shadow or
	 * 3-D elements, and the base elements follow whenever no 3-D geometry was produced, so they
	 * sit on top of any shadow.
	 */
	void createElements(ArrayList elements, ShapeDrawingOptions options) throws CloneNotSupportedException {
		ShapeElement[] baseShape = this.getShapeElements();

		// Nothing is added when the shape has no base elements, which is always the case for the
		// base class.
		if (AbstractArray.wrap(baseShape).getLength() == 0) return;

		float[] rotation = new float[] { 0F };
		Matrix transform = this.computeTransformFromChain(this.getParentChain(), rotation);

		MatrixUtil.fromNative(transform.toNative());

		int elementStart = elements.size();

		ShapeRenderState state = null;
		for (ShapeElement baseElement : baseShape) {
			if (!baseElement.hidden) {
				// A one-slot array carries the state through each call, so the first visible path
				// creates it and later paths add to it.
				ShapeRenderState[] renderStateRef = new ShapeRenderState[] { state };
				this.drawShapeWithOptions(transform, baseElement.getGraphicsPath(), options, renderStateRef);
				state = renderStateRef[0];
			}
		}

		boolean[] drawn = new boolean[] { false };
		this.collectShapeElements(elements , state, drawn);
		// Hidden base elements are still appended here; only the state building above skips them.
		if (!drawn[0])
			for (ShapeElement baseElement : baseShape)
				elements.addItem(baseElement);

		// Only elements added by this call, from elementStart on, get the transform and the total
		// rotation angle, so entries already in the list are left untouched.
		for (int i = elementStart; i < elements.size(); i++) {
			ShapeElement element = ((ShapeElement) elements.get_Item(i));
			element.applyTransform(transform);
			element.rotationAngle = rotation[0];
			element.transform = transform;
		}
	}

	/**
	 * Same as the overload with default drawing options.
	 */
	public ShapeElement[] createShapeElements() throws CloneNotSupportedException {
		return createShapeElements(null);
	}

	/**
	 * Integer bounding box of the transformed shape in slide coordinates, after an autofit pass.
	 */
	IntRect getBounds() {
		this.updateAutoFit();

		int left = this.getUnrotatedX();
		int top = this.getUnrotatedY();
		// The corners reach one unit past the width and height, and the final size adds one more:
		// x 10, width 20 and no transform give left 10, right 31 and a width of 22.
		int right = left + this.getUnrotatedWidth() + 1;
		int bottom = top + this.getUnrotatedHeight() + 1;

		IntPoint[] corners = new IntPoint[] {
				new IntPoint(left, top),
				new IntPoint(right, top),
				new IntPoint(left, bottom),
				new IntPoint(right, bottom)
			};

		// Uses the group chain, so the box covers the shape as it appears after flips, rotation
		// and enclosing groups.
		Matrix transform = this.computeTransformForChain(this.getParentChain());
		MatrixUtil.transformPoints(transform, corners);

		int minX = corners[0].getX(), maxX = corners[0].getX(), minY = corners[0].getY(), maxY = corners[0].getY();

		for (int i = 1; i < AbstractArray.wrap(corners).getLength(); i++) {
			int x = corners[i].getX();
			int y = corners[i].getY();
			if (x < minX) minX = x;
			if (x > maxX) maxX = x;
			if (y < minY) minY = y;
			if (y > maxY) maxY = y;
		}

		return new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1);
	}

	public Rectangle getShapeRectangle() {
		return this.getBounds().toRectangle();
	}

	/**
	 * Builds the elements into a fresh list and returns them as a typed array; a null options
	 * value becomes the defaults.
	 */
	public ShapeElement[] createShapeElements(ShapeDrawingOptions options) throws CloneNotSupportedException {

		ArrayList _items = new ArrayList();

		if (options == null) options = ShapeDrawingOptions.DEFAULT;

		createElements(_items, options);
		Class clazz = Shape.shapeElementClass;
		if (clazz == null) {
			clazz = new ShapeElement[0].getClass().getComponentType();
			Shape.shapeElementClass = clazz;
		}
		return (ShapeElement[])((ShapeElement[]) (AbstractArray.getUnderlying(_items.toArray(ClassUtil.toTypeInfo(clazz)))));
	}

	ShapeHost getShapeData() {
		return (ShapeHost)shapeData;
	}

	public BaseSlide getParentSlide() {
		return m_parent;
	}

	/**
	 * Null when the owner is a master or another non-Slide subtype.
	 */
	public Slide getParent() {
		return (m_parent instanceof Slide) ? (Slide)m_parent : null;
	}

	/**
	 * Index within the containing collection, or 0 when the shape is not in one; 0 is also the
	 * first valid index, so the two cases cannot be told apart here.
	 */
	public int getZOrderPosition() {
		if (collection != null)
			return collection.indexOf(this);
		else
			return 0;
	}

	/**
	 * Moves the shape in the parent slide's records and in the collection, in that order; it needs
	 * a non-null collection.
	 */
	public void zOrder(int position) {
		m_parent.moveShape(null, this, position);
		collection.moveShapeTo(this, position);
	}

	/**
	 * Reads property 897 as binary data and decodes it. A trailing zero character is dropped, and
	 * the result is an empty string when the property or the shape data is absent.
	 */
	public String getAlternativeText() {
		String s = "";

		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)    {
			Object td1 = getShapeData().getPropertyHolder().getProperties().get_Item(BitMath.toPropertyKey(897));
			BinaryPropertyValue text = ((td1 instanceof BinaryPropertyValue) ? (BinaryPropertyValue)td1 : null);

			if (text != null) {
				char[] c = (new StringCodec()).decodeChars(text.getData());
				if (c != null && c.length > 0) {
					if (c[c.length - 1] == 0)
						s = StringHelper.charRangeToString(c, 0, c.length - 1);
					else
						s = StringHelper.charsToString(c);
				}
			}
		}

		return s;
	}

	/**
	 * Encodes the text and adds two zero bytes, then stores it as binary property 897; the getter
	 * drops the resulting trailing zero character. Does nothing without shape data or a property
	 * holder.
	 */
	public void setAlternativeText(String value)    {
		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)    {
			byte[] data = (new StringCodec()).encode(value);

			byte[] buffer = new byte[data.length + 2];
			System.arraycopy(data, 0, buffer, 0, data.length);

			buffer[buffer.length - 1] = 0;
			buffer[buffer.length - 2] = 0;

			BinaryPropertyValue text = new BinaryPropertyValue(897, true, buffer.length);
			text.setData(buffer);

			getShapeData().getPropertyHolder().getProperties().set_Item(BitMath.toPropertyKey(897), text);
		}
	}

	/**
	 * Same decoding as getAlternativeText but from property 896; the decoded array is not checked
	 * for null here.
	 */
	public String getName()	{
		String s = "";

		if (getShapeData() != null && getShapeData().getPropertyHolder() != null) {
			Object td1 = getShapeData().getPropertyHolder().getProperties().get_Item(BitMath.toPropertyKey(896));
			BinaryPropertyValue name = ((td1 instanceof BinaryPropertyValue) ? (BinaryPropertyValue)td1 : null);

			if (name != null) {
				char[] c = (new StringCodec()).decodeChars(name.getData());
				if (c.length > 0)  {
					if (c[c.length - 1] == 0)
						s = StringHelper.charRangeToString(c, 0, c.length - 1);
					else
						s = StringHelper.charsToString(c);
				}
			}
		}
		return s;
	}


	/**
	 * Same encoding as setAlternativeText, stored under property 896.
	 */
	public void setName(String value)	{
		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)	{
			byte[] data = (new StringCodec()).encode(value);

			byte[] buffer = new byte[data.length + 2];
			System.arraycopy(data, 0, buffer, 0, data.length);

			buffer[buffer.length - 1] = 0;
			buffer[buffer.length - 2] = 0;

			BinaryPropertyValue name = new BinaryPropertyValue(896, true, buffer.length);
			name.setData(buffer);

			getShapeData().getPropertyHolder().getProperties().set_Item(BitMath.toPropertyKey(896), name);
		}
	}

	/**
	 * Hidden when bit 2 of property 959 is set; the high-word bit written by setHidden is not
	 * checked.
	 */
	public boolean getHidden() {
		boolean result = false;

		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)    {
			Object td1 = getShapeData().getPropertyHolder().getProperties().get_Item(BitMath.toPropertyKey(959));
			PropertyValue2 visibility = ((td1 instanceof PropertyValue2) ? (PropertyValue2)td1 : null);

			if (visibility != null) {
				result = (visibility.getValue() & 0xFFFFFFFFL & 2) != 0;
			}
		}

		return result;
	}

	/**
	 * Sets or clears 0x00020002 in property 959 while keeping its other bits. When the property is
	 * absent, clearing does nothing and setting creates it. Any exception, such as missing shape
	 * data, is swallowed.
	 */
	public void setHidden(boolean value) {
		try {
			PropertyHolder props = getShapeData().getPropertyHolder();
			Object td1 = props.getProperties().get_Item(BitMath.toPropertyKey(959));
			PropertyValue2 visibility = ((td1 instanceof PropertyValue2) ? (PropertyValue2)td1 : null);

			if (visibility != null) {
				long val = visibility.getValue();

				if (value)
					val = 0x00020000L | 0x00000002L | (val & 0xFFFFFFFFL);
				else
					val = (val & 0xFFFFFFFFL) & ~(0x00020000L | 0x00000002L);

				PropertyValue2 newProp = new PropertyValue2(959, false, val);
				props.getProperties().set_Item(BitMath.toPropertyKey(959), newProp);
			} else if (value) {
				PropertyValue2 newProp = new PropertyValue2(959, false, 0x00020000L | 0x00000002L);
				props.getProperties().set_Item(BitMath.toPropertyKey(959), newProp);
			}
		} catch(Exception e) {
			ResourceUtil.ignoreException(e);
		}
	}


	/**
	 * Returns the low ten protection bits, each counted only when its matching high-word bit is
	 * also set. A stored 0x00030001 gives hi 3 and lo 1, so the result is 1.
	 */
	public long getProtection()	{
		long result = 0L;

		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)   {
			Object td1 = getShapeData().getPropertyHolder().getProperties().get_Item(BitMath.toPropertyKey(127));
			PropertyValue2 valToVal = ((td1 instanceof PropertyValue2) ? (PropertyValue2)td1 : null);

			if (valToVal != null) {
				long val = valToVal.getValue();
				// high word flags which bits of the low word are set
				int hi = (int)((val & 0xFFFFFFFFL) >> 16);
				int lo = (int)((val & 0xFFFFFFFFL) & 0xFFFF);

				if ((hi & 0x0001) != 0)
					result |= ((lo & 0x0001) != 0) ? 1L : 0L;

				if ((hi & 0x0002) != 0)
					result |= ((lo & 0x0002) != 0) ? 2L : 0L;

				if ((hi & 0x0004) != 0)
					result |= ((lo & 0x0004) != 0) ? 4L : 0L;

				if ((hi & 0x0008) != 0)
					result |= ((lo & 0x0008) != 0) ? 8L : 0L;

				if ((hi & 0x0010) != 0)
					result |= ((lo & 0x0010) != 0) ? 16L : 0L;

				if ((hi & 0x0020) != 0)
					result |= ((lo & 0x0020) != 0) ? 32L : 0L;

				if ((hi & 0x0040) != 0)
					result |= ((lo & 0x0040) != 0) ? 64L : 0L;

				if ((hi & 0x0080) != 0)
					result |= ((lo & 0x0080) != 0) ? 128L : 0L;

				if ((hi & 0x0100) != 0)
					result |= ((lo & 0x0100) != 0) ? 256L : 0L;

				if ((hi & 0x0200) != 0)
					result |= ((lo & 0x0200) != 0) ? 512L : 0L;
			}
		}
		return result;
	}

	/**
	 * Writes each requested bit together with its high-word twin, so a value of 5 stores
	 * 0x00050005. A value with none of the ten bits removes the property. Failures are swallowed.
	 */
	public void setProtection(long value) {
		try {
			PropertyHolder props = getShapeData().getPropertyHolder();

			long val = 0L;

			if ((value & 1L) != 0)
				val |= 0x00010000L | 0x00000001L;

			if ((value & 2L) != 0)
				val |= 0x00020000L | 0x00000002L;

			if ((value & 4L) != 0)
				val |= 0x00040000L | 0x00000004L;

			if ((value & 8L) != 0)
				val |= 0x00080000L | 0x00000008L;

			if ((value & 16L) != 0)
				val |= 0x00100000L | 0x00000010L;

			if ((value & 32L) != 0)
				val |= 0x00200000L | 0x00000020L;

			if ((value & 64L) != 0)
				val |= 0x00400000L | 0x00000040L;

			if ((value & 128L) != 0)
				val |= 0x00800000L | 0x00000080L;

			if ((value & 256L) != 0)
				val |= 0x01000000L | 0x00000100L;

			if ((value & 512L) != 0)
				val |= 0x02000000L | 0x00000200L;

			// Bits above 512 in value are ignored, so such a value alone also removes the
			// property.
			if ((val & 0xFFFFFFFFL) > 0) {
				PropertyValue2 newProp = new PropertyValue2(127, false, val);

				props.getProperties().set_Item(BitMath.toPropertyKey(127), newProp);
			} else
				props.getProperties().removeItem(BitMath.toPropertyKey(127));
		} catch (Exception e) {
			ResourceUtil.ignoreException(e);
		}
	}

	/**
	 * Reads rotation from the upper 16 bits of property 4; the lower 16 bits are ignored.
	 */
	public int getRotation() {
		int result = 0;

		if (getShapeData() != null && getShapeData().getPropertyHolder() != null) {
			Object td1 = getShapeData().getPropertyHolder().getProperties().get_Item(BitMath.toPropertyKey(4));
			PropertyValue2 angle = ((td1 instanceof PropertyValue2) ? (PropertyValue2)td1 : null);

			if (angle != null) {
				long ang = (angle.getValue() & 0xFFFFFFFFL) >> 16;

				// A set sign bit is turned into 360 minus the magnitude: a stored -90 reads back
				// as 0xFFA6, which gives 360 - 90 = 270.
				if ((ang & 0xFFFFFFFFL & 0x8000) != 0)
					ang = 360L - (0xFFFFL - (ang & 0xFFFFFFFFL) + 1L);

				result = (int)(ang & 0xFFFFFFFFL);
			}
		}
		return result;
	}

	/**
	 * Stores an integer angle in the upper 16 bits of property 4. When the orientation class
	 * changes, it first re-centres the stored box and swaps its width and height.
	 */
	public void setRotation(int value) {
		short nval = (short)(value % 360);

		// Angles beyond half a turn wrap to the negative side: 270 gives 270 % 180 = 90, and -(180
		// - 90) = -90.
		if (MathUtil2.abs(nval) > 180)
			nval = (short)-(180 - nval % 180);

		// Shifting the short left by 16 fills the upper half; negative angles sign-extend into the
		// long.
		long genValue = (nval << 16);

		boolean adj = false;

		// The current angle is read before the new one is stored, so the orientation check
		// compares old with new.
		int last = this.getRotationNormalized();
		int next = nval;

		// The new angle is brought into 0 to 359 so it can be compared with the normalised old
		// one.
		if (next < 0) next += 360;

		// swap the bounds when the rotation crosses between horizontal and vertical orientation
		if ((last >= 45) && (last < 315) && ((last < 135) || (last >= 225))) {
			// Going from a near-vertical range (45 to 135 or 225 to 315) to a near-horizontal one,
			// or the reverse, needs the box swap.
			if ((next < 45) || (next >= 315) || ((next >= 135) && (next < 225)))
				adj = true;
		} else {
			if ((next >= 45) && (next < 315) && ((next < 135) || (next >= 225)))
				adj = true;
		}

		if (adj) {
			int left = this.getInsetLeft();
			int top = this.getInsetTop();
			int right = this.getInsetRight();
			int bottom = this.getInsetBottom();

			// Keeps the box centre fixed: left 100, top 100, width 200 and height 50 become left
			// 175, top 25, width 50 and height 200, still centred at (200, 125).
			this.setInsetLeft(left + ((right - bottom) >> 1));
			this.setInsetTop(top + ((bottom - right) >> 1));
			this.setInsetRight(bottom);
			this.setInsetBottom(right);
		}

		// The angle is written even when the box swap above found no box source.
		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)
			getShapeData().getPropertyHolder().getProperties().set_Item(BitMath.toPropertyKey(4), new PropertyValue2(4, false, genValue));
	}

	/**
	 * Folds any angle into 0 to 359: -450 becomes -450 + 360 + 360 = 270.
	 */
	int getRotationNormalized()	{
		int result = this.getRotation();

		if (result < 0)	{
			result += 360 + ((-result / 360) * 360);
		}

		return result % 360;
	}

	/**
	 * Caches the first non-null box source, shape properties first and then the non-visual
	 * variant; returns null, and caches nothing, when neither exists.
	 */
	FillStyle2 getInsets()	{
		if (insets != null)
			return insets;

		if (shapeData != null) {
			insets = getShapeData().getShapeProperties2();
			if (insets != null) {
				return insets;
			}

			insets = getShapeData().getShapeNonVisual2();
			if (insets != null) {
				return insets;
			}
		}

		return null;
	}

	/**
	 * Each inset getter returns 0 and each setter does nothing when there is no box source.
	 */
	int getInsetLeft() {
		FillStyle2 style = getInsets();
		return (style != null) ? style.getLeft() : 0;
	}

	void setInsetLeft(int value) {
		FillStyle2 style = getInsets();
		if (style != null) {
			style.setLeft(value);
		}
	}

	int getInsetTop() {
		FillStyle2 style = getInsets();
		return (style != null) ? style.getTop() : 0;
	}

	void setInsetTop(int value)	{
		FillStyle2 style = this.getInsets();
		if (style != null)
			style.setTopInset(value);
	}

	int getInsetRight()	{
		FillStyle2 style = this.getInsets();
		return (style != null) ? style.getRight() : 0;
	}

	void setInsetRight(int value)	{
		FillStyle2 style = this.getInsets();
		if (style != null)
			style.setRightInset(value);
	}

	int getInsetBottom()	{
		FillStyle2 style = this.getInsets();
		return (style != null) ? style.getBottom() : 0;
	}

	void setInsetBottom(int value)	{
		FillStyle2 style = this.getInsets();
		if (style != null)
			style.setBottomInset(value);
	}

	/**
	 * Public coordinates run autofit first, so they reflect the size after fitting to text.
	 */
	public int getX()	{
		this.updateAutoFit();
		return this.getUnrotatedX();
	}

	/**
	 * Setters change and notify only on a real difference, so setting the current value does not
	 * bump the revision.
	 */
	public void setX(int value)	{
		if (this.getUnrotatedX() != value) {
			this.setUnrotatedX(value);
			this.notifyChanged();
		}
	}

	/**
	 * In near-vertical ranges the stored box is the rotated one, so x is its centre minus half the
	 * unrotated width, which is the stored height: left 100, stored width 200 and stored height 50
	 * give 200 - 25 = 175.
	 */
	int getUnrotatedX()	{
		int result = this.getInsetLeft();

		int mid = result + (this.getInsetRight() >> 1);

		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			result = mid - (this.getInsetBottom() >> 1);

		return result;
	}

	/**
	 * Inverse of getUnrotatedX: a value of 175 with stored height 50 and stored width 200 stores
	 * left 175 - 75 = 100.
	 */
	void setUnrotatedX(int value) {
		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			this.setInsetLeft(value + ((this.getInsetBottom() - this.getInsetRight()) >> 1));
		else
			this.setInsetLeft(value);
	}

	public int getY() {
		this.updateAutoFit();
		return this.getUnrotatedY();
	}

	public void setY(int value) {
		if (this.getUnrotatedY() != value) {
			this.setUnrotatedY(value);
			this.notifyChanged();
		}
	}

	/**
	 * Same rule as getUnrotatedX, with the stored width taking the place of the unrotated height.
	 */
	int getUnrotatedY()	{
		int result = this.getInsetTop();

		int mid = result + (this.getInsetBottom() >> 1);

		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			result = mid - (this.getInsetRight() >> 1);

		return result;
	}

	/**
	 * Inverse of getUnrotatedY for near-vertical angles, and a direct store otherwise.
	 */
	void setUnrotatedY(int value) {
		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			this.setInsetTop(value + ((this.getInsetRight() - this.getInsetBottom()) >> 1));
		else
			this.setInsetTop(value);
	}

	public int getWidth() {
		this.updateAutoFit();
		return this.getUnrotatedWidth();
	}

	public void setWidth(int value)	{
		if (this.getUnrotatedWidth() != value) {
			this.setUnrotatedWidth(value);
			this.notifyChanged();
		}
	}

	/**
	 * Width and height come from the crossed stored sides in near-vertical ranges and from the
	 * matching sides otherwise.
	 */
	int getUnrotatedWidth()	{
		int result = this.getInsetRight();
		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			result = this.getInsetBottom();

		return result;
	}

	void setUnrotatedWidth(int value) {
		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			this.setInsetBottom(value);
		else
			this.setInsetRight(value);
	}

	public int getHeight() {
		this.updateAutoFit();
		return this.getUnrotatedHeight();
	}

	public void setHeight(int value)	{
		if (this.getUnrotatedHeight() != value) {
			this.setUnrotatedHeight(value);
			this.notifyChanged();
		}
	}

	int getUnrotatedHeight() {
		int result = this.getInsetBottom();
		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			result = this.getInsetRight();

		return result;
	}

	void setUnrotatedHeight(int value)	{
		int tempRotation = this.getRotationNormalized();

		if ((tempRotation >= 45) && (tempRotation < 315) && ((tempRotation < 135) || (tempRotation >= 225)))
			this.setInsetRight(value);
		else
			this.setInsetBottom(value);
	}

	public boolean getFlipHorizontal() {
		if (getShapeData() != null && getShapeData().getShapeProperties() != null) {
			return getShapeData().getShapeProperties().isFlipHorizontal();
		}
		return false;
	}

	/**
	 * Returns early when the value is unchanged. notifyChanged still runs when no shape properties
	 * exist to hold the flag.
	 */
	public void setFlipHorizontal(boolean value) {
		if (getFlipHorizontal() == value) return;

		if  (getShapeData() != null && getShapeData().getShapeProperties() != null) {
			getShapeData().getShapeProperties().setFlipHorizontal(value);
		}

		notifyChanged();
	}

	public boolean getFlipH() {
		return getFlipHorizontal();
	}

	public void setFlipH(boolean value) {
		setFlipHorizontal(value);
	}

	public boolean getFlipVertical() {
		if (getShapeData() != null && getShapeData().getShapeProperties() != null) {
			return getShapeData().getShapeProperties().isFlipVertical();
		}
		return false;
	}

	public void setFlipVertical(boolean value) {
		if (getFlipVertical() == value) return;

		if (getShapeData() != null && getShapeData().getShapeProperties() != null) {
			getShapeData().getShapeProperties().setFlipVertical(value);
		}

		notifyChanged();
	}

	public boolean getFlipV() {
		return getFlipVertical();
	}

	public void setFlipV(boolean value) {
		setFlipVertical(value);
	}

	/**
	 * Reads property 322 as an unsigned value and falls back to 21600 when it is absent.
	 */
	int getPathWidth() {
		long v = 21600L;

    	if (getShapeData() != null && getShapeData().getPropertyHolder() != null) {
    		Object td1 = getShapeData().getPropertyHolder().getProperties().get_Item(BitMath.toPropertyKey(322));
    		PropertyValue2 w = ((td1 instanceof PropertyValue2) ? (PropertyValue2)td1 : null);
    		if (w != null) v = (int)(w.getValue() & 0xFFFFFFFFL);
    	}

    	return (int)(v & 0xFFFFFFFFL);
	}

	/**
	 * Same as getPathWidth, using property 323.
	 */
	int getPathHeight() {
		long v = 21600L;

    	if (getShapeData() != null && getShapeData().getPropertyHolder() != null) {
    		Object td1 = getShapeData().getPropertyHolder().getProperties().get_Item(BitMath.toPropertyKey(323));
    		PropertyValue2 h = ((td1 instanceof PropertyValue2) ? (PropertyValue2)td1 : null);
    		if (h != null) v = (int)(h.getValue() & 0xFFFFFFFFL);
    	}

    	return (int)(v & 0xFFFFFFFFL);
	}

    /**
     * Id from the shape properties record, or 0 when it is absent.
     */
    public int getShapeId() {
    	if (getShapeData() != null && getShapeData().getShapeProperties() != null) {
    		return getShapeData().getShapeProperties().getId();
    	}

    	return 0;
	}

    /**
     * Property 769 read as an unsigned 32-bit value; 0 when it is absent.
     */
    public int getMasterShapeId() {
		PropertyValue2 prop = EscherPropertyHelper.findProperty(getShapeData(), 769);
		if (prop != null)
			return (int) (prop.getValue() & 0xFFFFFFFFL);
		else
			return 0;
	}


    /**
     * Looks the id up on the parent's master slide; with id 0 the result depends on getShapeById.
     */
    Shape getMasterShape() {
    	if (getParentSlide() != null) {
    		BaseSlide mslide = getParentSlide().getMasterSlide();
    		if (mslide != null)
    			return mslide.getShapeById(getMasterShapeId());
    	}

    	return null;
    }

    /**
     * Zero removes property 769 if present; any other value stores it.
     */
    void setMasterShapeId(int value)    {
    	if (getShapeData() != null && getShapeData().getPropertyHolder() != null) {
    		if (value == 0) {
    			if (getShapeData().getPropertyHolder().getProperties().containsKey(BitMath.toPropertyKey(769)))
    				getShapeData().getPropertyHolder().getProperties().removeItem(BitMath.toPropertyKey(769));
    		} else {
    			getShapeData().getPropertyHolder().getProperties().set_Item(BitMath.toPropertyKey(769), new PropertyValue2(769, false, value));
    		}
    	}
    }

    public TextFrame getTextFrame() {
    	return textFrame;
    }

    /**
     * Creates a text frame once and fills it with text split at '\r'. When a frame already exists
     * it is returned unchanged and the text argument is ignored. Null or empty text becomes a
     * single space.
     */
    public TextFrame addTextFrame(String text) {

		if (text == null || text.length() == 0)
			text = " ";

		if (textFrame == null) {

			ByteBuffer2 bb = new ByteBuffer2(presetData);
			StreamReader sr = new StreamReader(bb);

			// The preset bytes are parsed against the slide's records into the record that is
			// appended to the shape.
			Object tdVResource = ResourceFactory.createResource(m_parent.slideRecords, sr);

			ShapeProperties2 hr = ((tdVResource instanceof ShapeProperties2) ? (ShapeProperties2)tdVResource : null);

			getShapeData().getChildRecords().addItem(hr);

			getShapeData().setRecordKind(24921676);

			// The frame is linked back to this shape so the frame code can reach it.
			textFrame = new TextFrame(m_parent, getShapeData());
			textFrame.parentShape = this;

			// each '\r' starts a new paragraph
			int index = StringHelper.indexOfChar(text, '\r');
			// Each split copies the last paragraph into a new one and then sets the old one's
			// first portion: "A\rB" gives two paragraphs holding "A" and "B".
			while (index >= 0) {
				int thisParagraph = textFrame.getParagraphs().getCount() - 1;
				textFrame.getParagraphs().add(new Paragraph(textFrame.getParagraphs().get_Item(thisParagraph)));
				textFrame.getParagraphs().get_Item(thisParagraph).getPortions().get_Item(0).setText(StringHelper.substring(text, 0, index));
				text = StringHelper.dropFirst(text, index + 1);
				index = StringHelper.indexOfChar(text, '\r');
			}

			// The text after the last '\r', or all of it when there is none, goes into the final
			// paragraph.
			textFrame.getParagraphs().get_Item(textFrame.getParagraphs().getCount() - 1).getPortions().get_Item(0).setText(text);

			// Shapes are updated twice, with true and then false.
			m_parent.updateShapes(null, true);
			m_parent.updateShapes(null, false);
		}

		return textFrame;
    }

    public TagCollection getTags() {
    	return m_tags;
    }

    /**
     * Requires shape data; true only when the non-visual record carries external data.
     */
    public boolean hasExternalData() {
    	ShapeNonVisual snv = getShapeData().getShapeNonVisual();

    	if (snv != null && snv.getExternalData() != null)
    		return true;

    	return false;
    }

	/**
	 * Resizes the shape to its text when fitting is enabled and the revision sum changed since the
	 * last fit. m_isFitting blocks re-entry while the fit runs. Placeholders delegate to their
	 * text holder; other shapes resize and then shift so that an anchor point of the text stays
	 * where it was.
	 */
	void updateAutoFit() {
		// Skipped without text or paragraphs, when fit-to-text is off, while a fit is already
		// running, or when nothing changed since the cached sum.
		if (textFrame == null || textFrame.getParagraphs().getCount() == 0 || textFrame.getFitShapeToText() == false
				|| textFrame.m_isFitting || cachedRevision == getRevisionSum()) return;

		textFrame.m_isFitting = true;

		if (isTextHolder()) {
			Placeholder holder = getPlaceholder();

			holder = ((holder instanceof TextHolder) ? (TextHolder)holder : null);
			if (holder != null)
				((TextHolder)holder).applyAutoFit();
		} else {

			float alignX = 0F;
			float alignY = 0F;

			// The first paragraph's alignment gives the horizontal anchor fraction: 1 maps to 0.5,
			// 2 maps to 1, and anything else stays 0.
			switch (textFrame.getParagraphs().get_Item(0).getAlignment()) {
			case 1:
				alignX = 0.5F;
				break;
			case 2:
				alignX = 1F;
				break;
			default:
				break;
			}

			// The anchor code can override x as well as set y: 3 and 8 centre horizontally, 4
			// centres both, 5 and 9 give (0.5, 1), 2 and 7 give y 1, 0 and 6 keep the defaults,
			// and unknown codes give y 0.5.
			int temp = textFrame.getAnchorText();
			switch (temp) {
			case 0:
			case 6:
				break;
			case 2:
			case 7:
				alignY = 1F;
				break;
			case 3:
			case 8:
				alignX = 0.5F;
				break;
			case 4:
				alignX = 0.5F;
				alignY = 0.5F;
				break;
			case 5:
			case 9:
				alignX = 0.5F;
				alignY = 1F;
				break;
			default:
				alignY = 0.5F;
				break;
			}

			SizeF size = new SizeF();

			ArrayList chain = getParentChain();

			SizeF[] sz = new SizeF[] { size };

			Matrix shapeTransform = computeTransformForChain(chain);
			Matrix textTransform = textFrame.computeTransform(shapeTransform, sz);

			sz[0].copyFrom(size);

			// keep the anchor point of the text fixed while the shape is resized
			PointF[] anchor = new PointF[] { new PointF(alignX * size.getWidth(), alignY * size.getHeight()) };
			// The anchor is mapped to slide space with the transform from before the resize, and
			// ref keeps that position.
			textTransform.transform(anchor);

			PointF ref = anchor[0].copy();

			// Layout runs before the text bounds are read, so the new size reflects the current
			// text.
			textFrame.ensureLayout();
			textFrame.getTextBounds().copyFrom(size);

			// Changes width and height only; the shift below restores the anchor.
			updatePosition(size.getWidth(), size.getHeight());

			// The transform is rebuilt because the resize moved the box centre the transform
			// pivots on.
			shapeTransform = computeTransformForChain(chain);
			sz[0] = size;

			textTransform = textFrame.computeTransform(shapeTransform, sz);

			sz[0].copyFrom(size);

			anchor[0].setX(alignX * size.getWidth());
			anchor[0].setY(alignY * size.getHeight());

			textTransform.transform(anchor);

			// Moves the shape by the anchor's drift, rounded: with ref x 300 and a new anchor x
			// 280.4 the shift is (int)(19.6 + 0.5) = 20.
			setUnrotatedX(getUnrotatedX() + (int)(ref.getX() - anchor[0].getX() + 0.5F));
			setUnrotatedY(getUnrotatedY() + (int)(ref.getY() - anchor[0].getY() + 0.5F));
			// Drops the cached layout so the next use lays out again for the new size.
			textFrame.textLayout = null;
		}

		textFrame.m_isFitting = false;
		// Records the sum after the resize, because the resize itself bumped counters that would
		// otherwise start another fit.
		cachedRevision = getRevisionSum();
	}

	/**
	 * Width follows the text only when wrapping is off or there is no frame; height always does.
	 * Both are rounded half up.
	 */
	void updatePosition(float textWidth, float textHeight) {
		if (getTextFrame() == null || getTextFrame().getWrapText() == false)
			setUnrotatedWidth((int)(textWidth + 0.5));

		setUnrotatedHeight((int)(textHeight + 0.5));
	}

	/**
	 * Collects one ChildTransform per enclosing group shape by following each collection's parent
	 * until it is no longer a Shape. The list is reversed, so it runs from the outermost group to
	 * the nearest.
	 */
	ArrayList getParentChain() {

		ArrayList chain = new ArrayList();

		Shape ss = this;

		do {
			ShapeCollection parentCollection = ss.collection;
			if (parentCollection != null) {
				Object parent = parentCollection.getParent();
				ss = (parent instanceof Shape) ? (Shape) parent : null;

				if (ss != null) {
					int rotation = ss.getRotation();

					// A group flipped on exactly one axis has its rotation negated, as
					// computeTransform does for the shape itself.
					if (ss.getFlipVertical() != ss.getFlipHorizontal())
						rotation = -rotation;

					// The centre uses the group's public x and y, which run that group's autofit,
					// plus half its unrotated size in integer division.
					chain.addItem(new ChildTransform(ss.getX() + ss.getUnrotatedWidth() / 2, ss.getY() + ss.getUnrotatedHeight() / 2, rotation, ss.getFlipHorizontal(), ss.getFlipVertical()));
				}
			} else {
				ss = null;
			}
		} while (ss != null);

		chain.reverse();

		return chain;
	}

	/**
	 * Builds the same matrix as computeTransform, but requires a non-null chain.
	 */
	Matrix computeTransformFromChain(ArrayList chain, float[] appliedRotation) {

		Matrix result = new Matrix();

		Matrix flipv = new Matrix(1F, 0F, 0F, -1F, 0F, 0F);
		Matrix fliph = new Matrix(-1F, 0F, 0F, 1F, 0F, 0F);

		float centerX = (float) getUnrotatedX() + (float) getUnrotatedWidth() / 2F;
		float centerY = (float) getUnrotatedY() + (float) getUnrotatedHeight() / 2F;

		if (getFlipVertical()) {
			result.multiply(flipv, 1);
			result.translate(0F, 2F * centerY, 1);
		}

		if (getFlipHorizontal()) {
			result.multiply(fliph, 1);
			result.translate(2F * centerX, 0F, 1);
		}

		float rot = (float)getRotation();

		if (getFlipVertical() && !getFlipHorizontal() || !getFlipVertical() && getFlipHorizontal())
			rot = -rot;

		appliedRotation[0] = rot;
		result.rotate(rot, new PointF(centerX, centerY), 1);

		for (int i = chain.size() - 1; i >= 0; i--) {
			float w2 = ((ChildTransform) chain.get_Item(i)).computeTransform().getWidth4();
			float h2 = ((ChildTransform) chain.get_Item(i)).computeTransform().getHeight4();

			if (((ChildTransform) chain.get_Item(i)).isFlipVertical()) {

				result.multiply(flipv, 1);
				result.translate(0F, 2F * h2, 1);
			}

			if (((ChildTransform) chain.get_Item(i)).isFlipHorizontal()) {

				result.multiply(fliph, 1);
				result.translate(2F * w2, 0F, 1);
			}

			if (((ChildTransform) chain.get_Item(i)).getRotation() != 0) {
				result.rotate(((ChildTransform) chain.get_Item(i)).getRotation(), new PointF(w2, h2), 1);
				appliedRotation[0] += (float) ((ChildTransform) chain.get_Item(i)).getRotation();
			}
		}

		return result;
	}

	/**
	 * Convenience form that discards the total rotation angle.
	 */
	Matrix computeTransformForChain(ArrayList chain) {

		return computeTransformFromChain(chain, new float[] { 0F });
	}


	/**
	 * Marks the owning text holder as changed and bumps the revision, so the next updateAutoFit
	 * call runs again.
	 */
	void notifyChanged() {
		if (isTextHolder()) {
			Placeholder ph = getPlaceholder();

			ph = (ph instanceof TextHolder) ? (TextHolder)ph : null;

			if (ph != null)
				((TextHolder)ph).markChanged();
		}
		revision++;
	}

	/**
	 * Adds the unsigned 32-bit views of both counters, so a change in either the shape or its text
	 * invalidates the cached fit.
	 */
	long getRevisionSum() {

		if (textFrame != null)
			return ((revision & 0xFFFFFFFFL) + (textFrame.getRevisionSum() & 0xFFFFFFFFL));
		else
			return revision;
	}

		/**
		 * Runs autofit before syncing the text ruler, so the ruler sees the fitted size.
		 */
		void flushText(LayoutContext context) throws CloneNotSupportedException
		{
			updateAutoFit();
			if (getTextFrame() != null)
			{
				getTextFrame().syncTextRuler();
			}
		}

		/**
		 * Empty lifecycle hooks in this class.
		 */
		void onLoad() {}
		void onUnload() {}
		void onReset() {}

		/**
		 * Returns through shouldDraw[0] whether to draw for the given value. 0 draws and returns
		 * true, 2 draws and returns false, 3 does neither, and any other value also installs the
		 * default drawing control before drawing and returning true.
		 */
		protected boolean shouldDraw(int language, IDrawingControl[] drawingControl, boolean[] shouldDraw) {
			switch (language) {
			case 0:
				shouldDraw[0] = true;
				return true;
			case 2:
				shouldDraw[0] = true;
				return false;
			case 3:
				shouldDraw[0] = false;
				return false;
			default:
				drawingControl[0] = DrawingControls.DEFAULT;
				shouldDraw[0] = true;
				return true;
			}
		}

		/**
		 * Multiplies each channel by ratio, clamps it at 255 and rounds half up: red 200 becomes
		 * 100 at ratio 0.5 and is clamped to 255 at 1.5. A ratio of one returns the input object
		 * itself.
		 */
		private static Color2 scaleColor(Color2 color, float ratio) {
			if (FloatUtil.isOne(ratio)) return color;

			float r = ((int) color.getRed() & 0xFF) * ratio;
			float g = ((int) color.getGreen() & 0xFF) * ratio;
			float b = ((int) color.getBlue() & 0xFF) * ratio;

			if (r > 255) r = 255;
			if (g > 255) g = 255;
			if (b > 255) b = 255;

			return Color2.fromRgb((int) (r + 0.5), (int) (g + 0.5), (int) (b + 0.5));
		}
}
