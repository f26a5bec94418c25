/* Stand-in for com.aspose.ms.System.io.PathUtil (outside runtime helper): file path helpers on java.io.File. */
package com.aspose.ms.System.io;

import java.io.File;

public final class PathUtil {
    public static final char directorySeparatorChar = File.separatorChar;

    private PathUtil() {
    }

    /** The absolute form of path, resolved against the working directory. */
    public static String getFullPath(String path) {
        return new File(path).getAbsolutePath();
    }

    /** The part of path after its last separator. */
    public static String getFileName(String path) {
        return path == null ? null : path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar)) + 1);
    }
}
