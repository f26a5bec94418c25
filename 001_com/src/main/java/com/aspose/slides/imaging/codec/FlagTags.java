/*
 * Defines two int constants, 0 and 1, and on class initialization registers a FlagTagsEnum built
 * from FlagTags and Integer with EnumBase.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class FlagTags {
    public static final int TAG_0 = 0;
    public static final int TAG_1 = 1;

    static Class integerClass;
    static Class selfClass;

    // Registers this constant set with the enum registry
    static {
        // Reading TAG_0 or TAG_1 alone does not run this block, since Java inlines such constants.
        Class __void = ((selfClass != null) ? selfClass
                : (selfClass = new FlagTags[0].getClass().getComponentType()));
        Class __int = ((integerClass != null) ? integerClass
                : (integerClass = new Integer[0].getClass().getComponentType()));
        EnumBase.register(new FlagTagsEnum(__void, __int));
    }
}
