/*
 * Stand-in for com.aspose.tasks.HtmlSaveOptions (outside tasks engine): the
 * HTML save options of a project: page size, timescale, dates, pages (1-based) and the resource
 * callbacks.
 */
package com.aspose.tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HtmlSaveOptions {
    private boolean includeProjectNameInPageHeader;
    private boolean includeProjectNameInTitle;
    private int exportCss;
    private int exportFonts;
    private int exportImages;
    private int fontFaceTypes;
    private String cssStylePrefix;
    private ICssSavingCallback cssSavingCallback;
    private IFontSavingCallback fontSavingCallback;
    private IImageSavingCallback imageSavingCallback;
    private int pageSize;
    private int timescale = 1;
    private boolean reduceFooterGap;
    private Date startDate;
    private Date endDate;
    private List<Integer> pages = new ArrayList<>();
    private String defaultFontName;
    private boolean useProjectDefaultFont = true;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int value) {
        pageSize = value;
    }

    public int getTimescale() {
        return timescale;
    }

    public void setTimescale(int value) {
        timescale = value;
    }

    /**
     * This stub only stores the value: it has no getter and nothing here reads it, while
     * Aspose.Tasks save options expose getReduceFooterGap.
     */
    public void setReduceFooterGap(boolean value) {
        reduceFooterGap = value;
    }

    public void setStartDate(Date value) {
        startDate = value;
    }

    public void setEndDate(Date value) {
        endDate = value;
    }

    public List<Integer> getPages() {
        return pages;
    }

    public void setPages(List<Integer> value) {
        pages = value;
    }

    public void setDefaultFontName(String value) {
        defaultFontName = value;
    }

    public void setUseProjectDefaultFont(boolean value) {
        useProjectDefaultFont = value;
    }

    public void setIncludeProjectNameInPageHeader(boolean value) {
        includeProjectNameInPageHeader = value;
    }

    public void setIncludeProjectNameInTitle(boolean value) {
        includeProjectNameInTitle = value;
    }

    public void setExportCss(int value) {
        exportCss = value;
    }

    public void setExportFonts(int value) {
        exportFonts = value;
    }

    public void setExportImages(int value) {
        exportImages = value;
    }

    public void setFontFaceTypes(int value) {
        fontFaceTypes = value;
    }

    public void setCssStylePrefix(String value) {
        cssStylePrefix = value;
    }

    public ICssSavingCallback getCssSavingCallback() {
        return cssSavingCallback;
    }

    public void setCssSavingCallback(ICssSavingCallback value) {
        cssSavingCallback = value;
    }

    public void setFontSavingCallback(IFontSavingCallback value) {
        fontSavingCallback = value;
    }

    public void setImageSavingCallback(IImageSavingCallback value) {
        imageSavingCallback = value;
    }
}
