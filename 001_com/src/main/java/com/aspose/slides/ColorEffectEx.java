package com.aspose.slides;

import com.aspose.slides.arrays.FloatUtil;

/**
 * Specifies an effect that causes a color change over a specified time.
 **/

public class ColorEffectEx extends BehaviorEx {
    ColorFormatEx from;
    ColorFormatEx to;
    int direction;
    int colorSpace;
    ColorOffsetEx by;

    /**
     * by is created here so readFrom can set its fields directly.
     */
    public ColorEffectEx() {
        from = new ColorFormatEx(null);
        to = new ColorFormatEx(null);
        by = new ColorOffsetEx();
    }

    /**
     * Starting color which animation sequence is begun.
     **/
    public ColorFormatEx getFrom() {
        return from;
    }

    public void setFrom(ColorFormatEx value) {
        from = value;
    }

    /**
     * Ending color to which animation sequence finishes.
     **/
    public ColorFormatEx getTo() {
        return to;
    }

    public void setTo(ColorFormatEx value) {
        to = value;
    }

    /**
     * Delta color for animation.
     **/
    public ColorOffsetEx getBy() {
        return by;
    }

    public void setBy(ColorOffsetEx value) {
        by = value;
    }

    /**
     * Specifies the colorspace in which to interpolate while animating this property.
     **/
    public int getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(int value) {
        colorSpace = value;
    }

    /**
     * Specifies the direction of the color whether clockwise or counterclockwise.
     **/
    public int getDirection() {
        return direction;
    }

    public void setDirection(int value) {
        direction = value;
    }

    void readFrom(BehaviorData data) {
        ColorEffectData clnEffect = (ColorEffectData) data;

        // Takes the color objects from data by reference, so later changes to one are seen by the
        // other.
        from = clnEffect.from;
        to = clnEffect.to;
        direction = clnEffect.direction;
        colorSpace = clnEffect.colorSpace;

        // hsl takes priority over rgb. If neither child is present, by keeps its previous values.
        if (clnEffect.by != null) {
            XmlElement colorOffset = null;
            colorOffset = clnEffect.by.getElement("hsl", "http://schemas.openxmlformats.org/presentationml/2006/main");

            // Hue is reduced to [0, 360): -90 becomes 270 and 450 becomes 90. Saturation and
            // lightness, like r/g/b below, are percents stored as fractions, so 50 becomes 0.5.
            if (colorOffset != null) {
                by.first = colorOffset.getAngle("h", "", 0.0F);
                by.first = by.first % 360;
                if (by.first < 0)
                    by.first = by.first + 360;
                by.second = colorOffset.getFloat("s", "", 0.0F) / 100;
                by.third = colorOffset.getFloat("l", "", 0.0F) / 100;
            } else {
                colorOffset = clnEffect.by.getElement("rgb", "http://schemas.openxmlformats.org/presentationml/2006/main");

                if (colorOffset != null) {
                    by.first = colorOffset.getFloat("r", "", 0.0F) / 100;
                    by.second = colorOffset.getFloat("g", "", 0.0F) / 100;
                    by.third = colorOffset.getFloat("b", "", 0.0F) / 100;
                }
            }
        }
        // The base fields are read after this class's own fields.
        super.readFrom(data);
    }

    /**
     * Writes into data[0] and replaces whatever it held.
     */
    void writeTo(BehaviorData[] data) {
        data[0] = new ColorEffectData();
        ColorEffectData clnEffect = (ColorEffectData) data[0];
        clnEffect.colorSpace = (byte) colorSpace;

        // A color type of -1 means unset and is written as null.
        if (from.getColorType() == -1) {
            clnEffect.from = null;
        } else {
            clnEffect.from = from;
        }

        if (to.getColorType() == -1) {
            clnEffect.to = null;
        } else {
            clnEffect.to = to;
        }
        clnEffect.direction = (byte) direction;
        final String PRESENTATIONML_NAMESPACE = "http://schemas.openxmlformats.org/presentationml/2006/main";

        // by is written only when at least one component is non-zero and a color space is set;
        // all three components being zero leaves the whole element out. This path needs parent.timing.slide
        // to be set to reach the slide master part.
        if ((FloatUtil.isZero(by.first) == false || FloatUtil.isZero(by.second) == false || FloatUtil.isZero(by.third) == false) && clnEffect.colorSpace != -1) {
            SlideMasterPart slideMaster = parent.timing.slide.getPresentation().getSlideMasterPart();
            clnEffect.by = (XmlElement) slideMaster.createElement(slideMaster.getDocument().getPrefixOfNamespace(PRESENTATIONML_NAMESPACE), "by", PRESENTATIONML_NAMESPACE);
            clnEffect.by.initialize();

            // Color space 1 writes hsl; any other value writes rgb. Fractions are scaled back to
            // percents (0.5 becomes 50). The hue normalization below also changes by.first in
            // place.
            if (clnEffect.colorSpace == 1) {
                XmlElement colorOffset = clnEffect.by.addChild("hsl", clnEffect.by.getNamespaceURI());

                by.first = by.first % 360;

                if (by.first < 0)
                    by.first = by.first + 360;
                colorOffset.setAngle("h", "", by.first);
                colorOffset.setFloat("s", "", by.second * 100);
                colorOffset.setFloat("l", "", by.third * 100);
            } else {
                XmlElement colorOffset = clnEffect.by.addChild("rgb", clnEffect.by.getNamespaceURI());

                colorOffset.setFloat("r", "", by.first * 100);
                colorOffset.setFloat("g", "", by.second * 100);
                colorOffset.setFloat("b", "", by.third * 100);
            }
        }
        super.writeTo(data);
    }
}
