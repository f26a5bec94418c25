package com.belvovio.foundation.utils.wrapper.filesystem;

import com.aspose.ms.System.IO.FileInfo;

/**
 * File info base class.
 *
 */
public abstract class FileInfoBase extends FileSystemInfoBase {
    /**
     * Creates instance of abstract {@link FileInfoBase}
     * @param source Native {@link FileInfo} instance
     * @return Concrete instance of {@link FileInfoWrapper}
     */
    public static FileInfoBase toFileInfoBase(FileInfo source) {
        // Always wraps in FileInfoWrapper, so every result delegates to the given native instance.
        return new FileInfoWrapper(source);
    }
}
