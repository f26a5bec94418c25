package com.belvovio.foundation.utils.wrapper.filesystem;

import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioOutputStream;

import java.util.Date;

/**
 * File system info base class.
 *
 */
public abstract class FileSystemInfoBase {
    /**
     * Gets whether file or directory exists
     *
     * @return true when file or directory exists
     */
    public abstract boolean getExists();

    /**
     * Gets file extension
     */
    public abstract String getExtension();

    /**
     * Gets full path
     */
    public abstract String getFullName();

    /**
     * Gets last write time of file or directory.
     */
    public abstract Date getLastWriteTime();

    /**
     * Gets file or directory name
     */
    public abstract String getName();

    /**
     * Gets file size
     */
    public abstract long getLength();

    /**
     * Opens the read-only input stream to the file.
     *
     * @return The input reader of file.
     */
    public abstract BelvoVioInputStream openRead();

    /**
     * Open input stream to the file with specified file mode and IO access.
     *
     * @param fileMode File mode. <see cref="com.aspose.ms.System.IO.FileMode">
     * @param fileAccess File access. <see cref="com.aspose.ms.System.IO.FileAccess">
     * @return {@link BelvoVioInputStream} file reader.
     */
    public abstract BelvoVioInputStream openInputStream(int fileMode, int fileAccess);

    /**
     * Open input stream to the file with specified file mode and IO access.
     *
     * @param fileMode File mode. <see cref="com.aspose.ms.System.IO.FileMode">
     * @param fileAccess File access. <see cref="com.aspose.ms.System.IO.FileAccess">
     * @param fileShare File share. <see cref="com.aspose.ms.System.IO.FileShare">
     * @return {@link BelvoVioInputStream} file reader.
     */
    public abstract BelvoVioInputStream openInputStream(int fileMode, int fileAccess, int fileShare);

    /**
     * Open output stream to the file with specified file mode and IO access.
     *
     * @param fileMode File mode. <see cref="com.aspose.ms.System.IO.FileMode">
     * @param fileAccess File access. <see cref="com.aspose.ms.System.IO.FileAccess">
     * @return {@link BelvoVioOutputStream} file writer.
     */
    public abstract BelvoVioOutputStream openOutputStream(int fileMode, int fileAccess);
}
