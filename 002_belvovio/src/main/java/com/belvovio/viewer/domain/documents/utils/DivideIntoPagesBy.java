package com.belvovio.viewer.domain.documents.utils;

public enum DivideIntoPagesBy {
    /**
     * Pages will be formed only from model space
     */
    MODEL_ONLY("ModelOnly"),
    COORDINATES("Coordinates"),
    /**
     * Pages will be formed according to page sizes from Layout
     */
    LAYOUT_NAME("LayoutName"),
    /**
     * Model space and layouts are forming pages
     */
    LAYOUTS_AND_MODEL("LayoutsAndModel");

    /**
     * Each constant carries its PascalCase name, returned by getDivideIntoPagesBy.
     */
    private final String mDivideIntoPagesBy;

    public String getDivideIntoPagesBy() {
        return mDivideIntoPagesBy;
    }

    DivideIntoPagesBy(String divideIntoPagesBy) {
        mDivideIntoPagesBy = divideIntoPagesBy;
    }
}
