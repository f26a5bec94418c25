/*
 * Enum-style holder of integer code constants. Its static initializer resolves the class objects
 * for CodeTable and Integer, then passes a CodeTableValues table built from them to register.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.arrays.EnumBase;

public final class CodeTable extends EnumBase {
    public static final int NONE = 0;
    public static final int CODE_16 = 16;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_64 = 64;
    public static final int CODE_65 = 65;
    public static final int CODE_66 = 66;
    public static final int CODE_67 = 67;

    static Class selfClass;
    static Class integerClass;

    static {
        if (selfClass == null) {
            selfClass = (new CodeTable[0]).getClass().getComponentType();
        }
        if (integerClass == null) {
            integerClass = (new Integer[0]).getClass().getComponentType();
        }
        register(new CodeTableValues(selfClass, integerClass));
    }

    /**
     * The private constructor means the constants are used only as plain ints.
     */
    private CodeTable() {
    }
}
