/* Stand-in for com.aspose.email.CharEntities (email library internal): the ASCII fallback for
   characters that a 7-bit encoding cannot hold: typographic quotes, dashes, spaces and the ellipsis get their plain ASCII
   forms; other characters have no replacement (null). */
package com.aspose.email;

import com.aspose.email.private_.encoding.EncodingSettings;

class CharEntities extends EncodingSettings
{
    public CharEntities()
    {
    }

    public static String lookup(char ch)
    {
        switch (ch)
        {
            case '\u00A0': case '\u2002': case '\u2003': case '\u2009':
                return " ";
            case '\u2018': case '\u2019': case '\u201A': case '\u2032':
                return "'";
            case '\u201C': case '\u201D': case '\u201E': case '\u2033':
                return "\"";
            case '\u2010': case '\u2011': case '\u2012': case '\u2013': case '\u2212':
                return "-";
            case '\u2014': case '\u2015':
                return "--";
            case '\u2026':
                return "...";
            case '\u2022':
                return "*";
            case '\u00AB':
                return "<<";
            case '\u00BB':
                return ">>";
            case '\u00A9':
                return "(c)";
            case '\u00AE':
                return "(R)";
            case '\u2122':
                return "(TM)";
            default:
                return null;
        }
    }
}
