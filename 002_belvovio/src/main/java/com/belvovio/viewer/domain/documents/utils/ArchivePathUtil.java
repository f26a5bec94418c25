/*
 * String helpers that treat both '/' and '\' as path separators.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.StringExtensions;

public class ArchivePathUtil {
    private static final char[] DELIMITERS = new char[]{'/', '\\'};

    /**
     * Removes every trailing separator, not just one: "dir//" becomes "dir".
     */
    public static String trimEndDelimiter(String path) {
        return StringExtensions.trimEnd(path, DELIMITERS);
    }

    public static String trimStartEndDelimiter(String path) {
        return trimEndDelimiter(StringExtensions.trimStart(path, DELIMITERS));
    }

    /**
     * Each separator kind is replaced in turn, so "a\b/c" with '/' becomes "a/b/c".
     */
    public static String changeDelimitersTo(String path, char newDelimiter) {
        String resultPath = path;
        for (char delimiter : DELIMITERS) {
            resultPath = resultPath.replace(delimiter, newDelimiter);
        }
        return resultPath;
    }
}
