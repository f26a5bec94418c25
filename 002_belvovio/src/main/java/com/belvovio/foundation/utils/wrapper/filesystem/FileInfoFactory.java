package com.belvovio.foundation.utils.wrapper.filesystem;

import com.aspose.ms.System.IO.FileInfo;

/**
 * File info factory.
 *
 */
public class FileInfoFactory implements IFileInfoFactory {
    /**
     * Get file info from specified file name
     *
     * @param fileName
     * @return File info instance from specified file name
     */
    @Override
    public final FileInfoBase fromFileName(final String fileName) {
        // Only builds a descriptor and does not check whether the file exists. Callers should test
        // getExists() before opening.
        FileInfo realFileInfo = new FileInfo(fileName);

        return new FileInfoWrapper(realFileInfo);
    }
}
