package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;

import java.util.List;

/**
 * Provides information about a document.
 *
 */
public interface ViewInfo {
    /**
     * Gets the type of the document file.
     *
     * @return The type.
     */
    FileType getFileType();

    /**
     * Gets the file pages information.
     *
     * @return The collection of page instances with additional information.
     */
    List<Page> getPages();
}
