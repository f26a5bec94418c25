/* Stand-in for com.aspose.email.ms.System.IO.CharReader (email library internal, not in the first commit). */
package com.aspose.email.ms.System.IO;

public class CharReader
{
    public static Object close()
    {
        return null;
    }
}
