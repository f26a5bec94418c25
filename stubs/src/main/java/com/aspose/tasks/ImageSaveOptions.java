/*
 * Stand-in for com.aspose.tasks.ImageSaveOptions (outside tasks engine): the
 * picture save options of a project: format (4 PNG, 5 JPEG), page size, timescale, dates, pages
 * (1-based), quality.
 */
package com.aspose.tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageSaveOptions {
    public static final int PNG = 4;
    public static final int JPEG = 5;

    private final int saveFormat;
    private boolean renderToSinglePage;
    private int jpegQuality = 90;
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

    public ImageSaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    public int getSaveFormat() {
        return saveFormat;
    }

    public void setRenderToSinglePage(boolean value) {
        renderToSinglePage = value;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public void setJpegQuality(int value) {
        jpegQuality = value;
    }
}
