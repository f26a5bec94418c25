/*
 * Reads pieces of metafile records from a stream: counted and fixed runs of signed shorts,
 * zero-terminated strings, points, sizes, rectangles in several field orders, colors and groups of
 * point lists. Each count comes from an unsigned short read just before the data it sizes.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.drawing.core.DrawingColor;

public class WmfReader extends StreamReader
{

    WmfReader(Stream stream)
    {
        super(stream);
    }

    int[] readCountedInts()
    {
        // The count is masked to the range 0 to 65535 before that many shorts are read.
        int count = super.readUnsignedShort() & '\uffff';
        return this.readInts(count);
    }

    int[] readInts(int count)
    {
        int[] values = new int[count];
        for (int index = 0; index < count; ++index)
            values[index] = super.readShort();
        return values;
    }

    String readString(int length, RoundingMode encoding)
    {
        byte[] bytes = super.readBytes(length);
        // the text ends at the first zero byte
        int end;
        // If no zero byte appears, end reaches length and the whole buffer is decoded.
        for (end = 0; end < length; ++end)
            if (bytes[end] == 0)
                break;
        return encoding.decode(bytes, 0, end);
    }

    // the second value read comes first
    PointF readPoint()
    {
        short first = super.readShort();
        short second = super.readShort();
        return new PointF(second, first);
    }

    IntPoint readSize()
    {
        short first = super.readShort();
        short second = super.readShort();
        return new IntPoint(second, first);
    }

    SizeF readPair()
    {
        short first = super.readShort();
        short second = super.readShort();
        return new SizeF(second, first);
    }

    RectangleF readRectangle()
    {
        int[] values = this.readInts(4);
        return RectangleF.fromLtrb(values[0], values[1], values[2], values[3]);
    }

    RectangleF readRectangleReversed()
    {
        int[] values = this.readInts(4);
        // Values are used last to first: reading 1, 2, 3, 4 gives left 4, top 3, right 2 and
        // bottom 1.
        return RectangleF.fromLtrb(values[3], values[2], values[1], values[0]);
    }

    RectangleF readRectangleRaw()
    {
        int[] values = this.readInts(4);
        // Uses the same reversed order as readRectangleReversed, but the values become x, y, width
        // and height rather than edges.
        return new RectangleF(values[3], values[2], values[1], values[0]);
    }

    DrawingColor readColor()
    {
        int red = super.readUnsignedByte() & 255;
        int green = super.readUnsignedByte() & 255;
        int blue = super.readUnsignedByte() & 255;
        // The fourth byte is read only to move past it.
        super.readUnsignedByte();
        return new DrawingColor(red, green, blue);
    }

    PointF[] readPoints()
    {
        int count = super.readUnsignedShort() & '\uffff';
        return this.readPointArray(count);
    }

    static Class pointArrayComponent;

    PointF[] readPointArray(int count)
    {
        PointF[] points = (PointF[]) ArrayHelper2.createArray(
            (pointArrayComponent != null
                ? pointArrayComponent
                : (pointArrayComponent = new PointF[0].getClass().getComponentType())),
            count);
        for (int index = 0; index < count; ++index)
        {
            // Arguments are evaluated left to right, so here the first short is x, unlike in
            // readPoint.
            points[index] = new PointF(super.readShort(), super.readShort());
        }
        return points;
    }

    PointF[][] readPointGroups()
    {
        int groupCount = super.readUnsignedShort();
        PointF[][] groups = new PointF[groupCount & '\uffff'][];
        // All per-group point counts are read before any points; two groups with counts 3 and 4
        // then read 3 points and after them 4.
        int[] pointCounts = this.readInts(groupCount & '\uffff');
        for (int index = 0; index < (groupCount & '\uffff'); ++index)
            groups[index] = this.readPointArray(pointCounts[index] & '\uffff');
        return groups;
    }
}
