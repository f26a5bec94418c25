/*
 * Registers named bit flags for number-parsing options with FlagEnum. The single options are
 * powers of two, and the composite styles are their bitwise OR.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.FlagEnum;

final class NumberStyles extends FlagEnum
{
    NumberStyles(Class trueClass, Class baseClass)
    {
        super(trueClass, baseClass);
        addValue("None", 0x0L);
        addValue("AllowLeadingWhite", 0x1L);
        addValue("AllowTrailingWhite", 0x2L);
        addValue("AllowLeadingSign", 0x4L);
        addValue("AllowTrailingSign", 0x8L);
        addValue("AllowParentheses", 0x10L);
        addValue("AllowDecimalPoint", 0x20L);
        addValue("AllowThousands", 0x40L);
        addValue("AllowExponent", 0x80L);
        addValue("AllowCurrencySymbol", 0x100L);
        addValue("AllowHexSpecifier", 0x200L);
        // Example: Integer 0x7 = leading white 0x1 | trailing white 0x2 | leading sign 0x4.
        // HexNumber 0x203 adds the hex specifier 0x200 to the two whitespace flags.
        addValue("Integer", 0x7L);
        addValue("HexNumber", 0x203L);
        addValue("Number", 0x6fL);
        addValue("Float", 0xA7L);
        addValue("Currency", 0x17fL);
        addValue("Any", 0x1ffL);
    }
}
