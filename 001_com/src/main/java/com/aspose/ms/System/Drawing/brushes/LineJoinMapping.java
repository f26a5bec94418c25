/*
 * Registers line join names with the Enum registry and translates a join value into a BasicStroke
 * join constant.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.Enum;

import java.awt.BasicStroke;

public final class LineJoinMapping {
    static {
        Enum.register(new Enum.SimpleEnum(LineJoinMapping.class, Integer.class) {
            {
                addConstant("Miter", 0L);
                addConstant("Bevel", 1L);
                addConstant("Round", 2L);
                addConstant("MiterClipped", 3L);
            }
        });
    }

    /**
     * MiterClipped and any unknown value map to JOIN_MITER, the same as Miter.
     */
    public static int mapLineJoin(int join) {
        switch (join) {
            case 2: // Round
                return BasicStroke.JOIN_ROUND;
            case 1: // Bevel
                return BasicStroke.JOIN_BEVEL;
            case 0: // Miter
            case 3: // MiterClipped
            default:
                return BasicStroke.JOIN_MITER;
        }
    }
}
