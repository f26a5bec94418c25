/*
 * Stand-in for com.aspose.tasks.PdfSaveOptions (outside tasks engine): the
 * PDF save options of a project: page size, timescale, dates, pages (1-based).
 */
package com.aspose.tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdfSaveOptions {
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
}
