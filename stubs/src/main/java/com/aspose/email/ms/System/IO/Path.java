/* Stand-in for com.aspose.email.ms.System.IO.Path (outside email-engine internal): file
   name parts of a path, as the .NET Path class gives them. */
package com.aspose.email.ms.System.IO;

public final class Path {
    private Path() {
    }

    /** The part after the last directory separator. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int i = Math.max(path.lastIndexOf('/'), Math.max(path.lastIndexOf('\\'), path.lastIndexOf(':')));
        return path.substring(i + 1);
    }

    /** The extension with its dot, or "" when the file name has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }
}
