package com.belvovio.viewer.options;

import java.util.Objects;

/**
 * Word processing documents rendering options. Use it to control behaviour of rendering.
 */
public class WordProcessingOptions {

    private boolean renderTrackedChanges;
    /**
     * Margins start as null, unlike in WebDocumentOptions, which gives them default values.
     */
    private Double leftMargin;
    private Double rightMargin;
    private Double topMargin;
    private Double bottomMargin;
    private boolean enableOpenTypeFeatures;
    private PageSize pageSize = PageSize.UNSPECIFIED;

    /**
     * Gets the page size of the output file.
     *
     * @return the PageSize enum value.
     */
    public PageSize getPageSize() {
        return pageSize;
    }

    /**
     * Sets the page size of the output file.
     *
     * @param pageSize The PageSize enum value.
     */
    public void setPageSize(PageSize pageSize) {
        // Unlike in WebDocumentOptions, null is stored as given.
        this.pageSize = pageSize;
    }

    /**
     * Gets the value determines whether the renderer will display changes that were made to the document.
     *
     * @return The value determines whether the renderer will display changes that were made to the document.
     */
    public final boolean isRenderTrackedChanges() {
        return renderTrackedChanges;
    }

    /**
     * Sets the value determines whether the renderer will display changes that were made to the document.
     *
     * @param value The render tracked changes mode.
     */
    public final void setRenderTrackedChanges(boolean value) {
        renderTrackedChanges = value;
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
        this.leftMargin = leftMargin;
    }

    /**
     * Set the left margins for document measured in the default measurement units.
     */
    public void setLeftMargin(int leftMargin) {
        // The int overload converts to Double, so setLeftMargin(2) stores 2.0.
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
     * Default false.
     */
    public boolean isEnableOpenTypeFeatures() {
        return enableOpenTypeFeatures;
    }

    public void setEnableOpenTypeFeatures(boolean enableOpenTypeFeatures) {
        this.enableOpenTypeFeatures = enableOpenTypeFeatures;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance is never equal to a
        // WordProcessingOptions.
        if (o == null || getClass() != o.getClass()) return false;
        WordProcessingOptions that = (WordProcessingOptions) o;
        // The negated OR of differences is true only when all four margins, both flags and the page
        // size match. A null margin equals only another null.
        return !(!Objects.equals(that.topMargin, topMargin)
                || !Objects.equals(that.bottomMargin, bottomMargin)
                || !Objects.equals(that.leftMargin, leftMargin)
                || !Objects.equals(that.rightMargin, rightMargin)
                || that.isRenderTrackedChanges() != isRenderTrackedChanges()
                || that.isEnableOpenTypeFeatures() != isEnableOpenTypeFeatures()
                || that.pageSize != pageSize);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects get equal hashes.
        // Change both methods together.
        return Objects.hash(renderTrackedChanges, leftMargin, rightMargin, topMargin, bottomMargin, enableOpenTypeFeatures, pageSize);
    }

    public WordProcessingOptions deepClone() {
        WordProcessingOptions result = new WordProcessingOptions();
        // Double values are immutable, so copying the references gives an independent clone.
        result.bottomMargin = this.bottomMargin;
        result.leftMargin = this.leftMargin;
        result.setRenderTrackedChanges(this.isRenderTrackedChanges());
        result.rightMargin = this.rightMargin;
        result.topMargin = this.topMargin;
        result.enableOpenTypeFeatures = this.enableOpenTypeFeatures;
        result.pageSize = this.pageSize;
        return result;
    }
}
