/* Stand-in for com.aspose.email.RgbColor (outside email-engine internal, not in the first commit); written from its callers (CssValueParser, RtfConverter, RtfWriter). */
package com.aspose.email;

public class RgbColor {
    // @generated-members: plain members written from the callers
    public RgbColor() {
    }

    public RgbColor(int a0) {
    }

    public RgbColor(int a0, int a1, int a2, int a3) {
    }

    public RgbColor(long a0) {
    }

    public RgbColor(long a0, long a1, long a2) {
    }

    public __R_RgbColor_blue_2457 blue() {
        return null;
    }

    public void copy() {
    }

    public void copyTo(RgbColor a0) {
    }

    public long getBlue() {
        return 0L;
    }

    public long getGreen() {
        return 0L;
    }

    public long getRed() {
        return 0L;
    }

    public __R_RgbColor_green_2457 green() {
        return null;
    }

    public boolean isEmpty() {
        return false;
    }

    public __R_RgbColor_red_2457 red() {
        return null;
    }

    public __R_RgbColor_toArgb_2457 toArgb() {
        return null;
    }
}
