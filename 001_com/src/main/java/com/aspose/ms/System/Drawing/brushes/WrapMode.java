/*
 * Registers five named integer constants with EnumBase when the class loads. The constants run
 * from Tile as 0 to Clamp as 4, so EnumBase can map between these names and values.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.EnumBase;

public final class WrapMode
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(WrapMode.class, Integer.class) {
            {
                addConstant("Tile", 0L);
                addConstant("TileFlipX", 1L);
                addConstant("TileFlipY", 2L);
                addConstant("TileFlipXY", 3L);
                addConstant("Clamp", 4L);
            }
        });
    }
}
