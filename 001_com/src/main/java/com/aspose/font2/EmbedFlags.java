/*
 * Declares bit-flag constants for embedding options and registers their name mapping with EnumBase
 * when the class is first loaded.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

final class EmbedFlags extends EnumBase {
    static Class ownClass;
    static Class integerClass;

    static {
        // Both class objects are cached in static fields, filled only while still null, and passed
        // to EmbedFlagsMapping with Integer as the underlying type.
        java.lang.Class clazz = (EmbedFlags.ownClass != null) ? EmbedFlags.ownClass : (EmbedFlags.ownClass = new EmbedFlags[0].getClass().getComponentType());
        java.lang.Class underlyingType = (EmbedFlags.integerClass != null) ? EmbedFlags.integerClass : (EmbedFlags.integerClass = new Integer[0].getClass().getComponentType());
        EnumBase.register(new EmbedFlagsMapping(clazz, underlyingType));
    }

    private EmbedFlags() {
    }

    /**
     * Each value is a distinct power of two, so flags combine with OR; for example, SUBSET |
     * WEB_OBJECT is 129.
     */
    public static final int SUBSET = 1;
    public static final int TT_COMPRESSED = 4;
    public static final int FAIL_IF_VARIATIONS_SIMULATED = 16;
    public static final int EMBED_EUDC = 32;
    public static final int VALIDATION_N_TESTS = 64;
    public static final int WEB_OBJECT = 128;
    public static final int XOR_ENCRYPT_DATA = 268435456;
}
