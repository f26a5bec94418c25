package com.belvovio.viewer.domain.documents.utils;

public enum CadRenderSizingType {
    /**
     * Scale multiplier
     */
    SCALE_FACTOR("ScaleFactor"),
    /**
     * Height of page in pixels
     */
    HEIGHT("Height"),
    /**
     * Width of page in pixels
     */
    WIDTH("Width"),
    /**
     * Width and height of page in pixels
     */
    WIDTH_AND_HEIGHT("WidthAndHeight"),
    AUTO_SCALED("AutoScaled");

    /**
     * Each constant carries its PascalCase name, returned by getCadRenderSizingType.
     */
    private final String mCadRenderSizingType;

    public String getCadRenderSizingType() {
        return mCadRenderSizingType;
    }

    CadRenderSizingType(String cadRenderSizingType) {
        this.mCadRenderSizingType = cadRenderSizingType;
    }
}
