package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.options.FileName;
import com.belvovio.viewer.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class ArchiveSaveOptions {
    private ImageFormat mImageSaveFormat;
    private int mPageIndex;
    private int mPageCount;
    private int[] mPageNumbers;
    private FileName mFileName;
    private int mJpegQuality;
    private int mItemsPerPage;
    private boolean mRenderSinglePage;

    /**
     * Instantiates a new instance of {@link ArchiveSaveOptions}
     */
    public ArchiveSaveOptions() {
        // Defaults are one page, no explicit page numbers, JPEG quality 90 and 10 items per page.
        setPageCount(1);
        setPageNumbers(new int[0]);
        setJpegQuality(90);
        setItemsPerPage(10);
    }

    /**
     * Gets the image save format.
     *
     * @return an {@link ImageFormat}.
     */
    public final ImageFormat getImageSaveFormat() {
        return mImageSaveFormat;
    }

    /**
     * Sets the image save format.
     *
     * @param imageSaveFormat
     *            an {@link ImageFormat}.
     */
    public final void setImageSaveFormat(ImageFormat imageSaveFormat) {
        mImageSaveFormat = imageSaveFormat;
    }

    /**
     * Gets the page index.
     *
     * @return an integer.
     */
    public final int getPageIndex() {
        return mPageIndex;
    }

    /**
     * Sets the page index (0 based).
     *
     * @param pageIndex
     *            an integer.
     */
    public final void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getItemsPerPage() {
        return mItemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.mItemsPerPage = itemsPerPage;
    }

    public boolean isRenderSinglePage() {
        return mRenderSinglePage;
    }

    public void setRenderSinglePage(boolean renderSinglePage) {
        this.mRenderSinglePage = renderSinglePage;
    }

    /**
     * Gets the page count to render.
     *
     * @return an integer.
     */
    public final int getPageCount() {
        return mPageCount;
    }

    public final void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    /**
     * Gets the source page numbers.
     *
     * @return the numbers.
     */
    public final int[] getPageNumbers_Rename_Namesake() {
        // Returns the stored array itself, so changes to it alter these options.
        return mPageNumbers;
    }

    /**
     * Gets the source page numbers or page indexes.
     *
     * @return the numbers.
     */
    public final Iterable<Integer> getPageNumbers() {
        // Builds a new list on every call. Explicit page numbers take precedence over the index
        // and count.
        int[] pageNumbers = getPageNumbers_Rename_Namesake();
        // With no explicit numbers, the range is built from the 0-based page index converted to a
        // 1-based start. For example, page index 2 starts at 3, spanning getPageCount() numbers.
        if (pageNumbers.length == 0) pageNumbers = ArrayUtils.createIntArray(getPageIndex() + 1, getPageCount());
        List<Integer> result = new ArrayList<>(pageNumbers.length);
        for (int pageNumber : pageNumbers)
            result.add(pageNumber);
        return result;
    }

    /**
     * Sets the source page numbers or page indexes.
     *
     * @param pageNumbers
     *            an int array.
     */
    public final void setPageNumbers(int[] pageNumbers) {
        // The array is kept without copying. A null here makes getPageNumbers throw at the length
        // check.
        mPageNumbers = pageNumbers;
    }

    /**
     * Gets a name of output file.
     *
     * @return the file name; otherwise, null.
     */
    public FileName getFileName() {
        return mFileName;
    }

    /**
     * Sets a name of output file.
     *
     * @param fileName
     *            the file name; otherwise, null.
     */
    public void setFileName(FileName fileName) {
        mFileName = fileName;
    }

    /**
     * Gets resulting JPEG quality.
     *
     * @return an integer.
     */
    public final int getJpegQuality() {
        return mJpegQuality;
    }

    /**
     * Sets resulting JPEG quality.
     *
     * @param jpegQuality
     *            an integer.
     */
    public final void setJpegQuality(int jpegQuality) {
        mJpegQuality = jpegQuality;
    }
}
