package com.belvovio.foundation.utils.wrapper.filesystem;

/**
 * File system.
 *
 */
public class FileSystem implements IFileSystem {
    /**
     * Directory instance
     */
    private DirectoryBase _directory;

    /**
     * File info factory instance
     */
    private FileInfoFactory _fileInfoFactory;

    /**
     * Path instance
     */
    private PathBase _path;

    /**
     * Get the directory wrapper
     *
     * @return Directory wrapper, created on first use
     */
    @Override
    public final DirectoryBase getDirectory() {
        // Lazy creation without synchronization. Concurrent first calls may each build an
        // instance, which only costs an extra object because these wrappers keep no fields.
        if (_directory == null) {
            _directory = new DirectoryWrapper();
        }
        return _directory;
    }

    /**
     * Get file info factory class
     * @return File info factory, created on first use
     */
    @Override
    public final IFileInfoFactory getFileInfo() {
        if (_fileInfoFactory == null) {
            // The field holds the concrete class, but callers see only IFileInfoFactory.
            _fileInfoFactory = new FileInfoFactory();
        }
        return _fileInfoFactory;
    }

    /**
     * Get file system path
     *
     * @return Path instance, created on first use
     */
    @Override
    public final PathBase getPath() {
        if (_path == null) {
            // One PathWrapper is reused for every call on this FileSystem.
            _path = new PathWrapper();
        }
        return _path;
    }
}
