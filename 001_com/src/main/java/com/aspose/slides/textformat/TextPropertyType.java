/*
 * Numbers the 26 text run properties 0 through 25; each constant is the key under which
 * DefaultTextProperties stores a default and TextPropertyCollection stores and reads a value. The
 * trailing comments give the value type each key carries. On class initialization it registers a
 * TextPropertyNameRegistry with EnumBase, pairing this class with Integer.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class TextPropertyType extends EnumBase
{
    static Class publicClass;
    static Class nativeClass;

    private TextPropertyType()
    {
    }

    /**
     * Changing a number moves that property to another key in both maps. Each current key has a
     * default and an accessor pair, so a new constant needs both to follow the pattern.
     */
    public static final int ALTERNATIVE_LANGUAGE = 0; // String
    public static final int BOLD = 1; // bool
    public static final int BASELINE = 2; // FixedPoint
    public static final int BOOKMARK_LINK_TARGET = 3; // String
    public static final int CAPITALIZATION = 4; // int
    public static final int IS_DIRTY = 5; // bool
    public static final int HAS_SPELLING_ERROR = 6; // bool
    public static final int ITALICS = 7; // bool
    public static final int KERNING = 8; // Percentage
    public static final int KUMIMOJI = 9; // bool
    public static final int LANGUAGE = 10; // String
    public static final int NO_PROOFING = 11; // bool
    public static final int NORMALIZE_HEIGHTS = 12; // bool
    public static final int SMART_TAGS_CLEAN = 13; // bool
    public static final int SMART_TAG_ID = 14; // int
    public static final int SPACING = 15; // Percentage
    public static final int STRIKETHROUGH = 16; // int
    public static final int FONT_SIZE = 17; // Percentage
    public static final int UNDERLINE = 18; // int
    public static final int FILL = 19; // OutlineBuilder
    public static final int OUTLINE = 20; // LineFormat
    public static final int HIGHLIGHT_COLOR = 21; // ColorFormat
    public static final int LATIN_FONT = 22; // TextEffect
    public static final int EAST_ASIAN_FONT = 23; // EffectDag
    public static final int SYMBOL_FONT = 24; // TextEffectList
    public static final int COMPLEX_SCRIPT_FONT = 25; // HighlightColor

    static
    {
        if (publicClass == null)
        {
            // The null check passes on first initialization because static fields start as null,
            // and the empty array's component type is this class.
            publicClass = new TextPropertyType[0].getClass().getComponentType();
        }

        if (nativeClass == null)
        {
            nativeClass = new Integer[0].getClass().getComponentType();
        }

        EnumBase.register(new TextPropertyNameRegistry(publicClass, nativeClass));
    }
}
