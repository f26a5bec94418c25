package com.aspose.slides.pdf.shading;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

/**
 * Represents a function object that applies an two-dimensional affine transformation to the input
 * x, y and than applies base function to them.
 */
public class AffineFunction implements PostScriptFunction {

    /** The base function. */
    private PostScriptFunction baseFunction;

    /** The start point. */
    private PointF startPoint = new PointF();

    /** The end point. */
    private PointF endPoint = new PointF();

    /** The third point. */
    private PointF thirdPoint = new PointF();

    /** The determinant. */
    private double determinant;
 
    /**
     * Initializes a new instance of the {@link AffineFunction} class.
     *
     * @param baseFunction The base function that will be applied to the input.
     * @param startPoint The start point.
     * @param endPoint The end point.
     * @param thirdPoint The third point.
     */
    public AffineFunction(PostScriptFunction baseFunction, PointF startPoint, PointF endPoint, PointF thirdPoint) {
        this.baseFunction = baseFunction;
        // The values are copied into this object's own PointF fields.
        startPoint.copyTo(this.startPoint);
        endPoint.copyTo(this.endPoint);
        thirdPoint.copyTo(this.thirdPoint);
        // The determinant depends only on the end and third points and is computed once, after
        // they are copied.
        determinant = computeDeterminant();
    }

    /**
     * Computes the determinant used for affine transformation.
     *
     * @return The determinant.
     */
    private double computeDeterminant() {
        // The determinant must be nonzero, because toPostScript divides by it.
        return (endPoint.getX() * thirdPoint.getY()) - (endPoint.getY() * thirdPoint.getX());
    }

    /**
     * Returns the PostScript function.
     *
     * @return The PostScript function.
     */
    public String toPostScript() {
        // F10 with the invariant culture gives ten fixed decimals with a '.' separator, whatever
        // the locale.
        String substartArg1 = StringHelper.concatAll(" ", FloatUtil.formatFloat(startPoint.getX(), "F10", CultureInfo.getInvariantCulture()), " sub ");
        String substartArg2 = StringHelper.concatAll(" ", FloatUtil.formatFloat(startPoint.getY(), "F10", CultureInfo.getInvariantCulture()), " sub ");

        String xArg = StringHelper.concatAll(" exch ", FloatUtil.formatFloat(thirdPoint.getY(), "F10", CultureInfo.getInvariantCulture()), " mul exch ", FloatUtil.formatFloat(thirdPoint.getX(), "F10", CultureInfo.getInvariantCulture()), " mul sub ", DoubleUtil.formatDouble(determinant, "F10", CultureInfo.getInvariantCulture()), " div ");
        String yArg = StringHelper.concatAll(" ", FloatUtil.formatFloat(endPoint.getX(), "F10", CultureInfo.getInvariantCulture()), " mul exch ", FloatUtil.formatFloat(endPoint.getY(), "F10", CultureInfo.getInvariantCulture()), " mul sub ", DoubleUtil.formatDouble(determinant, "F10", CultureInfo.getInvariantCulture()), " div ");

        // Given x and y, the offset d = (x, y) - start is solved as d = u * end + v * third by
        // Cramer's rule, and u and v are passed to the base function. Start (0,0), end (2,0),
        // third (0,4) and input (1,2) give det 8, u = 4/8 = 0.5 and v = 4/8 = 0.5.
        return StringHelper.concatAll(" exch ", substartArg1, " exch ", substartArg2, " 2 copy ", xArg, " 3 1 roll ", yArg, " ", baseFunction.toPostScript(), " ");
    }
}
