package com.belvovio.viewer.domain.documents;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.Result;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Represents custom document type
 */
public interface IDocument extends AutoCloseable, Closeable {
    /**
     * Gets file type.
     */
    FileType getFileType();

    /**
     * Gets total pages count in this document file.
     */
    int getPageCount();

    /**
     * Defines whether view options is for HTML, or it is for Image/Portable Document.
     */
    boolean isForHtmlView();

    /**
     * Sets the flag that defines whether view options is for HTML, or it is
     * for Image/Portable Document.
     */
    void setForHtmlView(boolean value);

    /**
     * Gets document stream identifier.
     */
    String getStreamId();

    /**
     * @param fileName    File name (including extension).
     * @param stream      Document stream.
     * @param loadOptions Document load options.
     * @param viewOptions Document view options.
     */
    void load(String fileName, InputStream stream, LoadOptions loadOptions, BaseViewOptions viewOptions);

    /**
     * Apply ViewOptions on the document.
     *
     * @param viewOptions An <see cref="BaseViewOptions"/> object.
     */
    void applyOptions(BaseViewOptions viewOptions);

    /**
     * Reads document pages information
     *
     * @return ViewInfo object
     */
    ViewInfo readViewInfo();

    /**
     * Reads document pages information, limited to the pages an unlicensed viewer may show
     *
     * @return ViewInfo object
     */
    ViewInfo getViewInfo();

    /**
     * Returns attachments list
     *
     * @return list of attachments
     */
    List<Attachment> readAttachments();

    /**
     * Get attachment from document by given name.
     *
     * @param attachmentName File path to attachment.
     * @param destination    Stream were write to.
     * @return Result object.
     */
    Result writeAttachment(String attachmentName, OutputStream destination);

    /**
     * Releases all resources used by this document.
     */
    @Override
    void close();
}
