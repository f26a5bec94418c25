/*
 * Plain value object for one archive item: its name, whether it is a directory, and its size.
 */
package com.belvovio.viewer.domain.documents.utils;

public class ArchiveEntry {
    private String mName;
    private boolean mIsDirectory;
    private long mSize;

    /**
     * Leaves the size at 0, the default for a long field.
     */
    public ArchiveEntry(final String name, final boolean isDirectory) {
        setName(name);
        setDirectory(isDirectory);
    }

    /**
     * The size is stored as given; nothing here rejects a negative value.
     */
    public ArchiveEntry(final String name, final boolean isDirectory, final long size) {
        setName(name);
        setDirectory(isDirectory);
        setSize(size);
    }

    public final String getName() {
        return mName;
    }

    public final void setName(final String value) {
        mName = value;
    }

    public final boolean isDirectory() {
        return mIsDirectory;
    }

    public final void setDirectory(final boolean value) {
        mIsDirectory = value;

    }

    public final long getSize() {
        return mSize;
    }

    public final void setSize(final long value) {
        mSize = value;

    }
}
