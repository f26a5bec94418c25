package com.belvovio.foundation.utils.wrapper.filesystem;

/**
 * File info factory contract.
 *
 */
public interface IFileInfoFactory {
    /**
     * Get file info from specified file name
     *
     * @param fileName
     * @return File info instance from specified file name
     */
    FileInfoBase fromFileName(String fileName);
}
