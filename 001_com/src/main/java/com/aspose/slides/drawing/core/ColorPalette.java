/*
 * Defines the constant color table as packed 32-bit ARGB ints, laid out as DrawingColor(int) reads
 * them: alpha in the top byte, then red, green and blue. DrawingColor wraps each constant, in the
 * same numbered order, as a Swatch field, so its channel getters, equality and isEmpty all work on
 * these exact ints. Most values are negative because an alpha byte of 0x80 or more sets the int's
 * sign bit. A few are written as long literals cast to int, which gives the same bits as a
 * negative int literal would.
 */
package com.aspose.slides.drawing.core;

public class ColorPalette
{

    /**
     * Constants run from 001 to 142 with no gaps, and DrawingColor's Swatch field with the same
     * number wraps each one, so changing a value here changes that swatch and the equality and
     * hash of colors built from it.
     */
    public static final int PaletteColor001 = -984833;

    public static final int PaletteColor002 = -332841;

    /**
     * The long literal exceeds Integer.MAX_VALUE, so the cast keeps only its low 32 bits:
     * 4278255615 minus 2^32 gives -16711681.
     */
    public static final int PaletteColor003 = ((int)(4278255615L));

    public static final int PaletteColor004 = -8388652;

    public static final int PaletteColor005 = -983041;

    public static final int PaletteColor006 = -657956;

    public static final int PaletteColor007 = -6972;

    public static final int PaletteColor008 = -16777216;

    public static final int PaletteColor009 = -5171;

    public static final int PaletteColor010 = -16776961;

    public static final int PaletteColor011 = -7722014;

    public static final int PaletteColor012 = -5952982;

    public static final int PaletteColor013 = -2180985;

    public static final int PaletteColor014 = -10510688;

    public static final int PaletteColor015 = -8388864;

    public static final int PaletteColor016 = -2987746;

    public static final int PaletteColor017 = -32944;

    public static final int PaletteColor018 = -10185235;

    public static final int PaletteColor019 = -1828;

    public static final int PaletteColor020 = -2354116;

    /**
     * Same literal as PaletteColor003, so Swatch003 and Swatch021 are distinct objects that still
     * compare equal through DrawingColor.equals and share a hash code.
     */
    public static final int PaletteColor021 = ((int)(4278255615L));

    public static final int PaletteColor022 = -16777077;

    /**
     * Cast as above: 4278225803 minus 2^32 gives -16741493.
     */
    public static final int PaletteColor023 = ((int)(4278225803L));

    public static final int PaletteColor024 = -4684277;

    public static final int PaletteColor025 = -5658199;

    public static final int PaletteColor026 = -16751616;

    public static final int PaletteColor027 = -4343957;

    public static final int PaletteColor028 = -7667573;

    public static final int PaletteColor029 = -11179217;

    public static final int PaletteColor030 = -29696;

    public static final int PaletteColor031 = -6737204;

    public static final int PaletteColor032 = -7667712;

    public static final int PaletteColor033 = -1468806;

    public static final int PaletteColor034 = -7357301;

    public static final int PaletteColor035 = -12042869;

    public static final int PaletteColor036 = -13676721;

    public static final int PaletteColor037 = -16724271;

    public static final int PaletteColor038 = -7077677;

    public static final int PaletteColor039 = -60269;

    public static final int PaletteColor040 = -16728065;

    public static final int PaletteColor041 = -9868951;

    public static final int PaletteColor042 = -14774017;

    public static final int PaletteColor043 = -5103070;

    public static final int PaletteColor044 = -1296;

    public static final int PaletteColor045 = -14513374;

    public static final int PaletteColor046 = -65281;

    public static final int PaletteColor047 = -2302756;

    public static final int PaletteColor048 = -460545;

    public static final int PaletteColor049 = -10496;

    public static final int PaletteColor050 = -2448096;

    public static final int PaletteColor051 = -8355712;

    public static final int PaletteColor052 = -16744448;

    public static final int PaletteColor053 = -5374161;

    public static final int PaletteColor054 = -983056;

    public static final int PaletteColor055 = -38476;

    public static final int PaletteColor056 = -3318692;

    public static final int PaletteColor057 = -11861886;

    /**
     * Worked through DrawingColor's getters, -16 has all high bits set, so alpha, red and green
     * read 255 and blue reads -16 & 0xFF = 240.
     */
    public static final int PaletteColor058 = -16;

    public static final int PaletteColor059 = -989556;

    public static final int PaletteColor060 = -1644806;

    public static final int PaletteColor061 = -3851;

    public static final int PaletteColor062 = -8586240;

    public static final int PaletteColor063 = -1331;

    public static final int PaletteColor064 = -5383962;

    public static final int PaletteColor065 = -1015680;

    public static final int PaletteColor066 = -2031617;

    public static final int PaletteColor067 = -329006;

    public static final int PaletteColor068 = -2894893;

    public static final int PaletteColor069 = -7278960;

    public static final int PaletteColor070 = -18751;

    public static final int PaletteColor071 = -24454;

    public static final int PaletteColor072 = -14634326;

    public static final int PaletteColor073 = -7876870;

    public static final int PaletteColor074 = -8943463;

    public static final int PaletteColor075 = -5192482;

    public static final int PaletteColor076 = -32;

    public static final int PaletteColor077 = -16711936;

    public static final int PaletteColor078 = -13447886;

    public static final int PaletteColor079 = -331546;

    /**
     * 4294902015 minus 2^32 gives -65281, the same int as PaletteColor046, so Swatch046 and
     * Swatch080 compare equal.
     */
    public static final int PaletteColor080 = ((int)(4294902015L));

    /**
     * 4286578688 minus 2^32 gives -8388608.
     */
    public static final int PaletteColor081 = ((int)(4286578688L));

    public static final int PaletteColor082 = -10039894;

    public static final int PaletteColor083 = -16777011;

    public static final int PaletteColor084 = -4565549;

    public static final int PaletteColor085 = -7114533;

    public static final int PaletteColor086 = -12799119;

    public static final int PaletteColor087 = -8689426;

    public static final int PaletteColor088 = -16713062;

    public static final int PaletteColor089 = -12004916;

    public static final int PaletteColor090 = -3730043;

    public static final int PaletteColor091 = -15132304;

    public static final int PaletteColor092 = -655366;

    public static final int PaletteColor093 = -6943;

    public static final int PaletteColor094 = -6987;

    public static final int PaletteColor095 = -8531;

    /**
     * 4278190208 minus 2^32 gives -16777088.
     */
    public static final int PaletteColor096 = ((int)(4278190208L));

    public static final int PaletteColor097 = -133658;

    public static final int PaletteColor098 = -8355840;

    public static final int PaletteColor099 = -9728477;

    public static final int PaletteColor100 = -23296;

    public static final int PaletteColor101 = -47872;

    public static final int PaletteColor102 = -2461482;

    public static final int PaletteColor103 = -1120086;

    public static final int PaletteColor104 = -6751336;

    public static final int PaletteColor105 = -5247250;

    public static final int PaletteColor106 = -2396013;

    public static final int PaletteColor107 = -4139;

    public static final int PaletteColor108 = -9543;

    public static final int PaletteColor109 = -3308225;

    public static final int PaletteColor110 = -16181;

    public static final int PaletteColor111 = -2252579;

    public static final int PaletteColor112 = -5185306;

    public static final int PaletteColor113 = -8388480;

    public static final int PaletteColor114 = -65536;

    public static final int PaletteColor115 = -4419697;

    public static final int PaletteColor116 = -12490271;

    public static final int PaletteColor117 = -7650029;

    public static final int PaletteColor118 = -360334;

    public static final int PaletteColor119 = -744352;

    public static final int PaletteColor120 = -13726889;

    public static final int PaletteColor121 = -2578;

    public static final int PaletteColor122 = -6270419;

    public static final int PaletteColor123 = -4144960;

    public static final int PaletteColor124 = -7876885;

    public static final int PaletteColor125 = -9807155;

    public static final int PaletteColor126 = -9404272;

    public static final int PaletteColor127 = -1286;

    public static final int PaletteColor128 = -16711809;

    public static final int PaletteColor129 = -12156236;

    public static final int PaletteColor130 = -2968436;

    public static final int PaletteColor131 = -16744320;

    public static final int PaletteColor132 = -2572328;

    public static final int PaletteColor133 = -40121;

    /**
     * Positive and below 2^24, so its top byte, which DrawingColor.getAlpha returns, is zero,
     * unlike the negative entries.
     */
    public static final int PaletteColor134 = 16777215;

    public static final int PaletteColor135 = -12525360;

    public static final int PaletteColor136 = -1146130;

    public static final int PaletteColor137 = -663885;

    /**
     * -1 has every bit set, so all four channel getters return 255 for it.
     */
    public static final int PaletteColor138 = -1;

    public static final int PaletteColor139 = -657931;

    public static final int PaletteColor140 = -256;

    public static final int PaletteColor141 = -6632142;

    /**
     * Zero is the value DrawingColor.isEmpty reports as empty, so Swatch142.isEmpty() returns
     * true.
     */
    public static final int PaletteColor142 = 0;
}
