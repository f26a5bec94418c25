/*
 * Replays a binary stream of metafile records onto a visitor, updating drawing state as it goes.
 * onBegin opens the stream from StreamFactory at its start offset and wraps it in one
 * PayloadReader that every helper shares. It then loops over records, each an 8-byte header of
 * type and total size followed by a payload. A switch sends each type to inline code or a read
 * helper; drawing goes to the visitor, state changes go to dc or inherited setters, and GDI
 * objects go to the object table. Helpers only consume payload fields, and the loop then seeks to
 * the record's end, so any bytes a helper did not read are skipped.
 */
package com.aspose.pathbuild;

import aspose.pcl.util.Utils;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.Region;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.StringHelper;
import com.aspose.fonts.GlyphTable;
import com.aspose.fonts.PaletteEntry;
import com.aspose.render.graphics.Color;
import com.aspose.drawing.model.Matrix;
import com.aspose.render.graphics.Pen;
import com.aspose.render.imaging.DibReader;
import com.aspose.render.regions.RegionReader;

import java.util.Iterator;

/**
 * Builds on MetafilePlayer, which supplies visitor, dc, viewport, currentPosition, patternInverted
 * and the state and object helpers used below; this class only decodes record payloads and routes
 * them.
 */
public final class MetafilePlayer2 extends MetafilePlayer {
    /**
     * Net count of save records minus restore records: it is raised after saveState and lowered
     * before restoreState.
     */
    private int saveDepth;
    /**
     * One reader over the whole stream, created in onBegin; every helper reads from it, so helpers
     * only work while playback is running.
     */
    private PayloadReader reader;

    @Override
    protected final void onBegin() {
        // Playback starts at the offset StreamFactory reports, not at stream position zero.
        Stream a = StreamFactory.open();
        a.setPosition(StreamFactory.getStart());

        this.reader = new PayloadReader(a);
        while (a.getPosition() < a.getLength()) {
            // A header needs 8 bytes. With length 100 and position 96, for example, the loop stops
            // instead of reading past the end.
            if (a.getPosition() + 8 > a.getLength()) {
                break;
            }

            // Header offset, kept so the loop can seek to header offset plus record size once the
            // payload is handled.
            int num = (int)a.getPosition();
            int recordType = this.reader.readInt();
            int recordTotalSize = this.reader.readInt();
            // Record types 0 and 14 end the playback.
            boolean endOfRecords = false;
            switch (recordType) {
                case 0:
                    endOfRecords = true;
                    break;

                case 2:
                    readPolyBezier(0);
                    break;

                case 3:
                    readPolygon(0);
                    break;

                case 4:
                    readPolyline(0);
                    break;

                case 5:
                    readPolyBezier(2);
                    break;

                case 6:
                    readPolyline(2);
                    break;

                case 7:
                    readPolyPolyline(0);
                    break;

                case 8:
                    readPolyPolygon(0);
                    break;

                // Types 9 to 12 each carry one size or point that replaces the window or viewport
                // extent or origin.
                case 9:
                    setWindowExtent(this.reader.readSize().Clone());
                    break;

                case 10:
                    setWindowOrigin(this.reader.readPoint().Clone());
                    break;

                case 11:
                    setViewportExtent(this.reader.readSize().Clone());
                    break;

                case 12:
                    setViewportOrigin(this.reader.readPoint().Clone());
                    break;

                case 14:
                    endOfRecords = true;
                    break;

                case 15: {
                    PointF point = this.reader.readPoint().Clone();
                    Color color = this.reader.readColor();
                    this.visitor.setPixel(point.Clone(), color);
                    break;
                }

                case 17:
                    setMapMode(this.reader.readInt());
                    break;

                case 18:
                    setBackgroundMode(this.reader.readInt());
                    break;

                // The mode is stored, then applied to the context, and only then is the visitor
                // told, so the visitor sees the new fill mode.
                case 19:
                    this.dc.setPolyFillMode(this.reader.readInt());
                    this.dc.applyPolyFillMode();
                    this.visitor.updateFillMode();
                    break;

                case 20:
                    // The binary raster mode is read as a long and narrowed to int.
                    this.dc.setRop2((int)this.reader.readLong());
                    break;

                case 21:
                    this.dc.setStretchBltMode(this.reader.readInt());
                    break;

                case 22:
                    setTextAlign(this.reader.readInt());
                    break;

                case 24:
                    setTextColor(this.reader.readColor());
                    break;

                case 25:
                    setBackgroundColor(this.reader.readColor());
                    break;

                case 26:
                    offsetClip(this.reader.readSize().Clone());
                    break;

                case 27:
                    moveTo(this.reader.readPoint().Clone());
                    break;

                case 28:
                    // Passing a null region clears the clip entirely.
                    this.dc.setClip((Region) null);
                    break;

                case 29:
                    excludeClipRect(this.reader.readRect().Clone());
                    break;

                case 30:
                    intersectClipRect(this.reader.readRect().Clone());
                    break;

                case 31:
                    // Types 31 and 32 scale the current viewport or window extent by the two
                    // ratios that getScale reads from the payload.
                    setScaledViewportExtent(getScale(this.viewport.getExtent().Clone()).Clone());
                    break;

                case 32:
                    setWindowExtent(getScale(this.dc.getWindow().getExtent().Clone()).Clone());
                    break;

                case 33:
                    // Each save bumps saveDepth, and each restore lowers it before restoring, so
                    // the counter tracks nesting depth.
                    saveState();
                    this.saveDepth++;
                    break;

                case 34:
                    this.saveDepth--;
                    restoreState();
                    break;

                case 35: {
                    // Type 35 replaces the transform and type 36 combines a matrix with it by a
                    // mode; in both cases the visitor is notified after the context changes.
                    Matrix transform = this.reader.readMatrix();
                    this.dc.setTransform(transform);
                    this.visitor.updateTransform();
                    break;
                }

                case 36: {
                    Matrix transform = this.reader.readMatrix();
                    int mode = this.reader.readInt();
                    this.dc.modifyTransform(transform, mode);
                    this.visitor.updateTransform();
                    break;
                }

                case 37:
                    selectObject(this.reader.readInt());
                    break;

                case 38: {
                    // A width below 1, such as 0 or -3, becomes 1. One int between width and color
                    // is skipped. initialize runs after all fields are set and before the pen
                    // enters the object table.
                    PenRecord pen = new PenRecord();
                    pen.handle = this.reader.readInt();
                    pen.style = this.reader.readInt();
                    pen.width = Math.max(this.reader.readInt(), 1);
                    this.reader.readInt();
                    pen.color = this.reader.readColor();
                    pen.initialize();
                    addObject(pen);
                    break;
                }

                case 39: {
                    BrushRecord brush = new BrushRecord();
                    brush.handle = this.reader.readInt();
                    // The brush style is read as a long and narrowed, followed by color and hatch.
                    brush.style = (int)this.reader.readLong();
                    brush.color = this.reader.readColor();
                    brush.hatch = this.reader.readInt();
                    addObject(brush);
                    break;
                }

                case 40:
                    deleteObject(this.reader.readInt());
                    break;

                case 42: {
                    RectangleF box = this.reader.readRect().Clone();
                    // Negative extents are turned into a positive box, e.g. x 10 with width -4
                    // becomes x 6 with width 4, before the ellipse is drawn.
                    RectangleF normalized = new RectangleF(Math.min(box.getX(), box.getX() + box.getWidth()),
                            Math.min(box.getY(), box.getY() + box.getHeight()),
                            Math.abs(box.getWidth()), Math.abs(box.getHeight()));
                    this.visitor.drawEllipse(normalized.Clone());
                    break;
                }

                case 43:
                    drawRectangle(this.reader.readRect().Clone());
                    break;

                case 44: {
                    RectangleF box = this.reader.readRect().Clone();
                    SizeF corner = this.reader.readSize().Clone();
                    this.visitor.drawRoundRect(box.Clone(), corner.Clone());
                    break;
                }

                case 45:
                    readArc(0);
                    break;

                case 46: {
                    RectangleF box = this.reader.readRect().Clone();
                    PointF start = this.reader.readPoint().Clone();
                    PointF end = this.reader.readPoint().Clone();
                    this.visitor.drawChord(box.Clone(), start.Clone(), end.Clone());
                    break;
                }

                case 47: {
                    RectangleF box = this.reader.readRect().Clone();
                    PointF start = this.reader.readPoint().Clone();
                    PointF end = this.reader.readPoint().Clone();
                    this.visitor.drawPie(box.Clone(), start.Clone(), end.Clone());
                    break;
                }

                case 49: {
                    // After the handle, one short is skipped, then a signed short entry count,
                    // then one int per palette entry.
                    PaletteRecord palette = new PaletteRecord();
                    palette.handle = this.reader.readInt();
                    this.reader.readShort();
                    short count = this.reader.readShort();
                    palette.entries = new PaletteColor[count];
                    for (int i = 0; i < count; i++) {
                        palette.entries[i] = new PaletteColor(this.reader.readInt());
                    }
                    addObject(palette);
                    break;
                }

                case 54:
                    lineTo(this.reader.readPoint().Clone());
                    break;

                case 55:
                    readArc(2);
                    break;

                case 56:
                    readPolyDraw(0);
                    break;

                case 59:
                    // Path records only forward to the visitor, which owns the path being built.
                    this.visitor.beginPath();
                    break;

                case 60:
                    this.visitor.endPath();
                    break;

                case 61:
                    this.visitor.closeFigure();
                    break;

                case 62:
                    this.visitor.fillPath();
                    break;

                case 63:
                    this.visitor.strokeAndFillPath();
                    break;

                case 64:
                    this.visitor.strokePath();
                    break;

                case 67:
                    // The mode int is consumed but not used; the visitor makes its current path
                    // the clip.
                    this.reader.readInt();
                    this.visitor.selectClipPath();
                    break;

                case 71: {
                    // Types 71 to 74 share a layout: a bounds rectangle and one int are skipped,
                    // then optional brush or pen fields come before the region data.
                    this.reader.readRect();
                    this.reader.readInt();
                    int brushHandle = this.reader.readInt();
                    RegionData region = readRegionData();
                    this.visitor.drawRegion(region, null, this.dc.getBrush(brushHandle));
                    break;
                }

                case 72: {
                    this.reader.readRect();
                    this.reader.readInt();
                    int brushHandle = this.reader.readInt();
                    int width = this.reader.readInt();
                    this.reader.readInt();
                    // The frame pen takes its paint from the brush handle and its width from the
                    // record.
                    Pen pen = new Pen(this.dc.getBrush(brushHandle), width);
                    RegionData region = readRegionData();
                    this.visitor.drawRegion(region, pen, null);
                    break;
                }

                case 73: {
                    this.reader.readRect();
                    this.reader.readInt();
                    RegionData region = readRegionData();
                    // Type 73 outlines the region with a default-colored pen, while type 74 fills
                    // it with the brush currently selected.
                    this.visitor.drawRegion(region, new Pen(Color.DEFAULT), null);
                    break;
                }

                case 74: {
                    this.reader.readRect();
                    this.reader.readInt();
                    RegionData region = readRegionData();
                    this.visitor.drawRegion(region, null, this.dc.getCurrentBrush());
                    break;
                }

                case 75:
                    readSelectClipRegion();
                    break;

                case 76:
                    readBitBlt();
                    // Types 76 and 77 share readBitBlt, which tells their layouts apart by the
                    // bitmap info offset.
                    break;

                case 77:
                    readBitBlt();
                    break;

                case 81: {
                    // Type 81 draws a bitmap into a destination whose size comes from the last two
                    // ints, after the source fields and the bitmap sizes.
                    this.reader.readRect();
                    int destX = this.reader.readInt();
                    int destY = this.reader.readInt();
                    int srcX = this.reader.readInt();
                    int srcY = this.reader.readInt();
                    int srcWidth = this.reader.readInt();
                    int srcHeight = this.reader.readInt();
                    this.reader.readInt();
                    int bitmapInfoSize = this.reader.readInt();
                    this.reader.readInt();
                    int bitsSize = this.reader.readInt();
                    this.reader.readInt();
                    this.reader.readInt();
                    int destWidth = this.reader.readInt();
                    int destHeight = this.reader.readInt();
                    RectangleF destination = new RectangleF(destX, destY, destWidth, destHeight);
                    // Without bitmap bits the destination rectangle is filled instead, and the
                    // payload is not read further.
                    if (bitsSize == 0) {
                        this.visitor.fillRectangle(destination.Clone());
                        break;
                    }

                    byte[] bits = DibReader.read(this.reader, bitmapInfoSize, bitsSize);
                    RectangleF source = new RectangleF(srcX, srcY, srcWidth, srcHeight);
                    source.Clone();
                    this.visitor.drawImage(destination.Clone(), bits);
                    break;
                }

                case 82: {
                    // Font fields are read in payload order; the skipped ints and bytes sit
                    // between the kept ones, and the face name is a fixed 32-character field.
                    FontRecord font = new FontRecord();
                    font.handle = this.reader.readInt();
                    font.height = this.reader.readInt();
                    this.reader.readInt();
                    font.escapement = this.reader.readInt();
                    this.reader.readInt();
                    font.weight = this.reader.readInt();
                    font.italic = this.reader.readFlag();
                    font.underline = this.reader.readFlag();
                    font.strikeOut = this.reader.readFlag();
                    // Masking keeps the charset unsigned, so a byte of -1 gives 255.
                    font.charSet = this.reader.readByte() & 0xff;
                    this.reader.readByte();
                    this.reader.readByte();
                    this.reader.readByte();
                    this.reader.readByte();
                    font.faceName = Utils.normalizeString(this.reader.readString(32));
                    font.initialize();
                    addObject(font);
                    break;
                }

                case 83:
                    // Types 83 and 84 have the same prefix and both go through readExtTextOut.
                    readExtTextOut();
                    break;

                case 84:
                    readExtTextOut();
                    break;

                case 85:
                    // Types 85 to 92 repeat the earlier point records with flags bit 1 set, so
                    // their coordinates are read as 16-bit values.
                    readPolyBezier(1);
                    break;

                case 86:
                    readPolygon(1);
                    break;

                case 87:
                    readPolyline(1);
                    break;

                case 88:
                    readPolyBezier(3);
                    break;

                case 89:
                    readPolyline(3);
                    break;

                case 90:
                    readPolyPolyline(1);
                    break;

                case 91:
                    readPolyPolygon(1);
                    break;

                case 92:
                    readPolyDraw(1);
                    break;

                case 93:
                    readPatternBrush();
                    break;

                case 94:
                    readPatternBrush();
                    break;

                case 95: {
                    // Extended pen: the bitmap sizes are read first because a pattern pen's bitmap
                    // comes after the style entries.
                    PenRecord pen = new PenRecord();
                    pen.handle = this.reader.readInt();
                    this.reader.readInt();
                    int bitmapInfoSize = this.reader.readInt();
                    this.reader.readInt();
                    int bitsSize = this.reader.readInt();
                    pen.style = (int)this.reader.readLong();
                    pen.width = Math.max(this.reader.readInt(), 1);
                    int brushStyle;
                    // For brush style 0 or 2 the next field is a color; for any other style that
                    // int is skipped and the pen keeps its default color.
                    if ((brushStyle = (int)this.reader.readLong()) != 0 && brushStyle != 2) {
                        this.reader.readInt();
                    }
                    else {
                        pen.color = this.reader.readColor();
                    }
                    pen.hatch = this.reader.readInt();
                    // Bit 2 marks kind 2. Style 6 also has bit 2 set, so it first gets kind 2,
                    // which the check below replaces with kind 3.
                    if ((brushStyle & 2) == 2) {
                        pen.kind = 2;
                    }
                    this.reader.skipStyleEntries();
                    if (brushStyle == 6) {
                        pen.kind = 3;
                        this.reader.readInt();
                        pen.bitmap = DibReader.read(this.reader, bitmapInfoSize, bitsSize);
                    }
                    pen.initialize();
                    addObject(pen);
                    break;
                }

                case 96:
                    // Types 96 and 97 both go through readPolyTextOut.
                    readPolyTextOut();
                    break;

                case 97:
                    readPolyTextOut();
                    break;

                case 98:
                    this.dc.setIcmMode(this.reader.readInt());
                    break;

                // Unknown types read nothing; the seek below skips their whole payload.
                default:
                    break;
            }

            // End records stop the loop before the size check and seek.
            if (endOfRecords) {
                break;
            }

            // A size below 8 would point back inside the header, so seeking to it could replay the
            // same bytes without end; playback stops instead.
            if (recordTotalSize < 8) {
                break;
            }
            // A record at offset 100 with size 20 ends at 120; if a helper stopped at 116, the
            // stream jumps ahead to 120.
            int recordAfterEnd = num + recordTotalSize;
            if (a.getPosition() != recordAfterEnd) {
                a.setPosition(recordAfterEnd);
            }
        }
    }

    private void readBitBlt() {
        // The header was already consumed, so the record starts 8 bytes before the current
        // position; bitmapInfoOffset is measured from there.
        int recordStart = (int) this.reader.getStream().getPosition() - 8;
        this.reader.readRect();
        int destX = this.reader.readInt();
        int destY = this.reader.readInt();
        int destWidth = this.reader.readInt();
        int destHeight = this.reader.readInt();
        int rop = this.reader.readInt();
        int srcX = this.reader.readInt();
        int srcY = this.reader.readInt();
        Matrix transform = this.reader.readMatrix();
        this.reader.readColor();
        this.reader.readInt();
        int bitmapInfoOffset = this.reader.readInt();
        int bitmapInfoSize = this.reader.readInt();
        this.reader.readInt();
        int dataSize = this.reader.readInt();
        RectangleF destination = new RectangleF(destX, destY, destWidth, destHeight);

        // Without bitmap data only the raster operation matters: one code sets patternInverted,
        // two others fill the destination rectangle, and all the rest draw nothing.
        if (dataSize == 0) {
            switch (rop) {
                case 5898313:
                    this.patternInverted = true;
                    break;

                case 13369376:
                case 15728673:
                    this.visitor.fillRectangle(destination.Clone());
                    return;

                default:
                    break;
            }
            return;
        }

        int srcWidth = destWidth;
        int srcHeight = destHeight;
        // If the bitmap info starts past the fields read so far, two more ints come first and give
        // the source width and height; otherwise the destination size is used.
        if (this.reader.getStream().getPosition() - recordStart < bitmapInfoOffset) {
            srcWidth = this.reader.readInt();
            srcHeight = this.reader.readInt();
        }
        // The bitmap is read from the current position, straight after the fixed fields.
        byte[] bits = DibReader.read(this.reader, bitmapInfoSize, dataSize);
        RectangleF source = new RectangleF(srcX, srcY, srcWidth, srcHeight);
        source.Clone();
        this.visitor.drawImage(destination.Clone(), transform, bits);
    }

    private RegionData readRegionData() {
        // Region payload: two ints are skipped, then the rectangle count, one more int, the
        // bounds, and then count rectangles.
        RegionData region = new RegionData();
        PayloadReader pr = this.reader;
        pr.readInt();
        pr.readInt();
        int count = pr.readInt();
        pr.readInt();
        pr.readRect().CloneTo(region.bounds);
        // The rectangle list is cleared before filling, so it ends up holding exactly count
        // entries.
        region.rects.clear();
        for (int i = 0; i < count; i++) {
            region.rects.addItem(pr.readRect().Clone());
        }
        return region;
    }

    /**
     * Flags bit 1 makes the point helpers read 16-bit coordinates instead of 32-bit ones.
     */
    private static boolean hasBit1(int number) {
        if ((number & 1) == 1) {
            return true;
        }

        return false;
    }

    /**
     * Flags bit 2 makes the point helpers start at currentPosition and leave it at the last point
     * drawn.
     */
    private static boolean hasBit2(int number) {
        if ((number & 2) == 2) {
            return true;
        }

        return false;
    }

    private void readSelectClipRegion() {
        // The visitor is told before the clip changes, whichever mode follows.
        this.visitor.beginClipChange();
        int dataSize = this.reader.readInt();
        int state;

        // Modes 1 to 4 combine a temporary region with the current clip, by intersect, union, xor
        // or exclude; any other value other than 5 leaves the clip as it is.
        if ((state = this.reader.readInt()) != 5) {
            Region clip = RegionReader.read(this.reader);
            try {
                switch (state) {
                    case 1:
                        this.dc.getClip().intersect(clip);
                        break;

                    case 2:
                        this.dc.getClip().union(clip);
                        break;

                    case 3:
                        this.dc.getClip().xor(clip);
                        break;

                    case 4:
                        this.dc.getClip().exclude(clip);
                        break;

                    case 5:
                        this.dc.setClip(clip);
                        break;

                    default:
                        break;
                }
            } finally {
                if (clip != null) {
                    clip.dispose();
                }
            }
        } else {
            // Mode 5 with no region data clears the clip; otherwise the region read here becomes
            // the clip and is handed on to dc rather than disposed.
            if (dataSize == 0) {
                this.dc.setClip((Region) null);
                return;
            }
            this.dc.setClip(RegionReader.read(this.reader));
        }
    }

    private SizeF getScale(SizeF size) {
        // The four ints form two ratios, u1/u2 for width and u3/u4 for height.
        int u1 = this.reader.readInt();
        int u2 = this.reader.readInt();
        int u3 = this.reader.readInt();
        int u4 = this.reader.readInt();

        // A zero denominator throws instead of producing an infinite extent.
        if (u2 == 0 || u4 == 0) {
            throw new InvalidEnumerationException("Invalid scale values.");
        }

        // A width of 100 with u1 2 and u2 3 gives 100 * 2 / 3, about 66.67, because the float
        // width keeps the division fractional.
        return new SizeF(size.getWidth() * u1 / u2, size.getHeight() * u3 / u4);
    }

    private void readTextOut() {
        int count;
        String text;
        // One text entry: reference point, character count, one skipped int, option flags, a
        // skipped rectangle and int, and then the text.
        PointF point = this.reader.readPoint().Clone();

        // A zero count returns early, and the record's trailing fields are left unread.
        if ((count = this.reader.readInt()) == 0) {
            return;
        }

        this.reader.readInt();
        int textFlags = this.reader.readInt();
        this.reader.readRect().Clone();
        this.reader.readInt();

        // With this option the record holds glyph indices instead of characters.
        if ((textFlags & 0x10) != 0) {
            // Glyph indices are mapped back to characters through the selected font's glyph table.
            int []glyphTable = this.reader.readGlyphIndices(count);
            String text1;

            if (this.dc.getFont() != null && this.dc.getFont().getFontData() != null
                    && this.dc.getFont().getFontData().glyphTable != null) {
                GlyphTable glyphTable1 = this.dc.getFont().getFontData().glyphTable;
                com.aspose.ms.System.Text.StringBuilder sb =
                        new com.aspose.ms.System.Text.StringBuilder(glyphTable.length);
                PaletteEntry defaultGlyph;
                // For each index, the glyph values are scanned in order and the first with a
                // matching index wins, so the cost grows with text length times glyph count.
                for (int glyphCode : glyphTable) {
                    defaultGlyph = null;
                    Iterator iterator = glyphTable1.glyphs.getValues().iterator();
                    while (iterator.hasNext()) {
                        PaletteEntry glyph = (PaletteEntry) iterator.next();
                        if (glyph.index == glyphCode) {
                            defaultGlyph = glyph;
                            break;
                        }
                    }

                    // An index missing from the table uses the table's default glyph, so the
                    // output has one character per index.
                    if (defaultGlyph == null) {
                        defaultGlyph = glyphTable1.getDefaultGlyph();
                    }

                    sb.append(defaultGlyph.value);
                }

                text1 = sb.toString();
            }
            else {
                // Without a font glyph table the text is empty, but drawText is still called.
                text1 = StringHelper.Empty;
            }
            text = text1;
        }
        else {
            // Plain text: count characters read directly.
            text = this.reader.readString(count);
        }

        this.visitor.drawText(point.Clone(), text);
    }

    private void readExtTextOut() {
        // The bounds, one int and two floats are skipped, then exactly one text entry follows.
        this.reader.readRect().Clone();
        this.reader.readInt();
        this.reader.readFloat();
        this.reader.readFloat();
        readTextOut();
    }

    private void readPolyTextOut() {
        this.reader.readRect();
        this.reader.readInt();
        this.reader.readFloat();
        this.reader.readFloat();
        // After the same prefix, a count of entries follows, and each entry is read in turn by
        // readTextOut.
        int count = this.reader.readInt();
        for (int i = 0; i < count; i++) {
            readTextOut();
        }
    }

    private PointF[] prependOperand(PointF []points){
        // Returns a copy one point longer with currentPosition first, e.g. 3 points become 4
        // starting at the current position.
        PointF []ps = Utils.newInstanceArray(PointF.class, points.length + 1);
        this.currentPosition.CloneTo(ps[0]);
        System.arraycopy(points, 0, ps, 1, points.length);
        return ps;
    }

    private void readPolyline(int flags) {
        PointF[] path;

        // The bounds rectangle is skipped; only the points are used.
        this.reader.readRect();
        if (hasBit1(flags)) {
            path = this.reader.readPoints16();
        }
        else {
            path = this.reader.readPoints();
        }

        // An empty point list draws nothing and leaves currentPosition unchanged.
        if (path.length <= 0) {
            return;
        }

        // The "To" form draws from currentPosition and then moves it to the last point.
        if (hasBit2(flags)) {
            PointF[] path1 = prependOperand(path);
            this.visitor.drawPolyline(path1);
            updateCurrentPosition(path1[path1.length - 1].Clone());
            return;
        }

        this.visitor.drawPolyline(path);
    }

    private void readPolyBezier(int flags) {
        PointF[] path;

        this.reader.readRect();
        if (hasBit1(flags)) {
            path = this.reader.readPoints16();
        }
        else {
            path = this.reader.readPoints();
        }

        if (path.length <= 0) {
            return;
        }

        if (hasBit2(flags)) {
            PointF[] path1 = prependOperand(path);
            this.visitor.drawBeziers(path1);
            updateCurrentPosition(path1[path1.length - 1].Clone());
            return;
        }

        this.visitor.drawBeziers(path);
    }

    private void readPolyPolyline(int flags) {
        this.reader.readRect();
        // Poly-poly records have no "To" form, so only bit 1 of flags is checked.
        PointF[][] path = hasBit1(flags) ? this.reader.readPolyPoints16() : this.reader.readPolyPoints();
        this.visitor.drawPolyPolyline(path);
    }

    private void readPolygon(int flags) {
        this.reader.readRect();
        // Polygons also ignore bit 2 and never move currentPosition.
        PointF[] points = hasBit1(flags) ? this.reader.readPoints16() : this.reader.readPoints();
        this.visitor.drawPolygon(points);
    }

    private void readPolyPolygon(int flags) {
        this.reader.readRect();
        if (hasBit1(flags)) {
            this.visitor.drawPolyPolygon(this.reader.readPolyPoints16());
            return;
        }

        this.visitor.drawPolyPolygon(this.reader.readPolyPoints());
    }

    // Point types: 6 moves, 2 draws a line, 4 starts a bezier, 1 closes the figure.
    private void readPolyDraw(int flags) {
        PointF[] d;

        this.reader.readRect();
        // The point count comes before the points, and one type value per point follows them.
        int points = this.reader.readInt();
        if (hasBit1(flags)) {
            d = this.reader.readPoints16(points);
        }
        else {
            d = this.reader.readPoints(points);
        }

        int[] pathFlags = this.reader.readPointTypes(points);
        // Iteration is bounded by the shortest of the stated count and the two arrays read.
        int available = Math.min(points, Math.min(d.length, pathFlags.length));
        int index = 0;
        // Each pass handles an optional move, line and bezier in that order. Types 6,2,4,4,4, for
        // example, move to p0, draw a line to p1, then draw a bezier from p1 through p2 and p3 to
        // p4.
        while (index < available) {
            if ((pathFlags[index] & 6) == 6) {
                updateCurrentPosition(d[index].Clone());
                index += 1;
            }

            if (index < available && (pathFlags[index] & 2) == 2) {
                this.visitor.lineTo(d[index].Clone());
                updateCurrentPosition(d[index].Clone());
                // A close bit on a line or bezier end ends the whole record.
                if ((pathFlags[index] & 1) == 1) {
                    return;
                }

                index += 1;
            }

            if (index < available && (pathFlags[index] & 4) == 4) {
                // A bezier needs three more points; if fewer remain, the record stops.
                if (index + 2 >= available) {
                    return;
                }

                PointF[] bezier = Utils.newInstanceArray(PointF.class, 4);
                // The curve starts at the current position, so a preceding move or line supplies
                // its first point.
                this.currentPosition.CloneTo(bezier[0]);

                d[index].CloneTo(bezier[1]);

                index += 1;
                d[index].CloneTo(bezier[2]);

                index += 1;
                d[index].CloneTo(bezier[3]);

                this.visitor.drawBeziers(bezier);
                updateCurrentPosition(d[index].Clone());

                if ((pathFlags[index] & 1) == 1) {
                    return;
                }

                index += 1;
            }
        }
    }

    private void readArc(int flags){
        // The arc is drawn within the box between the two points; type 55 passes flags 2 so the
        // second point becomes currentPosition.
        RectangleF a = this.reader.readRect().Clone();
        PointF left = this.reader.readPoint().Clone();
        PointF right = this.reader.readPoint().Clone();

        this.visitor.drawArc(a.Clone(), left.Clone(), right.Clone());
        if ((flags & 2) == 2) {
            updateCurrentPosition(right.Clone());
        }
    }

    private void readPatternBrush() {
        BrushRecord brush = new BrushRecord();
        PayloadReader pr = this.reader;
        // The header was already read, so the record starts 8 bytes back; the bitmap offset is
        // relative to that start.
        int recordStart = (int) pr.getStream().getPosition() - 8;

        brush.handle = pr.readInt();
        // Pattern brushes get a fixed style and kind; only the handle and the bitmap come from the
        // record.
        brush.style = 240;
        brush.kind = 0;

        pr.readInt();
        int bitmapInfoOffset = pr.readInt();
        int bitmapInfoSize = pr.readInt();
        pr.readInt();
        int bitsSize = pr.readInt();

        // Seeks to the bitmap header before reading it, e.g. a record at 500 with offset 32 reads
        // from 532.
        pr.getStream().setPosition(recordStart + bitmapInfoOffset);
        brush.bitmap = DibReader.read(pr, bitmapInfoSize, bitsSize);

        addObject(brush);
    }
}
