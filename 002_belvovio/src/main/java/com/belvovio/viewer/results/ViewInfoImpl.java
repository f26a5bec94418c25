/*
 * Base view result that pairs a file type with its list of pages; PdfViewInfoImpl and
 * ProjectManagementViewInfoImpl extend it. The constructor rejects null for either argument with
 * IllegalArgumentException but accepts an empty page list. The list is kept by reference, so later
 * changes the caller makes to it show through getPages and toString.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.List;

/**
 * Provides information about the file.
 *
 */
@Deprecated
@SerializableAttribute
public class ViewInfoImpl implements Cacheable, ViewInfo, Serializable {
    private static final long serialVersionUID = 1L;

    public ViewInfoImpl(FileType fileType, List<Page> pages) {
        if (fileType == null) {
            throw new IllegalArgumentException("fileType");
        }

        if (pages == null) {
            throw new IllegalArgumentException("pages");
        }

        mFileType = fileType;
        mPages = pages;
    }

    public final FileType getFileType() {
        return mFileType;
    }

    public final List<Page> getPages() {
        return mPages;
    }

    @Override
    public String toString() {
        // Reports the page count, so a list of 3 pages ends the text with "with 3 page(s)".
        return StringExtensions.format("{0} with {1} page(s)", getFileType(), getPages().size());
    }

    private final FileType mFileType;
    private final List<Page> mPages;
}
