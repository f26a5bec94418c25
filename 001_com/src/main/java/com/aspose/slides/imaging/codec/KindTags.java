/*
 * Defines three int constants, 0 to 2, and on class initialization registers a KindTagsEnum built
 * from KindTags and Integer with EnumBase.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class KindTags {
    public static final int TAG_0 = 0;
    public static final int TAG_1 = 1;
    public static final int TAG_2 = 2;

    static Class integerClass;
    static Class selfClass;

    // Registers this constant set with the enum registry
    static {
        // Both cached Class fields start null, so each expression computes its class and stores
        // it.
        Class __void = ((selfClass != null) ? selfClass
                : (selfClass = new KindTags[0].getClass().getComponentType()));
        Class __int = ((integerClass != null) ? integerClass
                : (integerClass = new Integer[0].getClass().getComponentType()));
        EnumBase.register(new KindTagsEnum(__void, __int));
    }
}
