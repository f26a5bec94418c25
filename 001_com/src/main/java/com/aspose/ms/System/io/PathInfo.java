package com.aspose.ms.System.io;

import com.aspose.ms.System.Environment;
import com.aspose.ms.System.StringHelper;

/**
 * Splits a file path String into its full path, file name and directory parts.
 */
public final class PathInfo extends PathBase {
    /**
     * Initializes a new instance of the {@link PathInfo} class.
     *
     * @param path         Path to process.
     * @param isUriProcess Not used.
     */
    public PathInfo(String path, boolean isUriProcess) {
        validatePath(path);

        fullPath = PathUtil.getFullPath(path);
        fileName = PathUtil.getFileName(path);

        // A trailing separator is stepped over, so "/a/b/" splits like "/a/b". Paths of two
        // characters or fewer keep it, so a lone root is never stepped past.
        int startIndex = fullPath.length() - 1;
        if (startIndex > 1 && fullPath.charAt(startIndex) == PathUtil.directorySeparatorChar)
        // ignore last '/'
        {
            startIndex--;
        }

        int i = StringHelper.lastIndexOfCharAt(fullPath, PathUtil.directorySeparatorChar, startIndex);
        // No separator at all, or the path is just the root "/": there is no parent, so directory
        // stays null.
        if (i == -1 || (i == 0 && startIndex == 0)) {
            directory = null;
        } else {
            StringHelper.substringRange(fullPath, i + 1, startIndex - i);
            // A separator at index 0 means the parent is the root, so "/a" gets directory "/"
            // rather than an empty string.
            if (i == 0 && !Environment.isWindows) {
                directory = StringHelper.valueOf(Character.valueOf(PathUtil.directorySeparatorChar));
            } else {
                directory = StringHelper.substringRange(fullPath, 0, i);
            }

            // a bare drive such as "C:" gets its separator back
            if (Environment.isWindows && directory.length() == 2 && directory.charAt(1) == ':' && Character.isLetter(directory.charAt(0))) {
                directory = StringHelper.concatChar(directory, PathUtil.directorySeparatorChar);
            }
        }
    }

    /**
     * @return The file name.
     */
    @Override
    public final String toString() {
        return fileName;
    }

    private String directory; // may be null

}
