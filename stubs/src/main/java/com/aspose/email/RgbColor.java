/* Stand-in for com.aspose.email.RgbColor (outside email-engine internal): a colour of the
   markup and RTF converters (CssValueParser, RtfConverter, RtfWriter): red, green and blue packed as 0xRRGGBB, the form
   the RTF colour table is read in (\red, \green and \blue shift their byte by 16, 8 and 0); a new RgbColor() is empty. */
package com.aspose.email;

public class RgbColor {
    private int rgb;
    private boolean empty;
    private int special;

    public RgbColor() {
        empty = true;
    }

    public RgbColor(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    public RgbColor(long rgb) {
        this((int) rgb);
    }

    /** A colour with a special meaning besides its value (CssValueParser: 7 for "transparent"). */
    public RgbColor(int red, int green, int blue, int special) {
        this(red, green, blue);
        this.special = special;
    }

    public RgbColor(long red, long green, long blue) {
        this((int) ((red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF)));
    }

    public int red() {
        return rgb >> 16 & 0xFF;
    }

    public int green() {
        return rgb >> 8 & 0xFF;
    }

    public int blue() {
        return rgb & 0xFF;
    }

    public long getRed() {
        return red();
    }

    public long getGreen() {
        return green();
    }

    public long getBlue() {
        return blue();
    }

    public boolean isEmpty() {
        return empty;
    }

    /** Opaque colours as 0xFFRRGGBB, a special one (transparent) without the alpha byte; 0 when empty. */
    public int toArgb() {
        return empty ? 0 : special != 0 ? rgb : 0xFF000000 | rgb;
    }

    public RgbColor copy() {
        RgbColor that = new RgbColor();
        copyTo(that);
        return that;
    }

    public void copyTo(RgbColor that) {
        that.rgb = rgb;
        that.empty = empty;
        that.special = special;
    }
}
