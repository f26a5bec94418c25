/*
 * Description of a CAD page: a name with a height and width kept as doubles and fixed once the
 * page is constructed.
 */
package com.belvovio.viewer.domain.documents.utils;

/**
 * Cad page description
 */
public class CadPage {
    private String mName;

    /**
     * Copies height and width out of the Size once, so later changes to that object do not reach
     * this page.
     */
    public CadPage(String name, Size size) {
        setName(name);
        setHeight(size.getHeight());
        setWidth(size.getWidth());
    }

    /**
     * The float arguments widen to double without loss.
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
        return mName;
    }

    /**
     * Page name
     */
    private void setName(String value) {
        mName = value;
    }

    /**
     * The setters are private, so the values cannot change after construction.
     */
    private double mHeight;

    public final double getHeight() {
        return mHeight;
    }

    private void setHeight(double value) {
        mHeight = value;
    }

    private double mWidth;

    public final double getWidth() {
        return mWidth;
    }

    private void setWidth(double value) {
        mWidth = value;
    }
}
