/*
 * Snapshots the drawing settings of an AwtGraphics into public fields, and on request resets the
 * graphics to fixed defaults. The reset keeps the captured transform in force, rescaled by the
 * captured page unit and scale, and installs the given path transform.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.PointI;
import com.aspose.ms.System.Drawing.Region;

import java.awt.Shape;

public final class GraphicsState {
    /**
     * Every value is captured before any reset, so the fields hold the settings in force at call
     * time; pathTransform is used only when reset is true.
     */
    public GraphicsState(AwtGraphics graphics, Matrix pathTransform, boolean reset) {
        this.compositing = graphics.getCompositeMode();
        this.alphaInterpolation = graphics.getAlphaInterpolation();
        this.region = graphics.getClip();
        this.clip = graphics.getGraphics().getClip();
        this.interpolationMode = graphics.getInterpolationMode();
        this.pageScale = graphics.getPageScale();
        this.pageUnit = graphics.getGraphicsUnit();
        this.renderingMode = graphics.getRenderMode();
        this.origin = graphics.getOrigin();
        this.smoothingMode = graphics.getSmoothingMode();
        this.transform = graphics.getPathTransform();
        this.transformMatrix = graphics.getTransformMatrix();
        this.renderingQuality = graphics.getRenderingQuality();
        this.textRenderingHint = graphics.getTextAntialias();

        if (reset) {
            // With no clip on the underlying graphics, the view bounds become its clip before the
            // region is set to infinite.
            if (clip == null) {
                graphics.setClipShape(graphics.getViewBounds());
            }
            graphics.setCompositeMode(0);
            graphics.setAlphaInterpolation(0);
            graphics.setClip(Region.INFINITE);
            graphics.setInterpolationMode(3);
            graphics.setPageScale(1);
            graphics.setGraphicsUnit(1);
            graphics.setRenderMode(0);
            graphics.setSmoothingMode(3);
            graphics.resetPathState();
            graphics.applyTransform(AwtGraphics.scaleTransform(this.transform.getTransform(), this.pageUnit, this.pageScale));
            graphics.setPathTransform(pathTransform.getTransform());
            graphics.setRenderingQuality(4);
            graphics.setTextAntialias(0);
        }
    }

    /**
     * Field initializers run before the constructor body, so the captured origin replaces origin's
     * default, and parent stays null until assigned elsewhere.
     */
    public GraphicsState parent = null;
    public int compositing;
    public int alphaInterpolation;
    public int smoothingMode;
    public Region region;
    public Shape clip;
    public int interpolationMode;
    public float pageScale;
    public int pageUnit;
    public int renderingMode;
    public PointI origin = new PointI();
    public int renderingQuality;
    public int textRenderingHint;
    public Matrix transform;
    public Matrix transformMatrix;
}
