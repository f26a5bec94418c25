/*
 * Provides a four-component CMYK ColorSpace whose conversions run through sRGB. toRGB and fromRGB
 * use a simple CMY-plus-black formula with the sRGB transfer curve, and the CIEXYZ methods chain
 * those with the platform sRGB space kept in srgb. getInstance hands out one shared instance, and
 * equals treats every instance of this class as the same space.
 */
package com.aspose.ms.tiff.reader;

import java.awt.color.ColorSpace;

final class SrgbCmykColorSpace extends ColorSpace {
    private static ColorSpace instance = null;
    private ColorSpace srgb = null;
    
    public static final synchronized ColorSpace getInstance() {
        if (instance == null) {
            instance = new SrgbCmykColorSpace();
        }

        return instance;
    }

    /** Creates new color space */
    private SrgbCmykColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
        srgb = ColorSpace.getInstance(ColorSpace.CS_sRGB);
    }

    @Override
    public final boolean equals(Object o) {
        if ((o != null) && (o instanceof SrgbCmykColorSpace)) {
            return true;
        }

        return false;
    }
    
    @Override
    public final float[] toRGB(float[] colorvalue) {
        float c = colorvalue[0];
        float m = colorvalue[1];
        float y = colorvalue[2];
        // k holds the remaining brightness, 1 minus the black component, so a black of 1 forces
        // every channel to 0.
        float k = 1 - colorvalue[3];

        float[] rgb = new float[] { k * (1 - c), k * (1 - m), k * (1 - y) };

        for (int i = 0; i < 3; i++) {
            float value = rgb[i];
            if (value < 0) {
                value = 0;
            }

            // Applies the sRGB encoding curve: a linear segment below 0.0031308 and a 1/2.4 power
            // curve above it; values over 1 are clamped only in the power branch.
            if (value < 0.0031308f) {
                rgb[i] = 12.92f * value;
            } else {
                if (value > 1) {
                    value = 1;
                }

                rgb[i] = (float) (1.055 * Math.pow(value, 1 / 2.4) - 0.055);
            }
        }

        return rgb;
    }

    @Override
    public final float[] fromRGB(float[] rgbvalue) {
        // The argument's first three entries are overwritten with their linear values before the
        // CMY step.
        for (int i = 0; i < 3; i++) {
            if (rgbvalue[i] < 0.040449936f) {
                rgbvalue[i] = rgbvalue[i] / 12.92f;
            } else {
                rgbvalue[i] = (float) Math.pow((rgbvalue[i] + 0.055) / 1.055,
                        2.4);
            }
        }

        float c = 1 - rgbvalue[0];
        float m = 1 - rgbvalue[1];
        float y = 1 - rgbvalue[2];

        // Black is the part that C, M and Y share; e.g. linear (0.5, 0.5, 0.5) gives c = m = y =
        // 0.5 and k = 0.5, hence c1 = m1 = y1 = 0.
        float k = Math.min(c, Math.min(m, y));

        float c1 = 0;
        float m1 = 0;
        float y1 = 0;

        // Pure black (k = 1) would divide by zero, so its C, M and Y stay 0.
        if (k != 1) {
            c1 = (c - k) / (1 - k);
            m1 = (m - k) / (1 - k);
            y1 = (y - k) / (1 - k);
        }

        return new float[] { c1, m1, y1, k };
    }
    
    @Override
    public final float[] toCIEXYZ(float[] colorvalue) {
        // XYZ conversion passes through the sRGB space held in srgb.
        return srgb.toCIEXYZ(toRGB(colorvalue));
    }
    
    @Override
    public final float[] fromCIEXYZ(float[] colorvalue) {
        return fromRGB(srgb.fromCIEXYZ(colorvalue));
    }
}
