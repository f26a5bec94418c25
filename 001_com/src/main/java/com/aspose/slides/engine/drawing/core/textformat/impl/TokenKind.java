/*
 * Integer constants for the token kinds that WordTokenizer assigns, registered with EnumTypeInfo
 * in a static block when the class loads.
 */
package com.aspose.slides.engine.drawing.core.textformat.impl;

public final class TokenKind extends com.aspose.slides.ms.System.Enum
{
    public static final int Text    = 0;
    public static final int Blank   = 1;
    public static final int Newline = 2;
    
    private TokenKind()
    {
    }
    
    static 
    {
        register(new EnumTypeInfo(TokenKind.class, Integer.class));
    }
}
