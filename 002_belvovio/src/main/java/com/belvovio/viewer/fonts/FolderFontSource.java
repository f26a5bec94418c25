package com.belvovio.viewer.fonts;

import com.aspose.ms.System.IEquatable;
import com.aspose.ms.System.IO.Directory;
import com.aspose.ms.System.ObjectExtensions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.exception.FileNotFoundException;

import java.util.Objects;

/**
 * Represents folder font source.
 */
public final class FolderFontSource implements FontSource, IEquatable<FolderFontSource> {
    /**
     * Initializes a new instance of the {@link FolderFontSource} class.
     *
     * @param folderPath   The folder path.
     * @param searchOption The search option.
     *
     */
    public FolderFontSource(String folderPath, SearchOption searchOption) {
        // Both checks run at construction, so an instance always names a folder that existed when
        // it was created.
        if (folderPath == null) {
            throw new IllegalArgumentException("folderPath");
        }

        if (!Directory.exists(folderPath)) {
            // The message uses '{0}'-style formatting, e.g. "Can't find folder C:\fonts.".
            throw new FileNotFoundException("Can't find folder {0}.", folderPath);
        }

        mFolderPath = folderPath;
        mSearchOption = searchOption;
    }

    /**
     * Operator-style helpers; the not-equal form is always the exact negation of the equal form.
     */
    public static boolean isEqualTo(FolderFontSource left, FolderFontSource right) {
        return ObjectExtensions.equals(left, right);
    }

    public static boolean isNotEqualTo(FolderFontSource left, FolderFontSource right) {
        return !ObjectExtensions.equals(left, right);
    }


    private final String mFolderPath;
    private final SearchOption mSearchOption;

    /**
     * Gets the folder path.
     *
     */
    public final String getFolderPath() {
        return mFolderPath;
    }

    /**
     * Gets the search option.
     *
     */
    public final SearchOption getSearchOption() {
        return mSearchOption;
    }

    /**
     * Gets a value indicating whether given instance is recursive.
     *
     */
    public boolean isRecursive() {
        // Only ALL_FOLDERS counts as recursive; TOP_FOLDER_ONLY returns false.
        return this.mSearchOption == SearchOption.ALL_FOLDERS;
    }

    /**
     * Determines whether the specified {@link FolderFontSource} is equal to this instance.
     *
     * @param other The instance to compare with this instance.
     * @return value, true if the specified {@link FolderFontSource} is equal to this instance; otherwise, false.
     */
    public final boolean equals(FolderFontSource other) {
        // A null argument is never equal; the same reference always is.
        if (ObjectExtensions.referenceEquals(null, other))
            return false;
        if (ObjectExtensions.referenceEquals(this, other))
            return true;

        // Equal when both the path text and the search option match.
        return StringExtensions.equals(this.getFolderPath(), other.getFolderPath())
                && this.mSearchOption == other.getSearchOption();
    }

    /**
     * Determines whether the specified object is equal to the current object.
     *
     * @param obj - The {@link Object} to compare with the current object.
     * @return boolean, true if the specified object equal to the current object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact runtime class, so an instance never equals an object of another type.
        if (obj == null || getClass() != obj.getClass()) return false;
        FolderFontSource that = (FolderFontSource) obj;
        return Objects.equals(mFolderPath, that.mFolderPath)
                && mSearchOption == that.mSearchOption;
    }

    /**
     * Returns a hash code of the current object.
     *
     * @return integer containing a hash code of the current object.
     */
    @Override
    public int hashCode() {
        // Multiplication binds tighter than '^', so this is (pathHash * 397) ^ optionValue.
        // TOP_FOLDER_ONLY (0) leaves pathHash * 397 unchanged; ALL_FOLDERS (1) flips its lowest
        // bit. Equal instances share path and option, so their hashes match.
        return getFolderPath().hashCode() * 397 ^ getSearchOption().getSearchOption();
    }

    /**
     * Returns a {@link String} that represents the current object.
     *
     * @return a {@link String} that represents the current object.
     */
    @Override
    public String toString() {
        // For example "/fonts (search current folder only)".
        return mSearchOption == SearchOption.ALL_FOLDERS
                ? StringExtensions.format("{0} (search current folder and subfolders)", new Object[]{mFolderPath})
                : StringExtensions.format("{0} (search current folder only)", new Object[]{mFolderPath});
    }
}
