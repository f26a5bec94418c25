/* Stand-in for com.aspose.email.CharInfo (email library internal, not in the first commit). */
package com.aspose.email;

public class CharInfo
{
    public static Object flagsOf(char p0)
    {
        return null;
    }
    public static int hexValueOf(char p0)
    {
        return 0;
    }
    public static Object hasBit8(Object p0)
    {
        return null;
    }
    public static boolean hasFlagHighBits(Object p0)
    {
        return false;
    }
    public static boolean hasBit4(Object p0)
    {
        return false;
    }
    public static boolean hasBit10(Object p0)
    {
        return false;
    }
}
