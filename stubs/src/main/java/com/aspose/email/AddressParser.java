/* Stand-in for com.aspose.email.AddressParser (email library internal, not in the first commit). */
package com.aspose.email;

public class AddressParser
{
    public static void validateHeaderName(String p0)
    {
        
    }
    public static com.aspose.email.ms.System.DateTimeValue parseDate(String p0, int[] p1)
    {
        return null;
    }
    public static void appendValue(String p0, StringBuilder p1)
    {
        
    }
    public static String readToken(String p0, int[] p1, Object p2)
    {
        return null;
    }
    public static String parseToken(String p0, int[] p1, Object p2)
    {
        return null;
    }
    public static void appendQuoted(String p0, StringBuilder p1)
    {
        
    }
    public static boolean skipWhitespace(String p0, int[] p1, boolean p2)
    {
        return false;
    }
    public static boolean containsInvalidCharacters(String p0)
    {
        return false;
    }
    public static Object parseAddress(String p0, int[] p1, boolean p2)
    {
        return null;
    }
    public static String formatDate(Object p0, Object p1)
    {
        return null;
    }
}
