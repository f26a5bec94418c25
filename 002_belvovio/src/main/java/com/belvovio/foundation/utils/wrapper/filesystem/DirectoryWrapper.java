package com.belvovio.foundation.utils.wrapper.filesystem;

import com.aspose.ms.System.IO.Directory;
import com.aspose.ms.System.IO.DirectoryInfo;

/**
 * Directory class.
 *
 */
public class DirectoryWrapper extends DirectoryBase {
    /**
     * Create specified directory
     *
     * @param destinationPath Directory path to create
     * @return Directory info instance for newly create directory
     */
    @Override
    public DirectoryInfo createDirectory(String destinationPath) {
        // Passes straight to the Aspose Directory API. No checks are added here, so any failure to
        // create the path comes from that call.
        return Directory.createDirectory(destinationPath);
    }

    /**
     * Checks whether directory exists
     *
     * @param directoryPath
     * @return true when directory exists
     */
    @Override
    public boolean exists(String directoryPath) {
        // Reports only what the Aspose Directory API returns for this path.
        return Directory.exists(directoryPath);
    }
}
