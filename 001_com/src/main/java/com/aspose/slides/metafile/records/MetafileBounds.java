/*
 * Reads the fixed EMF header and converts its stored frame to a pixel rectangle and its extents to
 * millimetre-style values. read stores two rectangles and four sizing values, then seeks the
 * stream to the offset read from the second field.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.streams.StreamReader;

public class MetafileBounds {
    public IntRect getTopLeft() {
        return topLeft;
    }

    private IntRect topLeft = IntRect.ZERO.copy();

    public IntRect getBottomRight() {
        return bottomRight;
    }

    private IntRect bottomRight = IntRect.ZERO.copy();
    private int widthUnits;
    private int heightUnits;
    private int dpiX;
    private int dpiY;

    public void read(StreamReader reader) {
        reader.readUInt32();
        long bitsOffset = reader.readUInt32();
        IntRect.of(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32()).setFrom(topLeft);
        IntRect.of(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32()).setFrom(bottomRight);
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        this.widthUnits = reader.readInt32();
        this.heightUnits = reader.readInt32();
        this.dpiX = reader.readInt32();
        this.dpiY = reader.readInt32();
        reader.getStream().setPosition(bitsOffset);
    }

    public RectangleF getBounds() {
        // Only bottomRight feeds the bounds, with each coordinate scaled by toPixels or toPixelsY.
        return new RectangleF(toPixels(bottomRight.getLeft()), toPixelsY(bottomRight.getTop()), toPixels(bottomRight.getRight()), toPixelsY(bottomRight.getBottom()));
    }

    private int toPixels(float value) {
        // Computes value * widthUnits / (dpiX * 100) and rounds the result: 2100 with widthUnits
        // 1920 and dpiX 210 gives 192.
        return (int) MathUtil2.round(value * widthUnits / (dpiX * 100.0f));
    }

    private int toPixelsY(float value) {
        return (int) MathUtil2.round(value * heightUnits / (dpiY * 100.0f));
    }

    public float getWidthMm() {
        // Divides widthUnits by dpiX / 25.4, so 1920 at 96 gives about 508. A zero dpiX yields
        // infinity in the floating-point division instead of an exception.
        return (float) (widthUnits / (dpiX / 25.4));
    }

    public float getHeightMm() {
        return (float) (heightUnits / (dpiY / 25.4));
    }
}
