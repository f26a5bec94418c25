/* Stand-in for com.aspose.email.CharFlags (email library internal, not in the first commit). */
package com.aspose.email;

public class CharFlags
{
    public static long flagsOf(char p0)
    {
        return 0;
    }
    public static boolean hasFlagHighBits(long p0)
    {
        return false;
    }
    public static Object hexValueOf(char p0)
    {
        return null;
    }
    public static Object toLowerAscii(char p0)
    {
        return null;
    }
    public static char highSurrogateOf(int p0)
    {
        return 0;
    }
    public static char lowSurrogateOf(int p0)
    {
        return 0;
    }
    public static boolean isFullWidth(char p0)
    {
        return false;
    }
    public static boolean isZeroLow24(long p0)
    {
        return false;
    }
    public static boolean hasFlagGroupX(long p0)
    {
        return false;
    }
    public static boolean hasFlagGroupW(long p0)
    {
        return false;
    }
    public static boolean hasBit800(long p0)
    {
        return false;
    }
    public static boolean hasBit4(long p0)
    {
        return false;
    }
    public static boolean bothNonHangul(char p0, char p1)
    {
        return false;
    }
    public static boolean isEntityNameChar(long p0)
    {
        return false;
    }
    public static boolean isInvalid(long p0)
    {
        return false;
    }
    public static void isDigit(long p0)
    {
        
    }
    public static Object digitValue(char p0)
    {
        return null;
    }
    public static void isHexDigit(long p0)
    {
        
    }
    public static boolean isTagNameChar(long p0)
    {
        return false;
    }
    public static boolean isTagNameEnd(long p0)
    {
        return false;
    }
    public static boolean isWhitespace(long p0)
    {
        return false;
    }
    public static boolean isAttributeNameChar(long p0)
    {
        return false;
    }
    public static boolean isAttributeNameEnd(long p0)
    {
        return false;
    }
    public static boolean isQuote(long p0)
    {
        return false;
    }
    public static boolean isUnquotedValueChar(long p0)
    {
        return false;
    }
    public static boolean isUnquotedValueEnd(long p0)
    {
        return false;
    }
    public static boolean canPrecedeQuote(long p0)
    {
        return false;
    }
    public static boolean isTagNameStart(long p0)
    {
        return false;
    }
    public static boolean isMarkupSpecial(long p0)
    {
        return false;
    }
    public static boolean isNbsp(long p0)
    {
        return false;
    }
    public static int mapHighByte(int p0)
    {
        return 0;
    }
    public static boolean isAttributeNamePart(long p0)
    {
        return false;
    }
    public static boolean isValueChar(long p0)
    {
        return false;
    }
    public static boolean isTagNamePart(long p0)
    {
        return false;
    }
    public static boolean isTextChar(long p0)
    {
        return false;
    }
    public static boolean hasBit2(Object p0)
    {
        return false;
    }
    public static boolean isSimpleValueChar(Object p0)
    {
        return false;
    }
}
