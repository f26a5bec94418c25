/* Stand-in for com.aspose.ms.internal.imaging.codecs.SampleConverter (outside runtime helper): converts colour samples between 8-bit sRGB and
   the 13-bit linear scale (0..8192) of 48- and 64-bit pixel formats, by the sRGB transfer curve. */
package com.aspose.ms.internal.imaging.codecs;

public final class SampleConverter {
    private SampleConverter() {
    }

    /** A linear 13-bit sample (0..8192) as an 8-bit sRGB value. */
    public static int to8Bit(int linear) {
        double l = Math.max(0, Math.min(8192, linear)) / 8192.0;
        double s = l <= 0.0031308 ? 12.92 * l : 1.055 * Math.pow(l, 1 / 2.4) - 0.055;
        return (int) Math.round(s * 255);
    }

    /** An 8-bit sRGB value as a linear 13-bit sample (0..8192). */
    public static int expandSample(byte value) {
        double s = (value & 0xFF) / 255.0;
        double l = s <= 0.04045 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4);
        return (int) Math.round(l * 8192);
    }
}
