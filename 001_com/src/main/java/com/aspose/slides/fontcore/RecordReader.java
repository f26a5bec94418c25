/*
 * Parses a region record from a stream and converts regions into path commands. readRecord checks
 * a fixed two-value header, reads a rectangle count, skips a value and one rectangle, then adds
 * each following rectangle to a path that becomes the Region. flattenTable goes the other way,
 * turning each rectangle of a region into a rectangle segment.
 */
package com.aspose.slides.fontcore;

import com.aspose.slides.encoding.Diagnostics;
import com.aspose.slides.core.paths.PathCommand;
import com.aspose.slides.core.paths.SegmentBatch;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.streams.StreamReader;

public class RecordReader
{
    private static final Matrix sharedBuffer = new Matrix();

    private RecordReader()
    {
    }

    public static Region readRecord(StreamReader os)
    {
        // The reads are arguments, so they run before each check and the stream moves past the
        // header whatever the assertion does.
        Diagnostics.assertCondition(os.readUInt32() == 32);
        Diagnostics.assertCondition(os.readUInt32() == 1);
        long count = os.readUInt32();

        // Skipped: one value and one rectangle.
        os.readUInt32();

        readEntry(os);

        GraphicsPath region = new GraphicsPath();
        // The count is unsigned.
        for (int i = 0; i < (count & 0xffffffffL); ++i)
        {
            RectangleF rect = readEntry(os);
            region.addRectF(rect.getRect());
        }

        return new Region(region);
    }

    static RectangleF readEntry(StreamReader os)
    {
        // Four floats are read in this fixed order and passed unchanged to RectangleF.create.
        float x1 = os.readFloat();
        float y1 = os.readFloat();
        float x2 = os.readFloat();
        float y2 = os.readFloat();
        return RectangleF.create(x1, y1, x2, y2);
    }

    public static PathCommand flattenTable(Region region)
    {
        PathCommand command = new PathCommand();
        // The same static matrix is passed on every call.
        RectangleF[] rcs = region.getRectangles(sharedBuffer);
        for (RectangleF rc : rcs)
        {
            command.add(SegmentBatch.fromRect(rc.getRect()));
        }
        return command;
    }
}
