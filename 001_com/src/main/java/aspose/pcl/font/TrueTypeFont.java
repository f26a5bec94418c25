/*
 * Font descriptor for TrueType soft fonts, with units per em defaulting to 2048.
 */
package aspose.pcl.font;

public final class TrueTypeFont extends FontDescriptor {

    public short unitsPerEm = 2048;

    public TrueTypeFont(FontFormat format) {
        super(format);
    }
}
