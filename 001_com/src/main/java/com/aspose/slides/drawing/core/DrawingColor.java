/*
 * Wraps one packed 32-bit ARGB int: alpha in bits 24 to 31, red 16 to 23, green 8 to 15, blue 0 to
 * 7. Constructors and the fromRgb and fromArgb factories mask each channel to 8 bits and shift it
 * into place, and the getters reverse that with a shift and a mask, so every getter returns 0 to
 * 255. Equality, hashing and the static comparison helpers all reduce to comparing that single
 * int, alpha included. Conversion to and from the rendering Color2 type is handed to
 * ColorConverter.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.fontcore.ColorConverter;
import com.aspose.slides.fontcore.NumberFormatter;
import com.aspose.slides.runtime.util.ClassUtil;

/**
 * Stores color information. This object is immutable. 
 */
public class DrawingColor
{
    /**
     * Each Swatch field wraps the ColorPalette constant with the same number through the unmasked
     * int constructor during class initialization; swatches whose palette ints repeat are separate
     * objects that still compare equal.
     */
    public static final DrawingColor Swatch001 = new DrawingColor(ColorPalette.PaletteColor001);

    public static final DrawingColor Swatch002 = new DrawingColor(ColorPalette.PaletteColor002);

    public static final DrawingColor Swatch003 = new DrawingColor(ColorPalette.PaletteColor003);

    public static final DrawingColor Swatch004 = new DrawingColor(ColorPalette.PaletteColor004);

    public static final DrawingColor Swatch005 = new DrawingColor(ColorPalette.PaletteColor005);

    public static final DrawingColor Swatch006 = new DrawingColor(ColorPalette.PaletteColor006);

    public static final DrawingColor Swatch007 = new DrawingColor(ColorPalette.PaletteColor007);

    public static final DrawingColor Swatch008 = new DrawingColor(ColorPalette.PaletteColor008);

    public static final DrawingColor Swatch009 = new DrawingColor(ColorPalette.PaletteColor009);

    public static final DrawingColor Swatch010 = new DrawingColor(ColorPalette.PaletteColor010);

    public static final DrawingColor Swatch011 = new DrawingColor(ColorPalette.PaletteColor011);

    public static final DrawingColor Swatch012 = new DrawingColor(ColorPalette.PaletteColor012);

    public static final DrawingColor Swatch013 = new DrawingColor(ColorPalette.PaletteColor013);

    public static final DrawingColor Swatch014 = new DrawingColor(ColorPalette.PaletteColor014);

    public static final DrawingColor Swatch015 = new DrawingColor(ColorPalette.PaletteColor015);

    public static final DrawingColor Swatch016 = new DrawingColor(ColorPalette.PaletteColor016);

    public static final DrawingColor Swatch017 = new DrawingColor(ColorPalette.PaletteColor017);

    public static final DrawingColor Swatch018 = new DrawingColor(ColorPalette.PaletteColor018);

    public static final DrawingColor Swatch019 = new DrawingColor(ColorPalette.PaletteColor019);

    public static final DrawingColor Swatch020 = new DrawingColor(ColorPalette.PaletteColor020);

    public static final DrawingColor Swatch021 = new DrawingColor(ColorPalette.PaletteColor021);

    public static final DrawingColor Swatch022 = new DrawingColor(ColorPalette.PaletteColor022);

    public static final DrawingColor Swatch023 = new DrawingColor(ColorPalette.PaletteColor023);

    public static final DrawingColor Swatch024 = new DrawingColor(ColorPalette.PaletteColor024);

    public static final DrawingColor Swatch025 = new DrawingColor(ColorPalette.PaletteColor025);

    public static final DrawingColor Swatch026 = new DrawingColor(ColorPalette.PaletteColor026);

    public static final DrawingColor Swatch027 = new DrawingColor(ColorPalette.PaletteColor027);

    public static final DrawingColor Swatch028 = new DrawingColor(ColorPalette.PaletteColor028);

    public static final DrawingColor Swatch029 = new DrawingColor(ColorPalette.PaletteColor029);

    public static final DrawingColor Swatch030 = new DrawingColor(ColorPalette.PaletteColor030);

    public static final DrawingColor Swatch031 = new DrawingColor(ColorPalette.PaletteColor031);

    public static final DrawingColor Swatch032 = new DrawingColor(ColorPalette.PaletteColor032);

    public static final DrawingColor Swatch033 = new DrawingColor(ColorPalette.PaletteColor033);

    public static final DrawingColor Swatch034 = new DrawingColor(ColorPalette.PaletteColor034);

    public static final DrawingColor Swatch035 = new DrawingColor(ColorPalette.PaletteColor035);

    public static final DrawingColor Swatch036 = new DrawingColor(ColorPalette.PaletteColor036);

    public static final DrawingColor Swatch037 = new DrawingColor(ColorPalette.PaletteColor037);

    public static final DrawingColor Swatch038 = new DrawingColor(ColorPalette.PaletteColor038);

    public static final DrawingColor Swatch039 = new DrawingColor(ColorPalette.PaletteColor039);

    public static final DrawingColor Swatch040 = new DrawingColor(ColorPalette.PaletteColor040);

    public static final DrawingColor Swatch041 = new DrawingColor(ColorPalette.PaletteColor041);

    public static final DrawingColor Swatch042 = new DrawingColor(ColorPalette.PaletteColor042);

    public static final DrawingColor Swatch043 = new DrawingColor(ColorPalette.PaletteColor043);

    public static final DrawingColor Swatch044 = new DrawingColor(ColorPalette.PaletteColor044);

    public static final DrawingColor Swatch045 = new DrawingColor(ColorPalette.PaletteColor045);

    public static final DrawingColor Swatch046 = new DrawingColor(ColorPalette.PaletteColor046);

    public static final DrawingColor Swatch047 = new DrawingColor(ColorPalette.PaletteColor047);

    public static final DrawingColor Swatch048 = new DrawingColor(ColorPalette.PaletteColor048);

    public static final DrawingColor Swatch049 = new DrawingColor(ColorPalette.PaletteColor049);

    public static final DrawingColor Swatch050 = new DrawingColor(ColorPalette.PaletteColor050);

    public static final DrawingColor Swatch051 = new DrawingColor(ColorPalette.PaletteColor051);

    public static final DrawingColor Swatch052 = new DrawingColor(ColorPalette.PaletteColor052);

    public static final DrawingColor Swatch053 = new DrawingColor(ColorPalette.PaletteColor053);

    public static final DrawingColor Swatch054 = new DrawingColor(ColorPalette.PaletteColor054);

    public static final DrawingColor Swatch055 = new DrawingColor(ColorPalette.PaletteColor055);

    public static final DrawingColor Swatch056 = new DrawingColor(ColorPalette.PaletteColor056);

    public static final DrawingColor Swatch057 = new DrawingColor(ColorPalette.PaletteColor057);

    public static final DrawingColor Swatch058 = new DrawingColor(ColorPalette.PaletteColor058);

    public static final DrawingColor Swatch059 = new DrawingColor(ColorPalette.PaletteColor059);

    public static final DrawingColor Swatch060 = new DrawingColor(ColorPalette.PaletteColor060);

    public static final DrawingColor Swatch061 = new DrawingColor(ColorPalette.PaletteColor061);

    public static final DrawingColor Swatch062 = new DrawingColor(ColorPalette.PaletteColor062);

    public static final DrawingColor Swatch063 = new DrawingColor(ColorPalette.PaletteColor063);

    public static final DrawingColor Swatch064 = new DrawingColor(ColorPalette.PaletteColor064);

    public static final DrawingColor Swatch065 = new DrawingColor(ColorPalette.PaletteColor065);

    public static final DrawingColor Swatch066 = new DrawingColor(ColorPalette.PaletteColor066);

    public static final DrawingColor Swatch067 = new DrawingColor(ColorPalette.PaletteColor067);

    public static final DrawingColor Swatch068 = new DrawingColor(ColorPalette.PaletteColor068);

    public static final DrawingColor Swatch069 = new DrawingColor(ColorPalette.PaletteColor069);

    public static final DrawingColor Swatch070 = new DrawingColor(ColorPalette.PaletteColor070);

    public static final DrawingColor Swatch071 = new DrawingColor(ColorPalette.PaletteColor071);

    public static final DrawingColor Swatch072 = new DrawingColor(ColorPalette.PaletteColor072);

    public static final DrawingColor Swatch073 = new DrawingColor(ColorPalette.PaletteColor073);

    public static final DrawingColor Swatch074 = new DrawingColor(ColorPalette.PaletteColor074);

    public static final DrawingColor Swatch075 = new DrawingColor(ColorPalette.PaletteColor075);

    public static final DrawingColor Swatch076 = new DrawingColor(ColorPalette.PaletteColor076);

    public static final DrawingColor Swatch077 = new DrawingColor(ColorPalette.PaletteColor077);

    public static final DrawingColor Swatch078 = new DrawingColor(ColorPalette.PaletteColor078);

    public static final DrawingColor Swatch079 = new DrawingColor(ColorPalette.PaletteColor079);

    public static final DrawingColor Swatch080 = new DrawingColor(ColorPalette.PaletteColor080);

    public static final DrawingColor Swatch081 = new DrawingColor(ColorPalette.PaletteColor081);

    public static final DrawingColor Swatch082 = new DrawingColor(ColorPalette.PaletteColor082);

    public static final DrawingColor Swatch083 = new DrawingColor(ColorPalette.PaletteColor083);

    public static final DrawingColor Swatch084 = new DrawingColor(ColorPalette.PaletteColor084);

    public static final DrawingColor Swatch085 = new DrawingColor(ColorPalette.PaletteColor085);

    public static final DrawingColor Swatch086 = new DrawingColor(ColorPalette.PaletteColor086);

    public static final DrawingColor Swatch087 = new DrawingColor(ColorPalette.PaletteColor087);

    public static final DrawingColor Swatch088 = new DrawingColor(ColorPalette.PaletteColor088);

    public static final DrawingColor Swatch089 = new DrawingColor(ColorPalette.PaletteColor089);

    public static final DrawingColor Swatch090 = new DrawingColor(ColorPalette.PaletteColor090);

    public static final DrawingColor Swatch091 = new DrawingColor(ColorPalette.PaletteColor091);

    public static final DrawingColor Swatch092 = new DrawingColor(ColorPalette.PaletteColor092);

    public static final DrawingColor Swatch093 = new DrawingColor(ColorPalette.PaletteColor093);

    public static final DrawingColor Swatch094 = new DrawingColor(ColorPalette.PaletteColor094);

    public static final DrawingColor Swatch095 = new DrawingColor(ColorPalette.PaletteColor095);

    public static final DrawingColor Swatch096 = new DrawingColor(ColorPalette.PaletteColor096);

    public static final DrawingColor Swatch097 = new DrawingColor(ColorPalette.PaletteColor097);

    public static final DrawingColor Swatch098 = new DrawingColor(ColorPalette.PaletteColor098);

    public static final DrawingColor Swatch099 = new DrawingColor(ColorPalette.PaletteColor099);

    public static final DrawingColor Swatch100 = new DrawingColor(ColorPalette.PaletteColor100);

    public static final DrawingColor Swatch101 = new DrawingColor(ColorPalette.PaletteColor101);

    public static final DrawingColor Swatch102 = new DrawingColor(ColorPalette.PaletteColor102);

    public static final DrawingColor Swatch103 = new DrawingColor(ColorPalette.PaletteColor103);

    public static final DrawingColor Swatch104 = new DrawingColor(ColorPalette.PaletteColor104);

    public static final DrawingColor Swatch105 = new DrawingColor(ColorPalette.PaletteColor105);

    public static final DrawingColor Swatch106 = new DrawingColor(ColorPalette.PaletteColor106);

    public static final DrawingColor Swatch107 = new DrawingColor(ColorPalette.PaletteColor107);

    public static final DrawingColor Swatch108 = new DrawingColor(ColorPalette.PaletteColor108);

    public static final DrawingColor Swatch109 = new DrawingColor(ColorPalette.PaletteColor109);

    public static final DrawingColor Swatch110 = new DrawingColor(ColorPalette.PaletteColor110);

    public static final DrawingColor Swatch111 = new DrawingColor(ColorPalette.PaletteColor111);

    public static final DrawingColor Swatch112 = new DrawingColor(ColorPalette.PaletteColor112);

    public static final DrawingColor Swatch113 = new DrawingColor(ColorPalette.PaletteColor113);

    public static final DrawingColor Swatch114 = new DrawingColor(ColorPalette.PaletteColor114);

    public static final DrawingColor Swatch115 = new DrawingColor(ColorPalette.PaletteColor115);

    public static final DrawingColor Swatch116 = new DrawingColor(ColorPalette.PaletteColor116);

    public static final DrawingColor Swatch117 = new DrawingColor(ColorPalette.PaletteColor117);

    public static final DrawingColor Swatch118 = new DrawingColor(ColorPalette.PaletteColor118);

    public static final DrawingColor Swatch119 = new DrawingColor(ColorPalette.PaletteColor119);

    public static final DrawingColor Swatch120 = new DrawingColor(ColorPalette.PaletteColor120);

    public static final DrawingColor Swatch121 = new DrawingColor(ColorPalette.PaletteColor121);

    public static final DrawingColor Swatch122 = new DrawingColor(ColorPalette.PaletteColor122);

    public static final DrawingColor Swatch123 = new DrawingColor(ColorPalette.PaletteColor123);

    public static final DrawingColor Swatch124 = new DrawingColor(ColorPalette.PaletteColor124);

    public static final DrawingColor Swatch125 = new DrawingColor(ColorPalette.PaletteColor125);

    public static final DrawingColor Swatch126 = new DrawingColor(ColorPalette.PaletteColor126);

    public static final DrawingColor Swatch127 = new DrawingColor(ColorPalette.PaletteColor127);

    public static final DrawingColor Swatch128 = new DrawingColor(ColorPalette.PaletteColor128);

    public static final DrawingColor Swatch129 = new DrawingColor(ColorPalette.PaletteColor129);

    public static final DrawingColor Swatch130 = new DrawingColor(ColorPalette.PaletteColor130);

    public static final DrawingColor Swatch131 = new DrawingColor(ColorPalette.PaletteColor131);

    public static final DrawingColor Swatch132 = new DrawingColor(ColorPalette.PaletteColor132);

    public static final DrawingColor Swatch133 = new DrawingColor(ColorPalette.PaletteColor133);

    public static final DrawingColor Swatch134 = new DrawingColor(ColorPalette.PaletteColor134);

    public static final DrawingColor Swatch135 = new DrawingColor(ColorPalette.PaletteColor135);

    public static final DrawingColor Swatch136 = new DrawingColor(ColorPalette.PaletteColor136);

    public static final DrawingColor Swatch137 = new DrawingColor(ColorPalette.PaletteColor137);

    public static final DrawingColor Swatch138 = new DrawingColor(ColorPalette.PaletteColor138);

    public static final DrawingColor Swatch139 = new DrawingColor(ColorPalette.PaletteColor139);

    public static final DrawingColor Swatch140 = new DrawingColor(ColorPalette.PaletteColor140);

    public static final DrawingColor Swatch141 = new DrawingColor(ColorPalette.PaletteColor141);

    public static final DrawingColor Swatch142 = new DrawingColor(ColorPalette.PaletteColor142);

    /**
     * No conversion logic lives here; ColorConverter decides how this color maps to a Color2.
     */
    public Color2 toSystemColor() {
        return ColorConverter.toSystemColor(this);
    }

    /**
     * color must not be null, because getNativeColor is called on it before ColorConverter is
     * reached.
     */
    public static DrawingColor fromSystemColor(Color2 color) {
        return ColorConverter.fromSystemColor(color.getNativeColor());
    }

    /**
     * Goes through the three-argument constructor, so alpha is 255; channel values outside 0 to
     * 255 keep only their low 8 bits, e.g. red 300 becomes 300 & 0xFF = 44.
     */
    public static DrawingColor fromRgb(int red, int green, int blue) {
        return new DrawingColor(red, green, blue);
    }

    /**
     * The same 8-bit masking applies to all four arguments, alpha included.
     */
    public static DrawingColor fromArgb(int alpha, int red, int green, int blue) {
        return new DrawingColor(alpha, red, green, blue);
    }

    /**
     * Blends two Colors by the alpha component of the first color.
     * <code>0</code> alpha value of the first color means a full second color is picked.
     * <code>255</code> alpha value of the first color means a full first color is picked.
     * @param color1 color to blend. And source of the <code>alpha</code> value
     * @param color2 color to blend the first one with
     * @return blended colors
     */
    public static DrawingColor blend(DrawingColor color1, DrawingColor color2) {
        // Both arguments must be non-null, since their getters are called directly. The weight
        // comes from color1's alpha alone, which getAlpha keeps in 0 to 255, so alphaPct lies in
        // 0.0 to 1.0 and each channel is a weighted mean. Example: color1 alpha 128 and red 200,
        // color2 red 0, gives alphaPct 0.502 and red 200 * 0.502 + 0 * 0.498 = 100.4, rounded to
        // 100.
        double alphaPct = color1.getAlpha() / 255.0;

        // Each mean lies between the two input channels, so after rounding it stays within 0 to
        // 255 and the constructor's masking leaves it unchanged.
        int red = (int)MathUtil2.round(color1.getRed() * alphaPct + color2.getRed() * (1 - alphaPct));
        int green = (int)MathUtil2.round(color1.getGreen() * alphaPct + color2.getGreen() * (1 - alphaPct));
        int blue = (int)MathUtil2.round(color1.getBlue() * alphaPct + color2.getBlue() * (1 - alphaPct));

        // The result is always fully opaque; color2's alpha plays no part anywhere in the blend.
        return new DrawingColor(255, red, green, blue);
    }

    public String toString() {
        // The hex text comes from NumberFormatter.toHexString applied to the whole packed int,
        // alpha included.
        return StringHelper.format("DrColor [{0}]", NumberFormatter.toHexString(argb));
    }

    /**
     * Stores the int as given with no masking, so any 32-bit value is accepted and the getters
     * split it later; passing 0 yields a color for which isEmpty is true.
     */
    public DrawingColor(int argb) {
        this.argb = argb;
    }

    /**
     * Packs channels with ALPHA_SHIFT 24, RED_SHIFT 16, GREEN_SHIFT 8 and BLUE_SHIFT 0; the
     * three-argument and alpha-plus-color constructors and both factories all end up here, while
     * the int constructor bypasses it.
     */
    public DrawingColor(int alpha, int red, int green, int blue) {
        // Masking before shifting stops a value above 255, or a negative one, from spilling into
        // the neighboring channel. Example: alpha 255, red 18, green 52, blue 86 packs to
        // 0xFF123456, which as a Java int is -15584170 because the alpha byte sets the sign bit.
        argb = ((alpha & 0xFF) << ALPHA_SHIFT)
                | ((red & 0xFF) << RED_SHIFT)
                | ((green & 0xFF) << GREEN_SHIFT)
                | ((blue & 0xFF) << BLUE_SHIFT);
    }

    /**
     * Keeps color's red, green and blue but replaces its alpha; color must be non-null, and the
     * new alpha is masked like the other channels.
     */
    public DrawingColor(int alpha, DrawingColor color) {
        this(alpha, color.getRed(), color.getGreen(), color.getBlue());
    }

    public DrawingColor(int red, int green, int blue) {
        // Alpha defaults to 0xff, every alpha bit set, before delegating to the four-argument
        // constructor.
        this(0xff, red, green, blue);
    }

    public int getAlpha() {
        // The shift is arithmetic, so a negative argb carries copies of the sign bit down, and the
        // 0xFF mask removes them. Example: for argb 0xFF000000, which is negative, >> 24 gives -1,
        // and -1 & 0xFF gives 255.
        return (argb >> ALPHA_SHIFT) & 0xFF;
    }

    public int getRed() {
        // Red, green and blue use the same shift-then-mask pattern with their own offsets, so each
        // result is in 0 to 255.
        return (argb >> RED_SHIFT) & 0xFF;
    }

    public int getGreen() {
        return (argb >> GREEN_SHIFT) & 0xFF;
    }

    public int getBlue() {
        return (argb >> BLUE_SHIFT) & 0xFF;
    }

    public boolean isEmpty() {
        // True only when all 32 bits are zero; a color with alpha 0 but a nonzero red, green or
        // blue is not empty, nor is one with alpha 255 and all other channels 0.
        return argb == 0;
    }

    public int getValue() {
        // Returns the packed int unchanged, so passing it back to the one-argument constructor
        // rebuilds an equal color.
        return argb;
    }

    public int hashCode() {
        // Using the packed int as the hash keeps hashCode consistent with equals, which compares
        // the same int.
        return argb;
    }

    public boolean equals(Object obj) {
        // componentClass is filled on the first call from the component type of a DrawingColor
        // array, which is DrawingColor's own class, and is reused on later calls.
        Class componentClass = DrawingColor.componentClass;
        if (componentClass == null) {
            DrawingColor.componentClass = componentClass = (new DrawingColor[0]).getClass().getComponentType();
        }
        DrawingColor other = (DrawingColor)ClassUtil.castTo(obj, componentClass);
        // Whenever ClassUtil.castTo yields null, equals returns false without comparing colors.
        if (other == null)
            return false;

        return isSameColor(this, other);
    }

    public static boolean isSameColor(DrawingColor color1, DrawingColor color2) {
        // Reference equality is checked first, so two nulls count as the same color; after that a
        // single null gives false, and otherwise the packed ints, alpha included, must match
        // exactly.
        if (ObjectHelper.referenceEquals(color1, color2))
            return true;

        if (ObjectHelper.referenceEquals(null, color1)) return false;
        if (ObjectHelper.referenceEquals(null, color2)) return false;

        return color1.argb == color2.argb;
    }

    public static boolean opEquals(DrawingColor color1, DrawingColor color2) {
        // A static comparison that, unlike equals, accepts null for either argument; opNotEquals
        // returns exactly the opposite result.
        return isSameColor(color1, color2);
    }

    public static boolean opNotEquals(DrawingColor color1, DrawingColor color2) {
        return !isSameColor(color1, color2);
    }

    /**
     * Final and assigned once in each constructor; no method reassigns it, and its bit layout
     * follows the shift constants below.
     */
    private final int argb;

    private static final int ALPHA_SHIFT = 24;

    private static final int RED_SHIFT = 16;

    private static final int GREEN_SHIFT = 8;

    /**
     * A shift of 0 leaves blue in the low byte, so getBlue's shift changes nothing and only the
     * mask matters.
     */
    private static final int BLUE_SHIFT = 0;

    /**
     * Static cache filled lazily by equals; it is package-visible rather than private.
     */
    static Class componentClass;
}
