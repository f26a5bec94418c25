/*
 * Static helpers for testing and joining path strings that may use either slash style.
 */
package com.aspose.text;

import com.aspose.ms.System.StringHelper;

public final class PathUtils {

    private static final char[] EMPTY_CHARS = new char[0];
    private static final char[] SEPARATOR_CHARS = new char[]{'/', '\\'};

    // A path with a drive root or a UNC path
    public static boolean isAbsolutePath(String str) {
        // C:\a and \\server pass, while C: alone fails because hasDriveRoot needs a slash or
        // backslash after the colon.
        if (!hasDriveRoot(str) && !StringHelper.startsWith(str, "\\\\"))
            return false;

        return true;
    }

    private static boolean hasDriveRoot(String path) {
        return
               path.length() > 2
            && (path.charAt(0) >= 'a' && path.charAt(0) <= 'z' || path.charAt(0) >= 'A' && path.charAt(0) <= 'Z')
            && path.charAt(1) == ':'
            && (path.charAt(2) == '\\' || path.charAt(2) == '/');
    }

    /**
     * Joins with a backslash when dir already contains one, else with a slash, and adds none when
     * dir already ends with it. So a\b with c gives a\b\c, and a/b/ with c gives a/b/c.
     */
    public static String combinePath(String dir, String fileName) {
        // When FloatUtil.isNotEmpty rejects dir, fileName is returned unchanged.
        if (!FloatUtil.isNotEmpty(dir))
            return fileName;

        String separator;
        if (StringHelper.indexOf(dir, "\\") != -1)
            separator = "\\";
        else
            separator = "/";

        if (StringHelper.endsWith(dir, separator))
            return StringHelper.concatArray(new String[]{dir, fileName});
        return StringHelper.concatArray(new String[]{dir, separator, fileName});
    }

    public static boolean isHashPrefixed(String path) {
        return StringHelper.startsWith(path,  "#");
    }
}
