/*
 * Declares four integer kinds, 0 to 3, and when the class is initialized registers an
 * ArrayKindEnum built from this class and Integer through EnumBase.register; the private
 * constructor allows no instances outside the class.
 */
package com.aspose.slides.font.embedded;

import com.aspose.slides.arrays.EnumBase;

public final class ArrayKindRegistration extends EnumBase {
    private ArrayKindRegistration() { }


    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    /**
     * Filled by the static block from array component types just before registration.
     */
    static Class selfComponentClass;
    static Class integerComponentClass;

    static { { Class selfComponentClass = ArrayKindRegistration.selfComponentClass; if (selfComponentClass == null) { ArrayKindRegistration.selfComponentClass = selfComponentClass = (new ArrayKindRegistration[0]).getClass().getComponentType(); } Class integerComponentClass = ArrayKindRegistration.integerComponentClass; if (integerComponentClass == null) { ArrayKindRegistration.integerComponentClass = integerComponentClass = (new Integer[0]).getClass().getComponentType(); } EnumBase.register(new ArrayKindEnum(selfComponentClass, integerComponentClass)); } }
}
