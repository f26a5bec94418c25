/*
 * Splits a directory path into a name and a parent once, at construction. The full path comes from
 * AnnotationFlags.getFullPath, while toString returns either the resolved form of the path or the
 * path as given.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.Roots4;
import com.aspose.email.ms.System.StringHelper;

public final class DirectoryInfo extends FileSystemInfo {
    private String name;
    private String parent;

    DirectoryInfo(String path, boolean resolved) {
        
        validatePath(path);
        fullPath = AnnotationFlags.getFullPath(path);
        if (resolved) {
            originalPath = AnnotationFlags.resolvePath(path);
        }else {
            originalPath = path;
        }
        splitPath();
    }

    private void splitPath() {
        // Skip a trailing separator
        int end = fullPath.length() - 1;
        // Only a trailing separator after at least two characters is dropped, so a bare root keeps
        // its separator.
        if (end > 1 && fullPath.charAt(end) == AnnotationFlags.separatorChar) {
            end--;
        }

        int sep = StringHelper.lastIndexOf4(fullPath, AnnotationFlags.separatorChar, end);

        // A root such as "/" (sep 0, end 0), or a path with no separator, becomes its own name and
        // has no parent.
        if (sep == -1 || (sep == 0 && end == 0)) {
            name = fullPath;
            parent = null;
        }else {
            // Start and length select the text between the separator and end. Example: "/a/b/"
            // gives end 3 and sep 2, so the name is "b" and the parent is "/a".
            name = StringHelper.substring(fullPath, sep + 1, end - sep);
            // On non-Windows, "/a" would otherwise get an empty parent, so the parent becomes the
            // separator itself.
            if (sep == 0 && Roots4.IsRunningOnWindows == false) {
                parent = StringHelper.valueToString(Character.valueOf(AnnotationFlags.separatorChar));
            }else{
                parent = StringHelper.substring(fullPath, 0, sep);
            }

            // A bare drive such as "C:" is made into its root "C:\".
            if (Roots4.IsRunningOnWindows && (parent.length() == 2) && ((parent.charAt(1) == ':') && Character.isLetter(parent.charAt(0)))) {
                parent = StringHelper.appendChar(parent, AnnotationFlags.separatorChar);
            }
        }
    }

    @Override
    public String toString() {
        return originalPath;
    }
}
