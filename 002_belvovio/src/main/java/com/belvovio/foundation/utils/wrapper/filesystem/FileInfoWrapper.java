package com.belvovio.foundation.utils.wrapper.filesystem;

import com.aspose.ms.System.IO.FileInfo;
import com.belvovio.foundation.utils.DateUtils;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioOutputStream;

import java.util.Date;

/**
 * File info class.
 *
 */
public class FileInfoWrapper extends FileInfoBase {
    /**
     * Native wrapped {@link FileInfo} instance
     */
    private final FileInfo _instance;

    /**
     * Creates instance of {@link FileInfoWrapper}
     * @param instance Native {@link FileInfo} instance to wrap
     */
    public FileInfoWrapper(FileInfo instance) {
        // Stored as given with no null check. A null instance fails only when a member is first
        // called.
        _instance = instance;
    }

    /**
     * Get whether file exists
     *
     * @return true when file exists
     */
    @Override
    public boolean getExists() {
        return _instance.exists();
    }

    /**
     * Gets file extension
     */
    @Override
    public String getExtension() {
        return _instance.getExtension();
    }

    /**
     * Gets full file path
     */
    @Override
    public String getFullName() {
        return _instance.getFullName();
    }

    /**
     * Gets last write time of the file
     */
    @Override
    public Date getLastWriteTime() {
        // Converts the native date through DateUtils, so callers get java.util.Date rather than
        // the Aspose date type.
        return DateUtils.create(_instance.getLastWriteTime()).toJava();
    }

    /**
     * Gets file name
     */
    @Override
    public String getName() {
        return _instance.getName();
    }

    /**
     * Gets file size
     */
    @Override
    public long getLength() {
        return _instance.getLength();
    }

    /**
     * Opens the read-only input stream to the file.
     *
     * @return The input reader of file.
     */
    @Override
    public BelvoVioInputStream openRead() {
        // Each call opens a new native stream. The caller owns the returned wrapper and must close
        // it.
        return new BelvoVioInputStream(_instance.openRead());
    }

    /**
     * Opens input stream to the file with specified file mode and IO access.
     *
     * @param fileMode File mode. <see cref="com.aspose.ms.System.IO.FileMode">
     * @param fileAccess File access. <see cref="com.aspose.ms.System.IO.FileAccess">
     * @return {@link BelvoVioInputStream} file reader.
     */
    @Override
    public BelvoVioInputStream openInputStream(int fileMode, int fileAccess) {
        // fileMode and fileAccess are raw int codes passed unchanged to the native open. They must
        // match the FileMode and FileAccess constants.
        return new BelvoVioInputStream(_instance.open(fileMode, fileAccess));
    }

    /**
     * Opens input stream to the file with specified file mode and IO access.
     *
     * @param fileMode File mode. <see cref="com.aspose.ms.System.IO.FileMode">
     * @param fileAccess File access. <see cref="com.aspose.ms.System.IO.FileAccess">
     * @param fileShare File share. <see cref="com.aspose.ms.System.IO.FileShare">
     * @return {@link BelvoVioInputStream} file reader.
     */
    @Override
    public BelvoVioInputStream openInputStream(int fileMode, int fileAccess, int fileShare) {
        // fileShare is passed unchanged as well, so it must be a FileShare code.
        return new BelvoVioInputStream(_instance.open(fileMode, fileAccess, fileShare));
    }

    /**
     * Open output stream to the file with specified file mode and IO access.
     *
     * @param fileMode File mode. <see cref="com.aspose.ms.System.IO.FileMode">
     * @param fileAccess File access. <see cref="com.aspose.ms.System.IO.FileAccess">
     * @return {@link BelvoVioOutputStream} file writer.
     */
    @Override
    public BelvoVioOutputStream openOutputStream(int fileMode, int fileAccess) {
        // The file stream becomes the destination of a BelvoVioOutputStream. Writes collect in
        // memory and reach the file only when close() copies them over.
        return new BelvoVioOutputStream(_instance.open(fileMode, fileAccess));
    }
}
