/*
 * Holds the full path and file name fields that subclasses such as PathInfo and SizedFile set,
 * plus a shared check that rejects a null path or one that trims to nothing.
 */
package com.aspose.ms.System.io;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringHelper;

/**
 * Base path record-class for internal processing.
 */
public abstract class PathBase {

    protected PathBase() {
    }

    /**
     * Full path, helper.
     */
    protected String fullPath = null;

    /**
     * File name, helper.
     */
    protected String fileName;

    protected static void validatePath(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        // A whitespace-only path such as "   " trims to length zero and is rejected here, not
        // later.
        if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException2("An empty file name is not valid.");
        }
    }

}
