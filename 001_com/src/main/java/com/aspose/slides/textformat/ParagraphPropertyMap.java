/*
 * Pairs each paragraph property id, 0 to 13, with a name string. ParagraphPropertyId's static
 * initializer builds and registers it.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.ColorEnumBase;

final class ParagraphPropertyMap extends ColorEnumBase
{

    ParagraphPropertyMap(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        // Entries follow the same order and numbers as the ParagraphPropertyId constants, so each
        // name lines up with its constant.
        addEntry("Alignment", 0L);
        addEntry("DefaultTabSize", 1L);
        addEntry("IsEastAsianLineBreakAllowed", 2L);
        addEntry("FontAlignment", 3L);
        addEntry("IsHangingPunctuationAllowed", 4L);
        addEntry("TextIdentation", 5L);
        addEntry("IsLatinLineBreakAllowed", 6L);
        addEntry("LeftMargin", 7L);
        addEntry("RightMargin", 8L);
        addEntry("RightToLeftFlowDirection", 9L);
        addEntry("DefaultRunProperties", 10L);
        addEntry("LineSpacing", 11L);
        addEntry("SpaceAfter", 12L);
        addEntry("SpaceBefore", 13L);
    }
}
