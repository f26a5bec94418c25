/*
 * Base for path-holding entries. Subclasses call validatePath before setting fullPath and
 * originalPath.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.ms.System.ArgumentNullException;
import com.aspose.email.ms.System.StringHelper;

public abstract class FileSystemInfo {
    protected String fullPath;
    protected String originalPath;
    boolean pathResolved = false;

    protected FileSystemInfo() {
        fullPath = null;
    }

    protected void validatePath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // Whitespace-only paths are rejected like empty ones.
        if (StringHelper.trimWhitespace(path).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }
    }
}
