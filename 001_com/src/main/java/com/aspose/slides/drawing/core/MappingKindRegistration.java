/*
 * Declares five integer kinds, 0 to 4, and when the class is initialized registers an EncodingKind
 * built from this class and Integer through EnumBase.register. The private constructor means no
 * instance can be created outside the class.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.arrays.EnumBase;

public final class MappingKindRegistration extends EnumBase {
    private MappingKindRegistration() { }


    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;

    /**
     * Both class caches are filled inside the static block just before registration.
     */
    static Class keyComponentClass;
    static Class valueComponentClass;

    static { { Class keyComponentClass = MappingKindRegistration.keyComponentClass; if (keyComponentClass == null) { MappingKindRegistration.keyComponentClass = keyComponentClass = (new MappingKindRegistration[0]).getClass().getComponentType(); } Class valueComponentClass = MappingKindRegistration.valueComponentClass; if (valueComponentClass == null) { MappingKindRegistration.valueComponentClass = valueComponentClass = (new Integer[0]).getClass().getComponentType(); } EnumBase.register(new EncodingKind(keyComponentClass, valueComponentClass)); } }
}
