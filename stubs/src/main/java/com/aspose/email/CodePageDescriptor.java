/* Stand-in for com.aspose.email.CodePageDescriptor (email library internal, not in the first commit). */
package com.aspose.email;

public class CodePageDescriptor
{
    public static boolean tryFindByCodePage(int p0, com.aspose.email.CodePageDescriptor[] p1)
    {
        return false;
    }
    public static Object isAvailable()
    {
        return null;
    }
}
