/*
 * Maps forty-one names to the numbers 0 through 40, calling addValue once per entry after the
 * ColorEnumBase constructor receives the enum and value types. KeywordTokenTypes constructs it in
 * its static block. Each name matches a constant there written in mixed case, so TEXT_WAVE1 at 21
 * pairs with "TextWave1".
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.ColorEnumBase;

final class TextWarpPresetTable extends ColorEnumBase
{
    TextWarpPresetTable(Class enumType, Class numberBase)
    {
        // Java requires super to run first, so the base is set up before any addValue call.
        super(enumType, numberBase);
        // Values are long literals rising by one from 0, and each must equal the int constant of
        // the same name in KeywordTokenTypes.
        addValue(
            "TextNoShape",
            0L);
        addValue(
            "TextPlain",
            1L);
        addValue(
            "TextStop",
            2L);
        addValue(
            "TextTriangle",
            3L);
        addValue(
            "TextTriangleInverted",
            4L);
        addValue(
            "TextChevron",
            5L);
        addValue(
            "TextChevronInverted",
            6L);
        addValue(
            "TextRingInside",
            7L);
        addValue(
            "TextRingOutside",
            8L);
        addValue(
            "TextArchUp",
            9L);
        addValue(
            "TextArchDown",
            10L);
        addValue(
            "TextCircle",
            11L);
        addValue(
            "TextButton",
            12L);
        addValue(
            "TextArchUpPour",
            13L);
        addValue(
            "TextArchDownPour",
            14L);
        addValue(
            "TextCirclePour",
            15L);
        addValue(
            "TextButtonPour",
            16L);
        addValue(
            "TextCurveUp",
            17L);
        addValue(
            "TextCurveDown",
            18L);
        addValue(
            "TextCanUp",
            19L);
        addValue(
            "TextCanDown",
            20L);
        // Wave1, Wave2 and DoubleWave1 take 21 to 23, and Wave4 takes 24, matching the constants
        // in the order they are declared.
        addValue(
            "TextWave1",
            21L);
        addValue(
            "TextWave2",
            22L);
        addValue(
            "TextDoubleWave1",
            23L);
        addValue(
            "TextWave4",
            24L);
        addValue(
            "TextInflate",
            25L);
        addValue(
            "TextDeflate",
            26L);
        addValue(
            "TextInflateBottom",
            27L);
        addValue(
            "TextDeflateBottom",
            28L);
        addValue(
            "TextInflateTop",
            29L);
        addValue(
            "TextDeflateTop",
            30L);
        addValue(
            "TextDeflateInflate",
            31L);
        addValue(
            "TextDeflateInflateDeflate",
            32L);
        addValue(
            "TextFadeRight",
            33L);
        addValue(
            "TextFadeLeft",
            34L);
        addValue(
            "TextFadeUp",
            35L);
        addValue(
            "TextFadeDown",
            36L);
        addValue(
            "TextSlantUp",
            37L);
        addValue(
            "TextSlantDown",
            38L);
        addValue(
            "TextCascadeUp",
            39L);
        // The last entry, 40, matches TEXT_CASCADE_DOWN, the highest constant in
        // KeywordTokenTypes.
        addValue(
            "TextCascadeDown",
            40L);
    }
}
