/*
 * Mutable 2D point used as a glyph item, carrying an optional GlyphItemList tag and moved in place
 * by translate.
 */
package com.aspose.font2;

/**
 Represents 2D point.
 This object is mutable.

 */
public class MutablePoint2 implements GlyphItem {
    private double x;
    private double y;
    private GlyphItemList tag;

    public MutablePoint2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     X coordinate
     */
    public double getX() {
        return x;
    }
    public void setX(double x) {
        this.x = x;
    }

    /**
     Y coordinate
     */
    public double getY() {
        return y;
    }
    public void setY(double y) {
        this.y = y;
    }

    /**
     Associated tag
     */
    public GlyphItemList getTag() {
        return tag;
    }
    public void setTag(GlyphItemList tag) {
        this.tag = tag;
    }

    /**
     * The copy keeps only the coordinates; its tag starts null rather than sharing this point's
     * list.
     */
    public GlyphItem copy() {
        return new MutablePoint2(x, y);
    }
    /**
     * Shifts this point itself rather than returning a new one.
     */
    public void translate(double dx, double dy){
        this.x += dx;
        this.y += dy;
    }
}
