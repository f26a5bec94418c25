/*
 * Two-letter font parameter codes, each readable through getCode.
 */
package aspose.pcl.font;

/**
 * The enum describing the font parameter code
 */
public enum FontParameterCode
{
    BitmapResolution("BR"),

    GalleyCharacter("GC"),

    GlobalTrueType("GT"),

    VerticalExclude("VE"),

    VendorInformation("VI"),

    VerticalRotation("VR"),

    VerticalTransformation("VT"),

    /**
     * Built from two 0xFF bytes using the platform default charset, so its text depends on that
     * charset.
     */
    Null(new String(new byte[] { (byte) 0xFF, (byte) 0xFF }));

    private String code;

    FontParameterCode(String code)
    {
        this.code = code;
    }

    public final String getCode()
    {
        return code;
    }
}
