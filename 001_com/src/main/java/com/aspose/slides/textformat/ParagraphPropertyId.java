/*
 * ParagraphPropertyId assigns integer ids 0 to 13 to paragraph properties. ParagraphFormat and
 * DefaultParagraphSettings use the same numbers, as literals, for their map keys. Its static
 * initializer registers a ParagraphPropertyMap with EnumBase, built from this class's Class object
 * and Integer's.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class ParagraphPropertyId extends EnumBase
{
    private ParagraphPropertyId()
    {
    }

    /**
     * Neither ParagraphFormat nor DefaultParagraphSettings refers to these constants; both write
     * the numbers directly. Changing a value here therefore breaks their agreement with the
     * literals in those classes and in ParagraphPropertyMap.
     */
    public static final int ALIGNMENT = 0;
    public static final int DEFAULT_TAB_SIZE = 1;
    public static final int EAST_ASIAN_LINE_BREAK = 2;
    public static final int FONT_ALIGNMENT = 3;
    public static final int HANGING_PUNCTUATION = 4;
    public static final int TEXT_INDENTATION = 5;
    public static final int LATIN_LINE_BREAK = 6;
    public static final int LEFT_MARGIN = 7;
    public static final int RIGHT_MARGIN = 8;
    public static final int RIGHT_TO_LEFT = 9;
    /**
     * Id 10 has no accessor in ParagraphFormat and no entry in DefaultParagraphSettings.
     */
    public static final int DEFAULT_RUN_PROPERTIES = 10;
    public static final int LINE_SPACING = 11;
    public static final int SPACE_AFTER = 12;
    public static final int SPACE_BEFORE = 13;
    static Class ownClass;
    static Class integerClass;

    static
    {
        Class ownType;
        ownType = ownClass;
        if (ownType == null)
        {
            ownClass = ownType = (new ParagraphPropertyId[0]).getClass().getComponentType();
        }
        Class integerType;
        integerType = integerClass;
        if (integerType == null)
        {
            integerClass = integerType = (new Integer[0]).getClass().getComponentType();
        }
        EnumBase.register(new ParagraphPropertyMap(ownType, integerType));
    }
}
