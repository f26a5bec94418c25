/*
 * Replays a stream of drawing records sized in 16-bit words. processRecords seeks to the header's
 * data offset and reads each record's word count and function number. It passes the function
 * number to executeRecord, whose handlers read the record body through the shared reader and then
 * register pens, brushes, fonts or regions with the record writer, update the drawing state, or
 * draw to output. After each handler the stream is moved to the record's computed end, whether the
 * handler read less or more than the body. Playback stops at function 0, at a record smaller than
 * its header, or at the end of the stream.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.drawing.internal.drawing.Point;
import com.aspose.slides.drawing.internal.drawing.Rectangle;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.internal.drawing.Size;

public class MetafileRecordPlayer extends MetafileRenderer {
    /**
     * Bytes taken by the 32-bit word count plus the 16-bit function number. It is subtracted from
     * the record's byte length to get the body size.
     */
    private static final int RECORD_HEADER_SIZE = 6;
    /**
     * Created anew in each processRecords call, over the header's stream. Every handler reads
     * through it, so all of them share one stream position; it is null until processRecords runs.
     */
    private WmfReader reader;

    protected void processRecords() {
        com.aspose.slides.streams.Stream stream = getHeader().getStream();
        stream.setPosition(getHeader().getDataOffset());
        reader = new WmfReader(stream);
        while (stream.getPosition() < stream.getLength()) {
            // The count is in 16-bit words and includes the header. For example, wordCount 5 is 10
            // bytes, and minus 6 that gives dataSize 4.
            int wordCount = reader.readInt32();
            int function = reader.readUInt16() & 0xffff;
            // Start of the body, just after both header fields. The realignment below measures
            // from here.
            int position = (int) stream.getPosition();
            int dataSize = wordCount * 2 - RECORD_HEADER_SIZE;
            // A word count below 3 cannot even hold the header. For example, wordCount 2 gives
            // dataSize -2, so playback ends here instead of seeking backwards.
            if (dataSize < 0) {
                break;
            }
            // executeRecord returns false only for function 0, which ends playback.
            if (!executeRecord(function, dataSize)) {
                break;
            }
            int endPosition = position + dataSize;
            // Realigns to the body end whatever the handler consumed. Without this, the next
            // header would be read from the middle of a body.
            if (stream.getPosition() != endPosition) {
                stream.setPosition(endPosition);
            }
        }
    }

    /**
     * Dispatches one record by function number. An unlisted number reads nothing and returns true,
     * so processRecords skips its body. Only the image handlers receive dataSize, because they
     * need the body length to size their pixel data.
     */
    protected boolean executeRecord(int function, int dataSize) {
        switch (function) {
            case 0: return false;
            case 30: saveState(); break;
            case 247: addDefaultPen(); break;
            case 258: writeRecordType(reader.readInt16()); break;
            case 259: setFillMode(reader.readInt16()); break;
            case 260: setTextAlign(); break;
            case 262: setViewport(); break;
            case 264: selectObject(); break;
            case 295: restoreState(); break;
            case 298: setStockObject(); break;
            case 299: drawPolygon(); break;
            case 300: drawPolygonPath(); break;
            case 301: writeInt(reader.readUInt16() & 0xffff); break;
            case 302: writeFlags(reader.readUInt16() & 0xffff); break;
            case 322: addPenFromStream(); break;
            case 496: setFillModeValue(reader.readUInt16() & 0xffff); break;
            case 505: addBrushFromStream(); break;
            case 513: setBrushColor(reader.readColor()); break;
            case 521: writeColor(reader.readColor()); break;
            case 523: setClipRect(reader.readPoint().toPoint()); break;
            case 524: setPenWidth(reader.readSize().toPoints()); break;
            case 525: applyClipRecord(reader.readPoint().toPoint()); break;
            case 526: applyClipFromRecord(reader.readSize().toPoints()); break;
            case 527: offsetViewport(); break;
            case 529: offsetWindow(); break;
            case 531: applyClipAndTransform(reader.readPoint().toPoint()); break;
            case 532: applyClipBounds(reader.readPoint().toPoint()); break;
            case 544: drawRectangle(reader.readSize().toPoints()); break;
            case 552: paintBitmap(); break;
            case 762: addPen(); break;
            case 763: addFont(); break;
            case 764: addBrush(); break;
            case 804: setBkMode(); break;
            case 805: setRopMode(); break;
            // scaleExtent reads four 16-bit scale values from the body and applies them to the
            // current window extent before the result is passed on.
            case 1040: setPenWidth(scaleExtent(getState().getCurrent().getWindowExtent().toPoints()).toPoints()); break;
            // Same scaling as the case above, applied to the matrix scale instead of the window
            // extent.
            case 1042: applyTransformRecord(scaleExtent(getMatrix().getScale().toPoints()).toPoints()); break;
            case 1045: setStrokeColorFromMatrix(reader.readRect().toRectangle()); break;
            case 1046: setFillColorFromMatrix(reader.readRect().toRectangle()); break;
            case 1048: setClipRegion(); break;
            case 1051: setTransformMatrix(reader.readRect().toRectangle()); break;
            case 1055: setBkColor(); break;
            case 1065: initDefaults(); break;
            case 1313: drawText(); break;
            case 1336: setStretchMode(); break;
            case 1564: drawPolyline(); break;
            case 1565: fillPatternRect(); break;
            case 1574: skipRecordData(); break;
            case 1791: addPath(); break;
            case 2071: drawArc(); break;
            case 2074: drawRoundRect(); break;
            case 2096: drawEllipse(); break;
            case 2368: drawImageRecord(dataSize); break;
            case 2610: drawTextString(); break;
            case 2881: setViewportExt(dataSize); break;
            case 3907: setWindowExt(dataSize); break;
        }
        return true;
    }

    /**
     * Reads a region object index and then a brush index. It fills the stored region with that
     * brush and draws no outline. The cast throws if the index holds a non-region object.
     */
    private void paintBitmap() {
        int i = reader.readUInt16() & 0xffff;
        int br = reader.readUInt16() & 0xffff;
        WmfRegion region = (WmfRegion)getRecordWriter().getObject(i);
        output.renderRegion(region, null, getState().getBrush(br));
    }

    /**
     * Reads a region index and a brush index, and skips one 16-bit value. The next value becomes
     * the width of a pen built on that brush. The region is outlined with that pen and not filled.
     */
    private void initDefaults() {
        int i = reader.readUInt16() & 0xffff;
        int br = reader.readUInt16() & 0xffff;
        reader.readInt16();
        short bt = reader.readInt16();
        com.aspose.slides.drawing.core.Pen pen = new com.aspose.slides.drawing.core.Pen(getState().getBrush(br), bt);
        WmfRegion cl = (WmfRegion)getRecordWriter().getObject(i);
        output.renderRegion(cl, pen, null);
    }

    /**
     * Outlines the region at the read index with a pen of the default color and no fill.
     */
    private void setStockObject() {
        int i = reader.readUInt16() & 0xffff;
        WmfRegion cl = (WmfRegion)getRecordWriter().getObject(i);
        output.renderRegion(cl, new com.aspose.slides.drawing.core.Pen(com.aspose.slides.internal.drawing.Color.DEFAULT), null);
    }

    /**
     * Fills the indexed region with the state's current fill brush and draws no outline.
     */
    private void drawPolygon() {
        int i = reader.readUInt16() & 0xffff;
        WmfRegion cl = (WmfRegion)getRecordWriter().getObject(i);
        output.renderRegion(cl, null, getState().getFillBrush());
    }

    /**
     * Adds the read offset to the current window origin and stores the sum as the state position.
     * applyViewport is then called so the new value takes effect.
     */
    private void offsetViewport() {
        Point pt = getState().getCurrent().getWindowOrigin().toPoint();
        Point offset = reader.readPoint().toPoint();
        getState().setPosition(new Point(pt.getX() + offset.getX(), pt.getY() + offset.getY()));
        getState().applyViewport();
    }

    /**
     * Like offsetViewport, but the offset is added to the matrix origin and the sum goes to
     * applyClip before the viewport is re-applied.
     */
    private void offsetWindow() {
        Point pt = getMatrix().getOrigin().toPoint();
        Point offset = reader.readPoint().toPoint();
        applyClip(new Point(pt.getX() + offset.getX(), pt.getY() + offset.getY()));
        getState().applyViewport();
    }

    /**
     * Reads my, dy, mx, dx in that order and returns width*dx/mx by height*dy/my. A zero mx or my
     * throws InvalidOperationException instead of dividing by zero. For example, width 100 with dx
     * 3 and mx 2 gives 150.
     */
    private Size scaleExtent(Size extent) {
        short my = reader.readInt16();
        short dy = reader.readInt16();
        short mx = reader.readInt16();
        short dx = reader.readInt16();
        if (my == 0 || mx == 0)
            throw new InvalidOperationException("Invalid scale values.");
        return new Size(extent.getWidth() * dx / mx, extent.getHeight() * dy / my);
    }

    /**
     * Registers a pen with default settings and reads nothing from the body.
     */
    private void addDefaultPen() {
        addRecord(new WmfPen());
    }

    /**
     * This handler and the four after it parse an object from the reader and register it with
     * addRecord. Later records refer to these objects by index.
     */
    private void addPath() { 
        WmfRegion region = new WmfRegion();
        region.readRegion(reader);
        addRecord(region);
    }

    private void addPen() {  
        WmfPen pen = new WmfPen();
        pen.readPen(reader);
        addRecord(pen);
    }

    private void addBrush() {  
        WmfBrush brush = new WmfBrush();
        brush.readBrush(reader);
        addRecord(brush);
    }

    private void addFont() {  
        WmfFont font = new WmfFont();
        font.readFont(reader);
        addRecord(font);
    }

    private void addBrushFromStream() {  
        WmfBrush brush = new WmfBrush();
        brush.readBrushIndexed(reader);
        addRecord(brush);
    }

    /**
     * Skips one 32-bit value, then parses DIB brush data and registers the result as a brush.
     */
    private void addPenFromStream() {
        reader.readInt32();
        WmfBrush brush = new WmfBrush();
        brush.readDibBrush(reader);
        addRecord(brush);
    }

    private void setViewport() {
        getState().setViewportPoint(reader.readUInt16() & 0xffff);
    }

    private void setTextAlign() {
        getState().setTextAlignment(reader.readUInt16() & 0xffff);
    }

    /**
     * The index is read as a signed 16-bit value and passed to the state unchanged.
     */
    private void selectObject() {
        short iobj = reader.readInt16();
        getState().selectObjectIndex(iobj);
    }

    /**
     * Reads a byte count, then the text, then the position after any padding. For example, count 3
     * starting at an even offset ends on an odd one, so one byte is skipped before the point.
     */
    private void drawText() {         
        int count = reader.readUInt16() & 0xffff;
        String text = readString(count);
        // skip the pad byte that follows text of odd length
        if (com.aspose.slides.internal.Numbers.isOdd(reader.getStream().getPosition())) {
            reader.getStream().setPosition(reader.getStream().getPosition() + 1);
        }
        Point pos = reader.readPoint().toPoint();
        output.drawString(pos.toPoint(), text);
    }

    /**
     * A nonzero options value means a rectangle follows the count. The text bytes come after it.
     * If the count is nonzero the text is drawn. If the count is zero, only bit 0x2 matters: it
     * sets the text bounds to the rectangle read, which is the empty rectangle when options is
     * zero.
     */
    private void drawTextString() {
        Point pos = reader.readPoint().toPoint();
        int count = reader.readUInt16() & 0xffff;
        short options = reader.readInt16();
        Rectangle rect = Rectangle.EMPTY.toRectangle();        
        if (options != 0) {
            // clip rect
            rect = reader.readRectangle().toRectangle();
        }
        if (count != 0) {
            String text = readString(count);
            output.drawString(pos.toPoint(), text);
        }
        else if ((options & 0x2) != 0) {
            output.setTextBounds(rect.toRectangle());
        }
    }

    /**
     * Reads count raw bytes. With charset 2 or a symbol font name, each byte is converted to a
     * private-use character on its own; otherwise the font's charset decodes the whole buffer. The
     * masks turn a signed byte into 0..255, so byte -1 becomes 255.
     */
    private String readString(int count) {
        byte[] buffer = reader.readByteArray(count);
        if (getState().getFont().getCharset() == 2 || com.aspose.slides.encoding.SymbolFonts.isSymbolFont(getState().getFont().getFontName()))
        {
            // symbol charset or symbol font: map each byte on its own
            com.aspose.slides.drawing.internal.text.TextBuilder sb = new com.aspose.slides.drawing.internal.text.TextBuilder();
            for (byte b : buffer)
            {
                sb.append(com.aspose.slides.encoding.SymbolFonts.toPrivateUse((char)(0xff & (b & 0xff))));
            }
            return sb.toString();
        }
        else {
            return getState().getFont().getFontCharset().decode(buffer);
        }
    }

    /**
     * Reads a color, then a point, and sets the text color at that point.
     */
    private void setBkColor() {
        com.aspose.slides.internal.drawing.Color c = reader.readColor();
        Point pt = reader.readPoint().toPoint();
        output.setTextColor(pt.toPoint(), c);
    }

    /**
     * This handler and the next read a list of polygons; this one fills them and setBkMode
     * outlines them.
     */
    private void setRopMode() {
        output.fillPolyPolygons(reader.readPolyPoints());
    }

    private void setBkMode() {
        output.drawPolyPolygons(reader.readPolyPoints());
    }

    /**
     * Reads polygons with readPolyPolygon and uses them as the output clip.
     */
    private void setStretchMode() {
        output.clipPolyPolygons(reader.readPolyPolygon());
    }

    /**
     * The two end points come before the bounding rectangle in the body, so the read order must
     * stay as it is.
     */
    private void drawArc() {
        Point pt1 = reader.readPoint().toPoint();
        Point pt2 = reader.readPoint().toPoint();
        Rectangle rect = reader.readRect().toRectangle();
        output.drawArcSegment(rect.toRectangle(), pt1.toPoint(), pt2.toPoint());
    }

    private void setClipRegion() {
        output.setClip(reader.readRect().toRectangle());
    }

    /**
     * Reads the corner point, then the size point, then the rectangle. The output call takes size
     * before corner.
     */
    private void drawRoundRect() {
        Point corner = reader.readPoint().toPoint();
        Point size = reader.readPoint().toPoint();
        Rectangle rt = reader.readRect().toRectangle();
        output.drawRoundedRect(rt.toRectangle(), size.toPoint(), corner.toPoint());
    }

    private void drawEllipse() {
        Point corner = reader.readPoint().toPoint();
        Point size = reader.readPoint().toPoint();
        Rectangle rt = reader.readRect().toRectangle();
        output.drawEllipseShape(rt.toRectangle(), size.toPoint(), corner.toPoint());
    }

    private void drawPolyline() {
        Size points = reader.readSize().toPoints();
        Rectangle clip = reader.readRect().toRectangle();
        output.drawPolylinePoints(clip.toRectangle(), points.toPoints());
    }

    /**
     * Reads dataSize bytes of bitmap data only when dataSize is positive. Otherwise nothing is
     * read or drawn, and processRecords realigns the stream.
     */
    private void drawImage(int dataSize, Rectangle sr, Rectangle dr) {
        if (dataSize > 0) {
            byte[] buffer = com.aspose.slides.internal.io.StreamUtils.readRecordBytes(reader, dataSize);
            output.drawBitmap(sr.toRectangle(), dr.toRectangle(), buffer);
        }
    }

    /**
     * The source rectangle is read first and the destination second.
     */
    private void drawBitmapAt(int dataSize) {
        Rectangle sr = reader.readBitmapRect().toRectangle();
        Rectangle dr = reader.readBitmapRect().toRectangle();
        drawImage(dataSize, sr.toRectangle(), dr.toRectangle());
    }

    /**
     * Skips three 16-bit fields before the two rectangles. It subtracts 22 where setViewportExt
     * subtracts 20: the difference is the one extra skipped word. What remains is the bitmap data
     * length.
     */
    private void setWindowExt(int dataSize)  {
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        drawBitmapAt(dataSize - 22);
    }

    private void setViewportExt(int dataSize)  {
        reader.readUInt16();
        reader.readUInt16();
        drawBitmapAt(dataSize - 20);
    }

    /**
     * Takes the bitmap path unless the record is exactly 12 words long. In the bitmap path it
     * skips 32 bits and reads sy before sx. The source rectangle starts at (sx, sy) and uses the
     * size of the read rectangle, which is also the destination. In the other path, only operation
     * 0xF00021 has an effect.
     */
    private void drawImageRecord(int dataSize)  {
        int headerSize = 16;
        float sx, sy;
        if (isValidRecordSize(dataSize, 2368)) {
            reader.readInt32();
            sy = reader.readUInt16() & 0xffff;
            sx = reader.readUInt16() & 0xffff;
            Rectangle sr = reader.readBitmapRect().toRectangle();
            drawImage(dataSize - headerSize, new Rectangle(sx, sy, sr.getWidth(), sr.getHeight()).toRectangle(), sr.toRectangle());
        } else {
            int operation = reader.readInt32();
            reader.readUInt16();
            reader.readUInt16();
            reader.readUInt16();
            Rectangle br = reader.readBitmapRect().toRectangle();
            switch (operation) {
                case 0xF00021:
                    output.setFillRect(br.toRectangle());
                    break;
            }
        }
    }

    /**
     * Consumes only two 16-bit values. The rest of the body is skipped by the realignment in
     * processRecords.
     */
    private void skipRecordData() {
        reader.readInt16();
        int len = reader.readUInt16() & 0xffff;
    }

    /**
     * Skips one 32-bit value, then sets the output fill rectangle from the bitmap rectangle that
     * follows.
     */
    private void fillPatternRect()  {
        reader.readInt32();
        Rectangle br = reader.readBitmapRect().toRectangle();
        output.setFillRect(br.toRectangle());
    }

    /**
     * If the indexed object is not a region, including when it is null, the state region becomes
     * the matrix bounds. Otherwise the region is set from the first rectangle, and each later one
     * is unioned into the state's clip region. A region with no rectangles leaves the state
     * untouched.
     */
    private void drawPolygonPath(){
        int i = reader.readUInt16() & 0xffff;
        WmfObject obj = getRecordWriter().getObject(i);
        if (!(obj instanceof WmfRegion)) {
            // not a region object: use the matrix bounds
            getState().setRegion(new Region(getMatrix().toRectangle()));
        }
        else
        {
            ArrayList rects = ((WmfRegion)obj).getRects();
            if (rects.size() > 0) {
                getState().setRegion(new Region(((Rectangle)rects.get_Item(0)).toRectangle()));
                for (int n = 1; n < rects.size(); ++n)
                {
                    getState().getClipRegion().unionRectF(((Rectangle)rects.get_Item(n)).toRectangle());
                }
            }
        }
    }

    /**
     * Returns null until processRecords has created the reader.
     */
    protected WmfReader getReader() {
        return reader;
    }

    /**
     * Returns true when the record's word count differs from (writeRecord >> 8) + 3. For 2368 that
     * is 9 + 3 = 12 words. Because of integer division, dataSize 18 and 19 both give 12 and return
     * false.
     */
    private static boolean isValidRecordSize(int dataSize, int writeRecord) {
        return (dataSize + RECORD_HEADER_SIZE) / 2 != (writeRecord >> 8) + 3;
    }
}
