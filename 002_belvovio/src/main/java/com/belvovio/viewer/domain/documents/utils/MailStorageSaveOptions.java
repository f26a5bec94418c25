package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.ObjectExtensions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.utils.ArrayUtils;

import java.util.Objects;

/**
 * Represents mail storage save options.
 */
public class MailStorageSaveOptions {

    private int mMaxMessages;
    private int mPageIndex;
    private int mPageCount = 1;
    private int[] mPageNumbers = new int[0];
    private ImageFormat mImageFormat;
    private String mTextFilter;
    private String mAddressFilter;
    private int mJpegQuality = 90;

    /**
     * Gets the maximum number of mails to save in a single folder.
     */
    public int getMaxMessages() {
        return mMaxMessages;
    }

    /**
     * Sets the maximum number of mails to save in a single folder.
     */
    public void setMaxMessages(int value) {
        mMaxMessages = value;
    }

    /**
     * Gets the zero-based page number (page index) in the
     * folder tree structure.
     */
    public int getPageIndex() {
        return mPageIndex;
    }

    /**
     * Sets the zero-based page number (page index) in the
     * folder tree structure.
     */
    public void setPageIndex(int value) {
        mPageIndex = value;
    }

    /**
     * Gets the number of pages in the folder tree structure to save.
     */
    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Sets the number of pages in the folder tree structure to save.
     */
    public void setPageCount(int value) {
        mPageCount = value;
    }

    /**
     * Gets the page numbers (folders tree pages) to save.
     * Can be combined with start page number and number of pages to save.
     */
    public int[] getPageNumbers() {
        return mPageNumbers;
    }

    /**
     * Sets the page numbers (folders tree pages) to save.
     * Can be combined with start page number and number of pages to save.
     */
    public void setPageNumbers(int[] value) {
        mPageNumbers = value;
    }

    /**
     * Gets the page numbers (folders tree pages) to save.
     * Can be combined with start page number and number of pages to save.
     */
    public int[] getPageNumbers2() {
        if (mPageNumbers.length > 0) {
            return mPageNumbers;
        }
        return ArrayUtils.createIntArray(mPageIndex + 1, mPageCount);
    }

    /**
     * Gets image format for rendering.
     */
    public ImageFormat getImageFormat() {
        return mImageFormat;
    }

    /**
     * Sets image format for rendering.
     */
    public void setImageFormat(ImageFormat value) {
        mImageFormat = value;
    }

    /**
     * Gets keywords to find in mails. Only mails containing the keywords are saved.
     */
    public String getTextFilter() {
        return mTextFilter;
    }

    /**
     * Sets keywords to find in mails. Only mails containing the keywords are saved.
     */
    public void setTextFilter(String value) {
        mTextFilter = value;
    }

    /**
     * Gets text filter to apply to sender and receivers addresses.
     */
    public String getAddressFilter() {
        return mAddressFilter;
    }

    /**
     * Sets text filter to apply to sender and receivers addresses.
     */
    public void setAddressFilter(String value) {
        mAddressFilter = value;
    }

    public boolean isFilteredContentOnly() {
        return !StringExtensions.isNullOrEmpty(mTextFilter) || !StringExtensions.isNullOrEmpty(mAddressFilter);
    }

    public int getJpegQuality() {
        return mJpegQuality;
    }

    public void setJpegQuality(int jpegQuality) {
        mJpegQuality = jpegQuality;
    }

    /**
     * Returns a value that indicates whether the operation related options
     * of the specified object differ from the current instance.
     *
     * @param obj An object to compare with the current instance.
     * @return <code>true</code> if <code>obj</code> is null or its max messages, text filter
     * or address filter differ; otherwise, <code>false</code>.
     */
    public boolean optionsAreChanged(MailStorageSaveOptions obj) {
        if (ObjectExtensions.referenceEquals(obj, null)) {
            return true;
        }
        if (ObjectExtensions.referenceEquals(this, obj)) {
            return false;
        }

        // Only operation related properties are compared.
        return mMaxMessages != obj.mMaxMessages
                || !Objects.equals(mTextFilter, obj.mTextFilter)
                || !Objects.equals(mAddressFilter, obj.mAddressFilter);
    }
}
