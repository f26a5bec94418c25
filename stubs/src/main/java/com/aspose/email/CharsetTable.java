/* Stand-in for com.aspose.email.CharsetTable (email library internal): the RTF font character set
   (\fcharset) of a Windows code page; code pages without one use 0 (ANSI). */
package com.aspose.email;

final class CharsetTable
{
    private CharsetTable()
    {
    }

    static int charSetOf(int codePage)
    {
        switch (codePage)
        {
            case 932: return 128;
            case 949: return 129;
            case 1361: return 130;
            case 936: return 134;
            case 950: return 136;
            case 1253: return 161;
            case 1254: return 162;
            case 1258: return 163;
            case 1255: return 177;
            case 1256: return 178;
            case 1257: return 186;
            case 1251: return 204;
            case 874: return 222;
            case 1250: return 238;
            case 437: return 254;
            case 850: return 255;
            default: return 0;
        }
    }
}
