/*
 * Registers the font style names and values with EnumHelper when the class is initialized; the
 * nonzero values are distinct bits, so styles combine with OR and Regular is zero.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.EnumHelper;

public final class FontStyleRegistry
{
    static
    {
        EnumHelper.register(new EnumHelper.SimpleEnum(FontStyleRegistry.class, Integer.class)
        {
            {
                addValue("Bold", 1L);
                addValue("Italic", 2L);
                addValue("Regular", 0L);
                addValue("Strikeout", 8L);
                addValue("Underline", 4L);
            }
        });
    }
}
