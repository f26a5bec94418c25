/*
 * Holds a region as a list of rectangles read from one of two record layouts. readRegion turns
 * scan lines into rectangles, while readRegionAlt reads a count and then that many rectangles
 * directly.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.render.RectangleF;

public class RegionRecord implements Record
{
    private int rectCount;
    private RectangleF bounds = RectangleF.EMPTY.copy();
    private ArrayList rects = new ArrayList();

    public void readRegion(WmfReader reader)
    {
        reader.readShort();
        reader.readShort();
        reader.readInt();
        reader.readShort();
        short scanCount = reader.readShort();
        reader.readShort();
        RectangleF extent = reader.readRectangleReversed();
        extent.intersect(this.bounds);
        // Clearing first keeps a second read from appending to the rectangles of an earlier one.
        this.rects.clear();
        // each scan holds a top and bottom and a list of left/right pairs
        for (int scan = 0; scan < scanCount; ++scan)
        {
            // The first word counts edge coordinates, so halving it gives left/right pairs; a
            // value of 4 yields 2 pairs.
            int pairCount = (reader.readUnsignedShort() & '\uffff') / 2;
            int top = reader.readUnsignedShort() & '\uffff';
            int bottom = reader.readUnsignedShort() & '\uffff';
            for (int pair = 0; pair < pairCount; ++pair)
            {
                int left = reader.readUnsignedShort() & '\uffff';
                int right = reader.readUnsignedShort() & '\uffff';
                // Width and height come from edge differences: left 10, right 30, top 5 and bottom
                // 15 give a rectangle at (10, 5) sized 20 by 10.
                this.rects.addItem(new RectangleF(left, top, right - left, bottom - top));
            }
            // A trailing word after the pairs is read and dropped so that the next scan starts at
            // its own header.
            reader.readUnsignedShort();
        }
    }

    public void readRegionAlt(MetafileRecordReader reader)
    {
        reader.readInt();
        reader.readInt();
        int count = reader.readInt();
        reader.readInt();
        RectangleF extent = reader.readMatrix();
        extent.intersect(this.bounds);
        this.rects.clear();
        for (int index = 0; index < count; ++index)
        {
            RectangleF rect = reader.readMatrix();
            this.rects.addItem(rect.copy());
        }
    }

    public int getRecordType() {return 4;};

    public int getRectCount() {return this.rectCount;};

    public void setRectCount(int rectCount) {this.rectCount = rectCount;};

    RectangleF getBounds() {return this.bounds;};

    public void intersectBounds(RectangleF rect)
    {
        rect.intersect(this.bounds);
    }

    ArrayList getRects() {return this.rects;};
}
