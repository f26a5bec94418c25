/*
 * Integer constants naming token kinds, in a class that cannot be instantiated because its only
 * constructor is private.
 */
package com.aspose.slides.encoding.ole.properties;

public class SyntaxTokens
{
    public static final int TOKEN_DO = 1;
    public static final int TOKEN_IF = 2;
    public static final int TOKEN_FOR = 3;
    public static final int TOKEN_INT = 4;
    public static final int TOKEN_NEW = 5;
    public static final int TOKEN_TRY = 6;
    public static final int TOKEN_BYTE = 7;
    public static final int TOKEN_CASE = 8;
    public static final int TOKEN_CHAR = 9;
    public static final int TOKEN_ELSE = 10;
    public static final int TOKEN_GOTO = 11;
    public static final int TOKEN_LONG = 12;
    public static final int TOKEN_THIS = 13;
    public static final int TOKEN_VOID = 14;
    public static final int TOKEN_BREAK = 15;
    public static final int TOKEN_CATCH = 16;
    public static final int TOKEN_CLASS = 17;
    /**
     * No constant here has the value 18 or 25, so codes 1 to 29 are not contiguous. From this
     * constant on, the values differ from TokenKinds (TOKEN_CONST is 19 here and 18 there), so
     * constants with the same name do not match between the two classes.
     */
    public static final int TOKEN_CONST = 19;
    public static final int TOKEN_FINAL = 20;
    public static final int TOKEN_FLOAT = 21;
    public static final int TOKEN_SHORT = 22;
    public static final int TOKEN_SUPER = 23;
    public static final int TOKEN_THROW = 24;
    public static final int TOKEN_WHILE = 26;
    public static final int TOKEN_DOUBLE = 27;
    public static final int TOKEN_IMPORT = 28;
    public static final int TOKEN_NATIVE = 29;

    private SyntaxTokens()
    {
    }
}
