/* Stand-in for com.aspose.ms.System.IO.Directory (outside runtime helper): folder tests, creation and listing
   by a "*"/"?" pattern; search option 0 lists the folder itself, 1 all folders below it. */
package com.aspose.ms.System.IO;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class Directory {
    private Directory() {
    }

    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new java.io.File(path).isDirectory();
    }

    public static DirectoryInfo createDirectory(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.trim().length() == 0) {
            throw new ArgumentException("Path cannot be the empty string or all whitespace.");
        }
        java.io.File dir = new java.io.File(path);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Could not create the folder '" + path + "'.");
        }
        return new DirectoryInfo(path);
    }

    public static String[] getFiles(String path, String searchPattern) {
        return getFiles(path, searchPattern, 0);
    }

    public static String[] getFiles(String path, String searchPattern, int searchOption) {
        List<String> result = new ArrayList<String>();
        list(path, toRegex(searchPattern), searchOption == 1, true, result);
        return result.toArray(new String[0]);
    }

    public static String[] getDirectories(String path, String searchPattern, int searchOption) {
        List<String> result = new ArrayList<String>();
        list(path, toRegex(searchPattern), searchOption == 1, false, result);
        return result.toArray(new String[0]);
    }

    private static void list(String path, Pattern pattern, boolean recursive, boolean files, List<String> result) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        java.io.File dir = new java.io.File(path);
        if (!dir.isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + dir.getAbsolutePath() + "'.");
        }
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        java.util.Arrays.sort(names);
        for (String name : names) {
            String full = Path.combine(path, name);
            boolean isDir = new java.io.File(full).isDirectory();
            if (isDir != !files) {
                // not of the kind listed
            } else if (pattern.matcher(name).matches()) {
                result.add(full);
            }
            if (recursive && isDir) {
                list(full, pattern, true, files, result);
            }
        }
    }

    /** "*" any run of characters, "?" one character; "*.*" matches every name. */
    private static Pattern toRegex(String searchPattern) {
        if (searchPattern == null) {
            throw new ArgumentNullException("searchPattern");
        }
        if ("*.*".equals(searchPattern)) {
            searchPattern = "*";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : searchPattern.toCharArray()) {
            if (c == '*') {
                sb.append(".*");
            } else if (c == '?') {
                sb.append('.');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }
}
