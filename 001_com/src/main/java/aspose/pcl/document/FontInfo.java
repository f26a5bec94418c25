/*
 * Holds a font name, an encoding reference, and ascent and descent metrics.
 */
package aspose.pcl.document;

public final class FontInfo {
    public String name;
    public FontInfo2 encoding;
    public float ascent;
    public float descent;

    public FontInfo() {
    }

    public FontInfo(String name) {
        this.name = name;
    }

    @Override
    public final Object clone() {
        FontInfo info = new FontInfo();
        // `new String(null)` throws a NullPointerException, so `clone` requires name to be set.
        // encoding is shared by reference rather than copied.
        info.name = new String(this.name);
        info.encoding = this.encoding;
        info.ascent = this.ascent;
        info.descent = this.descent;
        return info;
    }
}
