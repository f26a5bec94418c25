/*
 * Defines stage codes and registers them with EnumBase at class load through a StageDescriptor
 * built from the Stage and Integer Class objects.
 */
package com.aspose.slides.drawing.geometry;

final public class Stage {
    /**
     * The codes are NONE 0, ACTIVE 2 and DONE 3; no constant has the value 1.
     */
    public static final int NONE = 0;
    public static final int ACTIVE = 2;
    public static final int DONE = 3;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static {
        java.lang.Class elementType = Stage.elementType;
        if (elementType == null) {
            elementType = (new Stage[0]).getClass().getComponentType();
            Stage.elementType = elementType;
        }
        java.lang.Class integerType = Stage.integerType;
        if (integerType == null) {
            integerType = (new java.lang.Integer[0]).getClass().getComponentType();
            Stage.integerType = integerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new StageDescriptor(elementType, integerType));

    }
}
