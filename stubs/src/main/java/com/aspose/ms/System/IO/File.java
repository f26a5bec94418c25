/* Stand-in for com.aspose.ms.System.IO.File (outside runtime helper): file tests and opening, as FileStream. */
package com.aspose.ms.System.IO;

public final class File {
    private File() {
    }

    /** True for an existing file (not a folder); false for null or bad paths. */
    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new java.io.File(path).isFile();
    }

    /** Creates or truncates the file, open for reading and writing. */
    public static FileStream create(String path) {
        return new FileStream(path, 2, 3);
    }

    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access);
    }
}
