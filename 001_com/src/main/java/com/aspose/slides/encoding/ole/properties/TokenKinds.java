/*
 * Integer codes 1 to 19 for token kinds, in a class that cannot be instantiated because its only
 * constructor is private.
 */
package com.aspose.slides.encoding.ole.properties;

public class TokenKinds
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
     * TOKEN_CONST and TOKEN_FINAL are 18 and 19 here but 19 and 20 in SyntaxTokens; only the codes
     * up to TOKEN_CLASS agree between the two classes.
     */
    public static final int TOKEN_CONST = 18;
    public static final int TOKEN_FINAL = 19;
    
    private TokenKinds() {
    }
}
