package com.aspose.slides.pdf;

import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.fontcore.NumberFormatter;

/**
 * <p>
 * Explicit destination of the /XYZ form, written as an array
 * with the target page reference and the x,y coordinates.
 * </p>
 */
public class ExplicitDestination
{

    /**
     * Target page indirect reference string.
     */
    private final String destName;
    /**
     * x,y coordinates to display.
     */
    private PointF xyzDestination = PointF.EMPTY.deepClone();

    public ExplicitDestination(String destName, PointF point)
    {
        this.destName = destName;
        point.copyTo(this.xyzDestination);
    }

    public void writeTo(PdfStreamWriter writer)
    {
        // The int cast truncates toward zero. For example, destName "5 0 R" with point (72.6,
        // -3.7) is written as "[5 0 R /XYZ 72 -3 0]". A zoom of 0 leaves the viewer's zoom
        // unchanged.
        String xString = NumberFormatter.formatInt((int)xyzDestination.getX());
        String yString = NumberFormatter.formatInt((int)xyzDestination.getY());
        writer.writeFormatted("[{0} /XYZ {1} {2} 0]", destName, xString, yString);
    }
}
