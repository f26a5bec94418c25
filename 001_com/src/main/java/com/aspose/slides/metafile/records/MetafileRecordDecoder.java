/*
 * Reads a binary metafile record stream that starts right after the header and sends each record
 * to a handler chosen by its type code. Each handler does one of three things: it updates drawing
 * state through getState(), it passes drawing commands to the inherited output object, or it
 * parses an object definition and stores it with addRecord. processRecords runs the loop and moves
 * the stream to each record's declared end, so a handler may consume less than its record holds.
 * All handlers read through the shared reader field, which only processRecords creates, so they
 * may run only inside that loop. Line, path and polyline handlers pass a current position to each
 * other through setBounds and getBounds.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.drawing.internal.text.TextBuilder;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.core.Pen;
import com.aspose.slides.font.names.GlyphMap;
import com.aspose.slides.fontcore.RecordReader;
import com.aspose.slides.tiff.FormatDetector;

public class MetafileRecordDecoder extends MetafileRenderer {
    /**
     * Net save/restore depth: type 33 increments it after saveState and type 34 decrements it
     * before restoreState. There is no bounds check, so unbalanced restore records drive it below
     * zero.
     */
    private int counter;

    /**
     * Replaced on every processRecords call and wraps the header's stream, so handlers read from
     * the position the loop has set.
     */
    private MetafileRecordReader reader;

    protected void processRecords() {
        Stream dataStream = getHeader().getStream();
        // The first record begins at the offset given by the header's data size, so the header
        // bytes are never parsed as records.
        dataStream.setPosition(getHeader().getDataSize());
        reader = new MetafileRecordReader(dataStream);
        // At least 8 bytes must remain for the type and size prefix. For example, with a length of
        // 100 and a position of 93, 93 + 8 = 101 exceeds 100, so the trailing 7 bytes are ignored.
        while (dataStream.getPosition() < dataStream.getLength() && dataStream.getPosition() + 8 <= dataStream.getLength()) {
            // The start is captured before the prefix is read because the declared size includes
            // the 8-byte prefix itself.
            int recordStart = (int) dataStream.getPosition();
            int type = reader.readInt();
            int size = reader.readInt();
            // Dispatch runs before the size is validated, so a record with a bad size is still
            // handled once before the loop stops.
            if (!dispatch(type)) {
                break;
            }

            // A size below 8 cannot cover its own prefix; seeking to recordStart + size would move
            // back or stay in place and loop forever.
            if (size < 8) {
                break;
            }
            // For example, a record at 200 with size 24 whose handler read only 12 payload bytes
            // leaves the position at 220, and the stream moves to 224. A handler that read too far
            // is moved back the same way.
            int endPosition = recordStart + size;
            if (dataStream.getPosition() != endPosition) {
                dataStream.setPosition(endPosition);
            }
        }
    }

    // Returns false when the record ends the stream.
    private boolean dispatch(int type) {
        // Unknown type codes reach the default branch and return true, so processRecords skips
        // them by their declared size.
        switch (type) {
            // In the flags passed to point handlers, bit 1 selects 16-bit point coordinates and
            // bit 2 prepends the current position and moves it to the last point. So 2 means
            // 32-bit points with the position carried through.
            case 6:
                applyObjects(2);
                break;
            case 5:
                applyObjectsList(2);
                break;
            case 14:
                return false;

            case 21:
                setTextAlign();
                break;
            case 20:
                setTextColor();
                break;
            case 44:
                drawTextAt();
                break;
            case 45:
                drawLine(0);
                break;
            case 46:
                drawCurve();
                break;
            case 15:
                setPen();
                break;

            case 7:
                applyPoints(0);
                break;
            case 8:
                applyPairs(0);
                break;
            case 27:
                applyClipBounds(reader.readSize().toPointF());
                break;
            case 37:
                writeInt(reader.readInt());
                break;
            case 9:
                setPenWidth(reader.readPoint().toSizeF());
                break;
            case 22:
                writeFlags(reader.readInt());
                break;
            case 17:
                setFillMode(reader.readInt());
                break;
            case 40:
                setFillModeValue(reader.readInt());
                break;
            case 19:
                selectObject();
                break;
            case 75:
                readBrush();
                break;
            case 30:
                setFillColorFromMatrix(reader.readMatrix().toRectangleF());
                break;
            case 29:
                setStrokeColorFromMatrix(reader.readMatrix().toRectangleF());
                break;
            case 55:
                drawLine(2);
                break;
            case 56:
                applyPaths(0);
                break;
            case 36:
                fillPath();
                break;
            case 42:
                moveTo();
                break;
            case 43:
                setTransformMatrix(reader.readMatrix().toRectangleF());
                break;

            case 81:
                readRecords();
                break;
            case 77:
                addNoopRecord(false);
                break;
            case 76:
                initDefaults();
                break;
            case 28:
                selectNullObject();
                break;
            case 12:
                applyClipRecord(reader.readSize().toPointF());
                break;
            case 54:
                applyClipAndTransform(reader.readSize().toPointF());
                break;
            case 10:
                setClipRect(reader.readSize().toPointF());
                break;
            case 11:
                applyClipFromRecord(reader.readPoint().toSizeF());
                break;
            case 59:
                endDocument();
                break;
            case 60:
                beginDocument();
                break;
            case 62:
                restoreState2();
                break;
            // The state is saved before the depth counter rises; type 34 lowers it before
            // restoring, so the counter never counts a level that is not on the stack.
            case 33:
                saveState();

                counter++;
                break;
            case 34:
                counter--;
                restoreState();
                break;
            case 61:
                saveState2();
                break;
            case 49:
                drawPolyBezier();
                break;

            case 3:
                applyPointsList(0);
                break;
            case 38:
                drawCircle();
                break;
            case 47:
                drawRectangle();
                break;
            case 92:
                applyPaths(1);
                break;
            case 2:
                applyObjectsList(0);
                break;
            case 85:
                applyObjectsList(1);
                break;

            case 86:
                applyPointsList(1);
                break;
            case 18:
                writeRecordType(reader.readInt());
                break;
            case 83:
                readTextRecord();
                break;

            case 96:
                readPolyTextRecords();
                break;
            case 97:
                readPolyText();
                break;
            case 4:
                applyObjects(0);
                break;

            case 63:
                flattenPath();
                break;
            case 26:

                applyOffset(reader.readPoint().toSizeF());
                break;
            case 71:
                drawString();
                break;
            case 72:
                drawText();
                break;
            case 73:
                drawRect();
                break;
            case 74:
                drawEllipse();
                break;

            case 67:
                setBkMode();
                break;

            case 98:
                setFontIndex();
                break;

            case 35:
                drawPolyline();
                break;

            case 39:
                drawPolygonFill();
                break;
            case 94:
                drawPie();
                break;
            case 82:
                drawArc();
                break;
            case 24:
                writeColor(reader.readColor());
                break;
            case 25:
                setBrushColor(reader.readColor());
                break;
            case 31:
                // scaleSize reads four more ints from this record and divides the matrix scale by
                // them. Its result feeds the transform record.
                applyTransformRecord(scaleSize(getMatrix().getScale().copy()).copy());
                break;
            case 64:
                closeFigure();
                break;
            case 93:
                drawChord();
                break;
            case 95:
                drawRoundRect();
                break;
            case 84:
                readExtTextRecord();
                break;
            case 87:
                applyObjects(1);
                break;
            case 88:
                applyObjectsList(3);
                break;

            case 89:
                applyObjects(3);
                break;
            case 90:
                applyPoints(1);
                break;
            case 91:
                applyPairs(1);
                break;
            case 32:
                // Same ratio scaling as type 31, but applied to the current state's scale and used
                // as the pen width.
                setPenWidth(scaleSize(getState().getCurrent().getScale().copy()).copy());
                break;

            // A zero type code ends processing just like type 14, so a zero-filled tail stops the
            // loop instead of being skipped.
            case 0: {
                return false;
            }
            default:

                break;
        }
        return true;

    }

    /**
     * Handles type 81: a fixed-layout image record with destination origin first, source
     * rectangle, image offset and size, and destination size last. The ints read without a name
     * are discarded.
     */
    private void readRecords() {
        reader.readMatrix();
        int dstLeft = reader.readInt();
        int dstTop = reader.readInt();
        int srcLeft = reader.readInt();
        int srcTop = reader.readInt();
        int srcWidth = reader.readInt();
        int srcHeight = reader.readInt();
        reader.readInt();
        int imgOffset = reader.readInt();
        reader.readInt();
        int imgSize = reader.readInt();
        reader.readInt();
        reader.readInt();
        int dstWidth = reader.readInt();
        int dstHeight = reader.readInt();

        RectangleF dstRect = new RectangleF(dstLeft, dstTop, dstWidth, dstHeight);
        // With no image bytes, only the destination rectangle is written and no bitmap is read.
        if (imgSize == 0) {
            output.writeRect(dstRect.toRectangle());
            return;
        }

        // The image bytes come from the block located by imgOffset and imgSize, and the source
        // rectangle selects the part drawn into the destination.
        byte[] data = FormatDetector.readBlockBytes(reader, imgOffset, imgSize);
        RectangleF srcRect = new RectangleF(srcLeft, srcTop, srcWidth, srcHeight);
        output.drawBitmap(srcRect.toRectangle(), dstRect.toRectangle(), data);
    }

    /**
     * Shared by type 77 (plainBitBlt false) and type 76 through initDefaults (plainBitBlt true).
     * The two differ only in whether explicit source width and height follow the bit offsets.
     */
    private void addNoopRecord(boolean plainBitBlt) {
        reader.readMatrix();
        int dstLeft = reader.readInt();
        int dstTop = reader.readInt();
        int dstWidth = reader.readInt();
        int dstHeight = reader.readInt();
        int rasterOp = reader.readInt();
        int srcLeft = reader.readInt();
        int srcTop = reader.readInt();
        Matrix xform = reader.readFloatMatrix();
        DrawingColor bkColor = reader.readColor();
        reader.readInt();
        reader.readInt();
        int offBitsSrc = reader.readInt();
        reader.readInt();
        int cbBitsSrc = reader.readInt();
        RectangleF dstRect = new RectangleF(dstLeft, dstTop, dstWidth, dstHeight);
        if (cbBitsSrc == 0) {
            // Without source bits only the raster operation is applied.
            switch (rasterOp) {
                // Each raster code is taken as stored: one code only marks the renderer
                // initialized, two codes write the destination rectangle, and every other code is
                // ignored.
                case 0x5A0049:
                    isInitialized = true;
                    break;
                case 0xCC0020:
                case 0xF00021:
                    output.writeRect(dstRect.toRectangle());
                    break;
                default:
                    break;
            }
            return;
        }

        // A plain transfer copies at the destination size. Otherwise two more ints follow
        // cbBitsSrc and give the source extent.
        int srcWidth = plainBitBlt ? dstWidth : reader.readInt();
        int srcHeight = plainBitBlt ? dstHeight : reader.readInt();
        byte[] data = FormatDetector.readBlockBytes(reader, offBitsSrc, cbBitsSrc);
        RectangleF srcRect = new RectangleF(srcLeft, srcTop, srcWidth, srcHeight);

        // The transform and background color are read even when unused above, because they sit
        // between the fields that are used.
        output.drawImageRecord(srcRect.toRectangle(), dstRect.toRectangle(), xform, bkColor,
                rasterOp, data);
    }

    private void initDefaults() {
        addNoopRecord(true);
    }

    private void setTextAlign() {
        getState().setTextAlign(reader.readInt());
    }

    /**
     * Type 36: the path built so far is committed to state with its transform and flags, then
     * output is flushed so the committed geometry is emitted in record order.
     */
    private void fillPath() {
        Matrix mat = reader.readFloatMatrix();
        int flags = reader.readInt();
        getState().addPath(mat, flags);

        output.flushOutput();
    }

    /**
     * Type 35 mirrors fillPath without a flags word.
     */
    private void drawPolyline() {
        Matrix mat = reader.readFloatMatrix();
        getState().addPolyline(mat);
        output.flushOutput();
    }

    private void endDocument() {
        output.endRecord();
    }

    private void beginDocument() {
        output.beginRecord();
    }

    private void saveState2() {
        output.finishRecords();
    }

    private void restoreState2() {
        output.closeRecords();
    }

    private void closeFigure() {
        output.closeFile();
    }

    private void flattenPath() {
        output.flushBuffer();
    }

    private void setFontIndex() {
        getState().setFontIndexValue(reader.readInt());
    }

    /**
     * Type 71: an object from the state's table, chosen by index, fills the region read after the
     * fixed header, with no pen.
     */
    private void drawString() {
        reader.readMatrix();
        reader.readInt();
        int index = reader.readInt();
        RegionRecord pen = readPen();
        output.writeRecord(pen, null, getState().getObjectAt(index));
    }

    /**
     * Type 72 outlines the region instead: the object at index and the width read next build the
     * pen, and no fill object is passed.
     */
    private void drawText() {
        reader.readMatrix();
        reader.readInt();
        int index = reader.readInt();
        int width = reader.readInt();
        reader.readInt();
        Pen pen = new Pen(getState().getObjectAt(index), width);
        RegionRecord region = readPen();
        output.writeRecord(region, pen, null);
    }

    /**
     * Type 73 outlines the region with a fixed swatch color pen; no index is read.
     */
    private void drawRect() {
        reader.readMatrix();
        reader.readInt();

        RegionRecord region = readPen();
        output.writeRecord(region, new Pen(DrawingColor.Swatch008), null);
    }

    /**
     * Type 74 fills the region with the state's current text object rather than an indexed one.
     */
    private void drawEllipse() {
        reader.readMatrix();
        reader.readInt();
        RegionRecord pen = readPen();
        output.writeRecord(pen, null, getState().getTextObject());
    }

    /**
     * Returns a new RegionRecord each call, filled from the reader's current position.
     */
    private RegionRecord readPen() {
        RegionRecord region = new RegionRecord();
        region.readRegionAlt(reader);
        return region;
    }

    /**
     * Type 75 combines a region with the clip state. The mode word picks intersect, add, xor or
     * exclude for codes 1–4. Mode 5 replaces the state's region outright.
     */
    private void readBrush() {
        output.writeBegin();
        int size = reader.readInt();
        int type = reader.readInt();

        if (type != 5) {
            // For modes 1–4 the parsed region is only an operand: it is disposed in finally even
            // if the combine throws. Unknown modes still read and dispose it so nothing leaks.
            Region region = RecordReader.readRecord(reader);

            try {
                switch (type) {
                    case 1:
                        getState().getRegionState().setClipRegion(region);
                        break;
                    case 2:
                        getState().getRegionState().addRegion(region);
                        break;
                    case 3:
                        getState().getRegionState().xorClipRegion(region);
                        break;
                    case 4:
                        getState().getRegionState().excludeClipRegion(region);
                        break;
                    case 5:
                        getState().setRegion(region);
                        break;
                    default:
                        break;
                }
            } finally {
                if (region != null) {
                    region.dispose();
                }
            }
        } else {
            // In mode 5 the state takes ownership of the region, so it is not disposed here. A
            // size of zero clears the region instead of parsing one.
            if (size == 0) {
                getState().setRegion(null);
            } else {
                getState().setRegion(RecordReader.readRecord(reader));
            }
        }
    }

    private void setBkMode() {
        int mode = reader.readInt();
        output.writeBkMode(mode);
    }

    private void selectNullObject() {
        getState().setRegion(null);
    }

    /**
     * The selection changes in state first, so the output receives the newly selected object, not
     * the previous one.
     */
    private void selectObject() {
        getState().selectByIndex(reader.readInt());
        output.writeSelect(getState().getSelectedObject());
    }

    private void setTextColor() {
        // The unsigned 32-bit value keeps its bit pattern when cast; values above 0x7FFFFFFF
        // become negative ints.
        getState().setColorValue((int) (reader.readUnsignedInt() & 0xffffffffL));
    }

    /**
     * Reads four ints in y-numerator, y-denominator, x-numerator, x-denominator order and divides
     * each dimension by its ratio. For example, width 100 with x 2/1 gives 50, and height 80 with
     * y 4/3 gives 60.
     */
    private SizeF scaleSize(SizeF size) {
        int yNum = reader.readInt();
        int yDen = reader.readInt();
        int xNum = reader.readInt();
        int xDen = reader.readInt();

        // Zero numerators throw, and the exception leaves processRecords uncaught. A zero
        // denominator is not rejected and yields a zero dimension.
        if (yNum == 0 || xNum == 0) {
            throw new InvalidOperationException("Invalid scale values.");
        }

        return new SizeF(size.getWidth() * xDen / xNum, size.getHeight() * yDen / yNum);
    }

    private void readTextRecord() {
        readExtTextRecord();
    }

    /**
     * Reads one text block: a reference point, a character count, format flags, a skipped
     * rectangle, then the characters. A zero count returns early and leaves the rest unread for
     * processRecords to skip.
     */
    private void readTextContent() {
        PointF floatPoint = reader.readSize().toPointF();
        int len = reader.readInt();
        if (len == 0) {
            return;
        }

        reader.readInt();
        int drawingFormat = reader.readInt();
        reader.readMatrix().toRectangleF();
        reader.readInt();
        String drawText;
        // Bit 16 of the format word selects 16-bit glyph indices mapped through the current font;
        // otherwise a plain string of len characters is read.
        if ((drawingFormat & 16) != 0) {
            // The text is stored as glyph indices.
            int[] shorts = reader.readShortArray(len);
            drawText = decodeString(shorts);
        } else {
            drawText = reader.readString(len);
        }

        output.writeString(floatPoint.toPointF(), drawText);
    }

    /**
     * If the current font, its face or its glyph map is absent, the text becomes empty, and the
     * caller still writes it at the point.
     */
    private String decodeString(int[] shorts) {
        if (getState().getFontObject() == null || getState().getFontObject().getFontFace() == null || getState()
                .getFontObject().getFontFace().getGlyphMap() == null) {
            return StringHelper.EMPTY;
        }

        GlyphMap gm = getState().getFontObject().getFontFace().getGlyphMap();
        TextBuilder builder = new TextBuilder(shorts.length);
        for (int shortCode : shorts) {
            // Each glyph id is translated separately, so the output length equals the number of
            // ids read.
            builder.append(gm.getGlyphById(shortCode).getCharacter());
        }

        return builder.toString();
    }


    /**
     * Type 84 (and 83 via readTextRecord) discards a rectangle, an int and two short values before
     * the single text block.
     */
    private void readExtTextRecord() {
        reader.readMatrix().toRectangleF();
        reader.readInt();
        reader.readShortValue();
        reader.readShortValue();

        readTextContent();
    }

    private void readPolyText() {
        readPolyTextRecords();
    }

    /**
     * Type 96 (and 97) reads the same header, then a block count, and parses that many text blocks
     * back to back. Zero or a negative count reads none.
     */
    private void readPolyTextRecords() {
        reader.readMatrix();
        reader.readInt();
        reader.readShortValue();
        reader.readShortValue();

        int bminum = reader.readInt();

        for (int j = 0; j < bminum; j++) {
            readTextContent();
        }
    }

    /**
     * Type 44 passes a rectangle and a size pair straight to the output.
     */
    private void drawTextAt() {
        RectangleF rect = reader.readMatrix().toRectangleF();
        SizeF point = reader.readPoint().toSizeF();
        output.writeTextAt(rect.toRectangle(), point.copy());
    }

    private void setPen() {
        // Type 15 writes a color at a point and leaves the state unchanged.
        PointF point = reader.readSize().toPointF();
        DrawingColor color = reader.readColor();
        output.writeColorAt(point.toPointF(), color);
    }

    /**
     * Caches the PointF component type for ArrayHelper2.createArray. It is static, so every
     * instance shares it after the first lazy set.
     */
    static Class arrayType;

    // Returns a copy of the array with the current position inserted in front.
    private PointF[] prependEntry(PointF[] array) {
        if (arrayType == null) {
            arrayType = new PointF[0].getClass().getComponentType();
        }

        // The result is one slot longer; slot 0 is populated from getBounds() and the input
        // follows from index 1, so 3 points give 4.
        PointF[] cloneArray = (PointF[]) ArrayHelper2.createArray(arrayType, array.length + 1);
        PointF startPoint = cloneArray[0];
        getBounds().setFirstPoint(startPoint);
        System.arraycopy(array, 0, cloneArray, 1, array.length);
        return cloneArray;
    }

    /**
     * With bit 2 set, the last written point becomes the new current position. An empty point list
     * writes nothing and leaves the position unchanged.
     */
    private void applyObjects(int flags) {
        reader.readMatrix();
        PointF[] points;
        if (isFirstFlag(flags)) {
            points = reader.readShortPointArray();
        } else {
            points = reader.readPointArray();
        }

        if (points.length < 1) {
            return;
        }

        if (isSecondFlag(flags)) {
            PointF[] cloneArray = prependEntry(points);
            output.writeObjects(cloneArray);
            setBounds(cloneArray[cloneArray.length - 1].toPointF());
        } else {
            output.writeObjects(points);
        }
    }

    /**
     * Same flow as applyObjects but emitted through writeObjectsList.
     */
    private void applyObjectsList(int flags) {
        reader.readMatrix();
        PointF[] points;
        if (isFirstFlag(flags)) {
            points = reader.readShortPointArray();
        } else {
            points = reader.readPointArray();
        }
        if (points.length < 1) {
            return;
        }

        if (isSecondFlag(flags)) {
            PointF[] cloneArray = prependEntry(points);
            output.writeObjectsList(cloneArray);
            setBounds(cloneArray[cloneArray.length - 1].toPointF());
        } else {
            output.writeObjectsList(points);
        }
    }

    /**
     * Reads a list of polygons, each its own point array, with 16-bit or 32-bit coordinates by bit
     * 1, and emits them in one call.
     */
    private void applyPoints(int flags) {
        reader.readMatrix();
        PointF[][] polygonPointsMass = isFirstFlag(flags) ? reader.readPolyPolygonsShort() : reader.readPolyPolygons();
        output.writePolyPoints(polygonPointsMass);
    }

    private void applyPointsList(int flags) {
        reader.readMatrix();
        PointF[] pointsMass = isFirstFlag(flags) ? reader.readShortPointArray() : reader.readPointArray();
        output.writePoints(pointsMass);
    }

    /**
     * Reads the same polygon-list layout as applyPoints but emits through writePairs.
     */
    private void applyPairs(int flags) {
        reader.readMatrix();
        if (isFirstFlag(flags)) {
            output.writePairs(reader.readPolyPolygonsShort());
        } else {
            output.writePairs(reader.readPolyPolygons());
        }
    }

    /**
     * Reads a point count, that many points and one type byte per point, and walks them clamped to
     * the shortest of the three lengths. A count of zero or below returns before any array is
     * read.
     */
    private void applyPaths(int flags) {
        reader.readMatrix();
        int pointsCount = reader.readInt();
        if (pointsCount <= 0) {
            return;
        }
        PointF[] points;
        if (isFirstFlag(flags)) {
            points = reader.readShortPointArrayN(pointsCount);
        } else {
            points = reader.readPointArrayN(pointsCount);
        }
        int[] sideFlags = reader.readBytes(pointsCount);
        int count = Math.min(pointsCount, Math.min(points.length, sideFlags.length));

        // Each point carries type flags selecting line, bezier or figure-closing handling.
        int i = 0;
        while (i < count) {
            int start = i;
            // Both bits 2 and 4 set marks a move: only the position updates. For example, type
            // bytes [6,4,4,4]: point 0 moves, points 1–3 form one curve, and i ends at 4.
            if ((sideFlags[i] & 6) == 6) {
                setBounds(points[i].toPointF());
                i++;
                if (i >= count) {
                    return;
                }
            }

            // Bit 2 alone emits a tagged point and moves the position there. A point that also has
            // bit 1 set ends the whole path.
            if ((sideFlags[i] & 2) == 2) {
                output.writeTag(points[i].toPointF());
                setBounds(points[i].toPointF());

                if ((sideFlags[i] & 1) == 1) {
                    return;
                }
                i++;
                if (i >= count) {
                    return;
                }
            }

            // Bit 4 starts a curve that needs this point and two more; if fewer remain, the rest
            // is dropped. The four-point output is the current position followed by the three
            // curve points.
            if ((sideFlags[i] & 4) == 4) {
                if (i + 2 >= count) {
                    return;
                }
                if (arrayType == null) {
                    arrayType = new PointF[0].getClass().getComponentType();
                }

                PointF[] hlpPoints = (PointF[]) ArrayHelper2.createArray(arrayType, 4);
                getBounds().setFirstPoint(hlpPoints[0]);
                points[i].setFirstPoint(hlpPoints[1]);
                i++;
                points[i].setFirstPoint(hlpPoints[2]);
                i++;
                points[i].setFirstPoint(hlpPoints[3]);

                output.writeObjectsList(hlpPoints);
                // The curve's last point becomes the position, and bit 1 on it ends the path as
                // for tagged points.
                setBounds(points[i].toPointF());
                if ((sideFlags[i] & 1) == 1) {
                    return;
                }
                i++;
            }

            // Forces progress when a point matched none of the branches, so the loop always
            // terminates.
            if (i == start) {
                i++;
            }
        }
    }

    private void drawLine(int flags) {
        RectangleF rect = reader.readMatrix().toRectangleF();
        PointF startPoint = reader.readSize().toPointF();
        PointF endPoint = reader.readSize().toPointF();
        output.writeLine(rect.toRectangle(), startPoint.toPointF(), endPoint.toPointF());

        // Only callers passing bit 2 (type 55) carry the end point forward as the current
        // position; type 45 leaves it unchanged.
        if ((flags & 2) == 2) {
            setBounds(endPoint.toPointF());
        }
    }

    private void moveTo() {
        RectangleF initialRect = reader.readMatrix().toRectangleF();
        // Width and height become absolute while x and y stay as read, so a width of -20 becomes
        // 20 anchored at the same x.
        RectangleF rect = new RectangleF(initialRect.getX(), initialRect.getY(), Math.abs(initialRect.getWidth()),
                Math.abs(initialRect.getHeight()));
        output.writeMove(rect.toRectangle());
    }

    private void drawCurve() {
        RectangleF initialRect = reader.readMatrix().toRectangleF();
        PointF startPoint = reader.readSize().toPointF();
        PointF endPoint = reader.readSize().toPointF();
        output.writeCurve(initialRect.toRectangle(), startPoint.toPointF(), endPoint.toPointF());
    }

    private void drawRectangle() {
        RectangleF rect = reader.readMatrix().toRectangleF();
        PointF startPoint = reader.readSize().toPointF();
        PointF endPoint = reader.readSize().toPointF();
        output.writeRectangle(rect.toRectangle(), startPoint.toPointF(), endPoint.toPointF());
    }

    /**
     * Type 39: a brush is parsed into an indexed FillRecord and stored with addRecord for later
     * selection.
     */
    private void drawPolygonFill() {
        FillRecord fill = new FillRecord();
        fill.readBrushIndexed(reader);
        addRecord(fill);
    }

    /**
     * Types 94 and 93 share this parse of a bitmap-pattern brush.
     */
    private void drawPie() {
        FillRecord fill = new FillRecord();
        fill.readDibBrushIndexed(reader);
        addRecord(fill);
    }

    private void drawChord() {
        drawPie();
    }

    /**
     * Type 82 parses an indexed font definition into the object table.
     */
    private void drawArc() {
        FontRecord font = new FontRecord();
        font.readFontIndexed(reader);
        addRecord(font);
    }

    /**
     * Type 38 stores a basic pen, while type 95 below parses the extended pen layout into the same
     * PenRecord type.
     */
    private void drawCircle() {
        PenRecord pen = new PenRecord();
        pen.readPenIndexed(reader);
        addRecord(pen);
    }

    private void drawRoundRect() {
        PenRecord pen = new PenRecord();
        pen.readExtPen(reader);
        addRecord(pen);
    }

    /**
     * Type 49 stores a parsed point-array record rather than drawing it directly.
     */
    private void drawPolyBezier() {
        PointArrayRecord record = new PointArrayRecord();
        record.read(reader);
        addRecord(record);
    }

    /**
     * Bit 1 of the handler flags: read 16-bit rather than 32-bit point coordinates.
     */
    private static boolean isFirstFlag(final int flags) {
        return (flags & 1) == 1;
    }

    /**
     * Bit 2 of the handler flags: start from the current position and update it after drawing.
     */
    private static boolean isSecondFlag(final int flags) {
        return (flags & 2) == 2;
    }
}
