/*
 * Defines seven int constants, 0 to 6, and on class initialization registers a TypeTagsEnum built
 * from TypeTags and Integer with EnumBase.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class TypeTags {
    public static final int TAG_0 = 0;
    public static final int TAG_1 = 1;
    public static final int TAG_2 = 2;
    public static final int TAG_3 = 3;
    public static final int TAG_4 = 4;
    public static final int TAG_5 = 5;
    public static final int TAG_6 = 6;

    static Class integerClass;
    static Class selfClass;

    // Registers this constant set with the enum registry
    static {
        // Reading a TAG_ constant does not run this block, since Java inlines compile-time
        // constants; registration happens only on some other first use of the class.
        Class __void = ((selfClass != null) ? selfClass
                : (selfClass = new TypeTags[0].getClass().getComponentType()));
        Class __int = ((integerClass != null) ? integerClass
                : (integerClass = new Integer[0].getClass().getComponentType()));
        EnumBase.register(new TypeTagsEnum(__void, __int));
    }
}
