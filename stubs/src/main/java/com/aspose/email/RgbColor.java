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

    public int blue() {
        return 0;
    }

    public RgbColor copy() {
        return null;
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

    public int green() {
        return 0;
    }

    public boolean isEmpty() {
        return false;
    }

    public int red() {
        return 0;
    }

    public int toArgb() {
        return 0;
    }
}
