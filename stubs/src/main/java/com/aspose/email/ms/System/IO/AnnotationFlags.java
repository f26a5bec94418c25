/* Stand-in for com.aspose.email.ms.System.IO.AnnotationFlags (email library internal): path helpers
   of the directory code: the platform's separator and absolute, normalized paths. */
package com.aspose.email.ms.System.IO;

import java.io.File;

public final class AnnotationFlags
{
    public static final char separatorChar = File.separatorChar;

    private AnnotationFlags()
    {
    }

    public static String getFullPath(String path)
    {
        if (path == null)
            throw new com.aspose.email.ms.System.ArgumentNullException("path");
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }

    /** The path as given, with the platform's separators. */
    public static String resolvePath(String path)
    {
        return path.replace('/', separatorChar).replace('\\', separatorChar);
    }
}
