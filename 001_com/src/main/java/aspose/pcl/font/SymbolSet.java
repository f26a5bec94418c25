/*
 * Symbol sets identified by numeric code, e.g. ROMAN8 as 277; EnumRegistry maps codes back to
 * constants and returns null for any code not listed here.
 */
package aspose.pcl.font;

/**
 * Symbol Set Supported by a TrueType font
 */
public enum SymbolSet
{
    ROMAN8(277, "Roman-8"),
    LATIN1(14, "ISO8859/1 Latin 1"),
    LATIN2(78, "ISO8859/2 Latin 2"),
    LATIN5(174, "ISO8859/9 Latin 5"),
    PC8_CODE_PAGE(341, "PC-8 Code Page 437"),
    ISO69(38, "ISO69: French"),
    ISO6(21, "ISO6 ASCII"),
    LEGAL(53, "LEGAL"),
    UNICODE(590, "Unicode"),
    WINDOWS31_LATIN1(629, "Windows 3.1 Latin 1");

    private int code;

    SymbolSet(int code, String description)
    {
        this.code = code;
    }

    public final int getCode()
    {
        return code;
    }
}
