/* Stand-in for com.aspose.email.private_.regex.Group (email library internal, not in the first commit). */
package com.aspose.email.private_.regex;

public class Group
{
    public static int EMPTY;
    public Group(String p0, boolean p1)
    {
    }
    public static String getText()
    {
        return null;
    }
    public static boolean isSet()
    {
        return false;
    }
}
