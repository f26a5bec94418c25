package com.belvovio.viewer.options;

import java.util.Objects;

/**
 * Provides web document view creation settings.
 */
public class WebDocumentOptions {

    private Double leftMargin;
    private Double rightMargin;
    private Double topMargin;
    private Double bottomMargin;
    private PageSize pageSize = PageSize.UNSPECIFIED;

    /**
     * Defaults are 5 on the left and right, 72 on the top and bottom, and page size UNSPECIFIED.
     */
    public WebDocumentOptions() {
        // The int overloads exist because an int literal cannot be passed where a Double is
        // expected. Here 5 is stored as 5.0.
        this.setLeftMargin(5);
        this.setRightMargin(5);
        this.setTopMargin(72);
        this.setBottomMargin(72);
    }

    /**
     * Copies every field. Margins are immutable Double values, so sharing them keeps the copies
     * independent. A null argument throws NullPointerException.
     */
    public WebDocumentOptions(WebDocumentOptions other) {
        this.bottomMargin = other.bottomMargin;
        this.leftMargin = other.leftMargin;
        this.rightMargin = other.rightMargin;
        this.topMargin = other.topMargin;
        this.pageSize = other.pageSize;
    }

    public PageSize getPageSize() {
        return pageSize;
    }

    public void setPageSize(PageSize pageSize) {
        // Null becomes UNSPECIFIED, so getPageSize never returns null.
        this.pageSize = pageSize == null ? PageSize.UNSPECIFIED : pageSize;
    }

    /**
     * Gets the value determining the left margins document, in the default measurement units.
     */
    public Double getLeftMargin() {
        return leftMargin;
    }

    /**
     * Set the left margins for document measured in the default measurement units.
     */
    public void setLeftMargin(Double leftMargin) {
        // Null is accepted here and stays null.
        this.leftMargin = leftMargin;
    }

    /**
     * Set the left margins for document measured in the default measurement units.
     */
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = (double) leftMargin;
    }

    /**
     * Get the value determining the right margins document, in the default measurement units.
     */
    public Double getRightMargin() {
        return rightMargin;
    }

    /**
     * Set the right margins for document measured in the default measurement units.
     */
    public void setRightMargin(Double rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * Set the right margins for document measured in the default measurement units.
     */
    public void setRightMargin(int rightMargin) {
        this.rightMargin = (double) rightMargin;
    }

    /**
     * Get the value determining the top margins document, in the default measurement units.
     */
    public Double getTopMargin() {
        return topMargin;
    }

    /**
     * Set the top margins for document measured in the default measurement units.
     */
    public void setTopMargin(Double topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Set the top margins for document measured in the default measurement units.
     */
    public void setTopMargin(int topMargin) {
        this.topMargin = (double) topMargin;
    }

    /**
     * Get the value determining the bottom margins document, in the default measurement units.
     */
    public Double getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Set the bottom margins for document measured in the default measurement units.
     */
    public void setBottomMargin(Double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * Set the bottom margins for document measured in the default measurement units.
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = (double) bottomMargin;
    }

    /**
     * Checks if options are changed by new options instance.
     *
     * @return True if options are changed otherwise false.
     */
    public boolean areChanged(WebDocumentOptions options) {
        // Margins are compared with Double.equals. Two null margins count as equal, NaN equals
        // NaN, and 0.0 differs from -0.0. Page size is compared by reference. A null argument
        // throws NullPointerException.
        return !Objects.equals(options.getTopMargin(), this.getTopMargin())
                || !Objects.equals(options.getBottomMargin(), this.getBottomMargin())
                || !Objects.equals(options.getLeftMargin(), this.getLeftMargin())
                || !Objects.equals(options.getRightMargin(), this.getRightMargin())
                || options.getPageSize() != this.getPageSize();
    }
}
