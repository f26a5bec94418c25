/* Stand-in for com.aspose.email.ms.System.IO.AnnotationFlags (email library internal, not in the first commit). */
package com.aspose.email.ms.System.IO;

public class AnnotationFlags
{
    public static String getFullPath(String p0)
    {
        return null;
    }
    public static String resolvePath(String p0)
    {
        return null;
    }
    public static int separatorChar;
}
