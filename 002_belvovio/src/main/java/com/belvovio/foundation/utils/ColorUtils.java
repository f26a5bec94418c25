package com.belvovio.foundation.utils;

/**
 * Wraps a java.awt.Color for the places that need it in another form.
 */
public final class ColorUtils {
    private final java.awt.Color mColor;

    private ColorUtils(java.awt.Color color) {
        mColor = color;
    }

    public static ColorUtils create(java.awt.Color color) {
        return new ColorUtils(color);
    }

    /**
     * @return true when no color is set or the color is fully transparent black (an empty color)
     */
    public boolean isEmptyOrNull() {
        return mColor == null || mColor.getRGB() == 0;
    }

    /**
     * @return the same color as a drawing color of the runtime helpers
     */
    public com.aspose.ms.System.Drawing.Color toMs() {
        if (mColor == null) {
            return com.aspose.ms.System.Drawing.Color.Empty;
        }
        return com.aspose.ms.System.Drawing.Color.fromArgb(mColor.getAlpha(), mColor.getRed(), mColor.getGreen(), mColor.getBlue());
    }
}
