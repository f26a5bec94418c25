package com.belvovio.viewer.results;

import com.belvovio.viewer.FileType;

/**
 * Describes a file attached to a viewed document by its id, name, path, size and file type.
 */
public interface Attachment
{
    /**
     * Gets an unique identifier of the attachment.
     */
    String getId();

    /**
     * Gets an attachment file name.
     */
    String getFileName();

    /**
     * Gets an attachment file path.
     */
    String getFilePath();

    /**
     * Gets a size of the attachment.
     */
    long getSize();

    /**
     * Gets a file type of the attachment.
     */
    FileType getFileType();
}
