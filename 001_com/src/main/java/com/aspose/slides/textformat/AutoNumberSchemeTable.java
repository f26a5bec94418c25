/*
 * Builds a name table for auto-numbering schemes, pairing 41 scheme names with the numbers 0 to
 * 40. The enum and value types go to the inherited base constructor first, and then every entry is
 * added with addEntry. The class is package-private and final, and all of its work happens in this
 * single constructor.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.ColorEnumBase;

final class AutoNumberSchemeTable extends ColorEnumBase
{

    AutoNumberSchemeTable(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        // Each number is written out as a literal, not taken from the entry's position. Moving
        // lines around keeps every name's number, and a new scheme would take the next free
        // number, 41.
        addEntry("AlphaLcParenBoth", 0L);
        addEntry("AlphaUcParenBoth", 1L);
        addEntry("AlphaLcParenR", 2L);
        addEntry("AlphaUcParenR", 3L);
        addEntry("AlphaLcPeriod", 4L);
        addEntry("AlphaUcPeriod", 5L);
        addEntry("ArabicParenBoth", 6L);
        addEntry("ArabicParenR", 7L);
        addEntry("ArabicPeriod", 8L);
        addEntry("ArabicPlain", 9L);
        addEntry("RomanLcParenBoth", 10L);
        addEntry("RomanUcParenBoth", 11L);
        addEntry("RomanLcParenR", 12L);
        addEntry("RomanUcParenR", 13L);
        addEntry("RomanLcPeriod", 14L);
        addEntry("RomanUcPeriod", 15L);
        addEntry("CircleNumDbPlain", 16L);
        addEntry("CircleNumWdBlackPlain", 17L);
        addEntry("CircleNumWdWhitePlain", 18L);
        addEntry("ArabicDbPeriod", 19L);
        addEntry("ArabicDbPlain", 20L);
        addEntry("Ea1ChsPeriod", 21L);
        addEntry("Ea1ChsPlain", 22L);
        addEntry("Ea1ChtPeriod", 23L);
        addEntry("Ea1ChtPlain", 24L);
        addEntry("Ea1JpnChsDbPeriod", 25L);
        addEntry("Ea1JpnKorPlain", 26L);
        addEntry("Ea1JpnKorPeriod", 27L);
        addEntry("Arabic1Minus", 28L);
        addEntry("Arabic2Minus", 29L);
        addEntry("Hebrew2Minus", 30L);
        addEntry("ThaiAlphaPeriod", 31L);
        addEntry("ThaiAlphaParenR", 32L);
        addEntry("ThaiAlphaParenBoth", 33L);
        addEntry("ThaiNumPeriod", 34L);
        addEntry("ThaiNumParenR", 35L);
        addEntry("ThaiNumParenBoth", 36L);
        addEntry("HindiAlphaPeriod", 37L);
        addEntry("HindiNumPeriod", 38L);
        addEntry("HindiNumParenR", 39L);
        addEntry("HindiAlpha1Period", 40L);
    }
}
