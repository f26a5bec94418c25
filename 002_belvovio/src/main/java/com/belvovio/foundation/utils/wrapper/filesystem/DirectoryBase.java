package com.belvovio.foundation.utils.wrapper.filesystem;

import com.aspose.ms.System.IO.DirectoryInfo;

/**
 * Directory base class.
 *
 */
public abstract class DirectoryBase {
    /**
     * Create specified directory
     *
     * @param destinationPath Directory path to create
     * @return Directory info instance for newly create directory
     */
    public abstract DirectoryInfo createDirectory(String destinationPath);

    /**
     * Checks whether directory exists
     *
     * @param directoryPath
     * @return true when directory exists
     */
    public abstract boolean exists(String directoryPath);
}
