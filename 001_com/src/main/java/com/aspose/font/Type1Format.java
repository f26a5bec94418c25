/*
 * Public descriptor for the Type1 format, with static getters for the pfb, pfa, afm and pfm file
 * extensions, given without a leading dot.
 */
package com.aspose.font;

public final class Type1Format extends NamedItem
{
    @Override
    public String getName()
    {
        return "Type1";
    }

    public static String getPfbExtension()
    {
        return "pfb";
    }

    public static String getPfaExtension()
    {
        return "pfa";
    }

    public static String getAfmExtension()
    {
        return "afm";
    }

    public static String getPfmExtension()
    {
        return "pfm";
    }

}
