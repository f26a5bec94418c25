/*
 * Maps eighteen underline style names to the numbers 0 through 17, each added once by addValue
 * after the ColorEnumBase constructor receives the enum and value types.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.ColorEnumBase;

final class UnderlineStyleTable extends ColorEnumBase
{
    UnderlineStyleTable(Class enumType, Class numberBase)
    {
        super(enumType, numberBase);
        // "None" takes 0, and each later name takes one more, in the order listed.
        addValue(
            "None",
            0L);
        addValue(
            "Words",
            1L);
        addValue(
            "Single",
            2L);
        addValue(
            "Double",
            3L);
        addValue(
            "Heavy",
            4L);
        // From Dotted to Wavy, each style is followed by its Heavy variant one number higher, for
        // example Dotted 5 then HeavyDotted 6.
        addValue(
            "Dotted",
            5L);
        addValue(
            "HeavyDotted",
            6L);
        addValue(
            "Dashed",
            7L);
        addValue(
            "HeavyDashed",
            8L);
        addValue(
            "LongDashed",
            9L);
        addValue(
            "HeavyLongDashed",
            10L);
        addValue(
            "DotDash",
            11L);
        addValue(
            "HeavyDotDash",
            12L);
        addValue(
            "DotDotDash",
            13L);
        addValue(
            "HeavyDotDotDash",
            14L);
        addValue(
            "Wavy",
            15L);
        addValue(
            "HeavyWavy",
            16L);
        addValue(
            "DoubleWavy",
            17L);
    }
}
