package com.belvovio.foundation.utils.wrapper.filesystem;

/**
 * File system contract.
 *
 */
public interface IFileSystem {
    /**
     * Get the directory wrapper
     *
     * @return Directory wrapper
     */
    DirectoryBase getDirectory();

    /**
     * Get file info factory class
     *
     * @return File info factory instance
     */
    IFileInfoFactory getFileInfo();

    /**
     * Get file system path
     *
     * @return Path instance
     */
    PathBase getPath();
}
