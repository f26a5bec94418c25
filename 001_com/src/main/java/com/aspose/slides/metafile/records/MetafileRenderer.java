/*
 * Plays a metafile into a ContentOperator. createByType picks a concrete renderer from the type
 * code, and playWithContext sets up a handle table, a new device context, a state stack and a
 * default rectangle, calls begin on the output, then lets the subclass walk the records in
 * processRecords. The protected helpers either change the current device context or map geometry
 * through its combined transform and pass it to the output. At the end the context is told whether
 * the subclass set isInitialized.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.encoding.Diagnostics;
import com.aspose.slides.util.util.core.core.core.numbers.util.BitMath;

public abstract class MetafileRenderer
{

    
    private Metafile header;

    
    protected ContentOperator output;

    
    /**
     * Replaced by a duplicate on each saveState, so the state being drawn with is always the top
     * of the save chain.
     */
    private WmfDeviceContext deviceContext;

    
    /**
     * Holds pairs pushed by saveState: the rectangle copy first, then the previous device context.
     */
    private Stack stateStack;

    
    private GdiHandleTable recordWriter;

    
    /**
     * Position and size changed separately by applyClip and applyTransform, and reset by each
     * playWithContext call.
     */
    private RectangleF matrix = RectangleF.LabelMeasure.copy();

    
    /**
     * Created once and only overwritten in place by setBounds, so a reference returned by
     * getBounds sees later updates.
     */
    private PointF bounds = PointF.EMPTY.copy();

    
    /**
     * Set by subclasses during processRecords and reported to the context when playback ends.
     */
    protected boolean isInitialized;
    static MetafileRenderer createByType(int type)
    {
        // Uses the same type codes as playWithContext: 1 and 2 give a record player, and 3 to 5
        // give a decoder.
        switch (type)
        {
            case 1:
            case 2:
                return new MetafileRecordPlayer();
            case 3:
            case 4:
            case 5:
                return new MetafileRecordDecoder();
        }

        throw new InvalidOperationException("Unknown metafile type.");
    }

    
    public void play(Metafile image, ContentOperator output)
    {
        playWithContext(image, output, new ParseHandler());
    }

    public void playWithContext(Metafile image, ContentOperator output, ParseHandler context)
    {
        Diagnostics.assertCondition(context != null);
        this.header = image;
        this.output = output;

        // Types 1 and 2 get a handle table of empty slots, while types 3 to 5 get one preloaded
        // with default objects.
        switch (header.getMetafileType())
        {
            case 1:
            case 2:
                recordWriter = new GdiHandleTable(false);
                readRecords();
                break;
            case 3:
            case 4:
            case 5:
                recordWriter = new GdiHandleTable(true);
                initDefaults();
                break;
            default:
                throw new InvalidOperationException("Unknown metafile type.");
        }

        deviceContext = new WmfDeviceContext(this);
        stateStack = new Stack();
        matrix = new RectangleF(PointF.EMPTY.copy(), Metafile.DEFAULT_SIZE.copy());

        if (this.output != null)
        {
            this.output.begin();
        }

        // Runs only after the handle table, device context, stack and rectangle exist, because the
        // subclass reads all of them while handling records.
        processRecords();
        context.finish(isInitializedFlag());
    }

    // Reserves one empty handle slot for each object announced in the header.
    private void readRecords()
    {
        for (long i = 0; (i & 0xFFFFFFFFL) < header.getDataOffset(); i++)
        {
            recordWriter.addObject(null);
        }
    }

    
    protected abstract void processRecords();

       
    public void saveState()
    {
        // The push order must stay the reverse of the pop order in restoreState.
        stateStack.push(matrix.copy());
        stateStack.push(deviceContext);
        deviceContext = deviceContext.duplicate();
        output.save();
    }

   
    public void restoreState()
    {
        output.restore();
        // Pops the device context first because it was pushed last, then copies the saved
        // rectangle into the existing instance.
        deviceContext = (WmfDeviceContext) stateStack.pop();
        ((RectangleF) stateStack.pop()).copyTo(matrix);
    }

   
    public void applyClip(PointF point)
    {
        // Keeps the current size and replaces only the origin; for example (0,0,w,h) with point
        // (10,20) becomes (10,20,w,h).
        matrix = new RectangleF(point.getX(), point.getY(), matrix.getWidth(), matrix.getHeight());
    }

   
    public void applyTransform(SizeF size)
    {
        matrix = new RectangleF(matrix.getX(), matrix.getY(), size.getWidth(), size.getHeight());
    }

     
    private void addBrushColorRecord(DrawingColor color)
    {
        FillRecord brush = new FillRecord();

        // An empty colour makes a brush with record type 1 instead of a colour.
        if (DrawingColor.opEquals(color, DrawingColor.Empty))
        {
            brush.setRecordType(1);
        }
        else
        {
            brush.setFillColor(color);
        }

        recordWriter.addObject(brush);
    }

     
    private void addPenColorRecord(DrawingColor color)
    {
        PenRecord pen = new PenRecord();

        // An empty colour makes a pen with style 5 instead of a colour.
        if (DrawingColor.opEquals(color, DrawingColor.Empty))
        {
            pen.setStyle(5);
        }
        else
        {
            pen.setPenColor(color);
        }

        recordWriter.addObject(pen);
    }

     
    private void addFontRecord(String fontName)
    {
        FontRecord font = new FontRecord();
        font.setFontName(fontName);
        recordWriter.addObject(font);
    }

    private void addNoopRecord()
    {
        NoopRecord nullRecord = new NoopRecord();
        recordWriter.addObject(nullRecord);
    }

    // Fills the handle table with the default brushes, pens and fonts.
    private void initDefaults()
    {
        // Adds twenty entries in a fixed order: six brushes, four pens, then fonts with one point
        // array record, then two no-op records. Reordering the calls changes which entry each
        // position holds.
        addBrushColorRecord(DrawingColor.White);
        addBrushColorRecord(new DrawingColor(192, 192, 192));
        addBrushColorRecord(DrawingColor.Gray);
        addBrushColorRecord(new DrawingColor(64, 64, 64));
        addBrushColorRecord(DrawingColor.Black);
        addBrushColorRecord(DrawingColor.Empty);
        addPenColorRecord(DrawingColor.White);
        addPenColorRecord(DrawingColor.Black);
        addPenColorRecord(DrawingColor.Empty);
        addPenColorRecord(DrawingColor.Empty);
        addFontRecord("Microsoft Sans Serif");
        addFontRecord("Courier New");
        addFontRecord("Microsoft Sans Serif");
        addFontRecord("Tahoma");
        addFontRecord("Microsoft Sans Serif");
        recordWriter.addObject(new PointArrayRecord());
        addFontRecord("Microsoft Sans Serif");
        addFontRecord("Microsoft Sans Serif");
        addNoopRecord();
        addNoopRecord();
    }

    
    Metafile getHeader()
    {
        return header;
    }

   
    WmfDeviceContext getState()
    {
        return deviceContext;
    }

    
    RectangleF getMatrix()
    {
        return matrix;
    }

    
    protected void setFillColorFromMatrix(RectangleF bounds)
    {
        output.setFillMatrix(computeBounds(bounds.copy()).copy());
    }
    
   
    protected void setStrokeColorFromMatrix(RectangleF bounds)
    {
        output.setStrokeMatrix(computeBounds(bounds.copy()).copy());
    }

    
    protected void drawRectangle(SizeF size)
    {
        // Scales the size by the combined transform; a 100 by 50 size with scales 2 and 0.5 gives
        // a clip size of 200 by 25.
        getState().getClipRegion().setSize(
                size.getWidth() * getState().getCombinedTransform().getScaleX(),
                size.getHeight() * getState().getCombinedTransform().getScaleY());
    }

    protected void setBrushColor(DrawingColor color)
    {
        getState().setTextColor(color);
    }

    
    protected void setFillMode(int mode)
    {
        getState().setMapMode(mode);
        // Recomputes the mapping transform right away so that later coordinates use the new map
        // mode. The extent and origin setters below do the same.
        getState().computeMappingTransform();
    }

    
    protected void setClipRect(PointF rect)
    {
        getState().setWindowExtent(rect.copy());
        getState().computeMappingTransform();
    }

    
    protected void setPenWidth(SizeF size)
    {
        getState().setViewportExtent(size.copy());
        getState().computeMappingTransform();
    }

    protected void applyClipRecord(PointF clip)
    {
        applyClip(clip.copy());
        getState().computeMappingTransform();
    }

    protected void applyTransformRecord(SizeF size)
    {
        applyTransform(size.copy());
        getState().computeMappingTransform();
    }

    protected void addGdiObject(GdiObject gdiObject)
    {
        getRecordWriter().addObject(gdiObject);
    }

    protected void writeInt(int i)
    {
        // Selects the handle-table entry at index i into the current device context.
        getState().selectObject(i);
    }

    protected void setFillModeValue(int i)
    {
        // Removes the handle-table entry at index i.
        getRecordWriter().removeObject(i);
    }

    protected void writeRecordType(int type)
    {
        getState().setBackgroundMode(type);
    }

    protected void writeColor(DrawingColor color)
    {
        getState().setBackgroundColor(color);
    }

    protected void writeFlags(int flags)
    {
        getState().setTextAlign(flags);
    }

    
    protected void applyClipBounds(PointF point)
    {
        setBounds(point.copy());
        // Stores the point as the current bounds and turns clipping off on the output.
        output.setClipEnabled(false);
    }

    
    protected void applyClipAndTransform(PointF point)
    {
        output.setClipPoint(point.copy());
        setBounds(point.copy());
    }

    
    protected void setTransformMatrix(RectangleF rect)
    {
        output.setTransform(rect.copy());
    }

    
    PointF getBounds()
    {
        return bounds;
    }

    
    public void setBounds(PointF _bounds)
    {
        // Copies into the existing bounds object instead of replacing it.
        _bounds.copyTo(bounds);
    }

    GdiHandleTable getRecordWriter()
    {
        return recordWriter;
    }

    // Maps a GDI fill mode value (1 or 2) to its zero-based counterpart.
    static int toGdiFillMode(int mode)
    {
        // Turns 1 into 0 and 2 into 1, the values of FILL_ALTERNATE and FILL_WINDING. Any other
        // value throws.
        switch (mode)
        {
            case 1:
                return 0;

            case 2:
                return 1;
        }

        throw new InvalidOperationException(
                StringHelper.format("Unknown GDI fill mode[{0}].", new Object[]{BitMath.describe(mode)}));
    }

    
    private RectangleF computeBounds(RectangleF box)
    {
        // Maps only the top-left and bottom-right corners. For example, box (1,2,3,4) has corners
        // (1,2) and (4,6), which become (2,4) and (8,12) under a scale of 2.
        PointF[] points = new PointF[]{
                new PointF(box.getX(), box.getY()),
                new PointF(box.getX() + box.getWidth(), box.getY() + box.getHeight())};

        getState().getCombinedTransform().transformPoints(points);
        return RectangleF.fromCorners(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
    }
    
    protected void applyClipFromRecord(SizeF size)
    {
        SizeF sz = size.copy();
        applyTransform(sz.copy());
        // Uses one size both to resize the rectangle and to move the device context, then
        // recomputes the mapping transform.
        getState().moveTo(sz.copy());
        getState().computeMappingTransform();
    }

    boolean isInitializedFlag()
    {
        return this.isInitialized;
    }
}
