package com.aspose.ms.awtbridge;

import java.awt.Font;

final class FontHolder
{
    FontHolder(String name, int style, int size)
    {
        // The font is created at a fixed 12-point size.
        Font texfont = new Font(name, style, 12);
    }
}
