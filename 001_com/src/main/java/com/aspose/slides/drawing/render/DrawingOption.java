/*
 * Declares eight int constants, with values 0 to 6 and 32, that act as enumeration members. When
 * the class is first initialized it registers them with EnumBase, so names can be looked up from
 * values.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

public final class DrawingOption {
    public static final int option1 =                     1;
    public static final int option5 =                     5;
    public static final int option32 =                   32;
    public static final int option4 =                     4;
    public static final int option6 =                     6;
    public static final int option2 =                     2;
    public static final int option3 =                     3;
    public static final int option0 =                     0;

    static Class drawingOptionClass;
    static Class integerClass;

    static {
        // Each Class is taken as the component type of an empty array and cached in its static
        // field. Both Class values are then passed to the DrawingOptionEnum that is registered
        // below.
        Class drawingOption = drawingOptionClass;

        if (drawingOption == null) {
            drawingOption = (new DrawingOption[0]).getClass().getComponentType();
            drawingOptionClass = drawingOption;
        }

        Class integer = integerClass;

        if (integer == null) {
            integer = (new Integer[0]).getClass().getComponentType();
            integerClass = integer;
        }

        EnumBase.register(new DrawingOptionEnum(drawingOption, integer));
    }
}
