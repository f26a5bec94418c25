/*
 * Declares four int constants on an EnumBase subclass. On class initialization it registers with
 * EnumBase a TypeMappingEntry pairing this class with Integer.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class IntArrayTypeRegistration extends EnumBase {
    /**
     * Java does not initialize a class when only its constant variables are read, so using these
     * values alone does not run the registration below.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    
    private IntArrayTypeRegistration() {
    }

    static Class elementClass;
    static Class integerClass;
    
    static {
        if (IntArrayTypeRegistration.elementClass == null) {
            IntArrayTypeRegistration.elementClass = (new IntArrayTypeRegistration[0]).getClass().getComponentType();
        }
        if (IntArrayTypeRegistration.integerClass == null) {
            IntArrayTypeRegistration.integerClass = (new Integer[0]).getClass().getComponentType();
        }
        EnumBase.register(new TypeMappingEntry(IntArrayTypeRegistration.elementClass, IntArrayTypeRegistration.integerClass));
    }
}
