/*
 * Declares five int keyword constants, 0 to 4, and during class initialization registers a
 * SecondaryKeywordTokenSerializer for this class and Integer.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class SecondaryKeywordTokens extends EnumBase {
    /**
     * Names and values match PrimaryKeywordTokens' first five, but each class registers a
     * different serializer.
     */
    public static final int doKeyword = 0;
    public static final int ifKeyword = 1;
    public static final int forKeyword = 2;
    public static final int intKeyword = 3;
    public static final int newKeyword = 4;

    static Class ownerClass;
    static Class integerClass;

    static {
        Class t = ownerClass;
        if (t == null)
            ownerClass = t = (new SecondaryKeywordTokens[0]).getClass().getComponentType();
        t = integerClass;
        if (t == null)
            integerClass = t = (new Integer[0]).getClass().getComponentType();
        register(new SecondaryKeywordTokenSerializer(ownerClass, integerClass));
    }

    private SecondaryKeywordTokens() {
    }
}
