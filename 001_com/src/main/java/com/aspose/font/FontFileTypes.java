/*
 * Supplies fixed lowercase file-extension strings for several font formats through static getters,
 * while the instance name reported through NamedItem is always "TTF".
 */
package com.aspose.font;

public final class FontFileTypes extends NamedItem
{
    @Override
    public final String getName()
    {
        return "TTF";
    }

    public static String getTtfExtension()
    {
        return "ttf";
    }

    public static String getOtfExtension()
    {
        return "otf";
    }

    public static String getTtcExtension()
    {
        return "ttc";
    }

    public static String getEotExtension()
    {
        return "eot";
    }

    public static String getFntdataExtension()
    {
        return "fntdata";
    }
}
