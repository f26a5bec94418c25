/*
 * Models an auto shape that loads its geometry, fill, line, effects, locks and text body either
 * from a shape XML element or from a binary shape record with a property table. It writes that
 * state back to XML and renders the shape body followed by its text. It can also resize its frame
 * to fit the text. Text placement flows through measureText into measureTextWithMargins, which
 * resolves the text rectangle and margins from this shape or its placeholder siblings; layoutText,
 * ensureFrameLoaded and renderShape then feed those values to computeTextTransform. A lastUpdate
 * snapshot is compared with getLastUpdate so a reflow runs only after something changed, and the
 * reflowing flag blocks re-entry while one is in progress.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.ms.runtime.system.core.types.lang.boxing.BitMath;
import com.aspose.slides.ms.runtime.system.core.types.lang.boxing.ByteCache;

/**
 * Adds locks, custom data, a text-box flag, background-fill use and a text frame to a geometry
 * shape. The ODP import hooks at the end of the class layer style fills and text styles on top of
 * the base behaviour.
 */
public class AutoShapeEx extends GeometryShapeEx
{
    private AutoShapeLockEx shapeLock;
    private CustomDataEx customData;
    /**
     * Read from the txBox attribute of cNvSpPr and written back there on save.
     */
    boolean txBox;
    private TextFrameEx textFrame;
    private CustomDataEx customDataFields;
    private CustomDataEx customDataText;
    /**
     * When true, resolveFillStyle returns the background fill renderer from the render options
     * instead of the shape's own fill.
     */
    private boolean useBackgroundFill;
    /**
     * Set while ensureFrameLoaded resizes the frame, so that calls made during the resize return
     * at once instead of reflowing again.
     */
    private boolean reflowing;
    /**
     * Lazily cached component type used by collectTextStyles to build a typed TextStyleEx array.
     */
    static Class textStyleArrayClass;

    public AutoShapeLockEx getShapeLock() {
        return this.shapeLock;
    }
    
    /**
     * Builds an empty shape with default locks and custom data; textFrame stays null until
     * addTextFrame or createTextFrame sets it.
     */
    AutoShapeEx(final BaseSlideEx parentSlide) {
        super(parentSlide);
        this.shapeLock = new AutoShapeLockEx();
        this.customData = new CustomDataEx();
        this.txBox = false;
        this.customDataFields = new CustomDataEx();
        this.customDataText = new CustomDataEx();
        this.useBackgroundFill = false;
        this.reflowing = false;
    }
    
    /**
     * Loads the shape from XML. Children of spPr are read in the drawing namespace, while style
     * and txBody are read in the namespace chosen below.
     */
    AutoShapeEx(final BaseSlideEx parentSlide, final ShapeXmlElement element) {
        super(parentSlide);
        this.shapeLock = new AutoShapeLockEx();
        this.customData = new CustomDataEx();
        this.txBox = false;
        this.customDataFields = new CustomDataEx();
        this.customDataText = new CustomDataEx();
        this.useBackgroundFill = false;
        this.reflowing = false;
        String namespace = "http://schemas.openxmlformats.org/presentationml/2006/main";
        final String drawingNamespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
        // Elements in the diagram or chart-drawing namespaces keep their own namespace for style
        // and txBody lookups; all other elements use the presentation namespace.
        if ("http://schemas.microsoft.com/office/drawing/2008/diagram".equals(element.getNamespaceURI())) {
            namespace = element.getNamespaceURI();
        }
        if ("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing".equals(element.getNamespaceURI())) {
            namespace = element.getNamespaceURI();
        }
        this.xmlElement = element;
        final ShapeProperties spPr = element.getShapeProperties();
        this.useBackgroundFill = element.getUseBgFill();
        // Without an xfrm child the frame starts from a default TransformRect.
        final XmlElement xfrm = spPr.selectChild("xfrm", drawingNamespace);
        if (xfrm != null) {
            this.frameData = new TransformRect(xfrm);
        }
        else {
            this.frameData = new TransformRect();
        }
        this.shapeTypeInfo = new PresetGeometry();
        this.shapeTypeInfo.readFrom(spPr);
        (this.fillFormat = new FillFormatEx(this)).readFrom(spPr);
        // The line format is read only when an ln child exists; otherwise it keeps the state set
        // by the base class.
        final XmlElement ln = spPr.selectChild("ln", drawingNamespace);
        if (ln != null) {
            this.lineFormat.readFrom(ln);
        }
        this.effectFormat.readFrom(spPr);
        this.threeDFormat.readFrom(spPr);
        this.customDataFields.readFrom(spPr, drawingNamespace);
        // Diagram elements skip the non-visual properties, so their locks, custom data and txBox
        // keep the constructor defaults.
        if (!"http://schemas.microsoft.com/office/drawing/2008/diagram".equals(element.getNamespaceURI())) {
            final ShapeTreeElement nvSpPr = element.getNonVisualProperties();
            this.readNonVisualProperties(nvSpPr);
            final XmlElement cNvSpPr = nvSpPr.selectChild("cNvSpPr", namespace);
            this.shapeLock.readFrom(cNvSpPr, "spLocks", drawingNamespace);
            this.customData.readFrom(cNvSpPr);
            this.txBox = cNvSpPr.getBoolAttribute("txBox", "", false);
        }
        this.shapeStyle = ShapeStyleEx.readFrom(this, element, "style", namespace);
        this.textFrame = TextFrameEx.readFrom(this, element, "txBody", namespace);
        this.customDataText.readFrom(this.xmlElement);
        // Recording the current stamp stops ensureFrameLoaded from reflowing a shape that was just
        // loaded.
        this.lastUpdate = this.getLastUpdate();
    }
    
    /**
     * Builds the shape from a binary shape host. The shape type id decides between a preset type,
     * custom geometry (ids 0 or 100) or adjustment defaults for that id.
     */
    AutoShapeEx(final ShapeExCollection collection, final ShapeHost host, final ShapeContext context) {
        super(collection, host, context);
        this.shapeLock = new AutoShapeLockEx();
        this.customData = new CustomDataEx();
        this.txBox = false;
        this.customDataFields = new CustomDataEx();
        this.customDataText = new CustomDataEx();
        this.useBackgroundFill = false;
        this.reflowing = false;
        this.shapeTypeInfo = new PresetGeometry();
        final int presetType = EnumMappers.toPresetType(host.getOptions().getShapeTypeId());
        if (presetType != 0) {
            this.shapeTypeInfo.setPresetType(presetType);
        }
        else if (host.getOptions().getShapeTypeId() == 0 || host.getOptions().getShapeTypeId() == 100) {
            this.shapeTypeInfo.readCustomGeometry(this, host);
        }
        else {
            final PresetAdjustments adjustments = PresetAdjustments.fromShapeType(host.getOptions().getShapeTypeId());
            this.shapeTypeInfo.setAdjustments(adjustments);
        }
        this.fillFormat.readFrom(host, context);
        // The frame is cloned here so that the width and height used to scale the adjust values do
        // not change when setFrame is called later for the arc case.
        ShapeFrameEx frame = this.getFrame();
        frame = frame.Clone_2();
        // The line-shape flag comes from the preset type that was just resolved.
        this.lineFormat.readFrom(host, context, true, EnumMappers.isLineShape(this.shapeTypeInfo.getPresetType()), false);
        if (this.shapeTypeInfo.adjustValues != null) {
            final PresetAdjustments adjustments = PresetAdjustments.fromShapeType(host.getOptions().getShapeTypeId());
            int[] values;
            if (adjustments != null && adjustments.defaultValues != null) {
                // The array is as long as the larger of the slot count and the default count.
                // Defaults are copied first so stored properties can override them; for example, 2
                // slots and 3 defaults give a length of 3.
                values = new int[MathUtil2.max(this.shapeTypeInfo.adjustValues.length, adjustments.defaultValues.length)];
                System.arraycopy(adjustments.defaultValues, 0, values, 0, adjustments.defaultValues.length);
            }
            else {
                values = new int[this.shapeTypeInfo.adjustValues.length];
            }
            // Stored adjust values start at property id 327.
            for (int i = 0; i < values.length; ++i) {
                final Object property = host.getPropertyTable().getProperties().get_Item(BitMath.box(i + 327));
                PropertyValue2 propertyValue = null;
                if (property instanceof PropertyValue2) {
                    propertyValue = (PropertyValue2)property;
                }
                if (propertyValue != null) {
                    // Only the low 32 bits of the raw property value are kept as the adjust value.
                    values[i] = (int)(propertyValue.getRawValue() & 0xFFFFFFFFL);
                }
            }
            // Every slot is replaced with a fresh value named adj0, adj1 and so on, starting at
            // zero, before applyAdjustValues fills them from values scaled to the frame size.
            for (int i = 0; i < this.shapeTypeInfo.adjustValues.length; ++i) {
                this.shapeTypeInfo.adjustValues[i] = new AdjustValueEx(StringHelper.concat(new Object[] { "adj", BitMath.box(i) }), 0L);
            }
            EnumMappers.applyAdjustValues(this.shapeTypeInfo.adjustValues, this.shapeTypeInfo.getPresetType(), values, frame.getWidth(), frame.getHeight());
            if (presetType == 89) {
                // Fit the frame to the bounding box of the arc segment.
                double startAngle = this.shapeTypeInfo.adjustValues[0].getAngleValue() % 360.0F;
                double endAngle = this.shapeTypeInfo.adjustValues[1].getAngleValue() % 360.0F;
                if (startAngle < 0.0) {
                    startAngle += 360.0;
                }
                if (endAngle < 0.0) {
                    endAngle += 360.0;
                }
                final double startRadians = startAngle / 180.0 * 3.141592653589793;
                final double endRadians = endAngle / 180.0 * 3.141592653589793;
                // The endpoints lie on a circle of diameter 1 centred at (0.5, 0.5) in
                // frame-relative units.
                final double startX = MathUtil2.cos(startRadians) / 2.0 + 0.5;
                final double startY = MathUtil2.sin(startRadians) / 2.0 + 0.5;
                final double endX = MathUtil2.cos(endRadians) / 2.0 + 0.5;
                final double endY = MathUtil2.sin(endRadians) / 2.0 + 0.5;
                double minX = MathUtil2.min(startX, endX);
                double minY = MathUtil2.min(startY, endY);
                double maxX = MathUtil2.max(startX, endX);
                double maxY = MathUtil2.max(startY, endY);
                // The box is always widened to include the centre point (0.5, 0.5).
                if (minX > 0.5) {
                    minX = 0.5;
                }
                if (maxX < 0.5) {
                    maxX = 0.5;
                }
                if (minY > 0.5) {
                    minY = 0.5;
                }
                if (maxY < 0.5) {
                    maxY = 0.5;
                }
                // When the arc wraps past 0 degrees, endAngle is lifted above 360 so the crossing
                // tests below still work; for example, start 300 and end 30 becomes end 390, which
                // crosses 360 and sets maxX to 1.
                if (startAngle > endAngle) {
                    endAngle += 360.0;
                }
                if (endAngle > 360.0) {
                    maxX = 1.0;
                }
                // Crossing 90, 180 or 270 degrees means the arc reaches the bottom, left or top
                // edge of the circle, because y grows with the sine.
                if (startAngle < 90.0 && endAngle > 90.0) {
                    maxY = 1.0;
                }
                if (startAngle < 180.0 && endAngle > 180.0) {
                    minX = 0.0;
                }
                if (startAngle < 270.0 && endAngle > 270.0) {
                    minY = 0.0;
                }
                // Scales the frame so that the box spans the original frame. For start 0 and end
                // 90 the box is x 0.5 to 1 and y 0.5 to 1, so width becomes 2w and x becomes x
                // minus w.
                final double width = frame.getWidth() / (maxX - minX);
                final double height = frame.getHeight() / (maxY - minY);
                final double x = frame.getX() - minX * width;
                final double y = frame.getY() - minY * height;
                this.setFrame(new ShapeFrameEx(x, y, width, height, frame.getFlipH(), frame.getFlipV(), frame.getRotation()));
            }
        }
        TextBodyHolder textBodyHolder = null;
        // The text body holder is looked up by host in the context's shape map; when it carries a
        // txBody, the frame is built from it, otherwise it is created from the host alone.
        textBodyHolder = (TextBodyHolder)context.shapeMap.get_Item(host);
        if (textBodyHolder != null && textBodyHolder.txBody != null) {
            this.textFrame = new TextFrameEx(this, host, textBodyHolder, context);
        }
        else {
            this.textFrame = TextFrameEx.create(this, host, context);
        }
        this.lastUpdate = this.getLastUpdate();
    }
    
    /**
     * Builds the chain of parent text styles. The first entry is the master's title, body or other
     * style, chosen by placeholder type mapped to 1, 2 or 3, or the presentation default style
     * when no case applies. It is followed by the text style of each auto-shape placeholder
     * sibling, in sibling order.
     */
    private TextStyleEx[] collectTextStyles() {
        MasterSlideEx master = null;
        final BaseSlideEx currentSlide = this.getSlide();
        if (currentSlide instanceof SlideEx) {
            master = ((SlideEx)currentSlide).getMaster();
        }
        else if (currentSlide instanceof LayoutSlideEx) {
            master = ((LayoutSlideEx)currentSlide).getMasterSlide();
        }
        else if (currentSlide instanceof MasterSlideEx) {
            master = (MasterSlideEx)currentSlide;
        }
        TextStyleEx textStyleEx = currentSlide.getParent().defaultTextStyle;
        if (master != null && this.getPlaceholder() != null) {
            switch ((Integer)TextFrameEx.placeholderTextTypes.get(ByteCache.box(this.getPlaceholder().getType()))) {
                case 1: {
                    textStyleEx = master.titleStyle;
                    break;
                }
                case 2: {
                    textStyleEx = master.bodyStyle;
                    break;
                }
                case 3: {
                    textStyleEx = master.otherStyle;
                    break;
                }
            }
        }
        final ArrayList list = new ArrayList(3);
        if (textStyleEx != null) {
            list.addItem(textStyleEx);
        }
        final ShapeEx[] placeholderSiblings = this.getPlaceholderSiblings();
        for (int i = 0; i < placeholderSiblings.length; ++i) {
            AutoShapeEx autoShapeEx = null;
            if (placeholderSiblings[i] instanceof AutoShapeEx) {
                autoShapeEx = (AutoShapeEx)placeholderSiblings[i];
            }
            if (autoShapeEx != null && autoShapeEx.getTextFrame() != null && autoShapeEx.getTextFrame().getTextStyle() != null) {
                list.addItem(autoShapeEx.getTextFrame().getTextStyle());
            }
        }
        // The component type is cached on first use so later calls skip the reflection lookup.
        Class componentType = AutoShapeEx.textStyleArrayClass;
        if (componentType == null) {
            componentType = (AutoShapeEx.textStyleArrayClass = new TextStyleEx[0].getClass().getComponentType());
        }
        return (TextStyleEx[])AbstractArray.unboxArray(list.toArray(ClassUtil.newArray(componentType)));
    }
    
    /**
     * Replaces any existing text frame with one built from the host and context.
     */
    void createTextFrame(final ShapeHost host, final ShapeRecord record, final ShapeContext context) {
        this.textFrame = new TextFrameEx(this, host, context);
    }
    
    /**
     * Parent styles can be linked only after the base relationships load, and only when both a
     * text frame and its text style exist.
     */
    void loadRelationships(final ShapeContext context, final IDictionary dictionary) {
        super.loadRelationships(context, dictionary);
        if (this.textFrame != null && this.textFrame.textStyle != null) {
            this.textFrame.textStyle.setParentStyles(this.collectTextStyles());
        }
    }
    
    /**
     * Writes the shape into its XML element. If no element exists yet, a new sp element is created
     * in the presentation namespace and bound to nvSpPr and spPr.
     */
    void saveToXml(final ExportSettings settings) {
        if (this.xmlElement == null) {
            this.getParent().getSlideShapeTree();
            this.xmlElement = this.parentCollection.hyperlinkClick.xmlElement.createElement("sp", "http://schemas.openxmlformats.org/presentationml/2006/main");
            this.bindXmlNode("nvSpPr", "spPr");
        }
        // Autofit type 1 runs autoFitFrame so the text is laid out before writing.
        if (this.textFrame != null && this.textFrame.getAutofitType() == 1) {
            this.autoFitFrame();
        }
        final String drawingNamespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
        // spPr is fetched before removeAll so it can be appended again. The element is rebuilt in
        // a fixed order: the non-visual tree, spPr, style, txBody, then the custom text data.
        final ShapeProperties spPr = ((ShapeXmlElement)this.xmlElement).getShapeProperties();
        this.xmlElement.removeAll();
        this.xmlElement.appendChild(this.getSlideShapeTree());
        final XmlElement cNvSpPr = this.getSlideShapeTree().selectChild("cNvSpPr", this.getSlideShapeTree().getNamespaceURI());
        // cNvSpPr is cleared and rebuilt from the locks, the custom data and the txBox flag.
        cNvSpPr.removeAll();
        this.shapeLock.writeTo(cNvSpPr, "spLocks", drawingNamespace);
        this.customData.writeTo(cNvSpPr);
        cNvSpPr.setBoolAttribute("txBox", "", this.txBox, false);
        this.xmlElement.appendChild(spPr);
        // spPr children are written in the sequence xfrm, geometry, fill, ln, effects, 3D, then
        // custom data.
        spPr.removeAll();
        this.frameData.writeTo(spPr, "xfrm");
        this.shapeTypeInfo.writeTo(spPr);
        this.fillFormat.writeTo(spPr);
        this.lineFormat.writeTo(spPr, "ln");
        this.effectFormat.writeTo(spPr);
        this.threeDFormat.writeTo(spPr, true);
        this.customDataFields.writeTo(spPr);
        if (this.shapeStyle != null) {
            this.shapeStyle.writeTo(this.xmlElement, "style", this.xmlElement.getNamespaceURI());
        }
        if (this.textFrame != null) {
            this.textFrame.writeTo(this.xmlElement, "txBody", this.xmlElement.getNamespaceURI());
        }
        this.customDataText.writeTo(this.xmlElement);
        ((ShapeXmlElement)this.xmlElement).setUseBgFill(this.useBackgroundFill);
        super.saveToXml(settings);
    }
    
    public TextFrameEx getTextFrame() {
        return this.textFrame;
    }
    
    // Resizes the shape to its text while keeping the text anchor point in place.
    void ensureFrameLoaded() {
        if (this.textFrame == null || this.textFrame.getParagraphs().getCount() == 0) {
            return;
        }
        if (this.textFrame.autofitType != 2 || this.reflowing) {
            return;
        }
        if (this.lastUpdate == this.getLastUpdate()) {
            return;
        }
        if (ConnectorEx.connectorShapeTypes.contains(BitMath.box(this.getShapeType()))) {
            return;
        }
        if (this.slide.getPresentation().isLoading()) {
            return;
        }
        this.reflowing = true;
        float alignX = 0.0f;
        float anchorY = 0.0f;
        // The first paragraph's alignment sets the horizontal anchor fraction: 1 or 3 gives 0.5, 2
        // gives 1, and anything else gives 0. The text anchoring type sets the vertical fraction
        // in the same way, with 1 or 4 giving 0.5 and 2 giving 1.
        switch (this.textFrame.getParagraphs().get_Item(0).paragraphDefaults.getAlignment()) {
            case 1:
            case 3: {
                alignX = 0.5f;
                break;
            }
            case 2: {
                alignX = 1.0f;
                break;
            }
        }
        switch (this.textFrame.getAnchoringType()) {
            case 1:
            case 4: {
                anchorY = 0.5f;
                break;
            }
            case 2: {
                anchorY = 1.0f;
                break;
            }
        }
        final ShapeEx[] placeholderSiblings = this.getPlaceholderSiblings();
        final ShapeFrameEx shapeFrameEx = this.getGroupedResolvedFrame(placeholderSiblings).Clone_2();
        // A NaN centre aborts the reflow, and the flag must be cleared here or every later call
        // would return early.
        if (FloatUtil.isNaN(shapeFrameEx.getCenterX() + shapeFrameEx.getCenterY())) {
            this.reflowing = false;
            return;
        }
        final float marginLeft = 0.0f;
        final float marginTop = 0.0f;
        final float marginRight = 0.0f;
        final float marginBottom = 0.0f;
        final TextFrameEx[] textFrames = null;
        final float[] leftRef = { marginLeft };
        final float[] topRef = { marginTop };
        final float[] rightRef = { marginRight };
        final float[] bottomRef = { marginBottom };
        final TextFrameEx[][] textFramesRef = { textFrames };
        // Measures the text rectangle and margins for the current frame; the margins come back
        // through the single-element arrays.
        final RectangleF bounds = this.measureText(shapeFrameEx.Clone_2(), placeholderSiblings, leftRef, topRef, rightRef, bottomRef, textFramesRef).getBounds();
        final float left = leftRef[0];
        final float top = topRef[0];
        final float right = rightRef[0];
        final float bottom = bottomRef[0];
        final TextFrameEx[] measuredFrames = textFramesRef[0];
        // The anchor is transformed with vertical type 0 and no text rotation, so it reflects only
        // the frame's own rotation and flips.
        final Matrix transformBefore = computeTextTransform(shapeFrameEx.Clone_2(), bounds.getBounds(), left, top, right, bottom, (byte)0, 0.0f);
        final PointF[] anchor = { new PointF(alignX * bounds.getWidth(), anchorY * bounds.getHeight()) };
        transformBefore.transformPoints(anchor);
        final PointF anchorBefore = anchor[0].Clone();
        // Lays out the text in the inner area; for example, bounds 200 wide with margins of 7.2 on
        // each side leave 185.6.
        this.textFrame.performLayout(bounds.getWidth() - left - right, bounds.getHeight() - top - bottom, this.shapeStyle, measuredFrames, null);
        final SizeF size = this.textFrame.getTextSize().Clone();
        // The requested size is the text size plus the margins, so the margins survive the resize.
        this.resizeToText(placeholderSiblings, size.getWidth() + left + right, size.getHeight() + top + bottom);
        // The frame is re-read after the resize because resizeToText changes the width and height.
        this.getGroupedResolvedFrame(placeholderSiblings).CloneTo(shapeFrameEx);
        leftRef[0] = left;
        topRef[0] = top;
        rightRef[0] = right;
        bottomRef[0] = bottom;
        textFramesRef[0] = measuredFrames;
        this.measureText(shapeFrameEx.Clone_2(), placeholderSiblings, leftRef, topRef, rightRef, bottomRef, textFramesRef).CloneTo(bounds);
        final float newLeft = leftRef[0];
        final float newTop = topRef[0];
        final float newRight = rightRef[0];
        final float newBottom = bottomRef[0];
        final TextFrameEx[] newFrames = textFramesRef[0];
        final Matrix transformAfter = computeTextTransform(shapeFrameEx.Clone_2(), bounds.getBounds(), newLeft, newTop, newRight, newBottom, (byte)0, 0.0f);
        anchor[0].setX(alignX * bounds.getWidth());
        anchor[0].setY(anchorY * bounds.getHeight());
        transformAfter.transformPoints(anchor);
        // Shifts the resized frame by the distance the anchor moved, so the aligned point stays
        // where it was; if the anchor moved from (150, 80) to (170, 80), x drops by 20.
        this.setFrameInGroup(new ShapeFrameEx(shapeFrameEx.getX() + anchorBefore.getX() - anchor[0].getX(), shapeFrameEx.getY() + anchorBefore.getY() - anchor[0].getY(), shapeFrameEx.getWidth(), shapeFrameEx.getHeight(), shapeFrameEx.getFlipH(), shapeFrameEx.getFlipV(), shapeFrameEx.getRotation()).Clone_2());
        // Clearing the cached layout makes the next render lay the text out again against the new
        // frame.
        this.textFrame.layout = null;
        this.reflowing = false;
        this.lastUpdate = this.getLastUpdate();
    }
    
    // Searches for a size with the requested aspect ratio whose text area matches that ratio.
    private SizeF computeFitSize(final ShapeEx[] shapes, float width, float height) {
        // Width and height are each trimmed by the same factor while preserving their product,
        // until the text rectangle has the requested aspect ratio.
        final float marginLeft = 0.0f;
        final float marginTop = 0.0f;
        final float marginRight = 0.0f;
        final float marginBottom = 0.0f;
        final TextFrameEx[] textFrames = null;
        // Clamping to 1 keeps the target ratio finite.
        if (width < 1.0f) {
            width = 1.0f;
        }
        if (height < 1.0f) {
            height = 1.0f;
        }
        final float[] leftRef = { marginLeft };
        final float[] topRef = { marginTop };
        final float[] rightRef = { marginRight };
        final float[] bottomRef = { marginBottom };
        final TextFrameEx[][] textFramesRef = { textFrames };
        final RectangleF bounds = this.measureTextWithMargins(0.0f, 0.0f, width, height, shapes, leftRef, topRef, rightRef, bottomRef, textFramesRef).getBounds();
        float left = leftRef[0];
        float top = topRef[0];
        float right = rightRef[0];
        float bottom = bottomRef[0];
        TextFrameEx[] measuredFrames = textFramesRef[0];
        // Clamping the measured bounds to 1 avoids division by zero in the ratio.
        if (bounds.getWidth() < 1.0f) {
            bounds.setWidth(1.0f);
        }
        if (bounds.getHeight() < 1.0f) {
            bounds.setHeight(1.0f);
        }
        final double targetRatio = (double)width / height;
        double scale = 1.0;
        double previousRatio = (double)bounds.getWidth() / bounds.getHeight();
        final double ratioFactor = targetRatio / previousRatio;
        // The first step is the square of the ratio error. For example, a target of 2 and a text
        // ratio of 1 give a step of 4, so the second pass measures at width times 4 and height
        // divided by 4.
        double step = ratioFactor * ratioFactor;
        do {
            final float scaledWidth = (float)(width * scale);
            final float scaledHeight = (float)(height / scale);
            leftRef[0] = left;
            topRef[0] = top;
            rightRef[0] = right;
            bottomRef[0] = bottom;
            textFramesRef[0] = measuredFrames;
            this.measureTextWithMargins(0.0f, 0.0f, scaledWidth, scaledHeight, shapes, leftRef, topRef, rightRef, bottomRef, textFramesRef).CloneTo(bounds);
            left = leftRef[0];
            top = topRef[0];
            right = rightRef[0];
            bottom = bottomRef[0];
            measuredFrames = textFramesRef[0];
            final double ratio = (double)bounds.getWidth() / bounds.getHeight();
            if (MathUtil2.abs(ratio - targetRatio) < 1.0E-4) {
                // The result is scaled so the text rectangle width equals the requested width,
                // plus a factor of 0.001.
                final float factor = width / bounds.getWidth() + 0.001f;
                return new SizeF(scaledWidth * factor, scaledHeight * factor);
            }
            // When the ratio crosses the target, the step is replaced by the inverse of its square
            // root; this reverses direction with a smaller stride, so 4 becomes 0.5.
            if ((ratio < targetRatio && previousRatio > targetRatio) || (ratio > targetRatio && previousRatio < targetRatio)) {
                step = 1.0 / MathUtil2.sqrt(step);
            }
            previousRatio = ratio;
            scale *= step;
        } while (!DoubleUtil.isInfinity(scale) && scale != 0.0);
        throw new InvalidOperationException("Unexpected error calculating shape size. Please contact Example Vendor.");
    }
    
    /**
     * Keeps the position, flips and rotation, and replaces only the width and height with the
     * fitted size; does nothing without a text frame.
     */
    void resizeToText(final ShapeEx[] shapes, final float width, final float height) {
        if (this.textFrame == null) {
            return;
        }
        final SizeF size = this.computeFitSize(shapes, width, height).Clone();
        ShapeFrameEx shapeFrameEx = this.getFrame();
        shapeFrameEx = shapeFrameEx.Clone_2();
        this.setFrame(new ShapeFrameEx(shapeFrameEx.getX(), shapeFrameEx.getY(), size.getWidth(), size.getHeight(), shapeFrameEx.getFlipH(), shapeFrameEx.getFlipV(), shapeFrameEx.getRotation()));
    }
    
    long getLastUpdate() {
        // Sums the shape, presentation and text change counters, each read as an unsigned 32-bit
        // value, so a change in any of them alters the stamp.
        return (this.changeCount & 0xFFFFFFFFL) + (this.getPresentation().getChangeCount() & 0xFFFFFFFFL) + ((this.textFrame != null) ? (this.textFrame.getChangeStamp() & 0xFFFFFFFFL) : 0L);
    }
    
    void renderShape(final BaseRenderer renderer, final RenderOptions options) {
        boolean gradientChanged = false;
        int savedShadeMode = -1;
        // For custom geometry (preset 0) with fill type 2 and gradient shape 3, the base render
        // runs with gradient shape 2 and shade mode 4. Both are restored afterwards so the stored
        // fill is unchanged.
        if (this.shapeTypeInfo.getPresetType() == 0 && this.fillFormat.getFillType() == 2 && this.fillFormat.getGradientFormat() != null && this.fillFormat.getGradientFormat().getGradientShape() == 3) {
            gradientChanged = true;
            this.fillFormat.getGradientFormat().setGradientShape((byte)2);
            savedShadeMode = this.fillFormat.getGradientFormat().shadeMode;
            this.fillFormat.getGradientFormat().shadeMode = 4;
        }
        super.renderShape(renderer, options);
        if (gradientChanged) {
            this.fillFormat.getGradientFormat().setGradientShape((byte)3);
            this.fillFormat.getGradientFormat().shadeMode = savedShadeMode;
        }
        // A hidden shape still passes through the base render, but its text is skipped.
        if (this.getHidden()) {
            return;
        }
        if (this.textFrame != null) {
            final float marginLeft = 0.0f;
            final float marginTop = 0.0f;
            final float marginBottom = 0.0f;
            final float marginRight = 0.0f;
            final ShapeFrameEx shapeFrameEx = new ShapeFrameEx();
            final RectangleF bounds = new RectangleF();
            final ShapeFrameEx[] frameRef = { shapeFrameEx };
            final RectangleF[] boundsRef = { bounds };
            final float[] leftRef = { marginLeft };
            final float[] topRef = { marginTop };
            final float[] rightRef = { marginRight };
            final float[] bottomRef = { marginBottom };
            // The text is laid out against the resolved frame with these render options, then
            // drawn through a transform that includes the text's vertical type and rotation.
            this.layoutText(frameRef, boundsRef, leftRef, topRef, rightRef, bottomRef, options);
            frameRef[0].CloneTo(shapeFrameEx);
            boundsRef[0].CloneTo(bounds);
            final float left = leftRef[0];
            final float top = topRef[0];
            final float right = rightRef[0];
            final float bottom = bottomRef[0];
            renderer.setTransform(computeTextTransform(shapeFrameEx.Clone_2(), bounds.getBounds(), left, top, right, bottom, this.textFrame.getVerticalType(), this.textFrame.rotation));
            this.textFrame.render(renderer, options);
        }
    }
    
    FillRenderer resolveFillStyle(final BaseRenderer renderer, final ShapeFrameEx frame, final GraphicsPath path, final FillRenderer[] fills, final byte mode, final ShapeElementFill fill, final FillFormat2 fillFormat, final ShapeEx[] shapes, final RenderOptions options) {
        if (this.useBackgroundFill) {
            return options.getBackgroundFillRenderer();
        }
        // The frame is cloned before being handed to the base fill resolution.
        return super.resolveFillStyle(renderer, frame.Clone_2(), path, fills, mode, fill, fillFormat, shapes, options);
    }
    
    public boolean getUseBackgroundFill() {
        return this.useBackgroundFill;
    }
    
    public void setUseBackgroundFill(final boolean useBackgroundFill) {
        this.useBackgroundFill = useBackgroundFill;
    }
    
    /**
     * Runs layoutText against the current resolved frame without render options, leaving the
     * layout state on the text frame.
     */
    private void autoFitFrame() {
        final float marginLeft = 0.0f;
        final float marginTop = 0.0f;
        final float marginBottom = 0.0f;
        final float marginRight = 0.0f;
        final ShapeFrameEx shapeFrameEx = new ShapeFrameEx();
        final RectangleF bounds = new RectangleF();
        final ShapeFrameEx[] frameRef = { shapeFrameEx };
        final RectangleF[] boundsRef = { bounds };
        final float[] leftRef = { marginLeft };
        final float[] topRef = { marginTop };
        final float[] rightRef = { marginRight };
        final float[] bottomRef = { marginBottom };
        this.layoutText(frameRef, boundsRef, leftRef, topRef, rightRef, bottomRef, null);
        frameRef[0].CloneTo(shapeFrameEx);
        boundsRef[0].CloneTo(bounds);
        final float left = leftRef[0];
        final float top = topRef[0];
        final float right = rightRef[0];
        final float bottom = bottomRef[0];
    }
    
    /**
     * Fills frameRef with the frame resolved against the placeholder siblings, fills boundsRef and
     * the margin arrays from measureText, then lays out the text in the area inside the margins.
     * It requires a non-null text frame.
     */
    private void layoutText(final ShapeFrameEx[] frameRef, final RectangleF[] boundsRef, final float[] leftRef, final float[] topRef, final float[] rightRef, final float[] bottomRef, final RenderOptions renderOptions) {
        final ShapeEx[] placeholderSiblings = this.getPlaceholderSiblings();
        this.getGroupedResolvedFrame(placeholderSiblings).CloneTo(frameRef[0]);
        final TextFrameEx[][] textFramesRef = { null };
        this.measureText(frameRef[0].Clone_2(), placeholderSiblings, leftRef, topRef, rightRef, bottomRef, textFramesRef).CloneTo(boundsRef[0]);
        final TextFrameEx[] measuredFrames = textFramesRef[0];
        this.textFrame.performLayout(boundsRef[0].getWidth() - leftRef[0] - rightRef[0], boundsRef[0].getHeight() - topRef[0] - bottomRef[0], this.shapeStyle, measuredFrames, renderOptions);
    }
    
    /**
     * Measures using the frame's position and size.
     */
    private RectangleF measureText(final ShapeFrameEx shapeFrameEx, final ShapeEx[] shapes, final float[] leftRef, final float[] topRef, final float[] rightRef, final float[] bottomRef, final TextFrameEx[][] textFramesRef) {
        return this.measureTextWithMargins(shapeFrameEx.getX(), shapeFrameEx.getY(), shapeFrameEx.getWidth(), shapeFrameEx.getHeight(), shapes, leftRef, topRef, rightRef, bottomRef, textFramesRef);
    }
    
    private RectangleF measureTextWithMargins(final float x, final float y, final float width, final float height, final ShapeEx[] shapes, final float[] leftRef, final float[] topRef, final float[] rightRef, final float[] bottomRef, final TextFrameEx[][] textFramesRef) {
        // A NaN margin counts as unset and is filled from the first sibling auto shape that has a
        // value for that side.
        leftRef[0] = (float)this.textFrame.getMarginLeft();
        topRef[0] = (float)this.textFrame.getMarginTop();
        rightRef[0] = (float)this.textFrame.getMarginRight();
        bottomRef[0] = (float)this.textFrame.getMarginBottom();
        // Holds one slot per sibling shape, filled only for auto shapes that have a text frame, or
        // null when there are no siblings.
        textFramesRef[0] = ((shapes.length == 0) ? null : new TextFrameEx[shapes.length]);
        // Unset margins are inherited from the related shapes.
        for (int i = 0; i < shapes.length; ++i) {
            AutoShapeEx autoShapeEx = null;
            if (shapes[i] instanceof AutoShapeEx) {
                autoShapeEx = (AutoShapeEx)shapes[i];
            }
            if (autoShapeEx != null && autoShapeEx.textFrame != null) {
                textFramesRef[0][i] = autoShapeEx.textFrame;
                if (FloatUtil.isNaN(leftRef[0])) {
                    leftRef[0] = (float)autoShapeEx.textFrame.marginLeft;
                }
                if (FloatUtil.isNaN(topRef[0])) {
                    topRef[0] = (float)autoShapeEx.textFrame.marginTop;
                }
                if (FloatUtil.isNaN(rightRef[0])) {
                    rightRef[0] = (float)autoShapeEx.textFrame.marginRight;
                }
                if (FloatUtil.isNaN(bottomRef[0])) {
                    bottomRef[0] = (float)autoShapeEx.textFrame.marginBottom;
                }
            }
        }
        // Any margin still unset after the siblings falls back to 7.2 on the left and right and
        // 3.6 on the top and bottom.
        if (FloatUtil.isNaN(leftRef[0] + topRef[0] + rightRef[0] + bottomRef[0])) {
            if (FloatUtil.isNaN(leftRef[0])) {
                leftRef[0] = 7.2f;
            }
            if (FloatUtil.isNaN(topRef[0])) {
                topRef[0] = 3.6f;
            }
            if (FloatUtil.isNaN(rightRef[0])) {
                rightRef[0] = 7.2f;
            }
            if (FloatUtil.isNaN(bottomRef[0])) {
                bottomRef[0] = 3.6f;
            }
        }
        PresetGeometry presetGeometry = this.shapeTypeInfo;
        // A preset type of -1 defers to the geometry of the first sibling whose preset type is not
        // -1.
        if (presetGeometry.getPresetType() == -1) {
            for (int j = 0; j < shapes.length; ++j) {
                GeometryShapeEx geometryShapeEx = null;
                if (shapes[j] instanceof GeometryShapeEx) {
                    geometryShapeEx = (GeometryShapeEx)shapes[j];
                }
                if (geometryShapeEx != null && geometryShapeEx.shapeTypeInfo.getPresetType() != -1) {
                    presetGeometry = geometryShapeEx.shapeTypeInfo;
                    break;
                }
            }
        }
        return presetGeometry.getTextRect(this, x, y, width, height);
    }
    
    /**
     * Builds the matrix that places text relative to the frame centre. A NaN frame rotation counts
     * as 0, and a non-NaN text rotation is added to it.
     */
    private static Matrix computeTextTransform(final ShapeFrameEx frame, final RectangleF bounds, final float left, final float top, final float right, final float bottom, final byte verticalType, final float textRotation) {
        float rotation = frame.getRotation();
        if (FloatUtil.isNaN(rotation)) {
            rotation = 0.0f;
        }
        if (!FloatUtil.isNaN(textRotation)) {
            rotation += textRotation;
        }
        if (frame.getFlipH() || frame.getFlipV()) {
            // Flips mirror the bounds about the frame centre; with centre x 100, bounds x 60 and
            // width 30, the offset is 50, so the span 60–90 becomes 110–140.
            bounds.offset(frame.getFlipH() ? (frame.getCenterX() - bounds.getX()) * 2.0f - bounds.getWidth() : 0.0f, frame.getFlipV() ? (frame.getCenterY() - bounds.getY()) * 2.0f - bounds.getHeight() : 0.0f);
        }
        float normalizedRotation = textRotation % 360.0f;
        if (normalizedRotation < 0.0f) {
            normalizedRotation += 360.0f;
        }
        // A text rotation of 135 up to 225 degrees mirrors the bounds on both axes.
        if (normalizedRotation >= 135.0f && normalizedRotation < 225.0f) {
            bounds.offset((frame.getCenterX() - bounds.getX()) * 2.0f - bounds.getWidth(), (frame.getCenterY() - bounds.getY()) * 2.0f - bounds.getHeight());
        }
        float offsetX;
        float offsetY;
        // Vertical types 1, 4 and 5 turn the text by +90 degrees and offset it by the top and
        // right margins; type 2 turns it by -90 degrees using the bottom and left margins; all
        // other types use the left and top margins.
        if (verticalType == 1 || verticalType == 4 || verticalType == 5) {
            rotation += 90.0f;
            offsetX = bounds.getY() - frame.getCenterY() + top;
            offsetY = frame.getCenterX() - bounds.getRight() + right;
        }
        else if (verticalType == 2) {
            rotation -= 90.0f;
            offsetX = frame.getCenterY() - bounds.getBottom() + bottom;
            offsetY = bounds.getX() - frame.getCenterX() + left;
        }
        else {
            offsetX = bounds.getX() - frame.getCenterX() + left;
            offsetY = bounds.getY() - frame.getCenterY() + top;
        }
        final Matrix matrix = new Matrix();
        // A vertical flip adds 180 degrees to the rotation about the centre, and the translation
        // then places the text origin at the centre plus the offset.
        matrix.rotateAt(frame.getFlipV() ? (rotation + 180.0f) : rotation, new PointF(frame.getCenterX(), frame.getCenterY()), 0);
        matrix.translate(frame.getCenterX() + offsetX, frame.getCenterY() + offsetY, 0);
        return matrix;
    }
    
    /**
     * Creates the text frame on first use, then appends paragraphs built from the text.
     */
    public void addTextFrame(final String text) {
        if (this.textFrame == null) {
            this.textFrame = new TextFrameEx(this);
        }
        this.textFrame.getParagraphs().addFromText(text);
    }
    
    void applyFillAndLine(final StyleElement2 style, final StyleElement2 parentStyle, final OdpPresentationReader reader, final StyleElement element) {
        super.applyFillAndLine(style, parentStyle, reader, element);
        // Text style loading needs a style and assumes the shape already has a text frame.
        if (style != null) {
            this.getTextFrame().loadFromStyles(element, style, parentStyle);
        }
    }
    
    void applyFillStyles(final StyleElement2 style, final OdpPresentationReader reader, final ShapeEx[] shapes) {
        // Two slots are allotted per sibling plus two for this shape; for each sibling, its style
        // fill (geometry shapes only) comes before its own fill, and this shape's pair comes last.
        // For example, 2 siblings with one geometry shape fill 5 of 6 slots.
        final FillFormat2[] fills = new FillFormat2[shapes.length * 2 + 2];
        int i = 0;
        for (int j = 0; j < shapes.length; ++j) {
            GeometryShapeEx geometryShapeEx = null;
            if (shapes[j] instanceof GeometryShapeEx) {
                geometryShapeEx = (GeometryShapeEx)shapes[j];
            }
            if (geometryShapeEx != null) {
                fills[i++] = geometryShapeEx.getStyleFillFormat(this.getParent());
            }
            fills[i++] = shapes[j].getFillFormat();
        }
        fills[i++] = this.getStyleFillFormat(this.getParent());
        fills[i++] = this.getFillFormat();
        (this.getUseBackgroundFill() ? new FillFormatHolder() : new FillFormatHolder(fills)).apply(style.getStyleNode().getGraphicProperties(), this.getSlide(), reader, ColorHsl.DEFAULT);
    }
    
    void renderShapeStyles(final StyleElement2 style, final OdpPresentationReader reader, final StyleElement element) {
        super.renderShapeStyles(style, reader, element);
        // Text styles are applied after the base shape styles, using the style's parent node as
        // the element factory.
        this.getTextFrame().applyStyles(reader, element, (ElementFactory)style.getParentNode(), style);
    }
}
