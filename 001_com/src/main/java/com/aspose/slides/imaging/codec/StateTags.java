/*
 * Defines five int constants, 0 to 4, and on class initialization registers a StateTagsEnum built
 * from StateTags and Integer with EnumBase.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class StateTags {
    public static final int TAG_0 = 0;
    public static final int TAG_1 = 1;
    public static final int TAG_2 = 2;
    public static final int TAG_3 = 3;
    public static final int TAG_4 = 4;

    static Class integerClass;
    static Class selfClass;

    // Registers this constant set with the enum registry
    static {
        // The component type of an empty StateTags array is StateTags itself; the result is cached
        // in selfClass.
        Class __void = ((selfClass != null) ? selfClass
                : (selfClass = new StateTags[0].getClass().getComponentType()));
        Class __int = ((integerClass != null) ? integerClass
                : (integerClass = new Integer[0].getClass().getComponentType()));
        EnumBase.register(new StateTagsEnum(__void, __int));
    }
}
