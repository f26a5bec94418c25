package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.Array;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.utils.ArrayUtils;

/**
 * Represents Outlook save options.
 */
public class OutlookSaveOptions {
    private int maxMessagesInFolder;
    private int pageIndex;
    private int pageCount;
    private int[] pageNumbers;
    private ImageFormat imageFormat;
    private String folderName;
    private String textFilter;
    private String addressFilter;
    private int jpegQuality;

    public OutlookSaveOptions() {
        setPageCount(1);
        setPageNumbers(new int[0]);
        setJpegQuality(90);
    }

    /**
     * Gets the maximum number of mails to save in a single folder.
     */
    public final int getMaxMessagesInFolder() {
        return maxMessagesInFolder;
    }

    /**
     * Sets the maximum number of mails to save in a single folder.
     */
    public final void setMaxMessagesInFolder(int maxMessagesInFolder) {
        this.maxMessagesInFolder = maxMessagesInFolder;
    }

    /**
     * Gets the zero-based page number (page index) in the folder tree structure.
     */
    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * Sets the zero-based page number (page index) in the folder tree structure.
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Gets the number of pages in the folder tree structure to save.
     */
    public final int getPageCount() {
        return pageCount;
    }

    /**
     * Sets the number of pages in the folder tree structure to save.
     */
    public final void setPageCount(int value) {
        pageCount = value;
    }

    /**
     * Gets the page numbers (folders tree pages) to save.
     * Can be combined with start page number and number of pages to save.
     */
    public final int[] getPageNumbers_Rename_Namesake() {
        return pageNumbers;
    }

    public final Iterable<Integer> getPageNumbers() {
        if (getPageNumbers_Rename_Namesake().length > 0) {
            return Array.toGenericList(Array.boxing(getPageNumbers_Rename_Namesake()));
        }
        return Array.toGenericList(Array.boxing(ArrayUtils.createIntArray(getPageIndex() + 1, getPageCount())));
    }

    /**
     * Sets the page numbers (folders tree pages) to save. Can be combined with start page number and number of pages to save.
     */
    public final void setPageNumbers(int[] value) {
        pageNumbers = value;
    }

    /**
     * Gets image format for rendering.
     */
    public final ImageFormat getImageFormat() {
        return imageFormat;
    }

    /**
     * Sets image format for rendering.
     */
    public final void setImageSaveFormat(ImageFormat value) {
        imageFormat = value;
    }

    public final boolean isSpecificFolderOnly() {
        return !StringExtensions.isNullOrEmpty(getFolderName());
    }

    /**
     * Gets folder name to be saved.
     */
    public final String getFolderName() {
        return folderName;
    }

    /**
     * Sets folder name to be saved.
     */
    public final void setFolderName(String value) {
        folderName = value;
    }

    /**
     * Gets keywords to find in mails. Only mails containing the keywords are saved.
     */
    public final String getTextFilter() {
        return textFilter;
    }

    /**
     * Sets keywords to find in mails. Only mails containing the keywords are saved.
     */
    public final void setTextFilter(String value) {
        textFilter = value;
    }

    /**
     * Gets text filter to apply to the sender and receivers addresses.
     */
    public final String getAddressFilter() {
        return addressFilter;
    }

    /**
     * Sets text filter to apply to the sender and receivers addresses.
     */
    public final void setAddressFilter(String value) {
        addressFilter = value;
    }

    public final boolean isFilteredContentOnly() {
        return !StringExtensions.isNullOrEmpty(getTextFilter()) || !StringExtensions.isNullOrEmpty(getAddressFilter());
    }

    public final int getJpegQuality() {
        return jpegQuality;
    }

    public final void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }
}
