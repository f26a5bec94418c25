package com.belvovio.viewer.domain.documents.utils;

/**
     * <summary>
     * Enum for working with image layout
     * </summary>
     **/
public enum ImageLayout
{
    /**
     * <summary>
     * Portrait image layout
     * </summary>
     **/
    PORTRAIT("Portrait"),

    /**
     * <summary>
     * Landscape image layout
     * </summary>
     **/
    LANDSCAPE("Landscape"),

    /**
     * <summary>
     * Square image layout
     * </summary>
     **/
    SQUARE("Square");

    private final String mImageLayout;

    /**
     * Returns the display name, e.g. "Portrait" for PORTRAIT, which differs from name() in letter
     * case.
     */
    public String getImageLayout()
    {
        return mImageLayout;
    }

    ImageLayout(String layout)
    {
        mImageLayout = layout;
    }
}
