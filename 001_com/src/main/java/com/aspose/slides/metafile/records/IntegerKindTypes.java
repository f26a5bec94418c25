/*
 * Registers a TypeMapping between IntegerKindTypes and Integer with EnumBase when the class loads,
 * and defines four int constants.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class IntegerKindTypes extends EnumBase {
    private IntegerKindTypes() {
    }

    static {
        Class clsKindType = IntegerKindTypes.kindElementType;
        if (clsKindType == null) {
            clsKindType = new IntegerKindTypes[0].getClass().getComponentType();
            kindElementType = clsKindType;
        }
        Class clsIntegerType = IntegerKindTypes.integerElementType;
        if (clsIntegerType == null) {
            clsIntegerType = new Integer[0].getClass().getComponentType();
            integerElementType = clsIntegerType;
        }

        register(new TypeMapping(clsKindType, clsIntegerType));
    }

    public final static int TYPE_NONE = 0;
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;

    /**
     * These fields have no initializer. The static block above runs first in textual order and
     * fills them, and nothing resets them afterwards.
     */
    static Class integerElementType, kindElementType;

}
