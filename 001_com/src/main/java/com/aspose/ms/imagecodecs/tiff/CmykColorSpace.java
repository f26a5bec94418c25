package com.aspose.ms.imagecodecs.tiff;

import java.awt.color.ColorSpace;

/// <summary>
/// Customized color space for a CMYK color space.
/// 
/// </summary>
final class CmykColorSpace extends ColorSpace {
    /**
     * This is a single shared instance, created lazily under the class lock.
     */
    private static ColorSpace instance = null;

    /**
     * Returns an instance of ColorSpace that represents the default CMYK color space.
     */
    public final static synchronized ColorSpace getInstance() {
        if (instance == null) instance = new CmykColorSpace();
        return instance;
    }

    // Conversions to and from CIEXYZ go through the sRGB color space.
    private ColorSpace rgbSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    private static final double inverseGamma = 1 / 2.4;

    private CmykColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
    }

    /**
     * Every CmykColorSpace is treated as equal to every other, since only one instance is ever
     * made.
     */
    public boolean equals(Object obj) {
        return (obj != null) && (obj instanceof CmykColorSpace);
    }

    public float[] toRGB(float[] cmyk) {
        float c = cmyk[0];
        float m = cmyk[1];
        float y = cmyk[2];
        // k is the remaining brightness, 1 − K. Example: K = 0.5 with C = M = Y = 0 gives linear
        // grey 0.5, which is about 0.735 after encoding.
        float k = 1.0f - cmyk[3];

        float[] rgb = new float[]{(k * (1.0f - c)),
                (k * (1.0f - m)),
                (k * (1.0f - y))};

        // Apply the sRGB gamma encoding to the linear values.
        for (int i = 0; i < 3; i++) {
            float v = rgb[i];
            if (v < 0.0f) v = 0.0f; /* make it failsoft. */
            // Linear values are clamped to [0,1] and then encoded with the sRGB curve: a linear
            // segment below 0.0031308 and a 1/2.4 power above it.
            if (v < 0.0031308f) {
                rgb[i] = v * 12.92f;
            } else {
                if (v > 1.0f) v = 1.0f;  // make it failsoft
                rgb[i] = (float) ((1.055 * Math.pow(v, inverseGamma)) - 0.055);
            }
        }

        return rgb;
    }

    public float[] fromRGB(float[] rgb) {
        // The sRGB curve is undone in place, so the caller's array is overwritten.
        for (int i = 0; i < 3; i++)
            if (rgb[i] < 0.040449936f)
                rgb[i] /= 12.92f;
            else
                rgb[i] = (float) Math.pow((rgb[i] + 0.055) / 1.055, 2.4);


        // Now we pretend it's RGB and convert it to CMYK

        float r = 1.0f - rgb[0];
        float g = 1.0f - rgb[1];
        float b = 1.0f - rgb[2];

        float black = Math.min(r, Math.min(g, b));
        float scale = (1.0f - black);
        float cyan = 0.0f;
        float magenta = 0.0f;
        float yellow = 0.0f;

        // Pure black (black = 1) would make scale 0, so C, M and Y are left at 0 instead of
        // dividing.
        if (black != 1.0f) {
            cyan = (r - black) / scale;
            magenta = (g - black) / scale;
            yellow = (b - black) / scale;
        }

        return new float[]{cyan, magenta, yellow, black};
    }

    public float[] toCIEXYZ(float[] cmyk) {
        return rgbSpace.toCIEXYZ(toRGB(cmyk));
    }

    public float[] fromCIEXYZ(float[] xyz) {
        return fromRGB(rgbSpace.fromCIEXYZ(xyz));
    }
}
