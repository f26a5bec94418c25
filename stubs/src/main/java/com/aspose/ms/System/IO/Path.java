/* Stand-in for com.aspose.ms.System.IO.Path (outside runtime helper): path text helpers with .NET rules
   (extensions keep their dot, combine drops the first part when the second is rooted); both '/' and '\' separate names. */
package com.aspose.ms.System.IO;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;

import java.security.SecureRandom;

public final class Path {
    public static final char DirectorySeparatorChar = java.io.File.separatorChar;
    public static final char AltDirectorySeparatorChar = '/';
    public static final char PathSeparator = java.io.File.pathSeparatorChar;
    public static final char VolumeSeparatorChar = java.io.File.separatorChar == '\\' ? ':' : '/';

    private static final SecureRandom RANDOM = new SecureRandom();

    private Path() {
    }

    private static boolean isSeparator(char c) {
        return c == '/' || c == '\\';
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    /** Characters not allowed in a file name on any common file system. */
    public static char[] getInvalidFileNameChars() {
        // This stub gives the Windows set on every platform, while .NET on Unix reports only the
        // null character and '/'.
        StringBuilder sb = new StringBuilder("\"<>|\0");
        for (char c = 1; c < 32; c++) {
            sb.append(c);
        }
        sb.append(":*?\\/");
        return sb.toString().toCharArray();
    }

    public static char[] getInvalidPathChars() {
        StringBuilder sb = new StringBuilder("|\0");
        for (char c = 1; c < 32; c++) {
            sb.append(c);
        }
        return sb.toString().toCharArray();
    }

    private static void checkInvalidPathChars(String path) {
        for (char c : getInvalidPathChars()) {
            if (path.indexOf(c) >= 0) {
                throw new ArgumentException("Illegal characters in path.");
            }
        }
    }

    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new ArgumentNullException(path1 == null ? "path1" : "path2");
        }
        checkInvalidPathChars(path1);
        checkInvalidPathChars(path2);
        if (path2.length() == 0) {
            return path1;
        }
        if (path1.length() == 0 || isPathRooted(path2)) {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        if (isSeparator(last) || last == VolumeSeparatorChar) {
            return path1 + path2;
        }
        return path1 + DirectorySeparatorChar + path2;
    }

    /** The extension with its dot, "" when there is none, null for a null path. */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot <= lastSeparator(path) || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot);
    }

    public static boolean hasExtension(String path) {
        return path != null && getExtension(path).length() > 0;
    }

    public static String changeExtension(String path, String extension) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        String stem = dot > lastSeparator(path) ? path.substring(0, dot) : path;
        if (extension == null) {
            return stem;
        }
        if (extension.length() == 0) {
            return stem + ".";
        }
        return extension.charAt(0) == '.' ? stem + extension : stem + "." + extension;
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(lastSeparator(path) + 1);
    }

    public static String getFileNameWithoutExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The folder part of the path; null for a root or a null path, "" when there is no folder part. */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        if (path.trim().length() == 0) {
            throw new ArgumentException("The path is not of a legal form.");
        }
        String root = getPathRoot(path);
        if (path.length() <= root.length()) {
            return root.isEmpty() ? "" : null;
        }
        int sep = lastSeparator(path);
        if (sep < root.length()) {
            return root;
        }
        int end = sep;
        while (end > root.length() && isSeparator(path.charAt(end - 1))) {
            end--;
        }
        return path.substring(0, end);
    }

    public static String getFullPath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.trim().length() == 0) {
            throw new ArgumentException("The path is not of a legal form.");
        }
        return java.nio.file.Paths.get(path).toAbsolutePath().normalize().toString();
    }

    public static String getPathRoot(String path) {
        if (path == null) {
            return null;
        }
        // Drive letters and double-separator roots count as roots on every platform in this stub,
        // whereas .NET on Unix roots a path only by a leading '/'.
        if (path.length() >= 2 && Character.isLetter(path.charAt(0)) && path.charAt(1) == ':') {
            return path.length() >= 3 && isSeparator(path.charAt(2)) ? path.substring(0, 3) : path.substring(0, 2);
        }
        if (path.startsWith("\\\\") || path.startsWith("//")) {
            int a = indexOfSeparator(path, 2);
            int b = a < 0 ? -1 : indexOfSeparator(path, a + 1);
            return b < 0 ? path : path.substring(0, b);
        }
        return path.length() > 0 && isSeparator(path.charAt(0)) ? path.substring(0, 1) : "";
    }

    private static int indexOfSeparator(String path, int from) {
        for (int i = from; i < path.length(); i++) {
            if (isSeparator(path.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isPathRooted(String path) {
        return path != null && getPathRoot(path).length() > 0;
    }

    /** A random name of 8 characters, a dot and 3 characters. */
    public static String getRandomFileName() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            sb.append(i == 8 ? '.' : chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** Creates an empty file with a unique name in the temporary folder and returns its path. */
    public static String getTempFileName() {
        try {
            return java.io.File.createTempFile("tmp", ".tmp").getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The temporary folder, ending with a separator. */
    public static String getTempPath() {
        // Takes the Java property java.io.tmpdir, not the lookup .NET does (the TMPDIR variable on
        // Unix, the Windows temp path call on Windows).
        String tmp = System.getProperty("java.io.tmpdir");
        return isSeparator(tmp.charAt(tmp.length() - 1)) ? tmp : tmp + DirectorySeparatorChar;
    }
}
