/* Stand-in for com.aspose.email.CharsetTable (email library internal, not in the first commit). */
package com.aspose.email;

public class CharsetTable
{
    public static int charSetOf(int p0)
    {
        return 0;
    }
}
