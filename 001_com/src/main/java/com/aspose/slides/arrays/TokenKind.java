/*
 * Integer constants naming token kinds, registered with EnumBase through a TypeCodeEnum that pairs
 * TokenKind's class with Integer as the value type. The values run from 0 to 18, and no constant
 * has the value 17.
 */
package com.aspose.slides.arrays;

public final class TokenKind extends EnumBase
{
    public static final int Byte = 0;
    public static final int Case = 1;
    public static final int Char = 2;
    public static final int Else = 3;
    public static final int Goto = 4;
    public static final int Long = 5;
    public static final int This = 6;
    public static final int Void = 7;
    public static final int Break = 8;
    public static final int Catch = 9;
    public static final int Class = 10;
    public static final int Const = 11;
    public static final int Int = 12;
    public static final int Float = 13;
    public static final int finalType = 14;
    public static final int floatType = 15;
    public static final int Final = 16;
    public static final int Static = 18;

    static  {
        // Both static fields are null when this initializer first runs, so the classes are looked
        // up and cached before registration.
        Class kindClass = TokenKind.elementType;
        if (kindClass == null) {
            kindClass = new TokenKind[0].getClass().getComponentType(); elementType = kindClass;
        }
        Class valueClass = TokenKind.integerType;
        if (valueClass == null) {
            valueClass = new Integer[0].getClass().getComponentType(); integerType = valueClass;
        }
        EnumBase.register(new TypeCodeEnum(kindClass, valueClass));
    }

    /**
     * Private constructor: the class serves only for its constants and registration, never as
     * instances.
     */
    private TokenKind() { ; }


    static Class elementType;
    static Class integerType;

}
