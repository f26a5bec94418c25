/*
 * Opens FileStreams with fixed mode and access codes, and tests and deletes files.
 */
package com.aspose.email.ms.System.IO;

import java.io.File;

public final class FileHelper {
    public static FileStream createStream(String file) {
        return new FileStream(file, 2, 3);

    }

    public static FileStream openStream(String file, int mode, int access) {
        return new FileStream(file, mode, access);
    }

    public static FileStream openExisting(String file) {
        return new FileStream(file, 3, 1);
    }

    public static FileStream openReadWrite(String path) {
        return new FileStream(path, 4, 3);
    }

    public static boolean fileExists(String path) {
        // Null or empty input gives false without touching the file system.
        if (path == null || "".equals(path)) {
            return false;
        }
        File f = new File(path);

        // Directories do not count as files.
        if (f.exists() && f.isDirectory() == false) {
            return true;
        }
        return false;
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // A missing file is ignored, while a failed delete on an existing file throws.
        if(file.exists()){
            boolean success = file.delete();
            if (!success){
                throw new IOException("Can't delete " + path + ".");
            }
        }
    }
}
