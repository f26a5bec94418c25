/*
 * Replays a record stream as state changes and drawing calls. onBegin seeks the shared stream to
 * its start position, then reads records one at a time: a 32-bit size and a 16-bit type, then
 * type-specific data. Each type either changes player state, creates an object through addRecord,
 * or calls the visitor to draw. Regions and brushes are later fetched by index from recordList, so
 * the records that create them must come before the records that use them. After each record the
 * stream is moved to the record's computed end, so handlers that read only part of their data keep
 * the loop aligned.
 */
package com.aspose.pathbuild;

import com.aspose.drawing.MathHelper;
import com.aspose.drawing.imaging.BinaryHelper;
import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.Pen;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.collections.ArrayList;
import com.aspose.ms.System.encoding.TextBuffer;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.Region;
import com.aspose.ms.System.Drawing.SizeF;
import aspose.pcl.render.NumberParser;

public final class RecordPlayer extends MetafilePlayer {
    /**
     * Created in onBegin; readScaledSize, readText, drawBitmap and drawBitmapFromStream all read
     * through it, so they work only while onBegin runs.
     */
    private RecordReader reader;

    @Override
    protected final void onBegin() {
        final BaseStream stream = StreamFactory.getStream();
        stream.setPosition(StreamFactory.getStartPosition());
        this.reader = new RecordReader(stream);
        // Reading ends at the stream end, at a type 0 record, or at a header giving negative data
        // size.
        while (stream.getPosition() < stream.getLength()) {
            final int recordSize = this.reader.readInt32();
            final int recordType = this.reader.readUInt16() & 0xFFFF;
            // Recorded after the header so the record end can be computed as dataStart + dataSize.
            final int dataStart = (int) stream.getPosition();
            // the record size counts 16-bit words and includes the 6-byte header
            final int dataSize = (recordSize << 1) - 6;
            // A size of 5 words gives 10 - 6 = 4 data bytes. A size below 3 words gives a negative
            // value and ends the loop.
            if (dataSize < 0) {
                break;
            }
            // Set to false only by type 0, which needs a second break because the switch break
            // alone would not leave the while loop.
            boolean keepReading = true;
            switch (recordType) {
                case 0: {
                    keepReading = false;
                    break;
                }
                case 30: {
                    this.saveState();
                    break;
                }
                case 247: {
                    this.addRecord(new DibStretch());
                    break;
                }
                case 258: {
                    this.setBackgroundMode(this.reader.readInt16());
                    break;
                }
                case 259: {
                    this.setMapMode(this.reader.readInt16());
                    break;
                }
                case 260: {
                    this.state.setRop2(this.reader.readUInt16() & 0xFFFF);
                    break;
                }
                case 262: {
                    this.state.setPolyFillMode(this.reader.readUInt16() & 0xFFFF);
                    break;
                }
                case 264: {
                    this.state.setTextCharExtra(this.reader.readInt16());
                    break;
                }
                case 295: {
                    this.restoreState();
                    break;
                }
                case 298: {
                    final int regionIndex = this.reader.readUInt16() & 0xFFFF;
                    // The index must name a ClipRegion in recordList, otherwise the cast throws
                    // ClassCastException.
                    final ClipRegion region = (ClipRegion) this.recordList.get(regionIndex);
                    this.visitor.drawRegion(region, new Pen(Color2.Black), null);
                    break;
                }
                case 299: {
                    final int regionIndex = this.reader.readUInt16() & 0xFFFF;
                    final ClipRegion region = (ClipRegion) this.recordList.get(regionIndex);
                    this.visitor.drawRegion(region, null, this.state.getBrush());
                    break;
                }
                case 300: {
                    final int regionIndex = this.reader.readUInt16() & 0xFFFF;
                    final PathSegmentInfo selected = this.recordList.get(regionIndex);
                    // An index that is not a ClipRegion resets the clip to a region covering
                    // clipBounds.
                    if (!(selected instanceof ClipRegion)) {
                        this.state.setClip(new Region(this.clipBounds.getBounds()));
                        break;
                    }
                    final ClipRegion region = (ClipRegion) selected;
                    final ArrayList rects = region.rects;
                    // The first rectangle seeds a new Region and the rest are unioned into it. An
                    // empty list leaves the clip unchanged.
                    if (rects.size() > 0) {
                        this.state.setClip(new Region(((RectangleF) rects.get_Item(0)).Clone()));
                        for (int i = 1; i < rects.size(); i++) {
                            this.state.getClip().union(((RectangleF) rects.get_Item(i)).Clone());
                        }
                    }
                    break;
                }
                case 301: {
                    this.selectObject(this.reader.readUInt16() & 0xFFFF);
                    break;
                }
                case 302: {
                    this.setTextAlign(this.reader.readUInt16() & 0xFFFF);
                    break;
                }
                case 322: {
                    // Skips an int32, then takes every byte up to the end of the stream as data.
                    // The loop then moves back to this record's computed end.
                    this.reader.readInt32();
                    final BitmapDIBBits bitmapDIBBits = new BitmapDIBBits();
                    final RecordReader recordReader = this.reader;
                    bitmapDIBBits.style = 240;
                    bitmapDIBBits.usage = 0;
                    bitmapDIBBits.data = BinaryHelper.readBytes(recordReader, (int) (recordReader.getBaseStream().getLength() - recordReader.getBaseStream().getPosition()));
                    this.addRecord(bitmapDIBBits);
                    break;
                }
                case 496: {
                    this.deleteObject(this.reader.readUInt16() & 0xFFFF);
                    break;
                }
                case 505: {
                    final BitmapDIBBits bitmapDIBBits = new BitmapDIBBits();
                    final RecordReader recordReader = this.reader;
                    bitmapDIBBits.style = 240;
                    bitmapDIBBits.usage = 0;
                    // The whole data part of the record becomes the object's data.
                    bitmapDIBBits.data = recordReader.readBytes(dataSize);
                    this.addRecord(bitmapDIBBits);
                    break;
                }
                case 513: {
                    this.setColor(this.reader.readColor());
                    break;
                }
                case 521: {
                    this.setTextColor(this.reader.readColor());
                    break;
                }
                case 523: {
                    this.addPoint(this.reader.readPoint().Clone());
                    break;
                }
                case 524: {
                    this.addSize(this.reader.readSize().Clone());
                    break;
                }
                case 525: {
                    this.setViewportOrigin(this.reader.readPoint().Clone());
                    break;
                }
                case 526: {
                    this.addFillSize(this.reader.readSize().Clone());
                    break;
                }
                case 527: {
                    // The window origin is moved by the read offset, then the transform is
                    // recomputed so later coordinates use it.
                    final PointF origin = this.state.getWindow().getOrigin().Clone();
                    final PointF offset = this.reader.readPoint().Clone();
                    this.state.setWindowOrigin(new PointF(origin.getX() + offset.getX(), origin.getY() + offset.getY()));
                    this.state.updateTransform();
                    break;
                }
                case 529: {
                    // Same offset step as for the window, applied to clipBounds through
                    // setClipOrigin.
                    final PointF origin = this.clipBounds.getOrigin().Clone();
                    final PointF offset = this.reader.readPoint().Clone();
                    this.setClipOrigin(new PointF(origin.getX() + offset.getX(), origin.getY() + offset.getY()));
                    this.state.updateTransform();
                    break;
                }
                case 531: {
                    this.addStrokeRecord(this.reader.readPoint().Clone());
                    break;
                }
                case 532: {
                    this.addFillRecord(this.reader.readPoint().Clone());
                    break;
                }
                case 544: {
                    this.setScale(this.reader.readSize().Clone());
                    break;
                }
                case 552: {
                    final int regionIndex = this.reader.readUInt16() & 0xFFFF;
                    final int brushIndex = this.reader.readUInt16() & 0xFFFF;
                    final ClipRegion region = (ClipRegion) this.recordList.get(regionIndex);
                    this.visitor.drawRegion(region, null, this.state.getBrush(brushIndex));
                    break;
                }
                case 762: {
                    final DibStretch dibStretch = new DibStretch();
                    final RecordReader recordReader = this.reader;
                    dibStretch.style = recordReader.readInt16();
                    // A width of 0 or less is raised to 1. For example, a stored 0 becomes 1.
                    dibStretch.width = Math.max(recordReader.readInt16(), 1);
                    recordReader.readInt16();
                    dibStretch.color = recordReader.readColor();
                    dibStretch.update();
                    this.addRecord(dibStretch);
                    break;
                }
                case 763: {
                    final BitmapBitsStretch bitmapBitsStretch = new BitmapBitsStretch();
                    final RecordReader recordReader = this.reader;
                    // Fields are read in this order: height, a skipped value, escapement, a
                    // skipped value, weight, three boolean flags, charSet, four skipped bytes,
                    // then a 32-byte face name.
                    bitmapBitsStretch.height = recordReader.readInt16();
                    recordReader.readInt16();
                    bitmapBitsStretch.escapement = recordReader.readInt16();
                    recordReader.readInt16();
                    bitmapBitsStretch.weight = recordReader.readInt16();
                    bitmapBitsStretch.italic = recordReader.readBoolean();
                    bitmapBitsStretch.underline = recordReader.readBoolean();
                    bitmapBitsStretch.strikeOut = recordReader.readBoolean();
                    bitmapBitsStretch.charSet = recordReader.readByte() & 0xFF;
                    recordReader.readByte();
                    recordReader.readByte();
                    recordReader.readByte();
                    recordReader.readByte();
                    // charSet is assigned above, before getEncoding is called for the face name.
                    bitmapBitsStretch.faceName = NumberParser.trim(recordReader.readFaceName(32, bitmapBitsStretch.getEncoding()));
                    bitmapBitsStretch.update();
                    this.addRecord(bitmapBitsStretch);
                    break;
                }
                case 764: {
                    final BitmapDIBBits bitmapDIBBits = new BitmapDIBBits();
                    final RecordReader recordReader = this.reader;
                    bitmapDIBBits.style = recordReader.readInt16();
                    bitmapDIBBits.color = recordReader.readColor();
                    bitmapDIBBits.hatch = recordReader.readInt16();
                    this.addRecord(bitmapDIBBits);
                    break;
                }
                case 804: {
                    // An unsigned 16-bit count, then that many x,y pairs of 16-bit values.
                    this.visitor.drawPolygon(this.reader.readPointsWithCount());
                    break;
                }
                case 805: {
                    this.visitor.drawPolyline(this.reader.readPointsWithCount());
                    break;
                }
                case 1040: {
                    // The window extent is scaled by two ratios read from the record; see
                    // readScaledSize.
                    this.addSize(this.readScaledSize(this.state.getWindow().getExtent().Clone()).Clone());
                    break;
                }
                case 1042: {
                    this.moveBySize(this.readScaledSize(this.clipBounds.getExtent().Clone()).Clone());
                    break;
                }
                case 1045: {
                    // readRectRbl reads the edges in the order bottom, right, top, left.
                    this.excludeClipRect(this.reader.readRectRbl().Clone());
                    break;
                }
                case 1046: {
                    this.clipToRect(this.reader.readRectRbl().Clone());
                    break;
                }
                case 1048: {
                    this.visitor.drawEllipse(this.reader.readRectRbl().Clone());
                    break;
                }
                case 1051: {
                    this.drawRectangle(this.reader.readRectRbl().Clone());
                    break;
                }
                case 1055: {
                    // The colour comes before the point in the stream.
                    final Color2 color = this.reader.readColor();
                    final PointF point = this.reader.readPoint().Clone();
                    this.visitor.setPixel(point.Clone(), color);
                    break;
                }
                case 1065: {
                    final int regionIndex = this.reader.readUInt16() & 0xFFFF;
                    final int brushIndex = this.reader.readUInt16() & 0xFFFF;
                    // A skipped value, then the pen width. The pen is built from the brush at
                    // brushIndex.
                    this.reader.readInt16();
                    final short penWidth = this.reader.readInt16();
                    final Pen pen = new Pen(this.state.getBrush(brushIndex), penWidth);
                    final ClipRegion region = (ClipRegion) this.recordList.get(regionIndex);
                    this.visitor.drawRegion(region, pen, null);
                    break;
                }
                case 1313: {
                    // The leading word is the text length in bytes.
                    final String text = this.readText(this.reader.readUInt16() & 0xFFFF);
                    // the string is padded to an even number of bytes
                    if (MathHelper.isOdd(this.reader.getBaseStream().getPosition())) {
                        this.reader.getBaseStream().setPosition(this.reader.getBaseStream().getPosition() + 1L);
                    }
                    final PointF point = this.reader.readPoint().Clone();
                    this.visitor.drawText(point.Clone(), text);
                    break;
                }
                case 1336: {
                    this.visitor.drawPolyPolygon(this.reader.readPolyPolygon());
                    break;
                }
                case 1564: {
                    // The corner size is read first, then the bounding rectangle.
                    final SizeF corner = this.reader.readSize().Clone();
                    final RectangleF bounds = this.reader.readRectRbl().Clone();
                    this.visitor.drawRoundRect(bounds.Clone(), corner.Clone());
                    break;
                }
                case 1565: {
                    this.reader.readInt32();
                    // readRect yields an origin and size, not edges.
                    final RectangleF bounds = this.reader.readRect().Clone();
                    this.visitor.fillPattern(bounds.Clone());
                    break;
                }
                case 1574: {
                    // Both values are read and dropped; the loop then seeks to the record end
                    // anyway.
                    this.reader.readInt16();
                    this.reader.readUInt16();
                    break;
                }
                case 1791: {
                    // Skips five fields and keeps the scan count, then skips one more and reads
                    // the bounds. Each scan has a word giving its span words, top, bottom,
                    // left/right pairs and a trailing word.
                    final ClipRegion clipRegion = new ClipRegion();
                    final RecordReader recordReader = this.reader;
                    recordReader.readInt16();
                    recordReader.readInt16();
                    recordReader.readInt32();
                    recordReader.readInt16();
                    final short scanCount = recordReader.readInt16();
                    recordReader.readInt16();
                    recordReader.readRectRbl().copyTo(clipRegion.bounds);
                    clipRegion.rects.clear();
                    for (int i = 0; i < scanCount; ++i) {
                        // The word counts left and right values, so it is halved. For example, 4
                        // gives 2 spans.
                        final int spanCount = (recordReader.readUInt16() & 0xFFFF) / 2;
                        final int top = recordReader.readUInt16() & 0xFFFF;
                        final int bottom = recordReader.readUInt16() & 0xFFFF;
                        for (int j = 0; j < spanCount; ++j) {
                            final int left = recordReader.readUInt16() & 0xFFFF;
                            final int right = recordReader.readUInt16() & 0xFFFF;
                            // A span with left 10 and right 30 in a scan with top 5 and bottom 15
                            // becomes RectangleF(10, 5, 20, 10).
                            clipRegion.rects.addItem(new RectangleF(left, top, right - left, bottom - top));
                        }
                        // Trailing word of each scan, read to stay aligned with the next scan.
                        recordReader.readUInt16();
                    }
                    this.addRecord(clipRegion);
                    break;
                }
                case 2071: {
                    // Stream order is end point, start point, bounding box. drawArc receives
                    // bounds, end, start.
                    final PointF end = this.reader.readPoint().Clone();
                    final PointF start = this.reader.readPoint().Clone();
                    final RectangleF bounds = this.reader.readRectRbl().Clone();
                    this.visitor.drawArc(bounds.Clone(), end.Clone(), start.Clone());
                    break;
                }
                case 2074: {
                    final PointF end = this.reader.readPoint().Clone();
                    final PointF start = this.reader.readPoint().Clone();
                    final RectangleF bounds = this.reader.readRectRbl().Clone();
                    // Same stream order as the arc record, but start is passed before end here and
                    // for drawChord.
                    this.visitor.drawPie(bounds.Clone(), start.Clone(), end.Clone());
                    break;
                }
                case 2096: {
                    final PointF end = this.reader.readPoint().Clone();
                    final PointF start = this.reader.readPoint().Clone();
                    final RectangleF bounds = this.reader.readRectRbl().Clone();
                    this.visitor.drawChord(bounds.Clone(), start.Clone(), end.Clone());
                    break;
                }
                case 2368: {
                    // a record of 12 words carries no bitmap
                    if ((dataSize + 6) / 2 != 12) {
                        // A record size of 12 words gives dataSize 18, and (18 + 6) / 2 = 12 takes
                        // the other branch. Here the int32, two words and 8-byte rectangle use 16
                        // bytes, so the bitmap is dataSize - 16. The source rectangle is the
                        // destination's size placed at the read x,y.
                        this.reader.readInt32();
                        final float sourceY = this.reader.readUInt16() & 0xFFFF;
                        final float sourceX = this.reader.readUInt16() & 0xFFFF;
                        final RectangleF destination = this.reader.readRect().Clone();
                        final RectangleF source = new RectangleF(sourceX, sourceY, destination.getWidth(), destination.getHeight());
                        this.drawBitmap(dataSize - 16, source.Clone(), destination.Clone());
                        break;
                    }
                    // Only the single raster value listed below calls fillPattern; any other value
                    // draws nothing.
                    final int rasterOperation = this.reader.readInt32();
                    this.reader.readUInt16();
                    this.reader.readUInt16();
                    this.reader.readUInt16();
                    final RectangleF destination = this.reader.readRect().Clone();
                    switch (rasterOperation) {
                        case 15728673: {
                            this.visitor.fillPattern(destination.Clone());
                            break;
                        }
                    }
                    break;
                }
                case 2610: {
                    final PointF point = this.reader.readPoint().Clone();
                    // The rectangle is present only when options is nonzero. If the text length is
                    // 0 and bit 0x2 of options is set, the rectangle is filled instead. For
                    // example, options 2 with length 0 calls fillRectangle.
                    final int textLength = this.reader.readUInt16() & 0xFFFF;
                    final short options = this.reader.readInt16();
                    final RectangleF bounds = RectangleF.Empty.Clone();
                    if (options != 0) {
                        this.reader.readRectLtrb().copyTo(bounds);
                    }
                    if (textLength != 0) {
                        this.visitor.drawText(point.Clone(), this.readText(textLength));
                        break;
                    }
                    if ((options & 0x2) != 0x0) {
                        this.visitor.fillRectangle(bounds.Clone());
                    }
                    break;
                }
                case 2881: {
                    this.reader.readUInt16();
                    this.reader.readUInt16();
                    // Two skipped words (4 bytes) plus two 8-byte rectangles make 20 bytes, so
                    // dataSize - 20 bytes remain for the bitmap.
                    this.drawBitmapFromStream(dataSize - 20);
                    break;
                }
                case 3907: {
                    this.reader.readUInt16();
                    this.reader.readUInt16();
                    this.reader.readUInt16();
                    // Three skipped words (6 bytes) plus two 8-byte rectangles make 22 bytes of
                    // fields before the bitmap.
                    this.drawBitmapFromStream(dataSize - 22);
                    break;
                }
            }
            if (!keepReading) {
                break;
            }
            // Seeking to dataStart + dataSize keeps the next header aligned, whether the handler
            // read too little or too much.
            final int nextRecord = dataStart + dataSize;
            if (stream.getPosition() != nextRecord) {
                stream.setPosition(nextRecord);
            }
        }
    }

    /**
     * Reads y denominator, y numerator, x denominator, x numerator, and throws if either
     * denominator is zero. For example, width 100 with x ratio 3 over 2 gives 150.
     */
    private SizeF readScaledSize(SizeF size) {
        final int yDenominator = this.reader.readInt16();
        final int yNumerator = this.reader.readInt16();
        final int xDenominator = this.reader.readInt16();
        final int xNumerator = this.reader.readInt16();
        if (yDenominator == 0 || xDenominator == 0) {
            throw new ArgumentException("Invalid scale values.");
        }
        return new SizeF(size.getWidth() * xNumerator / xDenominator, size.getHeight() * yNumerator / yDenominator);
    }

    /**
     * Decodes with the font's encoding unless charSet is 2 or the face name contains one of the
     * four names. Otherwise each byte is mapped to U+F000 plus the byte.
     */
    private String readText(int byteCount) {
        final byte[] bytes = this.reader.readBytes(byteCount);
        if (this.state.getFont().charSet != 2) {
            final String faceName = this.state.getFont().faceName;
            if (0 > StringExtensions.indexOf(faceName, "Symbol") && 0 > StringExtensions.indexOf(faceName, "Webdings") && 0 > StringExtensions.indexOf(faceName, "Wingdings") && 0 > StringExtensions.indexOf(faceName, "Dingbats")) {
                return this.state.getFont().getEncoding().getString(bytes);
            }
        }
        // symbol fonts map each byte into the range starting at U+F000
        final TextBuffer textBuffer = new TextBuffer();
        final byte[] array = bytes;
        for (int length = array.length, i = 0; i < length; ++i) {
            final byte value = array[i];
            // Masking keeps bytes unsigned before the offset is added. For example, byte -1
            // becomes 255, then U+F0FF.
            textBuffer.append((char) (((value & 0xFF) & 0xFFFF) + '\uf000'));
        }
        return textBuffer.toString();
    }

    /**
     * Reads two rectangles with readRect, the first passed as source and the second as
     * destination, then the bitmap bytes.
     */
    private void drawBitmapFromStream(int length) {
        final RectangleF rectLtrb = this.reader.readRect().Clone();
        final RectangleF rectLtrb2 = this.reader.readRect().Clone();
        this.drawBitmap(length, rectLtrb.Clone(), rectLtrb2.Clone());
    }

    private void drawBitmap(int length, RectangleF rectangleF, RectangleF rectangleF2) {
        // A length of 0 or less reads nothing, and the loop's seek still skips the record.
        if (length > 0) {
            final byte[] data = BinaryHelper.readBytes(this.reader, length);
            rectangleF.Clone();
            this.visitor.drawImage(rectangleF2.Clone(), data);
        }
    }
}
