/*
 * A font source backed by a file path, opened for reading when asked.
 */
package com.aspose.fonts;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.io.BaseStream;

public class FileFontSource extends FontSource {
    private final String path;

    public final String getPath() {
        return path;
    }

    public FileFontSource(String path) {
        this.path = path;
    }

    @Override
    public final BaseStream openStream() {
        return PclUtils.openForRead(path);
    }

    @Override
    public final boolean isValid() {
        // A null path is reported as invalid without touching the file system.
        if (path == null) {
            return false;
        }
        
        return PclUtils.isExistingFile(path);
    }
}
