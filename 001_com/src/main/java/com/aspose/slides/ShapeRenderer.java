/*
 * Turns shape outlines, rectangles, images and styled text into draw commands and appends them to
 * one command list, whose own transform maps the pixel grid to points. Each drawing call builds a
 * brush and/or pen from the given fill and line format, copies the current transform into the
 * command and appends it. Text passes through a layering step that can emit shadow, emboss,
 * strikethrough and underline passes, and underlines come back through the path renderer. The
 * fill, stroke, clip rectangle and link fields are shared between calls, and the clip rectangle
 * becomes the hit area of any link action. Load options must be set before text is drawn, because
 * fonts are created from their font factory.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.SortedList;

import java.util.Iterator;

class ShapeRenderer extends BaseRenderer {
	/**
	 * Overwritten by the six-argument constructor; the five-argument constructor passes the same
	 * 576 default.
	 */
	private float referenceSize = 576.0F;
	private float width;
	private float height;
	/**
	 * Output size in pixels; it is the divisor of the root scaling and is returned, truncated, by
	 * getFillMode and getLineCap.
	 */
	private com.aspose.slides.drawing.render.SizeF pixelSize = new com.aspose.slides.drawing.render.SizeF();
	/**
	 * Brush and pen are kept between calls, but a command only receives them when the current call
	 * has set them and passed the matching use flag.
	 */
	private com.aspose.slides.drawing.core.Brush fillStyle;
	private com.aspose.slides.encoding.core.Pen strokeStyle;
	/**
	 * Current transform, copied into every command at the moment it is appended, so later changes
	 * affect only later commands.
	 */
	private com.aspose.slides.drawing.core.Matrix transform;
	/**
	 * Root list that every drawing call appends to; its transform is set once by applyScaling.
	 */
	private com.aspose.slides.encoding.commands.DrawCommandList drawList = new com.aspose.slides.encoding.commands.DrawCommandList();
	private Link hyperlink;
	private Link hoverLink;
	private final boolean convertMetafiles;
	private static final int MAX_PIXEL_AREA = 2048 * 1024;
	/**
	 * Hit rectangle for link actions; it is replaced by each shape, rectangle or hyperlinked text
	 * call before any action is created.
	 */
	private com.aspose.slides.drawing.render.RectangleF clipRect = new com.aspose.slides.drawing.render.RectangleF();

	ShapeRenderer(int pixelWidth, int pixelHeight, float width, float height, boolean convertMetafiles) {
		// Delegates with a reference size of 576.
		this(pixelWidth, pixelHeight, width, height, 576.0F, convertMetafiles);
	}

	ShapeRenderer(int pixelWidth, int pixelHeight, float width, float height, float referenceSize, boolean convertMetafiles) {
		super(null);

		this.width = width;
		this.height = height;
		this.referenceSize = referenceSize;

		this.convertMetafiles = convertMetafiles;

		// The same pixel dimensions converted to points at the reference size, used only to derive
		// the root scale.
		com.aspose.slides.drawing.render.SizeF size = new com.aspose.slides.drawing.render.SizeF(
				(float) com.aspose.slides.encoding.UnitConverter.pixelsToPointsAtDpi(pixelWidth, this.referenceSize),
				(float) com.aspose.slides.encoding.UnitConverter.pixelsToPointsAtDpi(pixelHeight, this.referenceSize));
		this.pixelSize = new com.aspose.slides.drawing.render.SizeF(pixelWidth, pixelHeight);
		this.transform = new com.aspose.slides.drawing.core.Matrix();
		this.clipRect = new com.aspose.slides.drawing.render.RectangleF(0.0F, 0.0F, 0.0F, 0.0F);

		// Must run after pixelSize is assigned, since the scale divides by it.
		this.applyScaling(size.copy());
	}

	public void renderShape(com.aspose.slides.drawing.geometry.GraphicsPath path, LineFormatState lineFormat, FillRenderer fillRenderer) {
		// An empty path emits nothing and leaves the clip rectangle and styles untouched.
		if (path.getPointCount() == 0) {
			return;
		}
		boolean useStroke = false;
		boolean useFill = false;
		java.awt.Rectangle boundingRect = path.getBounds();
		// The integer bounds of the path become the link hit area for this shape.
		this.clipRect = new com.aspose.slides.drawing.render.RectangleF(boundingRect.x, boundingRect.y,
				boundingRect.width, boundingRect.height);
		int flags = 0;

		// Fill type 0 means no fill, so no brush is built.
		if (fillRenderer != null && fillRenderer.getFillType() != 0) {
			fillStyle = createFill(fillRenderer, this.referenceSize);
			useFill = true;
		}

		if (lineFormat != null && lineFormat.isVisible()) {
			// A line with an arrow at either end and no fill renderer is drawn as a filled
			// outline: the path is widened by the line's own path, filled with the line colour,
			// given no pen and flagged 1.
			if (fillRenderer == null && (lineFormat.getEndArrowStyle() != 0
					|| lineFormat.getBeginArrowStyle() != 0)) {
				path.widen(lineFormat.createPath());

				if (fillRenderer == null) {
					fillStyle = new com.aspose.slides.drawing.core.SolidBrush(
							com.aspose.slides.drawing.core.DrawingColor.fromSystemColor(lineFormat.getFillColor().toColor()));
					useFill = true;
					strokeStyle = null;
					flags = 1;
				}
			} else {
				// Any other visible line is stroked with a pen from the line format.
				strokeStyle = lineFormat.createStroke();
				useStroke = true;
			}
		}

		com.aspose.slides.drawing.render.PointF[] points = path.getPoints();
		// Point types are read as unsigned values so that the 0x80 close bit tests as 128.
		int[] typesInt = new int[path.getPointTypeBytes().length];

		for (int i = 0; i < path.getPointTypeBytes().length; i++) {
			typesInt[i] = path.getPointTypeBytes()[i] & 0xFF;
		}
		ArrayList paths = new ArrayList();
		SubPath current = null;

		// Points before the first type-0 point have no open figure and are dropped.
		for (int i = 0; i < typesInt.length; i++) {
			// a zero point type starts a new figure
			if (typesInt[i] == 0) {
				current = new SubPath();
				paths.addItem(current);
			}

			if (current != null) {
				// A close bit on any point of a figure marks the whole figure closed.
				if ((typesInt[i] & 0x80) == 128) {
					current.setClosed(true);
				}

				current.addPoint(points[i].copy(), typesInt[i]);
			}
		}

		// All figures are merged into one path command, so a single pen and brush apply to the
		// whole shape.
		com.aspose.slides.encoding.commands.PathCommand destPath = new com.aspose.slides.encoding.commands.PathCommand();

		Iterator iterator = com.aspose.slides.internal.runtime.system.core.base.collections.helpers.IterableHelper.iteratorOf(paths);
		while (iterator.hasNext()) {
			SubPath subpath = (SubPath) iterator.next();
			// A one-element array serves as an in/out holder, because appendSubPath may replace
			// the command it is given.
			com.aspose.slides.encoding.commands.PathCommand[] tempVar = { destPath };
			PathCommandBuilder.appendSubPath(tempVar, subpath.getPoints(), subpath.getTypes(), subpath.isClosed());
			destPath = tempVar[0];
		}

		// Flags carry 1 for the arrow outline case and 0 otherwise.
		applyShapeStyleWithLevel(destPath, useStroke, useFill, flags);
	}

	public void renderBitmap(com.aspose.slides.drawing.render.ImageBase bitmap, int level, int index) {
		// Bitmaps are not drawn by this renderer; every call throws.
		throw new com.aspose.slides.arrays.NotSupportedException();
	}

	public void renderShapeGeometry(com.aspose.slides.drawing.render.IntRect rect, LineFormatState lineFormat, FillRenderer fillRenderer) {
		// Converts the integer rectangle to a float one and renders it like renderShapeRect.
		this.renderShapeRect(new com.aspose.slides.drawing.render.RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()).copy(), lineFormat, fillRenderer);
	}

	public void renderShapeRect(com.aspose.slides.drawing.render.RectangleF rect, LineFormatState lineFormat, FillRenderer fillRenderer) {
		// The rectangle is copied into the clip rectangle first so that a hover action created
		// below uses it as its hit area.
		rect.copyTo(this.clipRect);

		boolean useStroke = false;
		boolean useFill = false;

		if (fillRenderer != null && fillRenderer.getFillType() != 0) {
			fillStyle = createFill(fillRenderer, this.referenceSize);
			useFill = true;
		}

		if (lineFormat != null && lineFormat.isVisible()) {
			strokeStyle = lineFormat.createStroke();
			useStroke = true;
		}

		// Rectangles always use flags 0; unlike renderShape, a line format here is always stroked,
		// whatever its arrow styles.
		applyShapeStyle(com.aspose.slides.encoding.commands.PathCommand.fromRect(rect.copy()), useStroke, useFill);
	}

	public void drawShapeGeometry(com.aspose.slides.drawing.render.IntRect rect, LineFormatState lineFormat, FillRenderer fillRenderer) {
		// Converts the integer rectangle and delegates to drawShapeRect.
		drawShapeRect(new com.aspose.slides.drawing.render.RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()).copy(), lineFormat, fillRenderer);
	}

	/**
	 * Does the same work as renderShapeRect: sets the clip rectangle, builds the styles and emits
	 * one rectangle path.
	 */
	public void drawShapeRect(com.aspose.slides.drawing.render.RectangleF rect, LineFormatState lineFormat, FillRenderer fillRenderer) {
		rect.copyTo(this.clipRect);

		boolean useStroke = false;
		boolean useFill = false;

		if (fillRenderer != null && fillRenderer.getFillType() != 0) {
			fillStyle = createFill(fillRenderer, this.referenceSize);
			useFill = true;
		}

		if (lineFormat != null && lineFormat.isVisible()) {
			strokeStyle = lineFormat.createStroke();
			useStroke = true;
		}

		applyShapeStyle(com.aspose.slides.encoding.commands.PathCommand.fromRect(rect.copy()), useStroke, useFill);
	}

	public void drawImage(PPImage image, com.aspose.slides.drawing.render.RectangleF srcRect, com.aspose.slides.drawing.render.RectangleF dstRect, RenderState renderState) {
		// The destination size drives metafile resampling in getImageBytes.
		com.aspose.slides.drawing.render.SizeF size = new com.aspose.slides.drawing.render.SizeF(dstRect.getWidth(), dstRect.getHeight());
		com.aspose.slides.encoding.commands.DrawCommandList command = new com.aspose.slides.encoding.commands.DrawCommandList();

		byte[] imageData = getImageBytes(image, size.copy());
		// A missing render state means no cropping, expressed as four zero margins.
		com.aspose.slides.encoding.layout.CropMargins margins = renderState == null ? new com.aspose.slides.encoding.layout.CropMargins(0.0, 0.0, 0.0, 0.0)
				: renderState.getCropMargins();
		// The image command sits in its own nested list, so the current transform can be attached
		// to that list as a whole.
		command.add(new com.aspose.slides.encoding.commands.ImageCommand(dstRect.getLocation().copy(), dstRect.getSize().copy(), imageData, margins));
		command.setTransform(this.getDefaultAttributes().copy());

		drawList.add(command);
	}

	public void drawImageEx(ImageEx image, com.aspose.slides.drawing.render.RectangleF srcRect, com.aspose.slides.drawing.render.RectangleF dstRect, RenderState renderState) {
		// Same as drawImage, but the bytes come from getImageExBytes, which detects metafiles by
		// content type.
		com.aspose.slides.drawing.render.SizeF size = new com.aspose.slides.drawing.render.SizeF(dstRect.getWidth(), dstRect.getHeight());
		com.aspose.slides.encoding.commands.DrawCommandList command = new com.aspose.slides.encoding.commands.DrawCommandList();

		byte[] imageData = getImageExBytes(image, size.copy());
		com.aspose.slides.encoding.layout.CropMargins margins = renderState == null ? new com.aspose.slides.encoding.layout.CropMargins(0.0, 0.0, 0.0, 0.0)
				: renderState.getCropMargins();
		command.add(new com.aspose.slides.encoding.commands.ImageCommand(dstRect.getLocation().copy(), dstRect.getSize().copy(), imageData, margins));
		command.setTransform(this.getDefaultAttributes().copy());

		drawList.add(command);
	}

	private void drawTextLayer(com.aspose.slides.drawing.core.FontMetrics2 font, com.aspose.slides.drawing.render.Color2 color, com.aspose.slides.drawing.render.PointF location, String text) {
		// A new measurer per layer; it is disposed in the finally block even when font creation or
		// measuring throws.
		com.aspose.slides.encoding.TextMeasurer measurer = new com.aspose.slides.encoding.TextMeasurer();

		com.aspose.slides.encoding.commands.MovieData movieData;
		try {
			com.aspose.slides.drawing.render.FontDescriptor descriptor = getLoadOptions().getFontFactory().createDescriptor(
					font.getFamilyName(), font.getSize(), font.getStyle());

			com.aspose.slides.drawing.render.SizeF contentSize = new com.aspose.slides.drawing.render.SizeF();
			// Measuring is done under a lock shared by all callers, so measurements never run at
			// the same time.
			synchronized (SyncLock.getLock()) {
				contentSize = measurer.measure(text, descriptor);
			}
			movieData = new com.aspose.slides.encoding.commands.MovieData(font,
					new com.aspose.slides.drawing.core.DrawingColor(color.getValue()),
					com.aspose.slides.drawing.core.DrawingColor.Swatch142, location.copy(), text, contentSize.copy(), 0.0F);
		} finally {
			if (measurer != null)
				measurer.dispose();
		}

		// The transform is copied at emit time, like every other command.
		movieData.setTransform(this.getDefaultAttributes().copy());
		// Writes the command's position back into the caller's point; applyTextEffects always
		// passes copies, so its own location stays unchanged.
		location.setLocation(movieData.getPosition());

		if (this.hyperlink != null) {
			// The hit area starts at the text position moved up by the font ascent, which gives
			// the top edge, and takes the measured text size.
			com.aspose.slides.drawing.render.PointF point = new com.aspose.slides.drawing.render.PointF(
					movieData.getPosition().getX(),
					movieData.getPosition().getY() - movieData.getFont().getAscent());
			// The clip rectangle must be set before createLinkAction, which copies it into the
			// action.
			this.clipRect = new com.aspose.slides.drawing.render.RectangleF(point.copy(), movieData.getSize());
			movieData.setLinkAction(createLinkAction(this.hyperlink));
		}

		drawList.add(movieData);
	}

	/** 
	 Applies effects to a text.
	 
	 @param text Text to draw.
	 @param boundRect Text bounding rectangle.
	 @param style Text style.
	*/
	public void applyTextEffects(String text, com.aspose.slides.drawing.render.RectangleF boundRect, TextStyle style) {
		FontInfo fontInfo = style.getFontInfo();
		com.aspose.slides.drawing.render.Color2 foreColor = style.getEffectiveColor().toColor();
		// Escapement is a percentage of the line height; for example, 30 with a line height of 20
		// gives 0.3 and lifts the text by 6.
		float lineOffset = style.getEscapementShort() / 100.0f;

		com.aspose.slides.drawing.render.PointF location = boundRect.getLocation().copy();
		location.setY(location.getY() - style.getLineHeight() * lineOffset);

		// At last, draw text
		com.aspose.slides.drawing.core.FontMetrics2 fontMetrics = this.getLoadOptions().getFontFactory().createMetrics(
				fontInfo.getFamily(), fontInfo.getSize() * 4.0f / 3.0f, fontInfo.getStyle());
		if (style.isShadow()) {
			com.aspose.slides.drawing.render.PointF offset = getOffsetPoint().copy();
			// Dark text (brightness below 0.5) gets an empty shadow colour; light text gets black
			// at alpha 70.
			com.aspose.slides.drawing.render.Color2 shadowColor = foreColor.getBrightness() < 0.5 ? com.aspose.slides.drawing.render.Color2.empty()
					: com.aspose.slides.drawing.render.Color2.fromArgb(70, 0, 0, 0).toColor();
			// The shadow offset is the base offset times the font scale factor, divided by 20.
			float koeff = fontInfo.getMetrics().getScaleFactor(canvas);
			com.aspose.slides.drawing.render.PointF shadowPosition = new com.aspose.slides.drawing.render.PointF(
					location.getX() + offset.getX() * koeff / 20.0f,
					location.getY() + offset.getY() * koeff / 20.0f);
			// The shadow is emitted before the face so that the face is drawn on top of it.
			drawTextLayer(fontMetrics, shadowColor.toColor(), shadowPosition.copy(), text);
			drawTextLayer(fontMetrics, foreColor.toColor(), location.copy(), text);
		} else if (style.isEmbossed()) {
			com.aspose.slides.drawing.render.PointF offset = getOffsetPoint().copy();
			// Emboss tones are built from the style's colour, while the face layer still uses the
			// effective colour.
			com.aspose.slides.drawing.render.Color2 foreColor2 = style.getColor().toColor();
			// Darker tone: each channel times 0.6, rounded; for example, 100 becomes 60.
			com.aspose.slides.drawing.render.Color2 darkerColor = com.aspose.slides.drawing.render.Color2.fromArgb(
					(foreColor2.getAlpha() & 0xFF),
					(int) (((foreColor2.getRed() & 0xFF) * 0.6) + 0.5),
					(int) (((foreColor2.getGreen() & 0xFF) * 0.6) + 0.5),
					(int) (((foreColor2.getBlue() & 0xFF) * 0.6) + 0.5)).toColor();
			// Lighter tone: each channel moves 60 percent of the way back toward 255; for example,
			// 100 gives 255 - 93 = 162.
			com.aspose.slides.drawing.render.Color2 lighterColor = com.aspose.slides.drawing.render.Color2.fromArgb((foreColor2.getAlpha() & 0xFF),
					(255 - (int) (((255 - (foreColor2.getRed() & 0xFF)) * 0.6) + 0.5)),
					(255 - (int) (((255 - (foreColor2.getGreen() & 0xFF)) * 0.6) + 0.5)),
					(255 - (int) (((255 - (foreColor2.getBlue() & 0xFF)) * 0.6) + 0.5))).toColor();

			float koeff = fontInfo.getMetrics().getScaleFactor(canvas);
			// The light copy goes up and left and the dark copy down and right, each by offset
			// times scale factor over 60, and the face is drawn last.
			com.aspose.slides.drawing.render.PointF lighterPosition = new com.aspose.slides.drawing.render.PointF(
					location.getX() - offset.getX() * koeff / 60.0f,
					location.getY() - offset.getY() * koeff / 60.0f);
			com.aspose.slides.drawing.render.PointF darkerPosition = new com.aspose.slides.drawing.render.PointF(
					location.getX() + offset.getX() * koeff / 60.0f,
					location.getY() + offset.getY() * koeff / 60.0f);
			drawTextLayer(fontMetrics, lighterColor.toColor(), lighterPosition.copy(), text);
			drawTextLayer(fontMetrics, darkerColor.toColor(), darkerPosition.copy(), text);
			drawTextLayer(fontMetrics, foreColor.toColor(), location.copy(), text);
		} else {
			drawTextLayer(fontMetrics, foreColor.toColor(), location.copy(), text);
		}

		int textStyle = fontInfo.getStyle();
		// The vertical shift is the metrics table ratio for this font style, scaled by the font
		// scale factor; the strike line is placed with it.
		float yShift = (float) fontInfo.getMetrics().getTable().getNumerator(textStyle)
				/ fontInfo.getMetrics().getTable().getDenominator(textStyle)
				* fontInfo.getMetrics().getScaleFactor(canvas);

		// Draw underline or strikethrough line
		if (style.getStrikethroughType() != 0) {
			// The strike line sits at the top of the bounds, raised by yShift and moved by the
			// escapement share of the font height.
			float yLine = boundRect.getY() - yShift + style.getFontHeight() * style.getEscapementShort() / 100.0f;
			com.aspose.slides.drawing.render.RectangleF lineRect = new com.aspose.slides.drawing.render.RectangleF(location.getX(), yLine,
					boundRect.getWidth(), boundRect.getHeight());
			// With shadowed text, a shadow pass of the strike line is drawn before the normal
			// pass.
			if (style.isShadow()) {
				drawStrikeLine(lineRect.copy(), yShift, style, true);
			}
			drawStrikeLine(lineRect.copy(), yShift, style, false);
		}

		if (style.isUnderline()) {
			// The underline runs across the full bound width from the text's x, at the bound top
			// plus the escapement share of the font height; drawShadowLayer adds its own shadow
			// pass.
			drawShadowLayer(foreColor.toColor(), style.isShadow(), fontInfo, style.getFontSizeShort(),
					location.getX(), location.getX() + boundRect.getWidth(),
					boundRect.getY() + (style.getFontHeight() * style.getEscapementShort() / 100.0f));
		}
	}

	public void setHyperlink(Link link) {
		// Text drawn while this is set carries a link action over its measured box.
		this.hyperlink = link;
	}

	public void clearHyperlink() {
		this.hyperlink = null;
	}

	public void setHoverLink(Link link) {
		// Every shape path emitted while this is set carries a hover action over the clip
		// rectangle of that moment.
		this.hoverLink = link;
	}

	public void clearHoverLink() {
		this.hoverLink = null;
	}

	/**
	 * Nothing to reset here; applyAttributes still calls it after each transform change.
	 */
	protected void resetOffset() {
	}

	public float getX() {
		// Returns the width given to the constructor.
		return width;
	}

	public float getY() {
		// Returns the height given to the constructor.
		return height;
	}

	public int getFillMode() {
		// Returns the pixel width, truncated to an int.
		return (int) pixelSize.getWidth();
	}

	public int getLineCap() {
		// Returns the pixel height, truncated to an int.
		return (int) pixelSize.getHeight();
	}

	protected com.aspose.slides.drawing.core.Matrix getDefaultAttributes() {
		return transform;
	}

	protected void applyAttributes(com.aspose.slides.drawing.core.Matrix matrix) {
		// Stores a copy, so later changes to the argument do not reach commands emitted
		// afterwards.
		this.transform = matrix.copy();
		this.resetOffset();
	}

	com.aspose.slides.encoding.commands.DrawCommandList getDrawList() {
		return drawList;
	}

	private void applyScaling(com.aspose.slides.drawing.render.SizeF size) {
		// Each axis scale is the point size divided by the pixel size; only the root list gets
		// this matrix, and the commands inside it carry the per-call transform.
		float xScale = size.getWidth() / pixelSize.getWidth();
		float yScale = size.getHeight() / pixelSize.getHeight();

		drawList.setTransform(new com.aspose.slides.drawing.core.Matrix(xScale, 0.0F, 0.0F, yScale, 0.0F, 0.0F));
	}

	private void applyShapeStyle(com.aspose.slides.encoding.commands.PathCommand path, boolean useStroke, boolean useFill) {
		applyShapeStyleWithLevel(path, useStroke, useFill, 0);
	}

	private void applyShapeStyleWithLevel(com.aspose.slides.encoding.commands.PathCommand path, boolean useStroke, boolean useFill, int unionLoop) {
		// With neither pen nor brush there is nothing to draw, so no command is appended and the
		// hover link is ignored.
		if (!useStroke && !useFill) {
			return;
		}
		if (useStroke) {
			// Pen and brush are cleared explicitly when unused, so a style left over from an
			// earlier call never leaks into this path.
			path.setPen(strokeStyle);
		} else {
			path.setPen(null);
		}

		if (useFill) {
			path.setBrush(fillStyle);
		} else {
			path.setBrush(null);
		}

		if (hoverLink != null) {
			path.setHoverAction(createLinkAction(this.hoverLink));
		}

		// The value passed as unionLoop is stored as the path's flags: 1 for the arrow outline
		// case, 0 everywhere else.
		path.setFlags(unionLoop);
		path.setTransform(this.getDefaultAttributes().copy());

		drawList.add(path);
	}

	private com.aspose.slides.encoding.commands.LinkAction createLinkAction(Link link) {
		com.aspose.slides.encoding.commands.LinkAction action = null;
		// Type 3 makes a jump action; type 4 prefers an external hyperlink and otherwise uses a
		// positive page number; any other case returns null.
		switch (link.getActionType()) {
			case 3:
				action = new com.aspose.slides.encoding.commands.LinkAction(clipRect.copy(), link.getJumpType());
				break;
			case 4:
				if (link.getExternalHyperlink() != null) {
					action = new com.aspose.slides.encoding.commands.LinkAction(clipRect.copy(), link.getExternalHyperlink());
				} else if (link.getPageNumber() > 0) {
					// Page numbers are one-based in the link and zero-based in the action; for
					// example, page 3 becomes index 2.
					action = new com.aspose.slides.encoding.commands.LinkAction(clipRect.copy(), link.getPageNumber() - 1);
				}
				break;
			default:
				break;
		}

		return action;
	}

	private static byte[] resampleImage(byte[] data, com.aspose.slides.drawing.render.SizeF border) {
		// Targets one eighth of the size on each axis; the width is truncated before dividing and
		// the height after, so 100.9 by 100.9 gives 12 by 12.
		com.aspose.slides.drawing.render.IntSize size = new com.aspose.slides.drawing.render.IntSize((int) border.getWidth() / 8, (int) (border.getHeight() / 8.0f));
		return ImageResampler.resample(new com.aspose.slides.streams.ByteBuffer2(data), size, false);
	}

	private static com.aspose.slides.drawing.core.Brush createFill(FillRenderer fillRenderer, float defaultResolution) {
		com.aspose.slides.drawing.core.Brush brush = null;

		if (fillRenderer != null) {
			// Types 3 and 5 become picture fills through createBrushTransform, type 4 is converted
			// at the given resolution, and unknown types give null.
			switch (fillRenderer.getFillType()) {
				case 1:
					brush = fillRenderer.createSolidBrush();
					break;
				case 2:
					brush = fillRenderer.createGradientBrush();
					break;
				case 3:
					brush = createBrushTransform(fillRenderer, defaultResolution);
					break;
				case 4:
					brush = fillRenderer.toBrushAtDpi(defaultResolution);
					break;
				case 5:
					brush = createBrushTransform(fillRenderer, defaultResolution);
					break;
				default:
					break;
			}

			// brushes of this kind are rasterized into a PNG picture fill
			if (brush != null && (brush instanceof com.aspose.slides.encoding.core.ComplexBrush
					? (com.aspose.slides.encoding.core.ComplexBrush) brush : null) != null) {
				// A complex brush is rasterized at the size of the fill bounds, truncated to whole
				// pixels at 96 DPI, through an elliptical clip covering the whole image.
				com.aspose.slides.drawing.render.SizeF szDest = new com.aspose.slides.drawing.render.SizeF(fillRenderer.getBounds().getWidth(), fillRenderer.getBounds().getHeight());
				com.aspose.slides.drawing.render.RectangleF ellipseRect = new com.aspose.slides.drawing.render.RectangleF(0.0F, 0.0F, szDest.getWidth(), szDest.getHeight());
				com.aspose.slides.drawing.render.RasterImage image = new com.aspose.slides.drawing.render.RasterImage((int) szDest.getWidth(), (int) szDest.getHeight());

				image.setResolution(96.0F, 96.0F);
				com.aspose.slides.drawing.render.GraphicsRenderer renderer = com.aspose.slides.drawing.render.GraphicsRenderer.create(image);
				renderer.clipByEllipse(fillRenderer.toPaint(), ellipseRect.copy());

				com.aspose.slides.streams.ByteBuffer2 stream = new com.aspose.slides.streams.ByteBuffer2();

				com.aspose.slides.drawing.core.PictureFill picBrush;
				try {
					image.saveTo(stream, com.aspose.slides.imaging.codec.ImageFormat2.png());
					picBrush = new com.aspose.slides.drawing.core.PictureFill(stream.toByteArray());
				} finally {
					// The stream is disposed even if PNG encoding fails; the renderer and image
					// are disposed only after a successful encode.
					if (stream != null)
						stream.dispose();
				}
				com.aspose.slides.drawing.core.Matrix trans = new com.aspose.slides.drawing.core.Matrix();
				// The picture is drawn at the origin, so its transform moves it to the top-left
				// corner of the fill bounds.
				trans.setTranslation(fillRenderer.getBounds().getLeft(), fillRenderer.getBounds().getTop());
				picBrush.setTransform(trans);

				renderer.dispose();

				image.dispose();

				return picBrush;
			}
		}

		return brush;
	}

	// Scales the size down so that its area stays within the pixel limit.
	private static com.aspose.slides.drawing.render.SizeF limitPixelArea(com.aspose.slides.drawing.render.SizeF size) {
		// The limit is 2048 × 1024 = 2,097,152 pixels; 4096 × 1024 is twice that, so both sides
		// shrink by √2 to about 2896 × 724, keeping the aspect ratio.
		float area = size.getWidth() * size.getHeight();
		if (area > 2.097152E06F) {
			float factor = (float) com.aspose.slides.arrays.MathUtil2.sqrt(area / 2.097152E06F);
			size.setWidth(size.getWidth() / factor);
			size.setHeight(size.getHeight() / factor);
		}
		return size;
	}

	static com.aspose.slides.drawing.core.PictureFill createBrushTransform(FillRenderer rend, float defaultResolution) {
		com.aspose.slides.drawing.core.PictureFill brushResult = null;

		switch (rend.getFillType()) {
			case 3:
				// Type 3 is a tiled picture: it is placed at the tile bounds and scaled from the
				// image size to the tile size.
				com.aspose.slides.drawing.render.ImageBase img = rend.getImage2();

				brushResult = new com.aspose.slides.drawing.core.PictureFill(rend.getImageBytes());
				if (brushResult.getTransform() == null) {
					brushResult.setTransform(new com.aspose.slides.drawing.core.Matrix());
				}
				com.aspose.slides.drawing.render.RectangleF rect = rend.computeTileBounds(defaultResolution).copy();

				// Rotations of 0.1 or less are ignored; otherwise the brush turns about the fill
				// centre by translating there, rotating and translating back.
				if (com.aspose.slides.arrays.MathUtil2.abs(rend.getRotation2()) > 0.1) {
					brushResult.getTransform().translateWithOrder(rend.getCenter().getX(), rend.getCenter().getY(), 0);
					brushResult.getTransform().rotateWithOrder(rend.getRotation2(), 0);
					brushResult.getTransform().translateWithOrder(-rend.getCenter().getX(), -rend.getCenter().getY(), 0);
				}
				brushResult.getTransform().translateWithOrder(rect.getX(), rect.getY(), 0);
				// For example, a 200 × 100 tile from a 400 × 400 image scales by 0.5 horizontally
				// and 0.25 vertically.
				brushResult.getTransform().scale(rect.getWidth() / img.getWidth4(), rect.getHeight() / img.getHeight4());
				break;

			case 5:
				// Type 5 stretches the picture over the whole fill bounds, using picture fill mode
				// 4 and scaling from the image size to the bounds size.
				com.aspose.slides.drawing.render.SizeF size = rend.getImageSize().copy();

				brushResult = new com.aspose.slides.drawing.core.PictureFill(rend.getImageBytes(), 4);
				if (brushResult.getTransform() == null) {
					brushResult.setTransform(new com.aspose.slides.drawing.core.Matrix());
				}
				if (com.aspose.slides.arrays.MathUtil2.abs(rend.getRotation2()) > 0.1) {
					brushResult.getTransform().translateWithOrder(rend.getCenter().getX(), rend.getCenter().getY(), 0);
					brushResult.getTransform().rotateWithOrder(rend.getRotation2(), 0);
					brushResult.getTransform().translateWithOrder(-rend.getCenter().getX(), -rend.getCenter().getY(), 0);
				}
				brushResult.getTransform().translateWithOrder(rend.getBounds().getX(), rend.getBounds().getY(), 0);
				brushResult.getTransform().scaleWithOrder(rend.getBounds().getWidth() / size.getWidth(),
						rend.getBounds().getHeight() / size.getHeight(), 0);
				break;

			default:
				break;
		}
		return brushResult;
	}

	private static byte[] convertColorImage(byte[] imageData, com.aspose.slides.drawing.render.Color2 color) {
		// Recoding happens only when the colour matches the default colour; any other colour
		// returns the input bytes unchanged.
		if (com.aspose.slides.drawing.render.Color2.isSameColor(color, com.aspose.slides.drawing.render.Color2.DEFAULT_COLOR)) {
			com.aspose.slides.streams.ByteBuffer2 bmpStream = new com.aspose.slides.streams.ByteBuffer2(imageData);
			try {
				com.aspose.slides.drawing.render.RasterImage bmp = new com.aspose.slides.drawing.render.RasterImage(bmpStream);
				com.aspose.slides.streams.ByteBuffer2 pngStream = new com.aspose.slides.streams.ByteBuffer2();
				try {
					bmp.setBackground(color.toColor());
					// Colour conversion applies only to JPEG, EXIF and in-memory bitmap formats;
					// other formats are re-encoded as they are.
					if (bmp.getImageType().getGuid().equals(com.aspose.slides.imaging.codec.ImageFormat2.jpeg().getGuid().toGuidString())
							|| bmp.getImageType().getGuid().equals(com.aspose.slides.imaging.codec.ImageFormat2.exif().getGuid().toGuidString())
							|| bmp.getImageType().getGuid().equals(com.aspose.slides.imaging.codec.ImageFormat2.memoryBmp().getGuid().toGuidString())) {
						ImageColorConverter.convertColors(bmp, color.toColor(), 99);
					}
					bmp.saveTo(pngStream, com.aspose.slides.imaging.codec.ImageFormat2.png());
					// The stream is rewound before reading so that the whole PNG is copied into a
					// buffer sized to its length.
					pngStream.setPosition(0L);
					byte[] buf = new byte[(int) pngStream.getLength()];
					pngStream.read(buf, 0, buf.length);
					pngStream.rewindTo(0L);
					return buf;
				} finally {
					// The inner finally disposes the bitmap and PNG stream, and the outer one
					// disposes the source stream, on success or failure.
					bmp.dispose();
					pngStream.dispose();
				}
			} finally {
				bmpStream.dispose();
			}
		}
		return imageData;
	}

	private byte[] getImageBytes(PPImage image, com.aspose.slides.drawing.render.SizeF size) {
		byte[] imageData = image.getImageBytes();
		// Metafiles are detected by format identity and resampled only when metafile conversion is
		// on; other formats keep their bytes.
		if ((image.getImageFormat() == com.aspose.slides.imaging.codec.ImageFormat2.emf()
				|| image.getImageFormat() == com.aspose.slides.imaging.codec.ImageFormat2.wmf())
				&& this.convertMetafiles) {
			imageData = resampleImage(imageData, size.copy());
		}
		// The image's state colour then decides whether the bytes are recoded.
		return convertColorImage(imageData, image.getState().toColor());
	}

	private byte[] getImageExBytes(ImageEx image, com.aspose.slides.drawing.render.SizeF size) {
		byte[] imageData = image.getData();
		// Metafiles are detected here by content type.
		if (("image/x-emf".equals(image.getContentType()) || "image/x-wmf".equals(image.getContentType())) && this.convertMetafiles) {
			imageData = resampleImage(imageData, size.copy());
		}
		// The default colour is always passed, so the result depends only on convertColorImage's
		// equality check.
		return convertColorImage(imageData, com.aspose.slides.drawing.render.Color2.DEFAULT_COLOR.toColor());
	}

	private void drawShadowLayer(com.aspose.slides.drawing.render.Color2 color, boolean shadow, FontInfo fontInfo, short fontSize, float startX, float endX, float y) {
		// A line shorter than 0.001 draws nothing, which also skips its shadow.
		if (com.aspose.slides.arrays.MathUtil2.abs(endX - startX) < 0.001) {
			return;
		}

		float koeff = fontInfo.getMetrics().getScaleFactor(canvas);

		// The shadow pass recurses once with shadow set to false, shifted by offset times scale
		// factor over 15, so it is drawn beneath the main line.
		if (shadow) {
			com.aspose.slides.drawing.render.Color2 shadowColor = color.getBrightness() < 0.5 ? com.aspose.slides.drawing.render.Color2.empty()
					: com.aspose.slides.drawing.render.Color2.fromArgb(70, 0, 0, 0).toColor();
			com.aspose.slides.drawing.render.PointF offset = getOffsetPoint().copy();
			float shadowStart = 15.0f;
			float xOffset = offset.getX() * koeff / shadowStart;
			float yOffset = offset.getY() * koeff / shadowStart;

			drawShadowLayer(shadowColor.toColor(), false, fontInfo, fontSize, startX + xOffset, endX + xOffset,
					y + yOffset);
		}

		com.aspose.slides.drawing.geometry.GraphicsPath path = new com.aspose.slides.drawing.geometry.GraphicsPath();

		// The line width is the font size over 20; for example, 240 gives 12.
		float lineWidth = fontSize / 20.0f;
		com.aspose.slides.drawing.system.render.LinePen pen = new com.aspose.slides.drawing.system.render.LinePen(color.toColor(), lineWidth);
		// The line is placed a tenth of the font scale factor below the given y.
		y += koeff / 10.0f;
		path.addLine(startX, y, endX, y);
		path.widen(pen);

		// No fill renderer is passed, so renderShape styles the widened line from the line format
		// alone.
		renderShape(path, new LineFormatState(color.toColor(), lineWidth), null);
	}

	/**
	 * Shared by every instance; it is emptied only by disposeCachedEntries.
	 */
	private static final SortedList disposables = new SortedList();

	static void disposeCachedEntries() {
		// Disposes every cached entry, then clears the list so that no entry is disposed twice.
		Iterator iterator = com.aspose.slides.internal.runtime.system.core.base.collections.helpers.IterableHelper.iteratorOf(disposables);
		while (iterator.hasNext()) {
			((com.aspose.slides.drawing.core.DrawingColor) iterator.next()).dispose();
		}
		disposables.clear();
	}

	/**
	 * Supplies the font factory used to create text metrics and descriptors; it must be set before
	 * any text is drawn.
	 */
	private LoadOptions loadOptions;

	LoadOptions getLoadOptions() {
		return loadOptions;
	}

	void setLoadOptions(LoadOptions value) {
		loadOptions = value;
	}
}
