/*
 * Holds a text frame's paragraphs and ruler, reads and writes its layout properties in the shape's
 * property table, and draws the laid-out text. Each property getter looks in this shape's own
 * table first, then walks the chain of master shape ids, and falls back to a fixed default. Every
 * setter writes to the own table and calls markChanged, and getVersion folds that counter together
 * with the ruler's version so that updateLayout rebuilds the cached ParagraphLayout2 only when
 * something changed. Position and size getters run applyAutoFit first, which resizes the shape to
 * its text while keeping an anchor point fixed. Rendering runs applyAutoFit, then updateLayout,
 * then transformBounds, then offsets the text by its anchor and draws it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.port.system.drawing.GraphicsContext;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.support.system.lang.core.types.helpers.BitMath;
import com.aspose.slides.runtime.support.system.lang.core.types.helpers.CollectionIterators;
import com.aspose.slides.drawing.core.Matrix;

import java.util.Iterator;

/**
 * Text frame placeholder whose geometry, margins and text flags live in numbered entries of a
 * shape property table, and whose paragraphs are reached through a Record4000 found in the text
 * body.
 */
public final class TextHolder extends Placeholder implements com.aspose.slides.ITextBox, com.aspose.slides.TextHolder2
{
    /**
     * Record whose text and paragraph collection back getText and getParagraphs; the loading
     * constructor sets it to null when the text body holds no Record4000.
     */
    Record4000 textBody;
    /**
     * Cached layout. updateLayout rebuilds it when it is null or its version is stale, and
     * applyAutoFit clears it after resizing the shape.
     */
    private ParagraphLayout2 layout;
    /**
     * Version that layout was built for; updateLayout also rebuilds whenever layout is null, so
     * the first call always builds whatever this starts at.
     */
    private long layoutVersion = 4294967295L;
    /**
     * Sum of changeCount and paragraph version at the last fit; starting at 4294967295 rather than
     * 0 means a fresh holder whose counters sum to 0 is still fitted on first use.
     */
    private long fitVersion = 4294967295L;
    /**
     * Guards applyAutoFit against re-entry: it calls computeTextBounds, which calls getWidth when
     * wrapping, and getWidth calls applyAutoFit again.
     */
    private boolean fitting = false;
    /**
     * Bumped by markChanged and read by both getVersion and the autofit check, so one increment
     * invalidates the layout and the fit together.
     */
    private long changeCount = 0;
    /**
     * Set once by either constructor; initRuler later swaps only its record, never the ruler
     * object.
     */
    private final TextRuler ruler;

    /**
     * Builds a holder with an empty ruler and links the paragraph collection back to this holder
     * as its owner.
     */
    TextHolder(BaseSlide DocumentDo)
    {
        super(DocumentDo);
        ruler = new TextRuler();
        getParagraphs().owner = this;
    }

    /**
     * Loads a holder from a text body record: finds the Record4000 among its items, finds optional
     * ruler data in the shape's property container, and fills the paragraphs from the text body.
     */
    TextHolder(BaseSlide DocumentDo, TextBody PptxRecordTextBody, ShapeHost PptxShape)
    {
        super(DocumentDo, PptxRecordTextBody, PptxShape);
        Object TempObject;
        // findItemByType returns an Object; the instanceof test below turns a missing or
        // differently typed item into null instead of throwing.
        TempObject = PptxRecordTextBody.findItemByType((ClassUtil.typeOf(new Record4000 [0].getClass().getComponentType())));
        textBody = (Record4000)((TempObject instanceof Record4000) ? TempObject : null);
        Object TempObject2;
        Record4006 rulerData = null;
        ShapeProperties ShapeProperties = PptxShape.getShapeProperties();
        // Ruler data is optional; with no properties or no container, rulerData stays null and the
        // ruler is built from null.
        if (ShapeProperties != null && ShapeProperties.getContainer() != null)
        {
            TempObject2 = ShapeProperties.getContainer().findItemByType((ClassUtil.typeOf(new Record4006 [0].getClass().getComponentType())));
            rulerData = (Record4006)((TempObject2 instanceof Record4006) ? TempObject2 : null);
        }
        ruler = new TextRuler(rulerData);
        // Owner is assigned before load, so the collection already points back to this holder
        // while it reads the record.
        getParagraphs().owner = this;
        getParagraphs().load(PptxRecordTextBody);
    }

    /**
     * Draws the text into a graphics context when the render checker accepts this object; the
     * outer Transform is folded into the text matrix here, unlike renderTextToPath.
     */
    void renderText(GraphicsContext Graphics, Matrix Transform,
                                    ArrayList ParentStates, ArrayList ParentShapes, Shape PptxShape, RenderContext2 ctx)
    {
        // Must run before any geometry is read, since fitting can change the raw position and size
        // that computeTransformForChain and transformBounds use, and it clears the cached layout.
        applyAutoFit();
        int result = ctx.checker.checkObject(this, ParentStates);
        // Only checker results 0 and 1 lead to drawing; any other result skips this holder
        // entirely.
        if (result == 1 || result == 0)
        {
            GraphicsRenderer ucs = GraphicsRenderer.create(Graphics);
            // Rebuilds the layout before its text width and height are read below; applyAutoFit
            // may just have set it to null.
            updateLayout();
            SizeF BoundsSize = new SizeF();
            Matrix ShapeTransform = PptxShape.computeTransformForChain(ParentShapes);
            // One-element array used as an out parameter: transformBounds writes the size of the
            // rotated text rectangle into element 0, which is then copied back into BoundsSize.
            SizeF[] ObjectSize = new SizeF [] {BoundsSize};

            final Matrix ObjectTransform = transformBounds(ShapeTransform, ObjectSize);
            ObjectSize[0].copyTo(BoundsSize);
    
            ObjectTransform.multiply(Transform,1);
            ucs.setCurrentTransform(MatrixConverter.convert(ObjectTransform));
    
            ucs.setCompositingMode(4);
            
            float xOffset = 0;
            float yOffset = 0;
            // Places the text block inside the bounds from the slack on each axis. Example: bounds
            // height 200 and text height 80 give yOffset 60 for anchor 1 and 120 for anchors 2 and
            // 7. Anchors 0, 6 and any unlisted value leave both offsets at 0; text larger than the
            // bounds gives negative offsets.
            switch (getAnchorText())
            {
                case 1:
                    yOffset = (BoundsSize.getHeight() - layout.getTextHeight()) / 2;
                    break;
                case 2:
                case 7:
                    yOffset = BoundsSize.getHeight() - layout.getTextHeight();
                    break;
                case 3:
                case 8:
                    xOffset = (BoundsSize.getWidth() - layout.getTextWidth()) / 2;
                    break;
                case 4:
                    xOffset = (BoundsSize.getWidth() - layout.getTextWidth()) / 2;
                    yOffset = (BoundsSize.getHeight() - layout.getTextHeight()) / 2;
                    break;
                case 5:
                case 9:
                    xOffset = (BoundsSize.getWidth() - layout.getTextWidth()) / 2;
                    yOffset = BoundsSize.getHeight() - layout.getTextHeight();
                    break;
            }
    
            // The anchor offset is applied to the object matrix and the matrix is handed to the
            // renderer again, because the copy set above does not yet include it.
            ObjectTransform.translate(xOffset,yOffset,0);
    
            ucs.setCurrentTransform(MatrixConverter.convert(ObjectTransform));
    
            layout.draw(ucs, null);
            // Releases the renderer created for this call once drawing has finished.
            ucs.dispose();
        }
    }

    /**
     * Path variant of renderText: no render checker and no outer transform; the text is drawn with
     * drawTabbed through a BaseRenderer.
     */
    void renderTextToPath(BaseRenderer Graphics, ArrayList ParentShapes, Shape PptxShape, RenderContext2 ctx)
    {
        applyAutoFit();
        SizeF BoundsSize = new SizeF();
        updateLayout();
        Matrix ShapeTransform = PptxShape.computeTransformForChain(ParentShapes);
        SizeF[] ObjectSize = new SizeF[] { BoundsSize };
        final Matrix ObjectTransform = transformBounds(ShapeTransform, ObjectSize);
        ObjectSize[0].copyTo(BoundsSize);
        
        // Sets the unshifted matrix first; the call after the anchor offset below replaces it.
        Graphics.setAttributes(ObjectTransform);

        float xOffset = 0;
        float yOffset = 0;
        switch (getAnchorText())
        {
            case 1:
                yOffset = (BoundsSize.getHeight() - layout.getTextHeight()) / 2;
                break;
            case 2:
            case 7:
                yOffset = BoundsSize.getHeight() - layout.getTextHeight();
                break;
            case 3:
            case 8:
                xOffset = (BoundsSize.getWidth() - layout.getTextWidth()) / 2;
                break;
            case 4:
                xOffset = (BoundsSize.getWidth() - layout.getTextWidth()) / 2;
                yOffset = (BoundsSize.getHeight() - layout.getTextHeight()) / 2;
                break;
            case 5:
            case 9:
                xOffset = (BoundsSize.getWidth() - layout.getTextWidth()) / 2;
                yOffset = BoundsSize.getHeight() - layout.getTextHeight();
                break;
        }

        ObjectTransform.translate(xOffset, yOffset,0);
        
        Graphics.setAttributes(ObjectTransform);

        layout.drawTabbed(Graphics, null);    
    }

    /**
     * Reads the text from the Record4000, not from the paragraph collection that setText writes
     * through.
     */
    public String getText()
    {
        return textBody.getText();
    }

    public void setText(String value)
    {
        getParagraphs().setText(value);
    }

    /**
     * Paragraphs are stored inside the Record4000's content, so every paragraph accessor here
     * depends on textBody being set.
     */
    public ParagraphCollection getParagraphs()
    {
        return textBody.content.paragraphs;
    }

    /**
     * A new LinkCollection is built on every call over the slide record and textRecord;
     * updateLayout calls this each time it rebuilds.
     */
    public LinkCollection getLinks()
    {
        return new LinkCollection(getParentSlide().slideRecord, textRecord);
    }

    public TabCollection getTabs()
    {
        return getTextRuler().getTabs();
    }

    /**
     * Valid paragraph numbers run from 0 to count minus 1; with 3 paragraphs, 3 or -1 throws.
     */
    public EffectiveTabs getEffectiveTabs(int Location)
    {
        if (Location < 0 || Location >= getParagraphs().getCount())
            throw new ArgumentOutOfRangeException3("ParagraphNumber", BitMath.box(Location), 
                "GetEffectiveTabs(): wrong paragraph index");
			
        return new EffectiveTabs(getTextRuler().getTabs(), getParagraphs().get_Item(Location));
    }

    /**
     * Runs autofit first so the position returned reflects the shape after it has been fitted to
     * its text.
     */
    public int getX()
    {
        applyAutoFit();
        return getRawX();
    }
    /**
     * markChanged raises changeCount, which makes the next getter refit and the next updateLayout
     * rebuild.
     */
    public void setX(int value)
    {
        setRawX(value);
        markChanged();
    }

    public int getY()
    {
        applyAutoFit();
        return getRawY();
    }
    public void setY(int value)
    {
        setRawY(value);
        markChanged();
    }

    /**
     * Like getX, the width is refitted before it is read when fit-shape-to-text is on.
     */
    public int getWidth()
    {
        applyAutoFit();
        return getRawWidth();
    }
    public void setWidth(int value)
    {
        setRawWidth(value);
        markChanged();
    }

    public int getHeight()
    {
        applyAutoFit();
        return getRawHeight();
    }
    public void setHeight(int value)
    {
        setRawHeight(value);
        markChanged();
    }

    /**
     * Reads property 129 as an unsigned 32-bit value divided by 36000, so a stored 90000 gives
     * 2.5. Searches this shape, then each master in turn until a master id of 0, and returns 2.5
     * when no table holds it.
     */
    public double getMarginLeft()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(129));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (((long)Property.getValue()) & 0xFFFFFFFFL) / 36000.0;
            }
        }
        // A master that exists but lacks the property passes the search on to its own master via
        // getMasterShapeId.
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(129));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return (((long)MasterProperty.getValue()) & 0xFFFFFFFFL) / 36000.0;
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                // A master id that no shape in the presentation matches ends the search with the
                // default instead of trying further.
                return 2.5;
            }
        }
        return 2.5;
    }

    /**
     * Stores value times 36000 truncated to long, so 2.5 becomes 90000 and fractions below 1/36000
     * are lost. Without a property table nothing is stored, but the change counter still advances.
     */
    public void setMarginLeft(double value)
    {
        if (value < 0)
        {
            throw new PptException("TextFrame's margins can't be negative.");
        }

        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(129), new PropertyValue2(129, false, (long)(value * 36000)));
        }
        markChanged();
    }

    /**
     * Same lookup chain as the left margin, using property 131 and the same default of 2.5.
     */
    public double getMarginRight()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(131));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (((long)Property.getValue()) & 0xFFFFFFFFL) / 36000.0;
            }
        }
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(131));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return (((long)MasterProperty.getValue()) & 0xFFFFFFFFL) / 36000.0;
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                return 2.5;
            }
        }
        return 2.5;

    }

    /**
     * Rejects negative values, then writes property 131 scaled by 36000 into this shape's own
     * table only.
     */
    public void setMarginRight(double value)
    {
        if (value < 0)
        {
            throw new PptException("TextFrame's margins can't be negative.");
        }

        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(131), new PropertyValue2(131, false, (long)(value * 36000)));
        }
        markChanged();
    }

    /**
     * Same lookup chain using property 130, but the default here is 1.3 rather than 2.5.
     */
    public double getMarginTop()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(130));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (((long)Property.getValue()) & 0xFFFFFFFFL) / 36000.0;
            }
        }
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(130));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return (((long)MasterProperty.getValue()) & 0xFFFFFFFFL) / 36000.0;
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                return 1.3;
            }
        }
        return 1.3;
    }

    /**
     * Writes property 130; 1.3 is stored as 46800.
     */
    public void setMarginTop(double value)
    {
        if (value < 0)
        {
            throw new PptException("TextFrame's margins can't be negative.");
        }

        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(130), new PropertyValue2(130, false, (long)(value * 36000)));
        }
        markChanged();
    }

    /**
     * Same lookup chain using property 132, default 1.3.
     */
    public double getMarginBottom()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(132));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (((long)Property.getValue()) & 0xFFFFFFFFL) / 36000.0;
            }
        }
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(132));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return (((long)MasterProperty.getValue()) & 0xFFFFFFFFL) / 36000.0;
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                return 1.3;
            }
        }
        return 1.3;
    }

    /**
     * Rejects negative values, then writes property 132 scaled by 36000.
     */
    public void setMarginBottom(double value)
    {
        if (value < 0)
        {
            throw new PptException("TextFrame's margins can't be negative.");
        }

        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(132), new PropertyValue2(132, false, (long)(value * 36000)));
        }
        markChanged();
    }

    /**
     * Property 135, taken as the low 32 bits of the stored value, default 0. The result selects
     * the offset cases in both render methods and the anchor scale factors in applyAutoFit.
     */
    public int getAnchorText()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(135));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (int)(((long)Property.getValue()) & 0xFFFFFFFFL);
            }
        }
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(135));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return (int)(((long)MasterProperty.getValue()) & 0xFFFFFFFFL);
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                return (int)0;
            }
        }
        return (int)0;
    }

    /**
     * No range check: any int is stored, and values the switches do not list fall to their
     * defaults.
     */
    public void setAnchorText(int value)
    {
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(135), new PropertyValue2(135, false, (int)value));
        }
        markChanged();
    }

    /**
     * Property 133: any stored value other than 2 means wrapping, and wrapping is on by default
     * when no table holds the property.
     */
    public boolean getWrapText()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(133));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (((long)Property.getValue()) & 0xFFFFFFFFL) != 2;
            }
        }
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(133));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return (((long)MasterProperty.getValue()) & 0xFFFFFFFFL) != 2;
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                return true;
            }
        }
        return true;
    }

    /**
     * Stores 0 for wrapping and 2 for no wrapping, the only value the getter treats as off.
     */
    public void setWrapText(boolean value)
    {
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(133), new PropertyValue2(133, false, value ? (long)0 : (long)2));
        }
        markChanged();
    }

    /**
     * Property 191 is a bit set; only bit value 2 is tested. Example: 0x20002 gives true and
     * 0x20000 gives false.
     */
    public boolean getFitShapeToText()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(191));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return ((((long)Property.getValue()) & 0xFFFFFFFFL) & 2) != 0;
            }
        }
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(191));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return ((((long)MasterProperty.getValue()) & 0xFFFFFFFFL) & 2) != 0;
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Writes the whole value, 0x20002 or 0x20000, so any other bits of an earlier value are
     * replaced.
     */
    public void setFitShapeToText(boolean value)
    {
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(191), new PropertyValue2(191, false, value ? 0x20002L : 0x20000L));
        }
        markChanged();
    }

    /**
     * Property 136 must equal exactly 1; any other value, including other nonzero ones, reads as
     * false.
     */
    public boolean getRotateTextBy90Degrees()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(136));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (((long)Property.getValue()) & 0xFFFFFFFFL) == 1;
            }
        }
        for (int id = getMasterShapeId(); id != 0;)
        {
            TempObject = SlideUtil.findShapeById(getParentSlide().getParentPresentation(), id);
            Shape MasterShape = (com.aspose.slides.Shape)((TempObject instanceof com.aspose.slides.Shape) ? TempObject : null);
            if (MasterShape != null)
            {
                if (MasterShape.getShapeData() != null && MasterShape.getShapeData().getPropertyTable() != null)
                {
                    TempObject = MasterShape.getShapeData().getPropertyTable().getEntries().get_Item(BitMath.box(136));
                    PropertyValue2 MasterProperty = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
                    if (MasterProperty != null)
                    {
                        return (((long)MasterProperty.getValue()) & 0xFFFFFFFFL) == 1;
                    }
                }
                id = MasterShape.getMasterShapeId();
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    public void setRotateTextBy90Degrees(boolean value)
    {
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(136), new PropertyValue2(136, false, value ? 1L : 0L));
        }
        markChanged();
    }

    /**
     * Invalidates both the cached layout, through getVersion, and the last fit, through the
     * fitVersion comparison in applyAutoFit.
     */
    void markChanged()
    {
        changeCount++;
    }

    /**
     * Sum of the change counter and the ruler's version, each masked to 32 bits, so editing tabs
     * on the ruler invalidates the layout without markChanged. Example: 3 changes and ruler
     * version 5 give 8.
     */
    long getVersion()
    {
        return (changeCount & 0xFFFFFFFFL) + ((getTextRuler().getVersion() & 0xFFFFFFFFL));
    }

    /**
     * Rebuilds the layout only when there is none or the version moved. The line-width limit is
     * the raw width scaled by m_textRect's width, less the left and right margins times
     * pointScale; with rotated text it uses the height and the top and bottom margins instead.
     */
    void updateLayout()
    {
        ColorScheme ColorScheme = null;
        if (layout == null || layoutVersion != getVersion())
        {
            layout = null;
            Record1010 ColorRecord = ownerSlide.slideRecord.getColorSchemeRecord();
            float pointScale = 22.677166f;
            float widthLimit;
            if (getRotateTextBy90Degrees())
            {
                // Example: margins 1.3 and 1.3 remove 2.6 times 22.677166, about 59, from the
                // scaled height.
                widthLimit = (float)(getRawHeight() * m_textRect.getHeight() - (getMarginTop() + getMarginBottom()) * pointScale);
            }
            else
            {
                widthLimit = (float)(getRawWidth() * m_textRect.getWidth() - (getMarginLeft() + getMarginRight()) * pointScale);
            }
            // A slide without a color scheme record passes a null scheme to the layout.
            if (ColorRecord != null)
            {
                ColorScheme = ColorRecord.getColorScheme();
            }

            // With no paragraphs, layout stays null but layoutVersion is still recorded; the null
            // check makes the next call try again.
            if (getParagraphs() != null)
            {
                ParagraphCollection DataToProcess = getParagraphs();
                
                // Fields are resolved only when the owner is a Slide, using its header and footer
                // and its displayed number: position 3 with first slide number 1 gives 3, and with
                // first number 0 gives 2.
                if(ownerSlide instanceof Slide)
                {
                	Slide ParentSlide = (Slide)ownerSlide;

                    HeaderFooter headerFooter = ParentSlide.getHeaderFooter();
                   
                    DataToProcess = getParagraphs().resolveFields(headerFooter, ParentSlide.getSlidePosition() + getParent().getParentPresentation().getFirstSlideNumber()-1);
                }

                layout = new ParagraphLayout2
                (
                    null, 
                    getParentSlide().getParentPresentation(), 
                    DataToProcess, 
                    ColorScheme, 
                    widthLimit, 
                    getWrapText(), 
                    getAnchorText(), 
                    getTextRuler().getTabs(), 
                    getLinks(), 
                    getFillFormat().getColorFormat().getColor(),
                    null
                );
            }
            // Recorded after the build so later changes compare against the state the layout was
            // made from.
            layoutVersion = getVersion();
        }
    }

    /**
     * Size the frame needs for its text: margins scaled by pointScale plus the laid-out text
     * extent, with width and height swapped for rotated text. Height is rounded up. Width is the
     * shape's current width when wrapping, else rounded up: margins 2.5 and 2.5 give about 113.39,
     * plus text 300.2 gives 413.59, returned as 414.
     */
    SizeF computeTextBounds()
    {
        updateLayout();
        double pointScale = 22.67716535433071;
        SizeF objectSize = new SizeF((float)(pointScale * (getMarginLeft() + getMarginRight())), (float)(pointScale * (getMarginTop() + getMarginBottom())));
        if (getRotateTextBy90Degrees())
        {
            objectSize.setWidth(objectSize.getWidth() + layout.getTextHeight());
            objectSize.setHeight(objectSize.getHeight() + layout.getTextWidth());
        }
        else
        {
            objectSize.setWidth(objectSize.getWidth() + layout.getTextWidth());
            objectSize.setHeight(objectSize.getHeight() + layout.getTextHeight());
        }
        objectSize.setHeight((float)(MathUtil2.ceiling(objectSize.getHeight())));
        // getWidth runs applyAutoFit; inside a fit the fitting flag makes that call a plain read.
        objectSize.setWidth(getWrapText() ? (float)(getWidth()) : (float)(MathUtil2.ceiling(objectSize.getWidth())));

        return objectSize;
    }

    /**
     * Resizes the shape to its text when fit-shape-to-text is on, not already fitting, and the
     * paragraph version plus changeCount differs from the last fit. scaleX and scaleY mark the
     * anchor point as a fraction of the size, and the shape is moved so that point stays in place.
     */
    void applyAutoFit()
    {
        if (getFitShapeToText() && !fitting && (getParagraphs().getVersion() & 0xFFFFFFFFL) + (changeCount & 0xFFFFFFFFL) != (fitVersion & 0xFFFFFFFFL))
        {
            fitting = true;
            float scaleX = 0;
            float scaleY = 0;
            // The first paragraph's alignment sets the horizontal anchor: 1 gives the middle, 2
            // the right edge, and anything else the left edge.
            switch (getParagraphs().get_Item(0).getAlignment())
            {
                case 1: scaleX = 0.5f; break;
                case 2: scaleX = 1; break;
                default: scaleX = 0; break;
            }
            // Anchors 3/8, 4 and 5/9 override the alignment and pin the horizontal middle; values
            // not listed pin the vertical middle.
            switch (getAnchorText())
            {
                case 0: case 6:
                    scaleY = 0;
                    break;
                case 2: case 7:
                    scaleY = 1;
                    break;
                case 3: case 8:
                    scaleX = 0.5f;
                    scaleY = 0;
                    break;
                case 4: scaleX = 0.5f; scaleY = 0.5f; break;
                case 5: case 9:
                    scaleX = 0.5f;
                    scaleY = 1;
                    break;
                default:
                    scaleY = 0.5f;
                    break;
            }
            // For rotated text the axes trade places: scaleX becomes 1 minus scaleY and scaleY
            // takes the old scaleX. Example: 0.5 and 1 become 0 and 0.5.
            if (getRotateTextBy90Degrees())
            {
                float T = scaleX;
                scaleX = 1 - scaleY;
                scaleY = T;
            }
            // Anchor point measured in the old size. Example: width 1000 with scaleX 0.5 gives
            // 500; a new width of 600 moves X by 500 minus 300, and adding 0.5 before truncation
            // yields 200, so the middle stays where it was.
            final PointF anchorOffset = new PointF(scaleX * this.getRawWidth(), scaleY * this.getRawHeight());
            SizeF TextSize = computeTextBounds().copy();
            // Adding 0.5 before the int cast rounds a non-negative size to the nearest unit.
            setRawWidth((int)(TextSize.getWidth() + 0.5f));
            setRawHeight((int)(TextSize.getHeight() + 0.5f));
            // Keep the anchor point in place after resizing
            setRawX(getRawX() + (int)(anchorOffset.getX() - TextSize.getWidth() * scaleX + 0.5f));
            setRawY(getRawY() + (int)(anchorOffset.getY() - TextSize.getHeight() * scaleY + 0.5f));
            
            // The shape size changed, so the cached layout is dropped and the next updateLayout
            // rebuilds it.
            layout = null;

            fitting = false;
            // Stored with the current counters, so only a later setter, textChanged or paragraph
            // edit triggers another fit.
            fitVersion = (changeCount & 0xFFFFFFFFL) + (getParagraphs().getVersion() & 0xFFFFFFFFL);
        }
    }

    /**
     * Shrinks content until the text fits the raw height, doing nothing once it fits or when
     * fit-shape-to-text is on. Pass one removes line spacing above 80 in each paragraph; pass two
     * steps down every font size and measures again. The loop ends when a reduction fits or when
     * no font size can shrink further.
     */
    public void fitTextToShape()
    {
        boolean oneTryDone = false;
         //Pass one: Try to clear text overflow with existing paragraph spaces
        SizeF textBounds = computeTextBounds().copy();
        
        for (;;)
        {		        
            if (textBounds.getHeight() <= getRawHeight() || getFitShapeToText())
            {
                break;
            }
            
            // Each paragraph's spare spacing is its spaceWithin minus 80, clamped to 0; nSpaces
            // counts the paragraphs with a non-negative result.
            final int nParagraphs = getParagraphs().getCount();
            final int[] paragraphSpaces = new int[nParagraphs];
            int nSpaces = 0;
            for (int i = 0; i < nParagraphs; i++)
            {
                paragraphSpaces[i] = getParagraphs().get_Item(i).getSpaceWithin() - 80;
                if (paragraphSpaces[i] < 0)
                {
                    paragraphSpaces[i] = 0;
                }
                else
                {
                    nSpaces++;
                }
            }

            final int N1 = (nSpaces);
      
            for (;;)
            {
                if (N1 > 0)
                {
                    int currentParagraph = 0;
                    float spaceSum = 0;
                    // Walks the laid-out lines in order and moves currentParagraph forward only,
                    // so lines must come in paragraph order and each line's paragraph must be the
                    // same object as an entry in the collection.
                    for (int i1 = 0; i1 < layout.lines.size(); i1++)
                    {
                        ParagraphSpacing ParagraphSpacing = (ParagraphSpacing)layout.lines.get_Item(i1);
                        Paragraph LineParagraph = ParagraphSpacing.paragraphRef.getParagraph();
                        //find new current paragraph
                        while (!ObjectHelper.referenceEquals(getParagraphs().get_Item(currentParagraph), LineParagraph))
                        {
                            currentParagraph++;
                        }
                        // Example: a line with spacing 100 in a paragraph with spare 20 adds 20 to
                        // spaceSum.
                        spaceSum += (ParagraphSpacing.spacing / 100f) * paragraphSpaces[currentParagraph];
                    }
                    //Affect spaces
                    if (textBounds.getHeight() - spaceSum <= getRawHeight() || oneTryDone)
                    {
                        //All spaces will be taken
                        float spaceOverflow = textBounds.getHeight() - getRawHeight();
                        // Example: overflow 30, spaceSum 60 and N1 2 give 0.25; a paragraph with
                        // spare 20 then loses 20 times 0.25 plus 0.9, truncated to 5.
                        float reductionCoeff = spaceOverflow / spaceSum / N1;
                        //Reduce spaces
                        for (int i2 = 0; i2 < nParagraphs; i2++)
                        {
                            // Each new spacing is cast to short before it is stored.
                            getParagraphs().get_Item(i2).setSpaceWithin((short)(getParagraphs().get_Item(i2).getSpaceWithin() - (short)(paragraphSpaces[i2] * reductionCoeff + 0.9f/* Round up to next*/)));
                        }
                        return;
                    }
                }
                else if (oneTryDone)
                {
                    return;
                }
                
                //Pass two: Try to clear text overflow with text size reduction
                oneTryDone = true;
                // Pass two steps each portion's font size down by a band: below 12 by 1 but never
                // under 1, 12 to 23 by 2, 24 to 53 by 4, 54 to 79 by 6, 80 to 105 by 8, and from
                // 106 by a tenth in integer division, so 120 becomes 108.
                for (final Iterator paragraphIterator = CollectionIterators.iterator(getParagraphs());paragraphIterator.hasNext();)
                {
                    Paragraph pg = (Paragraph)paragraphIterator.next();
                    for (final Iterator portionIterator = CollectionIterators.iterator(pg.getPortions());portionIterator.hasNext();)
                    {
                        Portion portion = (Portion)portionIterator.next();
                        int h = portion.getFontHeight();
                        if (h < 54)
                        {
                            if (h < 24)
                            {
                                if (h < 12)
                                {
                                    if (h > 1)
                                    {
                                        h--;
                                    }
                                }
                                else h -= 2;
                            }
                            else h -= 4;
                        }
                        else
                        {
                            if (h < 80)
                                h -= 6;
                            else
                            {
                                if (h < 106)
                                    h -= 8;
                                else h -= (h / 10);
                            }
                        }
                        // Any size that changed clears oneTryDone so another round is allowed;
                        // when nothing can shrink, it stays set and the next round ends the
                        // method.
                        if (portion.getFontHeight() != h) oneTryDone = false;
                        portion.setFontHeight((short)h);
                    }
                }

                // Measures again after shrinking; when the text fits, the break leaves the inner
                // loop and the outer check then ends the method.
                computeTextBounds().copyTo(textBounds);
			          if ( textBounds.getHeight() <= getRawHeight() )
			          break;
            }
        }
    }

    /**
     * Returns the single ruler created by the constructor.
     */
    public TextRuler getTextRuler()
    {
        return ruler;
    }

    /**
     * Binds the ruler to the Record4006 in the shape properties container. When none exists and
     * the ruler was enabled, one is created from DEFAULT_DATA under the container's first child,
     * which the code casts to TextBody without checking. With no record and a disabled ruler, the
     * ruler is left unchanged.
     */
    void initRuler()
    {
        Record4006 RulerRecord = null;
        boolean wasEnabled = ruler.isEnabled();
		    Object TempObject;
        ShapeHost content = (ShapeHost)shapeObject;
        ShapeProperties PptxSPr = content.getShapeProperties();
        if (PptxSPr != null && PptxSPr.getContainer() != null)
        {
            TempObject = PptxSPr.getContainer().findItemByType((ClassUtil.typeOf(new Record4006 [0].getClass().getComponentType())));
            RulerRecord = (Record4006)((TempObject instanceof Record4006) ? TempObject : null);
        }
        if (RulerRecord == null && wasEnabled && PptxSPr != null && PptxSPr.getContainer() != null && PptxSPr.getContainer().children != null && PptxSPr.getContainer().children.size() > 0)
        {
            TempObject = PptxSPr.getContainer().children.get_Item(0);
            TextBody Child = (TextBody)TempObject;
            RulerRecord = new Record4006(ownerSlide.getDocumentRecord(), 4006, 0, Record4006.DEFAULT_DATA.length, Record4006.DEFAULT_DATA, Child);
            // The new record is added to the child's items when they are empty or do not start
            // with a DefaultMarker; after a DefaultMarker it is still bound to the ruler but never
            // added.
            if (Child.items.size() > 0)
            {
                if (!(Child.items.get_Item(0) instanceof DefaultMarker))
                {
                    Child.items.addItem(RulerRecord);
                }
            }
            else
            {
                Child.items.addItem(RulerRecord);
            }
        }
        if (RulerRecord != null)
        {
            ruler.setRecord(RulerRecord);
        }
    }

    /**
     * Builds the matrix that places the text box: the frame bounds are inset by the scaled
     * margins, and the centre plus a point one unit below it are pushed through the parent
     * transform to find the centre's new place and the rotation.
     */
    Matrix transformBounds(Matrix ParentTransform, SizeF[] ObjectSize)
    {
        float pointScale = 22.677166f;
        RectangleF OriginalBounds = getFrame().getBounds();

        final RectangleF BoundsRect = new RectangleF
        (
            OriginalBounds.getX() + (float)getMarginLeft() * pointScale,
            OriginalBounds.getY() + (float)getMarginTop() * pointScale,
            OriginalBounds.getWidth() - (float)(getMarginLeft() + getMarginRight()) * pointScale,
            OriginalBounds.getHeight() - (float)(getMarginTop() + getMarginBottom()) * pointScale
        );
        
        float Xm = (float)((BoundsRect.getLeft() + BoundsRect.getRight()) / 2);
        float Ym = (float)((BoundsRect.getTop() + BoundsRect.getBottom()) / 2);

        PointF[] arrPoints = new PointF [] { new PointF(Xm, Ym), new PointF(Xm, Ym + 1) };
        ParentTransform.transformPoints(arrPoints);
        
        float dY = arrPoints[1].getX() - arrPoints[0].getX();
        // dY holds the x difference. Example: an unrotated parent maps the second point straight
        // below the first, atan2 of 1 and 0 gives 90 degrees, and subtracting 90 leaves 0.
        float rotationAngle = ((float)(MathUtil2.atan2(arrPoints[1].getY() - arrPoints[0].getY(), dY) * 180 / Math.PI)) - 90f;
        RectangleF TransformedRect = BoundsRect;
        if (getRotateTextBy90Degrees())
        {
            rotationAngle += 90f;
            // Swaps width and height about the same centre: 400 by 100 centred at 300,200 becomes
            // a rect at 250,0 sized 100 by 400, whose centre is still 300,200.
            TransformedRect = new RectangleF(Xm - BoundsRect.getHeight() / 2, Ym - BoundsRect.getWidth() / 2, BoundsRect.getHeight(), BoundsRect.getWidth());
            Xm = (float)((TransformedRect.getLeft() + TransformedRect.getRight()) / 2);
            Ym = (float)((TransformedRect.getTop() + TransformedRect.getBottom()) / 2);
        }

        int RTB = getRotationAngle();
        // Quarter-turn rotations of 90 or 270 swap the sides again, so together with rotated text
        // the rect goes back to its first orientation.
        if (RTB == 90 || RTB == 270)
            TransformedRect = new RectangleF(Xm - TransformedRect.getHeight() / 2, Ym - TransformedRect.getWidth() / 2, TransformedRect.getHeight(), TransformedRect.getWidth());

        rotationAngle += RTB;

        Matrix ObjectForm = new Matrix();
        // Rotates about the rect's own centre, then translates so that centre lands on the
        // transformed centre point.
        ObjectForm.rotateAt(rotationAngle, new PointF(TransformedRect.getWidth() / 2, TransformedRect.getHeight() / 2), 1);
        ObjectForm.translate(arrPoints[0].getX() - TransformedRect.getWidth() / 2, arrPoints[0].getY() - TransformedRect.getHeight() / 2, 1);
        // The caller reads the text area size through element 0 of the array.
        TransformedRect.getSize().copyTo(ObjectSize[0]);
        return ObjectForm;
    }

    /**
     * Property 137 counts quarter turns, so a stored 5 gives 90; there is no master fallback, and
     * a missing table gives 0.
     */
    int getRotationAngle()
    {
        Object TempObject;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            TempObject = getShapeRecord().getPropertyTable().getEntries().get_Item(BitMath.box(137));
            PropertyValue2 Property = (PropertyValue2)((TempObject instanceof PropertyValue2) ? TempObject : null);
            if (Property != null)
            {
                return (int)(((long)Property.getValue()) & 0xFFFFFFFFL) % 4 * 90;
            }
        }
        return 0;
    }

    /**
     * Stores quarter turns, not degrees. The value is rounded to quarter turns and made
     * non-negative: -90 gives -1, then adding 4 gives 3; -450 gives -5, plus 8 is 3; 450 gives 5,
     * which modulo 4 is 1.
     */
    void setRotationAngle(int value)
    {
        int degrees = (int)(MathUtil2.round(value / 90f));
        if (degrees < 0)
        {
            degrees += (MathUtil2.abs(degrees) / 4 + 1) * 4;
        }
        degrees = degrees % 4;
        if (getShapeRecord() != null && getShapeRecord().getPropertyTable() != null)
        {
            getShapeRecord().getPropertyTable().getEntries().set_Item(BitMath.box(137), new PropertyValue2(137, false, degrees));
        }
        markChanged();
    }

    public BaseSlide getSlide()
    {
        return (BaseSlide)getParentSlide();
    }

    /**
     * Uses the FrameStyle record's style type when present and 4 otherwise, then asks the
     * presentation for the master style of this slide at the given level.
     */
    public MasterStyle getMasterStyle(short level)
    {
        int FrameStyle = (4);
        Object TempObject;
        TempObject = textRecord.findItemByType((ClassUtil.typeOf(new FrameStyle [0].getClass().getComponentType())));
        FrameStyle FrameStyleObj = (com.aspose.slides.FrameStyle)((TempObject instanceof FrameStyle) ? TempObject : null);
        if (FrameStyleObj != null)
        {
            FrameStyle = FrameStyleObj.getStyleType();
        }
        return getParentSlide().getParentPresentation().findMasterStyle(getParentSlide().getSlideId(), FrameStyle, level);
    }

    /**
     * Same style lookup as getMasterStyle, returning 4 when textRecord holds no FrameStyle record.
     */
    public int getFrameType()
    {
        int FrameStyle = (4);
        Object TempObject;
        TempObject = textRecord.findItemByType((ClassUtil.typeOf(new FrameStyle [0].getClass().getComponentType())));
        FrameStyle FrameStyleObj = (com.aspose.slides.FrameStyle)((TempObject instanceof FrameStyle) ? TempObject : null);
        if (FrameStyleObj != null)
        {
            FrameStyle = FrameStyleObj.getStyleType();
        }
        return FrameStyle;
    }

    /**
     * Bumps changeCount, which makes the next layout update rebuild and the next position or size
     * getter refit.
     */
    public void textChanged()
    {
        markChanged();
    }

    /**
     * Points the paragraph collection at textRecord, the record that getLinks and the frame style
     * lookups also read.
     */
    void attachParagraphs()
    {
        getParagraphs().attachTo(textRecord);
    }

}
