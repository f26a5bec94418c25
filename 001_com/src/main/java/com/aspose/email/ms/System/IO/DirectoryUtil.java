/*
 * Static helpers that create a directory, test whether a directory exists and find the working
 * directory.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.ms.System.ArgumentNullException;
import com.aspose.email.ms.System.StringHelper;

import java.io.File;

public class DirectoryUtil {
    public static DirectoryInfo createDirectory(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        if (path.length() == 0) {
            throw new ArgumentException("Path is empty");
        }

        if (StringHelper.trimWhitespace(path).length() == 0) {
            throw new ArgumentException("Only blank characters in path");
        }

        File f = new File(path);

        // Succeeds when mkdirs creates the path or when it already exists as a directory. An
        // existing plain file at the path throws.
        if (f.mkdirs() == false && (f.isDirectory() == false || f.exists() == false)) {
            throw new IOException("DirectoryInfo was not created");
        }

        return new DirectoryInfo(path,true);
    }

    public static boolean directoryExists(String path)
    {
        return path == null || path.length() == 0 ? false : new File(path).isDirectory();
    }

    public static String getCurrentDirectory() {

        // The absolute form of "." ends in "/.", so its parent is the working directory:
        // "/home/x/." gives "/home/x".
        File f = new java.io.File(".");
        File j = new File(f.getAbsolutePath());

        return j.getParent();

    }

}
