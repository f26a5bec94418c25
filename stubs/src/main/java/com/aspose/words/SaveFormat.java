/* Stand-in for com.aspose.words.SaveFormat (outside word-processing engine): save format codes. */
package com.aspose.words;

public final class SaveFormat {
    public static final int PDF = 40;
    public static final int HTML_FIXED = 45;
    public static final int HTML = 50;
    public static final int PNG = 101;
    public static final int BMP = 102;
    public static final int JPEG = 104;
    public static final int SVG = 44;

    private SaveFormat() {
    }
}
