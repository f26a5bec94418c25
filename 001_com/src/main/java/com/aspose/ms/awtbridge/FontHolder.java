package com.aspose.ms.awtbridge;

import java.awt.Font;

final class FontHolder
{
    Font texfont;

    FontHolder(String name, int style, int size)
    {
        // The font is created at the requested size.
        texfont = new Font(name, style, size);
    }
}
