/*
 * Stand-in for com.aspose.html.internal.ms.System.IO.Path (outside html engine):
 * the path helper of the HTML engine runtime: the extension of a file name.
 */
package com.aspose.html.internal.ms.System.IO;

public final class Path {
    private Path() {
    }

    /** The extension with its dot ("a/b.png" gives ".png"), empty when there is none, null for null. */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        if (dot <= sep || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot);
    }
}
