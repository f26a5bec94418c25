/*
 * Registers line cap names with the Enum registry and maps a cap value to a java.awt.BasicStroke
 * cap constant.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.Enum;

import java.awt.BasicStroke;

public final class LineCapMapping {
    static {
        Enum.register(new Enum.SimpleEnum(LineCapMapping.class, Integer.class) {
            {
                addConstant("AnchorMask", 240L);
                addConstant("ArrowAnchor", 20L);
                addConstant("Custom", 255L);
                addConstant("DiamondAnchor", 19L);
                addConstant("Flat", 0L);
                addConstant("NoAnchor", 16L);
                addConstant("Round", 2L);
                addConstant("RoundAnchor", 18L);
                addConstant("Square", 1L);
                addConstant("SquareAnchor", 17L);
                addConstant("Triangle", 3L);
            }
        });
    }

    /**
     * Only the square and round caps and their anchor variants keep their shape; every other
     * value, including Custom, AnchorMask and unknown numbers, falls back to CAP_BUTT. Each anchor
     * value is its base cap plus 16, e.g. SquareAnchor 17 = Square 1 + 16.
     */
    public static int mapLineCap(int cap) {

        switch (cap) {
            case 1: // Square
            case 17: // SquareAnchor
                return BasicStroke.CAP_SQUARE;
            case 2: // Round
            case 18: // RoundAnchor
                return BasicStroke.CAP_ROUND;
            case 3: // Triangle
            case 20: // ArrowAnchor
            case 19: // DiamondAnchor
            case 0: // Flat
            case 16: // NoAnchor
            default:
                return BasicStroke.CAP_BUTT;
        }
    }
}
