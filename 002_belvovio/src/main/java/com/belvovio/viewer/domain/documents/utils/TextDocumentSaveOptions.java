/*
 * Mutable settings for saving a text document: HTML escaping, text options, page selection,
 * single-page and responsive rendering, image format and JPEG quality. Defaults are escaping on, a
 * new TextOptions, page index 0, page count 1, no explicit page numbers, no image format and
 * quality 90.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.options.TextOptions;
import com.belvovio.viewer.utils.ArrayUtils;

public class TextDocumentSaveOptions {
    public TextDocumentSaveOptions() {
        mTextOptions = new TextOptions();
    }

    private boolean mEscapeSymbolsForHtmlOnPreload = true;

    public boolean isEscapeSymbolsForHtmlOnPreload() {
        return mEscapeSymbolsForHtmlOnPreload;
    }

    public void setEscapeSymbolsForHtmlOnPreload(boolean value) {
        this.mEscapeSymbolsForHtmlOnPreload = value;
    }

    private TextOptions mTextOptions;

    public TextOptions getTextOptions() {
        return mTextOptions;
    }

    public void setTextOptions(TextOptions value) {
        mTextOptions = value;
    }

    private int mPageIndex;

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int value) {
        mPageIndex = value;
    }

    private int mPageCount = 1;

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int value) {
        mPageCount = value;
    }

    private boolean mRenderToSinglePage;

    public boolean isRenderToSinglePage() {
        return mRenderToSinglePage;
    }

    public void setRenderToSinglePage(boolean value) {
        mRenderToSinglePage = value;
    }

    private boolean mRenderResponsive;

    public boolean isRenderResponsive() {
        return mRenderResponsive;
    }

    public void setRenderResponsive(boolean value) {
        mRenderResponsive = value;
    }

    /**
     * An empty array means no explicit page selection, and getPageNumbers2 then derives one from
     * the index and count. The array must not be null, since getPageNumbers2 reads its length.
     */
    private int mPageNumbers[] = new int[0];

    public int[] getPageNumbers1() {
        return mPageNumbers;
    }

    public void setPageNumbers1(int[] value) {
        mPageNumbers = value;
    }

    /**
     * Returns the explicit array when it is non-empty. Otherwise it passes mPageIndex + 1 and
     * mPageCount to ArrayUtils.createIntArray, so the defaults call it with 1 and 1, and page
     * index 4 with count 3 calls it with 5 and 3.
     */
    public int[] getPageNumbers2() {
        if (mPageNumbers.length > 0)
            return mPageNumbers;

        return ArrayUtils.createIntArray(mPageIndex + 1, mPageCount);
    }

    /**
     * Null until set, since no default format is assigned.
     */
    private ImageFormat mImageFormat;

    public ImageFormat getImageFormat() {
        return mImageFormat;
    }

    public void setImageFormat(ImageFormat value) {
        mImageFormat = value;
    }

    private int mJpegQuality = 90;

    public int getJpegQuality() {
        return mJpegQuality;
    }

    public void setJpegQuality(int value) {
        mJpegQuality = value;
    }
}
