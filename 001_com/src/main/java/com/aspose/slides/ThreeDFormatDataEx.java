/*
 * Holds a resolved snapshot of a 3-D format: copyFrom takes each setting from a ThreeDFormatEx and
 * resolves its colour formats against a slide and a ColorHsl into concrete Color2 values. Fields
 * start at fixed defaults and are overwritten only where the source supplies a usable value.
 * Calling copyFrom again on an existing instance therefore lays the new source over what was
 * already there. The getters hand out the held objects directly, so changes to them reach this
 * instance.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.arrays.DoubleUtil;

import java.awt.Color;

public class ThreeDFormatDataEx {
    double contourWidth;
    double extrusionHeight;
    double depth;
    /**
     * -1 means no material; copyFrom keeps it unless the source has a material other than -1.
     */
    int material = -1;
    ShapeBevelEx bevelTop = new ShapeBevelEx(true);
    ShapeBevelEx bevelBottom = new ShapeBevelEx(false);
    com.aspose.slides.drawing.render.Color2 contourColorFormat = new com.aspose.slides.drawing.render.Color2();
    com.aspose.slides.drawing.render.Color2 extrusionColorFormat = new com.aspose.slides.drawing.render.Color2();
    int bevelColorMode = 0;
    CameraEx camera = new CameraEx();
    LightRigEx lightRig = new LightRigEx();
    Backdrop3DSceneEx backdrop = new Backdrop3DSceneEx();
    boolean hasFlatTx = false;
    float flatTxZ = 0.0F;

    ThreeDFormatDataEx() {
    }

    /**
     * Runs the no-arg constructor for the field defaults, then copies from the source.
     */
    ThreeDFormatDataEx(ThreeDFormatEx format, BaseSlideEx slide, ColorHsl colorHsl) {
        this();
        this.copyFrom(format, slide, colorHsl);
    }

    void copyFrom(ThreeDFormatEx format, BaseSlideEx slide, ColorHsl colorHsl) {
        // A null source leaves every field at its current value.
        if (format != null) {
            // NaN marks an unset number and is skipped, so the existing value (0.0 on a fresh
            // instance) remains.
            if (!DoubleUtil.isNaN(format.contourWidth)) {
                this.contourWidth = format.contourWidth;
            }

            if (!DoubleUtil.isNaN(format.extrusionHeight)) {
                this.extrusionHeight = format.extrusionHeight;
            }

            if (!DoubleUtil.isNaN(format.depth)) {
                this.depth = format.depth;
            }

            // Bevels are copied field by field into this object's own ShapeBevelEx instances, so
            // the two objects do not share a bevel.
            if (format.bevelTop != null) {
                this.bevelTop.width = format.bevelTop.width;
                this.bevelTop.preset = format.bevelTop.preset;
                this.bevelTop.height = format.bevelTop.height;
            }

            if (format.bevelBottom != null) {
                this.bevelBottom.width = format.bevelBottom.width;
                this.bevelBottom.preset = format.bevelBottom.preset;
                this.bevelBottom.height = format.bevelBottom.height;
            }

            if (format.contourColor != null) {
                // Each colour is resolved against the slide and ColorHsl, and the result is
                // written into the Color2 this object already holds.
                format.contourColor.resolveColor(slide, colorHsl).copyTo(this.contourColorFormat);
            }

            if (format.extrusionColor != null) {
                format.extrusionColor.resolveColor(slide, colorHsl).copyTo(this.extrusionColorFormat);
            }

            // Copied every time, unlike the guarded fields around it.
            this.bevelColorMode = format.bevelColorMode;
            if (format.camera != null) {
                this.camera.cameraType = format.camera.cameraType;
                this.camera.fieldOfView = format.camera.fieldOfView;
                this.camera.zoom = format.camera.zoom;
                // Adjustments are cleared first, so a source camera with null adjustments leaves
                // an empty list instead of stale entries; otherwise a deep clone replaces the
                // list.
                this.camera.adjustments.clear();
                if (format.camera.adjustments != null) {
                    this.camera.adjustments = (SortedList)format.camera.adjustments.deepClone();
                }

                this.camera.rotation = format.camera.rotation;
            }

            if (format.lightRig != null) {
                this.lightRig.rotation = format.lightRig.rotation;
                this.lightRig.direction = format.lightRig.direction;
                this.lightRig.lightType = format.lightRig.lightType;
            }

            if (format.material != -1) {
                this.material = format.material;
            }

        }
    }

    public double getContourWidth() {
        return this.contourWidth;
    }

    public double getExtrusionHeight() {
        return this.extrusionHeight;
    }

    public double getDepth() {
        return this.depth;
    }

    public ShapeBevelEx getBevelTop() {
        return this.bevelTop;
    }

    public ShapeBevelEx getBevelBottom() {
        return this.bevelBottom;
    }

    com.aspose.slides.drawing.render.Color2 getContourColorFormat() {
        return this.contourColorFormat;
    }

    public Color getContourColor() {
        return this.getContourColorFormat().toColor();
    }

    com.aspose.slides.drawing.render.Color2 getExtrusionColorFormat() {
        return this.extrusionColorFormat;
    }

    public Color getExtrusionColor() {
        return this.getExtrusionColorFormat().toColor();
    }

    public int getBevelColorMode() {
        return this.bevelColorMode;
    }

    public CameraEx getCamera() {
        return this.camera;
    }

    public LightRigEx getLightRig() {
        return this.lightRig;
    }

    public int getMaterial() {
        return this.material;
    }
}
