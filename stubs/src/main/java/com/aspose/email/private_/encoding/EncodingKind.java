/* Stand-in for com.aspose.email.private_.encoding.EncodingKind (email library internal): the table
   of text encodings CodePage knows: Windows code page number, MIME (web) name, Java charset name, display name and the
   name used in mail headers. Only encodings the running Java platform supports are listed by getAll. */
package com.aspose.email.private_.encoding;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public enum EncodingKind
{
    US_ASCII(20127, "us-ascii", "US-ASCII", "US-ASCII"),
    UTF_7(65000, "utf-7", "UTF-7", "Unicode (UTF-7)"),
    UTF_8(65001, "utf-8", "UTF-8", "Unicode (UTF-8)"),
    UTF_16LE(1200, "utf-16", "UTF-16LE", "Unicode"),
    UTF_16BE(1201, "unicodeFFFE", "UTF-16BE", "Unicode (Big-Endian)"),
    UTF_32LE(12000, "utf-32", "UTF-32LE", "Unicode (UTF-32)"),
    UTF_32BE(12001, "utf-32BE", "UTF-32BE", "Unicode (UTF-32 Big-Endian)"),
    ISO_8859_1(28591, "iso-8859-1", "ISO-8859-1", "Western European (ISO)"),
    ISO_8859_2(28592, "iso-8859-2", "ISO-8859-2", "Central European (ISO)"),
    ISO_8859_3(28593, "iso-8859-3", "ISO-8859-3", "Latin 3 (ISO)"),
    ISO_8859_4(28594, "iso-8859-4", "ISO-8859-4", "Baltic (ISO)"),
    ISO_8859_5(28595, "iso-8859-5", "ISO-8859-5", "Cyrillic (ISO)"),
    ISO_8859_6(28596, "iso-8859-6", "ISO-8859-6", "Arabic (ISO)"),
    ISO_8859_7(28597, "iso-8859-7", "ISO-8859-7", "Greek (ISO)"),
    ISO_8859_8(28598, "iso-8859-8", "ISO-8859-8", "Hebrew (ISO-Visual)"),
    ISO_8859_9(28599, "iso-8859-9", "ISO-8859-9", "Turkish (ISO)"),
    ISO_8859_13(28603, "iso-8859-13", "ISO-8859-13", "Estonian (ISO)"),
    ISO_8859_15(28605, "iso-8859-15", "ISO-8859-15", "Latin 9 (ISO)"),
    WINDOWS_1250(1250, "windows-1250", "windows-1250", "Central European (Windows)"),
    WINDOWS_1251(1251, "windows-1251", "windows-1251", "Cyrillic (Windows)"),
    WINDOWS_1252(1252, "windows-1252", "windows-1252", "Western European (Windows)"),
    WINDOWS_1253(1253, "windows-1253", "windows-1253", "Greek (Windows)"),
    WINDOWS_1254(1254, "windows-1254", "windows-1254", "Turkish (Windows)"),
    WINDOWS_1255(1255, "windows-1255", "windows-1255", "Hebrew (Windows)"),
    WINDOWS_1256(1256, "windows-1256", "windows-1256", "Arabic (Windows)"),
    WINDOWS_1257(1257, "windows-1257", "windows-1257", "Baltic (Windows)"),
    WINDOWS_1258(1258, "windows-1258", "windows-1258", "Vietnamese (Windows)"),
    KOI8_R(20866, "koi8-r", "KOI8-R", "Cyrillic (KOI8-R)"),
    KOI8_U(21866, "koi8-u", "KOI8-U", "Cyrillic (KOI8-U)"),
    IBM437(437, "IBM437", "IBM437", "OEM United States"),
    IBM850(850, "ibm850", "IBM850", "Western European (DOS)"),
    IBM866(866, "cp866", "IBM866", "Cyrillic (DOS)"),
    SHIFT_JIS(932, "shift_jis", "Shift_JIS", "Japanese (Shift-JIS)"),
    GB2312(936, "gb2312", "GBK", "Chinese Simplified (GB2312)"),
    KS_C_5601_1987(949, "ks_c_5601-1987", "x-windows-949", "Korean"),
    BIG5(950, "big5", "Big5", "Chinese Traditional (Big5)"),
    ISO_2022_JP(50220, "iso-2022-jp", "ISO-2022-JP", "Japanese (JIS)"),
    ISO_2022_KR(50225, "iso-2022-kr", "ISO-2022-KR", "Korean (ISO)"),
    EUC_JP(51932, "euc-jp", "EUC-JP", "Japanese (EUC)"),
    EUC_KR(51949, "euc-kr", "EUC-KR", "Korean (EUC)"),
    GB18030(54936, "GB18030", "GB18030", "Chinese Simplified (GB18030)"),
    MACINTOSH(10000, "macintosh", "x-MacRoman", "Western European (Mac)");

    private final int codePage;
    private final String webName;
    private final String javaName;
    private final String displayName;

    EncodingKind(int codePage, String webName, String javaName, String displayName)
    {
        this.codePage = codePage;
        this.webName = webName;
        this.javaName = javaName;
        this.displayName = displayName;
    }

    public int getCodePage()
    {
        return codePage;
    }

    public int getCodePageValue()
    {
        return codePage;
    }

    public String getWebName()
    {
        return webName;
    }

    public String getJavaName()
    {
        return javaName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return displayName;
    }

    /** The name written in mail headers; UTF-16 text goes into headers as UTF-8. */
    public String getHeaderName()
    {
        return isUnicode() && this != UTF_7 ? "utf-8" : webName;
    }

    public String getAliasName()
    {
        return webName;
    }

    public boolean isUnicode()
    {
        return this == UTF_7 || this == UTF_8 || this == UTF_16LE || this == UTF_16BE || this == UTF_32LE || this == UTF_32BE;
    }

    private boolean isSupported()
    {
        try
        {
            return Charset.isSupported(javaName);
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    public static EncodingKind[] getAll()
    {
        List<EncodingKind> result = new ArrayList<EncodingKind>();
        for (EncodingKind kind : values())
        {
            if (kind.isSupported())
                result.add(kind);
        }
        return result.toArray(new EncodingKind[0]);
    }

    public static CultureEntry[] getEncodingInfos()
    {
        EncodingKind[] all = getAll();
        CultureEntry[] result = new CultureEntry[all.length];
        for (int i = 0; i < all.length; i++)
            result[i] = new CultureEntry(all[i]);
        return result;
    }
}
