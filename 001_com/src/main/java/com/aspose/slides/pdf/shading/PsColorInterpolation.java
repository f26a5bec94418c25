package com.aspose.slides.pdf.shading;

import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.util.util.core.core.core.format.util.BitMath;

/**
 * Represents a functional object that computes RGB colors between the two specified
 * colors depending on the value between 0.0 and 1.0.
 */
public class PsColorInterpolation implements PostScriptFunction {

    /** The start color. */
    private DrawingColor startColor;

    /** The end color. */
    private DrawingColor endColor;

    /**
     * Initializes a new instance of the {@link PsColorInterpolation} class.
     */
    public PsColorInterpolation() {
    }

    /**
     * Initializes a new instance of the {@link PsColorInterpolation} class.
     *
     * @param startColor The start color.
     * @param endColor The end color.
     */
    public PsColorInterpolation(DrawingColor startColor, DrawingColor endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Returns a PostScript function.
     *
     * @return The function.
     */
    public String toPostScript() {
        // {0} is the start component and {1} is the end component. With t on the stack this
        // computes ((end - start) * t + start) / 255. Start 100, end 200 and t 0.5 give 150 / 255,
        // about 0.588.
        String format = StringHelper.concatAll(
                " {1} {0} sub", 
                " mul", 
                " {0} add 255 div");

        String redFormat =
                StringHelper.format(
                        format, 
                        BitMath.toPsNumber(startColor.getRed()), 
                        BitMath.toPsNumber(endColor.getRed())); 

        String greenFormat =
                StringHelper.format(
                        format, 
                        BitMath.toPsNumber(startColor.getGreen()), 
                        BitMath.toPsNumber(endColor.getGreen())); 

        String blueFormat =
                StringHelper.format(
                        format, 
                        BitMath.toPsNumber(startColor.getBlue()), 
                        BitMath.toPsNumber(endColor.getBlue())); 

        // pop drops the second input, so only the first drives all three channels. dup and exch
        // keep a copy of it under each result, ending with red, green and blue on the stack.
        String ifBody = StringHelper.concat(
                StringHelper.concat(
                        StringHelper.concat(
                                StringHelper.concat(
                                        StringHelper.concat(" pop dup", redFormat),
                                        " exch dup"),
                                greenFormat),
                        " exch"),
                blueFormat);

        // If either input is below 0, both are popped and 256 256 256 is pushed instead of a
        // color.
        String ifElseFormat = StringHelper.concatAll(
                "2 copy 0 lt exch 0 lt or { pop pop 256 256 256 } { ",
                ifBody,
                " } ifelse");

        // The check for above 1 runs first and handles out-of-range input the same way.
        String result = StringHelper.concatAll(
                "2 copy 1 gt exch 1 gt or { pop pop 256 256 256 } { ",
                ifElseFormat,
                " } ifelse ");

        return result;
    }
}
