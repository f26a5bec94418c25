/* Stand-in for com.aspose.ms.System.Globalization.TextInfo (outside runtime helper): the text rules of a
   culture: its code pages, list separator and whether it cases 'i' the Turkish way (tr, az). */
package com.aspose.ms.System.Globalization;

public final class TextInfo implements Cloneable {
    public final CultureData culture;
    public final boolean isTurkish;
    private final int lcid;
    private final TextInfoData data;

    public TextInfo(CultureData culture, int lcid, TextInfoData data) {
        this.culture = culture;
        this.lcid = lcid;
        this.data = data;
        int language = lcid & 0x3ff;
        // 0x1f Turkish, 0x2c Azeri
        this.isTurkish = language == 0x1f || language == 0x2c;
    }

    public int getAnsiCodePage() {
        return data.ansiCodePage;
    }

    public String getListSeparator() {
        return String.valueOf(data.listSeparator);
    }

    @Override
    public Object clone() {
        return new TextInfo(culture, lcid, data);
    }

    /** Code pages and list separator of one culture. */
    public static final class TextInfoData {
        final int ansiCodePage;
        final int oemCodePage;
        final int macCodePage;
        final int ebcdicCodePage;
        final char listSeparator;

        public TextInfoData(int ansiCodePage, int oemCodePage, int macCodePage, int ebcdicCodePage, char listSeparator) {
            this.ansiCodePage = ansiCodePage;
            this.oemCodePage = oemCodePage;
            this.macCodePage = macCodePage;
            this.ebcdicCodePage = ebcdicCodePage;
            this.listSeparator = listSeparator;
        }
    }
}
