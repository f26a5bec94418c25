package com.belvovio.viewer.domain.documents.utils;

/**
 * Cad page description
 */
public class CadPage {
    private String auto_Name;

    /**
     * Height and width are copied once, so later changes to size do not affect this page.
     */
    public CadPage(String name, Size size) {
        setName(name);
        setHeight(size.getHeight());
        setWidth(size.getWidth());
    }

    /**
     * Float sizes are widened to double. With private setters, a page is fixed once constructed.
     */
    public CadPage(String name, float height, float width) {
        setName(name);
        setHeight(height);
        setWidth(width);
    }

    /**
     * Page name
     */
    public final String getName() {
        return auto_Name;
    }

    /**
     * Page name
     */
    private void setName(String value) {
        auto_Name = value;
    }

    private double auto_Height;

    public final double getHeight() {
        return auto_Height;
    }

    private void setHeight(double value) {
        auto_Height = value;
    }

    private double auto_Width;

    public final double getWidth() {
        return auto_Width;
    }

    private void setWidth(double value) {
        auto_Width = value;
    }
}
