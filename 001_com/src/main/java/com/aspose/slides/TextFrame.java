/*
 * Renders and edits the text of a shape whose text lives in a text record found under child 61453
 * of the shape data. Paragraphs, links and field positions are all reached through
 * getParentTextPortion, so they yield null, -1 or an exception when the shape has no enabled text
 * record. Formatting values are read from the shape's property table, falling back to the base
 * shape, and setters bump a revision through notifyChanged; ensureLayout compares that revision to
 * decide when to rebuild its cached ParagraphLayout2. The four drawing methods share one path:
 * computeTransform places a margin-reduced, rotated box, a layout is taken from the cache or built
 * with header/footer fields resolved, and the anchor value shifts it inside the box before
 * drawing. fitTextToShape shrinks paragraph spacing and font heights until the measured text fits
 * the shape height.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.compat.lang.TypeHelper;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.compat.system.drawing.DrawOptions;
import com.aspose.slides.compat.system.drawing.Graphics;
import com.aspose.slides.compat.system.drawing.Image;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.geometry.GraphicsState;
import com.aspose.slides.compat.system.drawing.drawing2d.TransformMatrix;
import com.aspose.slides.compat.system.text.TextBuilder;
import com.aspose.slides.runtime.core.system.common.util.lang.helpers.BitMath;
import com.aspose.slides.runtime.core.system.common.util.lang.helpers.IterableHelper;
import com.aspose.slides.system.drawing.Matrix;

import java.util.Iterator;

/**
 * Represents a shape with a text frame. 
*/
public final class TextFrame extends Shape implements ITextBox, TextHolder2 {
    /**
     * Cached layout built by ensureLayout; null means it must be built again, and some drawing
     * paths set it to null after use so the next call rebuilds it.
     */
    ParagraphLayout2 layout = null;
    /**
     * Revision sum the cached layout was built against; ensureLayout rebuilds whenever
     * getRevisionSum differs from it.
     */
    private long layoutRevision = 0xFFFFFFFFL;
    /**
     * Text area as fractions of the shape's unrotated bounds, so (0,0,1,1) covers the whole shape
     * and follows it when the shape is moved or resized.
     */
    RectangleF m_frameRect = new RectangleF();
    /**
     * Set only while fitTextToShape runs, so that updateAutoFit does not forward to the parent
     * shape in the middle of a fit.
     */
    boolean m_autoFitSuspended = false;
	/**
	 * Owning shape, if any; its revision is part of getRevisionSum, and it receives updateAutoFit
	 * calls and table-editing checks.
	 */
	Shape m_parentShape = null;
    TextRuler m_ruler;

    /**
     * Lazily cached Class object for Record4006, used as the lookup key when searching a text
     * record for its ruler record.
     */
    static Class record4006Class;

    /**
     * Builds a frame with no shape host, so the ruler starts without a backing record and no
     * paragraphs are loaded from records.
     */
    TextFrame(BaseSlide slide) {
        super(slide);

        // The frame rectangle starts as the full shape; getFrameBounds multiplies it by the shape
        // size.
        m_frameRect = new RectangleF(0f, 0f, 1f, 1f);
        getParagraphs().parentFrame = this;
        m_ruler = new TextRuler();
    }

    /**
     * Builds a frame over an existing shape host: looks up the ruler record in the host's text
     * record, binds a TextRuler to it, then loads paragraphs from the text records.
     */
    TextFrame(BaseSlide slide, ShapeHost shapeHost) {
        super(slide, shapeHost);

        m_frameRect = new RectangleF(0f, 0f, 1f, 1f);
        getParagraphs().parentFrame = this;

        Record4006 book = null;
        // Each link of the chain may be missing; any missing link leaves book null, and the ruler
        // then starts without a record.
        if (shapeHost != null && shapeHost.getTextProperties() != null && shapeHost.getTextProperties().getTextRecord() != null) {
            BinaryRecord binRecord = 
                shapeHost.getTextProperties().getTextRecord().findRecord(TypeHelper.getType((Class)((Class)((record4006Class != null) ? record4006Class : (record4006Class = (new Record4006[0]).getClass().getComponentType())))));

            // findRecord may return a record of another type or null; only a genuine Record4006 is
            // kept.
            book = java.util.Optional.ofNullable(binRecord)
                .filter(x -> x instanceof Record4006)
                .map(x -> (Record4006)x)
                .orElse(null);
        }

        m_ruler = new TextRuler(book);
        // Has to come after the ruler is created, because loading goes through getParagraphs and
        // the text record reached by getParentTextPortion.
        loadParagraphs();
    }

    /**
     * Draws the text onto an image: the drawing control decides whether to draw, the text box
     * transform is combined with parentMatrix, and the layout is offset by the anchor value before
     * drawing.
     */
    void drawText(Image image, Matrix parentMatrix, ArrayList parents, ArrayList groupTransforms, RenderContext context) {
        // Fields only count as present when the render context carries header/footer data and the
        // frame has at least one field character; only then is a per-call layout with resolved
        // fields needed.
        boolean hasFields = context.headerFooter != null && getMetaCharacters() != null && getMetaCharacters().getCount() > 0;
        // Master text holders are skipped unless they contain fields, since only then does their
        // text depend on the slide being rendered.
        if (isMasterTextHolder() && !hasFields) {
            return;
        }

        // One-element arrays act as out-parameters: shouldDraw may put a new drawing control in
        // controls[0], and that control is written back to the context.
        IDrawingControl[] controls = { context.drawingControl };
        boolean[] flags = { false };
        boolean shouldDraw = shouldDraw(context.drawingControl.checkObject(this, parents), controls, flags);
        context.drawingControl = controls[0];
        if (shouldDraw) {
            Graphics graphics = Graphics.fromImage(image);
            SizeF frameSize = new SizeF();
            Matrix shapeMatrix = buildTransform(groupTransforms);
            SizeF[] sizeHolder = { frameSize };
            // computeTransform writes the size of the rotated text box into sizeHolder[0]; it is
            // copied back into frameSize for the anchor offsets below.
            Matrix textMatrix = computeTransform(shapeMatrix, sizeHolder);
            sizeHolder[0].copyTo(frameSize);
            textMatrix.multiply(parentMatrix, 1);
            graphics.setRenderMode(4);
            graphics.setTransform(MatrixConverter.toGraphicsMatrix(textMatrix));

            ParagraphLayout2 textLayout;
            if (hasFields) {
                // A layout built here holds that slide's header, footer, date and number text and
                // is not cached; without fields the shared cached layout is used.
                textLayout = createLayout(context.headerFooter, context.slidePosition);
            }
            else {
                ensureLayout();
                textLayout = layout;
            }

            // No layout exists when the frame has no paragraphs; the graphics object is released
            // before the early return.
            if (textLayout == null) {
                graphics.dispose();
                return;
            }

            float offsetX = 0f;
            float offsetY = 0f;
            // Moves the layout inside the box according to the anchor value: 1 centers vertically,
            // 2 and 7 align to the bottom, 3 and 8 center horizontally, 4 centers both ways, 5 and
            // 9 center horizontally and align to the bottom, and any other value, including the
            // default 0, keeps the top-left corner. For example, a box height of 100 and a text
            // height of 40 give offsetY 30 under value 1. When the text is taller than the box the
            // offset goes negative and the text extends past both edges.
            switch (getAnchorText()) {
                case 1:
                    offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                    break;
                case 2:
                case 7:
                    offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                    break;
                case 3:
                case 8:
                    offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                    break;
                case 4:
                    offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                    offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                    break;
                case 5:
                case 9:
                    offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                    offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                    break;
                default:
                    break;
            }

            // The offset is applied in the rotated text space, so the text stays centered or
            // bottom-aligned along the box's own axes.
            textMatrix.translate(offsetX, offsetY, 0);
            graphics.setTransform(MatrixConverter.toGraphicsMatrix(textMatrix));
            try {
                // Disposing in finally releases the graphics object even if drawing throws.
                textLayout.draw(graphics, null);
            }
            finally {
                graphics.dispose();
            }
        }
    }

    /**
     * Same flow as drawText, but on a caller-owned Graphics: its state is saved and restored
     * instead of disposed, and the given transform is combined with the text matrix as well.
     */
    void drawTextTransformed(Graphics graphics, Matrix parentMatrix, ArrayList groupTransforms, TransformMatrix transform,
            DrawOptions options, RenderContext context) {
        boolean hasFields = context.headerFooter != null && getMetaCharacters() != null && getMetaCharacters().getCount() > 0;
        if (isMasterTextHolder() && !hasFields) {
            return;
        }

        // Saved so that the transform and render mode set below do not leak into the caller's
        // later drawing.
        GraphicsState state = graphics.save();
        SizeF frameSize = new SizeF();
        Matrix shapeMatrix = buildTransform(groupTransforms);
        SizeF[] sizeHolder = { frameSize };
        Matrix textMatrix = computeTransform(shapeMatrix, sizeHolder);
        sizeHolder[0].copyTo(frameSize);
        textMatrix.multiply(parentMatrix, 1);
        // The TransformMatrix is turned into a Matrix from its four linear elements and its two
        // offsets before being combined.
        textMatrix.multiply(new Matrix(transform.getElements()[0], transform.getElements()[1], transform.getElements()[2],
                transform.getElements()[3], transform.getOffsetX(), transform.getOffsetY()), 0);
        graphics.setRenderMode(4);
        graphics.setTransform(MatrixConverter.toGraphicsMatrix(textMatrix));

        ParagraphLayout2 textLayout;
        if (hasFields) {
            textLayout = createLayout(context.headerFooter, context.slidePosition);
        }
        else {
            ensureLayout();
            textLayout = layout;
        }

        // The state saved earlier must be restored on this early exit too.
        if (textLayout == null) {
            graphics.restore(state);
            return;
        }

        float offsetX = 0f;
        float offsetY = 0f;
        switch (getAnchorText()) {
            case 1:
                offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                break;
            case 2:
            case 7:
                offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                break;
            case 3:
            case 8:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                break;
            case 4:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                break;
            case 5:
            case 9:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                break;
            default:
                break;
        }

        textMatrix.translate(offsetX, offsetY, 0);
        graphics.setTransform(MatrixConverter.toGraphicsMatrix(textMatrix));
        textLayout.draw(graphics, options);
        graphics.restore(state);
        // Clearing the cache forces the next caller to build a fresh layout.
        layout = null;
    }

    /**
     * Canvas counterpart of drawTextTransformed: it sets the text matrix on the canvas, renders
     * the layout with the given settings, and puts back the canvas transform it found.
     */
    void writeText(RenderCanvas canvas, ArrayList groupTransforms, TransformMatrix transform, RenderSettings settings,
            RenderContext context) {
        boolean hasFields = context.headerFooter != null && getMetaCharacters() != null && getMetaCharacters().getCount() > 0;
        if (isMasterTextHolder() && !hasFields) {
            return;
        }

        SizeF frameSize = new SizeF();
        // Kept so that both the early return and the normal end restore the canvas to its earlier
        // state.
        Matrix savedTransform = canvas.getTransform();
        Matrix shapeMatrix = buildTransform(groupTransforms);
        SizeF[] sizeHolder = { frameSize };
        Matrix textMatrix = computeTransform(shapeMatrix, sizeHolder);
        sizeHolder[0].copyTo(frameSize);
        // Unlike the Graphics paths, parentMatrix is not used here; only the shape transform and
        // the given transform are combined.
        textMatrix.multiply(new Matrix(transform.getElements()[0], transform.getElements()[1], transform.getElements()[2],
                transform.getElements()[3], transform.getOffsetX(), transform.getOffsetY()), 0);
        canvas.setTransform(textMatrix);

        ParagraphLayout2 textLayout;
        if (hasFields) {
            textLayout = createLayout(context.headerFooter, context.slidePosition);
        }
        else {
            ensureLayout();
            textLayout = layout;
        }

        if (textLayout == null) {
            canvas.setTransform(savedTransform);
            return;
        }

        float offsetX = 0f;
        float offsetY = 0f;
        switch (getAnchorText()) {
            case 1:
                offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                break;
            case 2:
            case 7:
                offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                break;
            case 3:
            case 8:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                break;
            case 4:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                break;
            case 5:
            case 9:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                break;
            default:
                break;
        }

        textMatrix.translate(offsetX, offsetY, 0);
        canvas.setTransform(textMatrix);
        textLayout.render(canvas, settings);
        canvas.setTransform(savedTransform);
        layout = null;
    }

    /**
     * Reduced canvas path: only the shape's own transform is used, no settings are passed to
     * render, and the canvas keeps the text matrix after the method returns.
     */
    void writeTextSimple(RenderCanvas canvas, ArrayList groupTransforms, RenderContext context) {
        boolean hasFields = context.headerFooter != null && getMetaCharacters() != null && getMetaCharacters().getCount() > 0;
        if (isMasterTextHolder() && !hasFields) {
            return;
        }

        SizeF frameSize = new SizeF();
        Matrix shapeMatrix = buildTransform(groupTransforms);
        SizeF[] sizeHolder = { frameSize };
        Matrix textMatrix = computeTransform(shapeMatrix, sizeHolder);
        sizeHolder[0].copyTo(frameSize);

        ParagraphLayout2 textLayout;
        if (hasFields) {
            textLayout = createLayout(context.headerFooter, context.slidePosition);
        }
        else {
            ensureLayout();
            textLayout = layout;
        }

        if (textLayout == null) {
            return;
        }

        float offsetX = 0f;
        float offsetY = 0f;
        switch (getAnchorText()) {
            case 1:
                offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                break;
            case 2:
            case 7:
                offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                break;
            case 3:
            case 8:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                break;
            case 4:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                offsetY = (frameSize.getHeight() - textLayout.getTotalHeight()) / 2f;
                break;
            case 5:
            case 9:
                offsetX = (frameSize.getWidth() - textLayout.getMaxLineWidth()) / 2f;
                offsetY = frameSize.getHeight() - textLayout.getTotalHeight();
                break;
            default:
                break;
        }

        textMatrix.translate(offsetX, offsetY, 0);
        canvas.setTransform(textMatrix);
        textLayout.render(canvas, null);
    }

    /**
     * Returns a collection of paragraphs. 
     * @return The collection of paragraphs
    */
    public ParagraphCollection getParagraphs() {
        // Returns null when the shape has no enabled text record; many callers in this class use
        // the result without checking.
        ParagraphCollection paraCol = null;
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            paraCol = pt.getParagraphCollection();
        }

        return paraCol;
    }

    /**
     * Replaces the live paragraphs with new Paragraph objects built from each one in value;
     * nothing changes when there is no text record.
     */
    void setParagraphs(ParagraphCollection value) {
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            ParagraphCollection paraCol = pt.getParagraphCollection();
            paraCol.clear();
            for (int i = 0; i < value.getCount(); i++) {
                paraCol.add(new Paragraph(value.get_Item(i)));
            }
        }
    }

    /**
     * Returns a LinkCollection list.
    */
    public LinkCollection getLinks() {
        // Links are built over the first text body of the text record; with no text record or no
        // text body, an exception is thrown instead of returning null.
        Record4080 pt = getParentTextPortion();
        if (pt != null && pt.textBodies.size() >= 1) {
            return new LinkCollection(getParentSlide().document, (TextBody)pt.textBodies.get_Item(0));
        }
        else {
            throw new PptException("Can't create Links collection. SubTextFrame is null.");
        }
    }

    /**
     * Returns a tab list. 
     * @return The TabCollection.
    */
    public TabCollection getTabs() {
        return getTextRuler().getTabs();
    }

    /**
     * Returns an effective tab list. 
     * @param paragraphNumber Number of a paragraph, starting from zero. 
     * @return The EffectiveTabs.
    */
    public EffectiveTabs getEffectiveTabs(int paragraphNumber) {
        // Indexes outside 0 to count-1 are rejected before the paragraph is looked up.
        if ((paragraphNumber < 0) || (paragraphNumber >= getParagraphs().getCount()))
            throw new ArgumentOutOfRangeException3("ParagraphNumber", 
                BitMath.box(paragraphNumber), 
                "GetEffectiveTabs(): wrong paragraph index");

        return new EffectiveTabs(getTextRuler().getTabs(), getParagraphs().get_Item(paragraphNumber));
    }

    /**
     * Uses paragraph 0, so getEffectiveTabs throws when the frame has no paragraphs.
     */
    EffectiveTabs getDefaultEffectiveTabs() {
        return getEffectiveTabs(0);
    }

    /**
     * Text taken straight from the text record, or null when the shape has no enabled text record.
     */
    String getRawText() {
        String result = null;
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            result = pt.getRawText();
        }

        return result;
    }

    void setTextValue(String value) {
        getParagraphs().setText(value);
    }

    /**
     * Returns or sets the text of this text frame. 
    */
    public String getText() {
        // The raw text is passed through LicenseController.getTruncatedText, and that result is
        // what is returned; internal code that needs the record text uses getRawText.
        String text = getRawText();

        return com.aspose.slides.LicenseController.getTruncatedText(text);
    }

    public void setText(String value) {
        setTextValue(value);
    }

    Record4080 getParentTextPortion() {
        // findChild is called twice, once for the type test and once for the cast; any other child
        // type counts as absent.
        ShapeProperties2 val = getShapeData().findChild(61453) instanceof ShapeProperties2 ?
                (ShapeProperties2)getShapeData().findChild(61453) : null;
        // A record is returned only when the properties' state enables text; otherwise
        // text-related getters see the shape as having no text.
        if (val != null && val.getState().isTextEnabled()) {
            return val.getTextRecord();
        }
        else {
            return null;
        }
    }

    /**
     * Maps a character index to a field type for every portion that carries a field. The index
     * counts the raw text of each portion plus one extra position per paragraph. For example,
     * paragraphs "Hi" and one field portion give the field index 3: two characters, then one for
     * the paragraph end.
     */
    public MetaCharacterCollection getMetaCharacters() {
        if (getParagraphs() == null) {
            return null;
        }

        MetaCharacterCollection result = new MetaCharacterCollection();
        int charIndex = 0;
        for (int i = 0; i < getParagraphs().getCount(); i++) {
            Paragraph paragraph = getParagraphs().get_Item(i);
            for (int j = 0; j < paragraph.getPortions().getCount(); j++) {
                if (paragraph.getPortions().get_Item(j).getField() != null) {
                    // set_Item keys on the index, so a later portion at the same index would
                    // replace the earlier entry.
                    result.items.set_Item(
                        BitMath.box(charIndex), 
                        BitMath.box(paragraph.getPortions().get_Item(j).getField().getFieldType()));
                }

                charIndex += paragraph.getPortions().get_Item(j).getRawText().length();
            }

            // This extra count keeps the indexes in step with replaceFieldAt, which also adds one
            // per paragraph.
            charIndex += 1; //count every paragraph
        }

        // An empty map is reported as null, so callers can use a null check to test whether any
        // fields exist.
        return result.getCount() > 0 ? result : null;
    }

    /**
     * Fills the paragraph collection from the text record's records; saveParagraphs writes them
     * back the other way, and both do nothing when there is no text record.
     */
    void loadParagraphs() {
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            getParagraphs().load(pt.getTextRecords());
        }
    }

    void saveParagraphs() {
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            getParagraphs().save(pt.getTextRecords());
        }
    }

    /**
     * Returns the number of Slide number placeholder position in text frame's string starting from 0.
    */
    public int getSlideNumberPosition() {
        // The five position getters all give -1 when the shape has no enabled text record, and
        // otherwise take the value from the text record.
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            return pt.getSlideNumberPosition();
        }
        return -1;
    }

    /**
     * Returns the number of Date&Time placeholder position in text frame's string starting from 0.
    */
    public int getDateTimePosition() {
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            return pt.getDateTimePosition();
        }
        return -1;
    }

    /**
     * Returns the number of Date placeholder position in text frame's string starting from 0.
    */
    public int getGenericDatePosition() {
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            return pt.getGenericDatePosition();
        }
        return -1;
    }

    /**
     * Returns the number of Header placeholder position in text frame's string starting from 0.
    */
    public int getHeaderPosition() {
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            return pt.getHeaderPosition();
        }
        return -1;
    }

    /**
     * Returns the number of Footer placeholder position in text frame's string starting from 0.
    */
    public int getFooterPosition() {
        Record4080 pt = getParentTextPortion();
        if (pt != null) {
            return pt.getFooterPosition();
        }
        return -1;
    }

    /**
     * Looks up one property by numeric id in the host's property table; a missing table, a missing
     * entry or an entry of another type gives null.
     */
    private static PropertyValue2 findShapeProperty(ShapeHost shape, int type) {
        PropertyValue2 result = null;
        if (shape != null && shape.getPropertyTable() != null) {
            result = shape.getPropertyTable().getProperties().get_Item(
                BitMath.box(type)) instanceof PropertyValue2 ? 
                (PropertyValue2)shape.getPropertyTable().getProperties().get_Item(BitMath.box(type)) : null;
        }

        return result;
    }

    /**
     * Tries this shape's property, then the same property on the base shape, and otherwise returns
     * defaultValue.
     */
    private long getPropertyValue(int type, long defaultValue) {
        PropertyValue2 result = findShapeProperty(getShapeData(), type);
        if (result != null) {
            return result.getValue();
        }
        else {
            Shape parent = getBaseShape();
            if (parent != null) {
                result = findShapeProperty(parent.getShapeData(), type);
                if (result != null) {
                    return result.getValue();
                }
            }
        }

        return defaultValue;
    }

    /**
     * Replaces any existing entry with a new PropertyValue2; when the shape has no property table
     * the value is not stored anywhere.
     */
    private void setPropertyValue(int type, long value) {
        if (getShapeData() != null && getShapeData().getPropertyTable() != null) {
            getShapeData().getPropertyTable().getProperties().set_Item(
                BitMath.box(type), 
                new PropertyValue2(type, false, value));
        }
    }

    public double getMarginLeft() {
        // The stored value is masked to its unsigned 32 bits and divided by 36000. The default of
        // 9144000/100 = 91440 gives 2.54, and the top and bottom default of 45720 gives 1.27.
        return (getPropertyValue(129, 9144000 / 100L) & 0xFFFFFFFFL) / 36000.0;
    }

    public void setMarginLeft(double value) {
        // Rejects values outside 0 to 558; at most 558 * 36000 = 20,088,000 is stored, and
        // fractions below 1/36000 are truncated by the cast.
        if (value < 0 || value > 558) {
            throw new ArgumentOutOfRangeException3("value", 
                "Text margin should be between 0 and 558 inclusive");
        }

        setPropertyValue(129, (long)(value * 36000.0));
        // Bumps the revision so that the cached layout is rebuilt, since the margins change the
        // wrap width.
        notifyChanged();
    }

    public double getMarginRight() {
        return (getPropertyValue(131, 9144000 / 100L) & 0xFFFFFFFFL) / 36000.0;
    }

    public void setMarginRight(double value) {
        if (value < 0 || value > 558) {
            throw new ArgumentOutOfRangeException3("value", 
                "Text margin should be between 0 and 558 inclusive");
        }

        setPropertyValue(131, (long)(value * 36000.0));
        notifyChanged();
    }

    public double getMarginTop() {
        return (getPropertyValue(130, 4572000 / 100L) & 0xFFFFFFFFL) / 36000.0;
    }

    public void setMarginTop(double value) {
        if (value < 0 || value > 558) {
            throw new ArgumentOutOfRangeException3("value", 
                "Text margin should be between 0 and 558 inclusive");
        }

        setPropertyValue(130, (long)(value * 36000.0));
        notifyChanged();
    }

    public double getMarginBottom() {
        return (getPropertyValue(132, 4572000 / 100L) & 0xFFFFFFFFL) / 36000.0;
    }

    public void setMarginBottom(double value) {
        if (value < 0 || value > 558) {
            throw new ArgumentOutOfRangeException3("value", 
                "Text margin should be between 0 and 558 inclusive");
        }

        setPropertyValue(132, (long)(value * 36000.0));
        notifyChanged();
    }

    public int getAnchorText() {
        // The default 0 matches no case in the drawing switches, so the text keeps its top-left
        // position.
        return (int)(getPropertyValue(135, 0) & 0xFFFFFFFFL);
    }

    public void setAnchorText(int value) {
        setPropertyValue(135, value);
        notifyChanged();
    }

    public boolean getWrapText() {
        // Only a stored 2 means no wrapping; any other value, including an unset property, means
        // wrapping, and the setter writes only 0 or 2.
        return (getPropertyValue(133, 0) & 0xFFFFFFFFL) != 2;
    }

    public void setWrapText(boolean value) {
        setPropertyValue(133, value ? 0 : 2);
        notifyChanged();
    }

    /**
     * Returns or sets a value indicating whether to fit shape to text.
    */
    public boolean getFitShapeToText() {
        // Property 191 packs flags: bit 0x20000 marks the fit setting as present and bit 2 holds
        // its value. When the bit is not set on this shape, the base shape is checked, and if
        // neither has it the result is false.
        PropertyValue2 result = findShapeProperty(getShapeData(), 191);
        if (result != null && (result.getValue() & 0xFFFFFFFFL & 0x20000) != 0) {
            return (result.getValue() & 0xFFFFFFFFL & 2) != 0;
        }
        else {
            Shape parent = getBaseShape();
            if (parent != null) {
                result = findShapeProperty(parent.getShapeData(), 191);
                if (result != null && (result.getValue() & 0xFFFFFFFFL & 0x20000) != 0) {
                    return (result.getValue() & 0xFFFFFFFFL & 2) != 0;
                }
            }
        }

        return false;
    }

    public void setFitShapeToText(boolean value) {
        // Writes 0x20002 for true and 0x20000 for false, setting the presence bit and replacing
        // any other bits of property 191 on this shape.
        setPropertyValue(191, 0x20000 | (value ? 2 : 0));
        notifyChanged();
    }

    public boolean getRotateTextBy90Degrees() {
        // Only a stored 1 counts as rotated.
        return (getPropertyValue(136, 0) & 0xFFFFFFFFL) == 1;
    }

    public void setRotateTextBy90Degrees(boolean value) {
        setPropertyValue(136, value ? 1 : 0);
        notifyChanged();
    }

    public int getFontRotation() {
        // The stored count of quarter turns is reduced modulo 4 and scaled, so a stored 6 reads
        // back as 180.
        return (int)(getPropertyValue(137, 0) & 0xFFFFFFFFL) % 4 * 90;
    }

    public void setFontRotation(int value) {
        // Degrees are rounded to whole quarter turns. Negative counts are raised by a multiple of
        // 4 so that the stored value lies in 0 to 3; for example, -90 gives -1, which becomes 3,
        // and -360 gives -4, which becomes 4 and then 0.
        int val = (int)MathUtil2.round(value / 90f);
        if (val < 0) {
            val += (MathUtil2.abs(val) / 4 + 1) * 4;
        }

        setPropertyValue(137, val % 4);
        notifyChanged();
    }

    /**
     * Scales the fractional frame rectangle by the unrotated shape bounds. For example, x 100,
     * width 200 and a fractional x of 0.1 give 120, and a fractional width of 0.5 gives 100.
     */
    RectangleF getFrameBounds() {
        return new RectangleF(
            getUnrotatedX() + m_frameRect.getX() * (float)getUnrotatedWidth(), 
            getUnrotatedY() + m_frameRect.getY() * (float)getUnrotatedHeight(), 
            m_frameRect.getWidth() * (float)getUnrotatedWidth(), 
            m_frameRect.getHeight() * (float)getUnrotatedHeight());
    }

    /**
     * Inverse of getFrameBounds: stores the bounds as fractions of the shape. A zero width or
     * height is treated as 1 to avoid dividing by zero, and any failure resets the frame to cover
     * the whole shape.
     */
    void setFrameBounds(RectangleF bounds) {
        try {
            int origW = getUnrotatedWidth();
            if (origW == 0) {
                origW = 1;
            }

            int origH = getUnrotatedHeight();
            if (origH == 0) {
                origH = 1;
            }

            m_frameRect = new RectangleF(
                (bounds.getX() - getUnrotatedX()) / origW, 
                (bounds.getY() - getUnrotatedY()) / origH, 
                bounds.getWidth() / origW, 
                bounds.getHeight() / origH);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
            m_frameRect = new RectangleF(0, 0, 1, 1);
        }
    }

    // Do nothing specific for text object. Return null.
    PointF[] getConnectionPoints() {
        return null;
    }

    public TextFrame addTextFrame(String text) {
        throw new com.aspose.slides.PptException("TextFrame can't be added to a TextFrame.");
    }

    /**
     * Each edit bumps the revision, and getRevisionSum then differs from layoutRevision, so the
     * next ensureLayout rebuilds the layout.
     */
    void notifyChanged() {
        revision++;
    }

    /**
     * Rebuilds the cached layout only when it is missing or the revision sum has moved. The
     * slide's header/footer fields are resolved into a copy of the paragraphs before layout.
     * layoutRevision is updated even when no layout could be built, so a frame without paragraphs
     * is not re-examined until something changes.
     */
    void ensureLayout() {
        if (layout == null || 
            layoutRevision != getRevisionSum()) {
            layout = null;

            Record1010 scheme1010 = this.m_parent.document.getColorSchemeRecord();
            ColorSchemeData cs = null;
            float ppi = 22.677166f;

            // When exactly one of the font rotation (90 or 270) and rotate-by-90 applies, lines
            // run along the frame's height, so the wrap width is the height minus the top and
            // bottom margins. When both or neither apply, the width minus the left and right
            // margins is used.
            boolean rotated = getFontRotation() == 90 || getFontRotation() == 270;
            float width;
            if (rotated != getRotateTextBy90Degrees())
                width = (float)(getFrameBounds().getHeight() - ((getMarginTop() + getMarginBottom()) * ppi));
            else
                width = (float)(getFrameBounds().getWidth() - ((getMarginLeft() + getMarginRight()) * ppi));
                
            if (scheme1010 != null)
                cs = scheme1010.getColorScheme();

            HeaderFooter headerFooter = null;
            int slidePosition = 0;
            // Header/footer data and a numbering-adjusted slide position are only available when
            // the frame sits on a Slide; on other slides the fields get a null header/footer and
            // position 0.
            if (m_parent instanceof Slide) {
                headerFooter = ((Slide)m_parent).getHeaderFooter();
                slidePosition = ((Slide)m_parent).getSlidePosition() + getParent().getParentPresentation().getFirstSlideNumber() - 1;
            }

            if (getParagraphs() != null) {
                ParagraphCollection transformParagraphs = getParagraphsWithFields(headerFooter, slidePosition);

                layout = new ParagraphLayout2(null, getParentSlide().getParentPresentation(), transformParagraphs, cs, width, getWrapText(), getAnchorText(), getTextRuler().getTabs(), getLinks(), getFillFormat().getFillData().getColor(), this);
            }

            layoutRevision = getRevisionSum();
        }
    }

    /**
     * Builds a one-off, uncached layout for the given header/footer and slide position. The width
     * rule matches ensureLayout, but no links and no owning frame are passed to the layout. It
     * returns null when there are no paragraphs with fields.
     */
    ParagraphLayout2 createLayout(HeaderFooter headerFooter, int slidePosition) {
        Record1010 scheme1010 = m_parent.document.getColorSchemeRecord();
        ColorSchemeData cs = null;
        float ppi = 22.677166f;

        boolean rotated = getFontRotation() == 90 || getFontRotation() == 270;
        float width;
        if (rotated != getRotateTextBy90Degrees())
            width = (float)(getFrameBounds().getHeight() - ((getMarginTop() + getMarginBottom()) * ppi));
        else
            width = (float)(getFrameBounds().getWidth() - ((getMarginLeft() + getMarginRight()) * ppi));

        if (scheme1010 != null)
            cs = scheme1010.getColorScheme();

        ParagraphCollection transformParagraphs = getParagraphsWithFields(headerFooter, slidePosition);
        if (transformParagraphs != null) {
            // The transformed copy is pointed back at this frame before layout.
            transformParagraphs.parentFrame = this;
            return new ParagraphLayout2(null, getParentSlide().getParentPresentation(), transformParagraphs, cs, width, getWrapText(), getAnchorText(), getTextRuler().getTabs(), null, getFillFormat().getFillData().getColor(), null);
        }

        return null;
    }

    /**
     * Both size getters refresh the cache first and report 0 when no layout exists.
     */
    float getLayoutWidth() {
        ensureLayout();
        return layout == null ? 0f : layout.getMaxLineWidth();
    }

    float getLayoutHeight() {
        ensureLayout();
        return layout == null ? 0f : layout.getTotalHeight();
    }

    /**
     * Returns text bounds. 
    */
    SizeF getTextBounds() {
        ensureLayout();

        double emu2pixRatio = 22.67716535433071;
        SizeF result = new SizeF((float)((getMarginLeft() + getMarginRight()) * emu2pixRatio), (float)((getMarginTop() + getMarginBottom()) * emu2pixRatio));
        boolean isNonRotatedMatrix = (getFontRotation() == 90 || getFontRotation() == 270) == getRotateTextBy90Degrees();
        if (layout != null) {
            if (!isNonRotatedMatrix) {
                result.setWidth(result.getWidth() + layout.getTotalHeight());
                result.setHeight(result.getHeight() + layout.getMaxLineWidth());
            }
            else {
                result.setWidth(result.getWidth() + layout.getMaxLineWidth());
                result.setHeight(result.getHeight() + layout.getTotalHeight());
            }
        }

        result.setHeight((float)MathUtil2.ceiling(result.getHeight()));
        result.setWidth(getWrapText() ? (float)getWidth() : (float)MathUtil2.ceiling(result.getWidth()));

        return result;
    }

    /**
     * Returns the parent shape or null if none.
    */
    public Shape getParentShape() {
        return m_parentShape;
    }

    /**
     * Forwards to the owning shape unless fitTextToShape has suspended auto-fit, since a resize
     * during a fit would change the height being measured.
     */
    void updateAutoFit() {
        if (m_parentShape != null && !m_autoFitSuspended) {
            m_parentShape.updateAutoFit();
        }
    }

    /**
     * Builds the matrix that maps layout coordinates into place. The margin-reduced frame's center
     * and the point one unit below it are transformed by parentMatrix; their direction gives the
     * shape's rotation. With no rotation dy = 1 and dx = 0, so atan2 gives 90 degrees and the
     * angle is 0. The box then has its width and height swapped around the center for rotate-by-90
     * and again for font rotation 90 or 270. The final box size goes out through rotFlipSize[0].
     */
    Matrix computeTransform(Matrix parentMatrix, 
        SizeF[] rotFlipSize) {
        float ppi = 22.677166f;
        RectangleF tmpBound = getFrameBounds().copy();
        RectangleF textBound = new RectangleF(
            tmpBound.getX() + (float)getMarginLeft() * ppi, 
            tmpBound.getY() + (float)getMarginTop() * ppi, 
            tmpBound.getWidth() - (float)(getMarginLeft() + getMarginRight()) * ppi, 
            tmpBound.getHeight() - (float)(getMarginTop() + getMarginBottom()) * ppi);

        float px = (textBound.getLeft() + textBound.getRight()) / 2f;
        float py = (textBound.getTop() + textBound.getBottom()) / 2f;

        // Calculate the points
        PointF[] pts = { new PointF(px, py), new PointF(px, py + 1f) };

        // Only the two points are transformed; the angle between them captures rotation and flips
        // of the parent transform.
        parentMatrix.transformPoints(pts);

        // Compute the angle
        float dx = pts[1].getX() - pts[0].getX();
        float angle = (float)(MathUtil2.atan2(pts[1].getY() - pts[0].getY(), dx) * 180.0 / 3.141592653589793) - 90f;

        // rotate text by 90 degree
        if (getRotateTextBy90Degrees()) {
            angle += 90f;
            RectangleF aux = textBound;
            // Swapping width and height around the same center keeps the box centered while
            // turning it a quarter turn.
            textBound = new RectangleF(px - aux.getHeight() / 2f, py - aux.getWidth() / 2f, aux.getHeight(), aux.getWidth());
            px = (textBound.getLeft() + textBound.getRight()) / 2f;
            py = (textBound.getTop() + textBound.getBottom()) / 2f;
        }

        // Rotate this 90 degree
        if (getFontRotation() == 90 || getFontRotation() == 270) {
            RectangleF aux = textBound;
            textBound = new RectangleF(px - aux.getHeight() / 2f, py - aux.getWidth() / 2f, aux.getHeight(), aux.getWidth());
        }

        angle += getFontRotation();

        Matrix myMatrix = new Matrix();
        // Rotates about the box's own center, then translates so that this center lands on the
        // transformed frame center pts[0].
        myMatrix.rotateAt(angle, new PointF(textBound.getWidth() / 2f, textBound.getHeight() / 2f), 1);
        myMatrix.translate(pts[0].getX() - textBound.getWidth() / 2f, pts[0].getY() - textBound.getHeight() / 2f, 1);
        textBound.getSize().copyTo(rotFlipSize[0]);

        return myMatrix;
    }

    /**
     * The sum of the frame's, the parent shape's and the ruler's revisions, each taken as unsigned
     * 32 bits in a long, so a change to any of them invalidates the cached layout.
     */
    long getRevisionSum() {
        return (revision & 0xFFFFFFFFL) + (m_parentShape == null ? 0 : (m_parentShape.revision & 0xFFFFFFFFL))
                + (getTextRuler().getRevision() & 0xFFFFFFFFL);
    }

    ParagraphCollection getParagraphsWithFields(HeaderFooter headerFooter, int slidePosition) {
        ParagraphCollection paragraphCollection = getParagraphs();
        return paragraphCollection.withFields(headerFooter, slidePosition);
    }

    /**
     * Returns a copy of the paragraphs in which each field character and each Record4117 position
     * is replaced by its text. When there is neither, the live collection itself is returned, not
     * a copy.
     */
    ParagraphCollection resolveFields(HeaderFooter headerFooter, int slidePosition) {
        ParagraphCollection tmpTransformedParagraphs = getParagraphs();
        MetaCharacterCollection tmpMetaCharacters = getMetaCharacters();
        ArrayList fldRecords = getParentTextPortion().getFieldRecords();
        if (tmpMetaCharacters == null && (fldRecords == null || fldRecords.size() <= 0)) {
            return getParagraphs();
        }

        ParagraphCollection transformParagraphs = new ParagraphCollection();
        transformParagraphs.parentFrame = getParagraphs().parentFrame;
        for (int i = 0; i < tmpTransformedParagraphs.getCount(); i++) {
            transformParagraphs.add(new Paragraph(tmpTransformedParagraphs.get_Item(i)));
        }

        // Sort meta characters and field records by position
        SortedList sl = new SortedList();
        if (tmpMetaCharacters != null) {
            IDictionaryEnumerator enumerator = tmpMetaCharacters.iterator_2();
            while (enumerator.hasNext()) {
                sl.addItem(enumerator.getKey(), enumerator.getValue());
            }
        }

        if (fldRecords != null && fldRecords.size() > 0) {
            Iterator recordIterator = IterableHelper.iterator(fldRecords);
            while (recordIterator.hasNext()) {
                Record4117 record = (Record4117)recordIterator.next();
                sl.addItem(BitMath.box(record.getPosition()), record);
            }
        }

        // Replacing from the highest index down keeps the lower indexes valid even when a
        // replacement is longer or shorter than the one character it replaces.
        for (int i = sl.size() - 1; i >= 0; i--) {
            int idx = (Integer)sl.getKey(i);

            // Starts empty, so a field type with no matching branch, or any header/footer field
            // when headerFooter is null, deletes the field character.
            String replaceWith = "";

            if (sl.getByIndex(i) instanceof Record4117)
                replaceWith = ((Record4117)sl.getByIndex(i)).text;
            else {
                int fieldType = (Integer)sl.getByIndex(i);

                // Type 0 becomes the numbering-adjusted slide number, for example position 3 with
                // a first slide number of 1 gives "3". Type 4 uses the header text, 3 the footer
                // text, and 1 or 2 the date/time text.
                if (fieldType == 0) {
                    TextBuilder integer = new TextBuilder();
                    integer.appendNumber(slidePosition + getParentSlide().getParentPresentation().getFirstSlideNumber() - 1);
                    replaceWith = integer.toString();
                }
                else if (headerFooter != null) {
                    if (fieldType == 4) {
                        replaceWith = headerFooter.getHeaderText();
                    }
                    else if (fieldType == 3) {
                        replaceWith = headerFooter.getFooterText();
                    }
                    else if (fieldType == 1 || fieldType == 2) {
                        replaceWith = headerFooter.getDateTimeText();
                    }
                }
            }

            replaceFieldAt(transformParagraphs, idx, replaceWith);
        }

        return transformParagraphs;
    }

    /**
     * Replaces the single character at idx, counted with one extra position per paragraph as in
     * getMetaCharacters, by replaceWith. For example, portion "A*B" with idx 1 and "7" becomes
     * "A7B". An index that matches no character, including a paragraph-end position, changes
     * nothing.
     */
    void replaceFieldAt(ParagraphCollection paragraphCollection, int idx, String replaceWith) {
        int charIndex = 0;
        for (int j = 0; j < paragraphCollection.getCount(); j++) {
            Paragraph paragraph = paragraphCollection.get_Item(j);
            for (int k = 0; k < paragraph.getPortions().getCount(); k++) {
                Portion portion = paragraph.getPortions().get_Item(k);
                for (int s = 0; s < portion.getRawText().length(); s++) {
                    if (charIndex == idx) {
                        TextBuilder text = new TextBuilder();
                        text.append(StringHelper.substring(portion.getRawText(), 0, s));
                        text.append(replaceWith);
                        text.append(StringHelper.dropFirst(portion.getRawText(), s + 1));
                        // Returning right after the first match means only one character is ever
                        // replaced per call.
                        portion.setTextChecked(text.toString());

                        return;
                    }
                    charIndex++;
                }
            }

            charIndex++;
        }
    }

    /**
     * Shrinks content until the text bounds fit the unrotated height. Nothing happens when no
     * layout exists, when the text already fits, or when fit-shape-to-text is on. Auto-fit stays
     * suspended for the whole run and is restored in finally, even when an exception is thrown.
     */
    public void fitTextToShape() {
        // disable autofit
        m_autoFitSuspended = true;

        try {
            boolean fontReduced = false;
            SizeF textBounds = getTextBounds().copy();
            if (layout != null && textBounds.getHeight() > getUnrotatedHeight() && !getFitShapeToText()) {
                int parSpcCount = getParagraphs().getCount();
                int[] parSpc = new int[parSpcCount];
                int spcCounter = 0;

                int parIdx = 0;

                // check if space between paragraphs starts greater than 0.8
                // if yes, let's start to decrease it
                for (parIdx = 0; parIdx < parSpc.length; parIdx++) {
                    // Space-within above 80 is reducible: the surplus is stored, values below 80
                    // are clamped to 0, and spcCounter counts paragraphs at 80 or more.
                    parSpc[parIdx] = getParagraphs().get_Item(parIdx).getSpaceWithin() - 80;
                    if (parSpc[parIdx] < 0)
                        parSpc[parIdx] = 0;
                    else
                        spcCounter++;
                }

                while (true) {
                    // some paragraphs have spacing that can be reduced
                    if (spcCounter > 0) {
                        int curParIdx = 0;
                        float totalSpaceCanBeReduced = 0;

                        // Each layout line adds its spacing as a fraction of 100 times its
                        // paragraph's surplus. The paragraph index only moves forward, stopping at
                        // a reference match or at the last paragraph, because lines come in
                        // paragraph order.
                        for (int i = 0; i < layout.lines.size(); i++) {
                            ParagraphSpacing ls = (ParagraphSpacing)layout.lines.get_Item(i);
                            Paragraph curPar = ls.paragraphRef.getParagraph();
                            int jj = curParIdx;
                            while ((jj + 1 < getParagraphs().getCount() && !ObjectHelper.referenceEquals(getParagraphs().get_Item(jj), curPar))) {
                                jj++;
                            }
                            curParIdx = jj;
                            totalSpaceCanBeReduced += ((float)((float)(ls.spacing) / 100f)) * (float)parSpc[curParIdx];
                        }

                        // reducing the spacing is enough, or the font size can't be reduced any further
                        if ((textBounds.getHeight() - totalSpaceCanBeReduced <= getUnrotatedHeight()) || fontReduced) {
                            // let's get ratio we should reduce space between paragraphs with
                            float ratio = (textBounds.getHeight() - getUnrotatedHeight()) / totalSpaceCanBeReduced;
                            for (int i = 0; i < parSpcCount; i++) {
                                getParagraphs().get_Item(i).setSpaceWithin((short)(getParagraphs().get_Item(i).getSpaceWithin() - ((short)((float)((float)(parSpc[i] * ratio) + 0.9f)))));
                            }

                            break;
                        }
                    }
                    else {
                        if (fontReduced)
                            break;
                    }

                    // start reducing font size
                    fontReduced = true;

                    Iterator parIterator = IterableHelper.iterator(getParagraphs());
                    while (parIterator.hasNext()) {
                        Iterator portIterator = IterableHelper.iterator(((Paragraph)parIterator.next()).getPortions());
                        while (portIterator.hasNext()) {
                            Portion port = (Portion)portIterator.next();
                            int fontHeight = port.getFontHeight();
                            // Step sizes by current height: below 12, minus 1 but never below 1;
                            // 12 to 23, minus 2; 24 to 53, minus 4; 54 to 79, minus 6; 80 to 105,
                            // minus 8; 106 and above, minus a tenth. For example, 30 becomes 26
                            // and 120 becomes 108.
                            if (fontHeight < 0x36) {
                                if (fontHeight < 0x18) {
                                    if (fontHeight < 0x0C) {
                                        if (fontHeight > 1)
                                            fontHeight -= 1;
                                    }
                                    else
                                        fontHeight -= 2;
                                }
                                else
                                    fontHeight -= 4;
                            }
                            else {
                                if (fontHeight < 80)
                                    fontHeight -= 6;
                                else if (fontHeight < 106)
                                    fontHeight -= 8;
                                else
                                    fontHeight -= (fontHeight / 10);
                            }

                            if (port.getFontHeight() != fontHeight)
                                fontReduced = false;

                            port.setFontHeight((short)fontHeight);
                        }
                    }

                    // getTextBounds calls ensureLayout, so the measurement here and the layout
                    // lines used on the next pass reflect the reduced sizes.
                    getTextBounds().copyTo(textBounds);
                    if ((textBounds.getHeight() <= getUnrotatedHeight()))
                        break;
                }
            }
        }
        finally {
            // enable autofit again
            m_autoFitSuspended = false;
        }
    }

    /**
     * Gets the text ruler.
     *  @return The text ruler.
    */
    public TextRuler getTextRuler() {
        return m_ruler;
    }

    /**
     * Binds the ruler to the text record's Record4006. If none exists but the ruler has changes
     * and a text body is present, a record is created from the default data. The new record is
     * added to the body unless the body starts with a DefaultMarker; either way the ruler is
     * pointed at it.
     */
    void syncTextRuler() {
        boolean any = m_ruler.isChanged();

        Record4006 book = null;
        ShapeProperties2 shapeProperties = ((ShapeHost)shapeData).getTextProperties();
        if (shapeProperties != null && shapeProperties.getTextRecord() != null) {
            Record4080 textRecord = shapeProperties.getTextRecord();
            // The same lookup as in the constructor: only a result that really is a Record4006 is
            // used.
            if (textRecord.findRecord(TypeHelper.getType((Class)((Class)((record4006Class != null) ? record4006Class : (record4006Class = (new Record4006[0]).getClass().getComponentType()))))) instanceof Record4006) {
                Record4080 sameRecord = shapeProperties.getTextRecord();
                book = (Record4006)sameRecord.findRecord(TypeHelper.getType((Class)((Class)((record4006Class != null) ? record4006Class : (record4006Class = (new Record4006[0]).getClass().getComponentType())))));
            }
            else {
                book = null;
            }
        }

        if (book == null && any && shapeProperties != null && shapeProperties.getTextRecord() != null && shapeProperties.getTextRecord().textBodies != null && shapeProperties.getTextRecord().textBodies.size() > 0) {
            TextBody tBody = (TextBody)shapeProperties.getTextRecord().textBodies.get_Item(0);
            book = new Record4006(m_parent.getRecordOwner(), 4006, 0, Record4006.defaultData.length, Record4006.defaultData, tBody);
            if (tBody.items.size() > 0 && tBody.items.get_Item(0) instanceof DefaultMarker)
                // leave the text body unchanged
                ;
            else
                tBody.items.addItem(book);
        }

        if (book != null)
            m_ruler.setRecord(book);
    }

    /**
     * Resets cacheFlags to 0 on every portion of every paragraph; this uses getParagraphs without
     * a null check, so it expects the frame to have text.
     */
    void clearPortionCache() {
        ParagraphCollection paragraphCollection = getParagraphs();
        for (int j = 0; j < paragraphCollection.getCount(); j++) {
            Paragraph paragraph = paragraphCollection.get_Item(j);
            for (int k = 0; k < paragraph.getPortions().getCount(); k++) {
                paragraph.getPortions().get_Item(k).cacheFlags = 0;
            }
        }
    }

    int getUnrotatedX() {
        return super.getUnrotatedX();
    }

    /**
     * Each geometry setter calls checkModifiable before delegating, so subshapes of a table whose
     * layout is disabled cannot be moved, resized, flipped or rotated directly; the getters just
     * delegate.
     */
    void setUnrotatedX(int value) {
        checkModifiable("X");

        super.setUnrotatedX(value);
    }

    int getUnrotatedY() {
        return super.getUnrotatedY();
    }

    void setUnrotatedY(int value) {
        checkModifiable("Y");

        super.setUnrotatedY(value);
    }

    int getUnrotatedWidth() {
        return super.getUnrotatedWidth();
    }

    void setUnrotatedWidth(int value) {
        checkModifiable("Width");

        super.setUnrotatedWidth(value);
    }

    int getUnrotatedHeight() {
        return super.getUnrotatedHeight();
    }

    void setUnrotatedHeight(int value) {
        checkModifiable("Height");

        super.setUnrotatedHeight(value);
    }

    public boolean getFlipHorizontal() {
        return super.getFlipHorizontal();
    }

    public void setFlipHorizontal(boolean value) {
        checkModifiable("FlipHorizontal");

        super.setFlipHorizontal(value);
    }

    public boolean getFlipVertical() {
        return super.getFlipVertical();
    }

    public void setFlipVertical(boolean value) {
        checkModifiable("FlipVertical");

        super.setFlipVertical(value);
    }

    public int getRotation() {
        return super.getRotation();
    }

    public void setRotation(int value) {
        checkModifiable("Rotation");

        super.setRotation(value);
    }

    /**
     * Throws PptEditException naming the property and this object's runtime class when the parent
     * shape belongs to a Table whose layout is not enabled; in all other cases it returns without
     * effect.
     */
    private void checkModifiable(String propertyName) {
        if (m_parentShape != null && m_parentShape.collection != null && m_parentShape.collection.owner instanceof Table && !((Table)m_parentShape.collection.owner).isLayoutEnabled()) {
            throw new com.aspose.slides.PptEditException(StringHelper.format("Can't modify property {0} of the {1} object because it is a subshape of the Table object.", new Object[] { propertyName, ObjectHelper.getType(this).getName() }));
        }
    }

    /**
     * The text record's text type picks the placeholder type for the master style lookup, with 4
     * as the fallback when there is no text record.
     */
    public MasterStyle getMasterStyle(short level) {
        BaseSlide slide = getParentSlide();
        int placeholderType = 4; // Body

        ShapeProperties2 shapeProperties = getShapeData().findChild(61453) instanceof ShapeProperties2 ? (ShapeProperties2)getShapeData().findChild(61453) : null;
        if (shapeProperties != null && shapeProperties.getTextRecord() != null) {
            placeholderType = shapeProperties.getTextRecord().getTextType();
        }

        return slide.getMasterStyle(placeholderType, level);
    }

    /**
     * Uses the same rule as getMasterStyle: the text record's text type, or 4 when there is none.
     */
    public int getFrameType() {
        int value = 4; // Body

        ShapeProperties2 shapeProperties = getShapeData().findChild(61453) instanceof ShapeProperties2 ? (ShapeProperties2)getShapeData().findChild(61453) : null;
        if (shapeProperties != null && shapeProperties.getTextRecord() != null) {
            value = shapeProperties.getTextRecord().getTextType();
        }

        return value;
    }

    public BaseSlide getSlide() { return this.getParentSlide(); }

    /**
     * Bumps the revision so that the next ensureLayout rebuilds the cached layout.
     */
    public void textChanged() {
        this.notifyChanged();
    }

}
