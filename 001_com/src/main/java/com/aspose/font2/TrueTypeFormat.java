/*
 * Supplies the format name "TTF" and the lowercase extensions that TrueTypeFontLoader compares
 * style names and file extensions against when choosing a face.
 */
package com.aspose.font2;

public class TrueTypeFormat extends FontFormat {
    private static final String TTF_EXTENSION = "ttf";

    public String getFormatName() {
        return "TTF";
    }

    public String getTtfExtension() {
        return TTF_EXTENSION;
    }

    public String getOtfExtension() {
        return "otf";
    }

    public String getTtcExtension() {
        return "ttc";
    }

    public String getEotExtension() {
        return "eot";
    }

    public String getFntdataExtension() {
        return "fntdata";
    }
}
