/*
 * Declares ten int keyword constants, 0 to 9, and during class initialization registers a
 * KeywordTokenSerializer bound to this class and Integer.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class PrimaryKeywordTokens extends EnumBase {
    public static final int doKeyword = 0;
    public static final int ifKeyword = 1;
    public static final int forKeyword = 2;
    public static final int intKeyword = 3;
    public static final int newKeyword = 4;
    public static final int tryKeyword = 5;
    public static final int byteKeyword = 6;
    public static final int caseKeyword = 7;
    public static final int charKeyword = 8;
    public static final int elseKeyword = 9;

    static Class ownerClass;
    static Class integerClass;

    static {
        // Both fields are still null here, so each check passes and assigns once; getComponentType
        // on an empty array recovers the element class.
        Class t = ownerClass;
        if (t == null)
            ownerClass = t = (new PrimaryKeywordTokens[0]).getClass().getComponentType();
        t = integerClass;
        if (t == null)
            integerClass = t = (new Integer[0]).getClass().getComponentType();
        // Both fields are set before this call, so neither class argument is null.
        register(new KeywordTokenSerializer(ownerClass, integerClass));
    }

    /**
     * No instances are made; only the static members are used.
     */
    private PrimaryKeywordTokens() {
    }
}
