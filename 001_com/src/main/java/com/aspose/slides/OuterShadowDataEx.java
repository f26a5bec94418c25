/*
 * Holds the parameters of an outer shadow effect, all set once by the package-private constructor
 * and read back through getters; the shadow color is kept in a Color2 and turned into a
 * java.awt.Color only when asked for.
 */
package com.aspose.slides;

import java.awt.Color;

public class OuterShadowDataEx extends EffectDataEx {
    /**
     * The constructor fills this holder through shadowColor.copyTo rather than storing the
     * caller's reference, so shadowColor must not be null.
     */
    com.aspose.slides.drawing.render.Color2 fillHolder = new com.aspose.slides.drawing.render.Color2();
    /**
     * These starting values (7, true, 100, 100) are overwritten by the only constructor, so no
     * caller ever sees them.
     */
    byte rectAlign = 7;
    double blurRadius;
    float direction;
    double distance;
    float skewHorizontal;
    float skewVertical;
    boolean rotateWithShape = true;
    float scaleHorizontal = 100;
    float scaleVertical = 100;

    OuterShadowDataEx(byte rectAlign, double blurRad, float dir, double dist, float skewHor, float skewVer, boolean rot, float scHor, float scVer,
            com.aspose.slides.drawing.render.Color2 shadowColor) {
        this.rectAlign = rectAlign;
        this.blurRadius = blurRad;
        this.direction = dir;
        this.distance = dist;
        this.skewHorizontal = skewHor;
        this.skewVertical = skewVer;
        this.rotateWithShape = rot;
        this.scaleHorizontal = scHor;
        this.scaleVertical = scVer;
        shadowColor.copyTo(this.fillHolder);
    }

    public double getBlurRadius() {
        return blurRadius;
    }

    public float getDirection() {
        return direction;
    }

    public double getDistance() {
        return distance;
    }

    com.aspose.slides.drawing.render.Color2 getColorHolder() {
        return fillHolder;
    }

    /**
     * Converts the held Color2 on each call, so it follows any change made through getColorHolder.
     */
    public Color getShadowColor() {
        return getColorHolder().toColor();
    }

    public byte getRectangleAlign() {
        return rectAlign;
    }

    public float getSkewHorizontal() {
        return skewHorizontal;
    }

    /**
     Returns the vertical skew of the shadow.
    */

    public float getSkewVertical() {
        return skewVertical;
    }

    public boolean getRotateShadowWithShape() {
        return rotateWithShape;
    }

    public float getScaleHorizontal() {
        return scaleHorizontal;
    }

    public float getScaleVertical() {
        return scaleVertical;
    }
}
