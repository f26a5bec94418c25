package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.utils.ArchivePathUtil;

import java.util.Objects;

/**
 * An entry(file/folder) from ZIP document.
 */
public class ArchiveEntry {
    private static final char PATH_DELIMITER = '/';
    /**
     * Static instance for root folder.
     */
    public static final ArchiveEntry ROOT = new ArchiveEntry(Character.toString(PATH_DELIMITER), true);

    private final String mPath;
    private final String mName;
    private final boolean mFolder;
    private final long mSize;
    private final ArchiveEntry mBaseFolder;

    /**
     * Gets entry path.
     *
     * @return the path.
     */
    public String getPath() {
        return mPath;
    }

    /**
     * Gets entry name.
     *
     * @return the name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Detects that current entry is folder.
     *
     * @return the entry is folder.
     */
    public boolean isFolder() {
        return mFolder;
    }

    /**
     * Detects that current entry is file.
     *
     * @return the entry is file.
     */
    public boolean isFile() {
        return !isFolder();
    }

    /**
     * Gets entry size.
     *
     * @return the size.
     */
    public long getSize() {
        return mSize;
    }

    /**
     * Gets base folder.
     */
    public ArchiveEntry getBaseFolder() {
        return mBaseFolder;
    }

    /**
     * Initializes new instance of class {@link ArchiveEntry}.
     *
     * @param path     the path.
     * @param isFolder the folder flag.
     */
    private ArchiveEntry(String path, boolean isFolder) {
        // Name and base folder are derived from the stored path, not from the raw argument.
        mPath = ArchivePathUtil.trimEndDelimiter(path);
        mName = getEntryName(getPath());
        mFolder = isFolder;
        // Building the base folder recurses up the path and creates one folder entry per level
        // until a single-element path returns ROOT.
        mBaseFolder = getBaseFolder(getPath());
        // Folders always report size 0.
        mSize = 0;
    }

    /**
     * Initializes new instance of class {@link ArchiveEntry}.
     *
     * @param path the path.
     * @param size the size of entry.
     */
    private ArchiveEntry(String path, long size) {
        mPath = ArchivePathUtil.trimEndDelimiter(path);
        mName = getEntryName(getPath());
        mFolder = false;
        mBaseFolder = getBaseFolder(getPath());
        mSize = size;
    }

    private String getEntryName(String path) {
        String[] elements = StringExtensions.split(path, PATH_DELIMITER);
        // A path with no delimiter is its own name. For example, "a/b/c" gives "c" and "c" gives
        // "c".
        return elements[elements.length - 1];
    }

    private ArchiveEntry getBaseFolder(String entryName) {
        String[] elements = StringExtensions.split(entryName, PATH_DELIMITER);
        if (elements.length > 1) {
            // Rejoins all elements but the last. For example, "a/b/c" gives base path "a/b".
            String basePath = StringExtensions.join(Character.toString(PATH_DELIMITER), elements,
                    0, elements.length - 1);
            return new ArchiveEntry(basePath, true);
        } else
            return ROOT;
    }

    /**
     * Creates folder.
     *
     * @param path the path.
     * @return the instance of folder.
     */
    public static ArchiveEntry createFolder(String path) {
        return new ArchiveEntry(path, true);
    }

    /**
     * Creates file.
     *
     * @param path the path.
     * @param size the size of entry.
     * @return the instance of file.
     */
    public static ArchiveEntry createFile(String path, long size) {
        return new ArchiveEntry(path, size);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArchiveEntry that = (ArchiveEntry) o;
        // Equality also compares mBaseFolder, so the whole parent chain up to ROOT is compared
        // recursively.
        return mFolder == that.mFolder &&
                mSize == that.mSize &&
                Objects.equals(mPath, that.mPath) &&
                Objects.equals(mName, that.mName) &&
                Objects.equals(mBaseFolder, that.mBaseFolder);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPath, mName, mFolder, mSize, mBaseFolder);
    }

    @Override
    public String toString() {
        // An empty stored path prints as "ROOT".
        return StringExtensions.isNullOrEmpty(getPath()) ? "ROOT" : getPath() + " -> \'" + getName() + "'";
    }
}
