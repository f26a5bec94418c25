/*
 * Replaces every pixel whose color lies near a source color with a target color, and stores its
 * settings as the clrFrom and clrTo child elements and the useA attribute. Both colors are
 * resolved against a slide and a parent color each time they are used, so scheme-based colors
 * follow the slide they are applied on. applyTo changes the buffer's pixel array in place and
 * returns the same buffer.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.internal.internal.system.system.system.text.internal.CharConverter;

/**
 * Changes image pixels with a specified color to a specified color.
 **/

public class ColorChange extends ImageTransformOperationEx implements ColorFormatParent {
    /**
     * Color that will be replaced.
     **/
    private ColorFormatEx fromColor;

    /**
     * Color that will replace the specified color.
     **/
    private ColorFormatEx toColor;

    /**
     * Alpha value of the specified color is changed along with the color.
     **/
    private boolean useAlpha;

    public ColorChange() {
        this.fromColor = new ColorFormatEx(this);
        this.toColor = new ColorFormatEx(this);
        this.useAlpha = true;
    }

    /**
     * Child elements are looked up in the element's own namespace; a missing useA attribute yields
     * true, the same as the public constructor.
     */
    ColorChange(XmlElement o) {
        this.fromColor = ColorFormatEx.fromElement(o.getElement("clrFrom", o.getNamespaceURI()), this);
        this.toColor = ColorFormatEx.fromElement(o.getElement("clrTo", o.getNamespaceURI()), this);
        this.useAlpha = o.getBoolean("useA", "", true);
    }

    ColorChange(Color2 a, Color2 b, boolean useAlpha) {
        // The no-argument constructor runs first so both color objects exist before their values
        // are set.
        this();
        this.fromColor.setNative(a.getNative());
        this.toColor.setNative(b.getNative());
        this.useAlpha = useAlpha;
    }

    ColorChange(Color2 a, int b, boolean useAlpha) {
        this();
        this.fromColor.setNative(a.getNative());
        this.toColor.setSchemeColor(b);
        this.useAlpha = useAlpha;
    }

    void writeTo(XmlElement xError) {
        this.fromColor.writeTo(xError, "clrFrom", true);
        this.toColor.writeTo(xError, "clrTo", true);
        xError.setBoolean("useA", "", this.useAlpha, true);
    }

    /**
     * Color that will be replaced.
     **/
    public ColorFormatEx getFromColor() {
        return this.fromColor;
    }

    /**
     * Color that will replace the specified color.
     **/
    public ColorFormatEx getToColor() {
        return this.toColor;
    }

    ImageBuffer applyTo(ImageBuffer image, BaseSlideEx slide, ColorHsl parent) {
        Color2 fromColor = this.fromColor.resolve(slide, parent).getNative();
        Color2 toColor = this.toColor.resolve(slide, parent).getNative();

        int minAlpha, maxAlpha, minR, maxR, minG, maxG, minB, maxB, convertCol, col;

        // Each channel matches within a tolerance of 17 on either side
        minR = (fromColor.getRed() & 255) - 17;
        // Bounds are exclusive: a source red of 100 gives 83 and 117, so only reds 84 to 116
        // match.
        maxR = (fromColor.getRed() & 255) + 17;
        minG = (fromColor.getGreen() & 255) - 17;
        maxG = (fromColor.getGreen() & 255) + 17;
        minB = (fromColor.getBlue() & 255) - 17;
        maxB = (fromColor.getBlue() & 255) + 17;

        // The target packs as 0xRRGGBB with the alpha byte zero; alpha is added below only when
        // useAlpha is set.
        convertCol = ((toColor.getRed() & 255) << 16) + ((toColor.getGreen() & 255) << 8) + (toColor.getBlue() & 255);
        if (useAlpha) {
            // The low 24 bits are already zero, so this addition acts as a bitwise OR even when
            // the result turns negative.
            convertCol = convertCol + ((toColor.getAlpha() & 255) << 24);
            minAlpha = (fromColor.getAlpha() & 255) - 17;
            maxAlpha = (fromColor.getAlpha() & 255) + 17;

            // Pixels are read as packed ARGB ints with alpha in the top byte; a match takes on the
            // target's alpha as well.
            for (int i = 0; i < image.pixels.length; ++i) {
                col = image.pixels[i];

                int helpCol = col >> 24 & 0xff;
                int helpR = col >> 16 & 0xff;
                int helpG = col >> 8 & 0xff;
                int helpB = col & 0xff;

                if (minAlpha < helpCol && helpCol < maxAlpha && minR < helpR && helpR < maxR && minG < helpG && helpG < maxG && minB < helpB && helpB < maxB) {
                    image.pixels[i] = convertCol;
                }
            }
        } else {
            // Alpha plays no part in matching here, and each replaced pixel keeps its own alpha
            // byte, OR'ed back in above the target RGB.
            for (int i = 0; i < image.pixels.length; ++i) {
                col = image.pixels[i];

                int helpCol = col >> 24 & 0xff;
                int helpR = col >> 16 & 0xff;
                int helpG = col >> 8 & 0xff;
                int helpB = col & 0xff;

                if (minR < helpR && helpR < maxR && minG < helpG && helpG < maxG && minB < helpB && helpB < maxB) {
                    image.pixels[i] = helpCol << 24 | convertCol;
                }
            }
        }
        return image;
    }

    public EffectDataEx getReadonly(BaseSlideEx slide, ColorHsl ic) {
        // The returned data holds the colors as resolved for this slide, not the unresolved color
        // formats.
        return new ColorChangeDataEx(this.fromColor.resolve(slide, ic).getNative(), this.toColor.resolve(slide, ic).getNative(), this.useAlpha);
    }

    String describe(BaseSlideEx slide, ColorHsl ic) {
        return StringHelper.concatObjects(new Object[]{super.describe(slide, ic), this.fromColor.resolve(slide, ic), " ", this.toColor.resolve(slide, ic),
                CharConverter.charToString(' '), this.useAlpha});
    }
}
