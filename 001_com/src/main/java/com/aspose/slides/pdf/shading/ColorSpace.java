/*
 * Defines a fixed set of color space descriptors, each with a name, an abbreviation and a
 * component count, and maps bitmap type codes onto three of them. The constructor is private and
 * every instance is a static constant, so callers can compare color spaces with ==.
 * ContentStreamWriter relies on that comparison to skip repeated color space operators.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.system.internal.StringExtensions;

public class ColorSpace {
    private final String name;
    private final String abbreviation;
    private final int componentCount;
    private static final ColorSpace deviceGray = new ColorSpace("DeviceGray", "G", 1);
    private static final ColorSpace deviceRgb = new ColorSpace("DeviceRGB", "RGB", 3);
    private static final ColorSpace deviceCmyk = new ColorSpace("DeviceCMYK", "CMYK", 4);
    private static final ColorSpace indexed = new ColorSpace("Indexed", "I", 1);
    private static final ColorSpace pattern = new ColorSpace("Pattern", StringExtensions.EMPTY, 0);

    /**
     * Only the five static constants call this, which keeps reference comparison valid.
     */
    private ColorSpace(String name, String abbreviation, int componentCount) {
        this.name = name;
        this.abbreviation = abbreviation;
        this.componentCount = componentCount;
    }

    /**
     * Code 0 yields DeviceRGB, 1 Indexed and 2 DeviceGray; any other code, negative ones included,
     * throws InvalidOperationException rather than falling back to a default.
     */
    public static ColorSpace forBitmapType(int bitmapType) {
        switch (bitmapType) {
            case 0:
                return getDeviceRgb();

            case 1:
                return getIndexed();

            case 2:
                return getDeviceGray();
        }

        throw new InvalidOperationException("Unknown bitmap color space.");
    }

    public static ColorSpace getDeviceGray() {
        return deviceGray;
    }

    public static ColorSpace getDeviceRgb() {
        return deviceRgb;
    }

    public static ColorSpace getDeviceCmyk() {
        return deviceCmyk;
    }

    public static ColorSpace getIndexed() {
        return indexed;
    }

    public static ColorSpace getPattern() {
        return pattern;
    }

    public String getName() {
        return name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public int getComponentCount() {
        return componentCount;
    }
}
