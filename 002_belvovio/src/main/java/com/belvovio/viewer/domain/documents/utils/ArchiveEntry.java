package com.belvovio.viewer.domain.documents.utils;

/**
 * Name, directory flag and size of one archive item.
 */
public class ArchiveEntry {
    private String auto_Name;
    private boolean auto_IsDirectory;
    private long auto_Size;

    /**
     * Size stays 0 here, so 0 does not tell an unknown size from an empty file.
     */
    public ArchiveEntry(final String name, final boolean isDirectory) {
        setName(name);
        setDirectory(isDirectory);
    }

    public ArchiveEntry(final String name, final boolean isDirectory, final long size) {
        setName(name);
        setDirectory(isDirectory);
        setSize(size);
    }

    public final String getName() {
        return auto_Name;
    }

    public final void setName(final String value) {
        auto_Name = value;
    }

    public final boolean isDirectory() {
        return auto_IsDirectory;
    }

    public final void setDirectory(final boolean value) {
        auto_IsDirectory = value;

    }

    public final long getSize() {
        return auto_Size;
    }

    public final void setSize(final long value) {
        auto_Size = value;

    }
}
