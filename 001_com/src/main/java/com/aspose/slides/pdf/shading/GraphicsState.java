/*
 * Holds one snapshot of the PDF graphics parameters that ContentStreamWriter mirrors, so its
 * setters can skip operators whose value is already in force. The setters here only store values
 * and write nothing; copy produces the independent snapshot that saveState pushes for q and
 * restoreState puts back for Q.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.internal.export.core.core.FontBase;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.runtime.runtime.internal.internal.internal.core.runtime.ExceptionHelper;
import com.aspose.slides.runtime.runtime.internal.internal.internal.core.runtime.ExceptionInfo;

public class GraphicsState implements Cloneable {
    /**
     * Starts as a fresh Matrix and is changed in place by ContentStreamWriter's concat calls,
     * which is why copy duplicates it.
     */
    private Matrix matrix = new Matrix();
    /**
     * DeviceGray on both sides, line width 1, miter limit 10 and zero for cap, join, render mode,
     * spacing and leading match the initial PDF graphics state, so the cache agrees with a fresh
     * content stream.
     */
    private ColorSpace strokeColorSpace = ColorSpace.getDeviceGray();
    private ColorSpace fillColorSpace = ColorSpace.getDeviceGray();
    private DrawingColor fillColor = DrawingColor.Swatch008;
    private DrawingColor strokeColor = DrawingColor.Swatch008;
    /**
     * Alphas run from 0 to 1 as written into ExtGState; 1 means no transparency is in force.
     */
    private float strokeAlpha = 1;
    private float fillAlpha = 1;
    private float leading;
    /**
     * Null until setFont is called; ContentStreamWriter compares it by reference.
     */
    private FontBase font;
    private float fontSize;
    private int renderMode;
    private float characterSpacing;
    private float lineWidth = 1;
    private int lineCap;
    private int lineJoin;
    private float miterLimit = 10;

    /**
     * clone copies fields shallowly, so the matrix gets its own copy; otherwise a later cm on the
     * live state would also change the saved snapshot. Colors, color spaces and the font stay
     * shared.
     */
    public GraphicsState copy() {
        GraphicsState copy = (GraphicsState) cloneState();
        copy.matrix = matrix.copy();
        return copy;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Stores the given matrix itself, so later changes to that object also change this state.
     */
    public void setMatrix(Matrix value) {
        this.matrix = value;
    }

    public ColorSpace getStrokeColorSpace() {
        return strokeColorSpace;
    }

    public void setStrokeColorSpace(ColorSpace value) {
        strokeColorSpace = value;
    }

    public ColorSpace getFillColorSpace() {
        return fillColorSpace;
    }

    public void setFillColorSpace(ColorSpace value) {
        fillColorSpace = value;
    }

    public DrawingColor getFillColor() {
        return fillColor;
    }

    public void setFillColor(DrawingColor value) {
        this.fillColor = value;
    }

    public float getStrokeAlpha() {
        return strokeAlpha;
    }

    public void setStrokeAlpha(float value) {
        this.strokeAlpha = value;
    }

    public float getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(float value) {
        this.fillAlpha = value;
    }

    public DrawingColor getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(DrawingColor value) {
        strokeColor = value;
    }

    public float getLeading() {
        return leading;
    }

    public void setLeading(float value) {
        leading = value;
    }

    public FontBase getFont() {
        return font;
    }

    public void setFont(FontBase value) {
        this.font = value;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float value) {
        this.fontSize = value;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int value) {
        this.renderMode = value;
    }

    public float getCharacterSpacing() {
        return characterSpacing;
    }

    public void setCharacterSpacing(float value) {
        characterSpacing = value;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float value) {
        this.lineWidth = value;
    }

    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int value) {
        this.lineCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        this.lineJoin = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        this.miterLimit = value;
    }

    protected Object cloneState() {
        try {
            // The class implements Cloneable, so clone is expected to succeed; a
            // CloneNotSupportedException is still rethrown as IllegalStateException carrying the
            // captured message and stack trace.
            return clone();
        } catch (java.lang.CloneNotSupportedException ex) {
            ExceptionInfo ei = ExceptionHelper.capture(ex);
            IllegalStateException re = new IllegalStateException(ei.getMessage());
            ei.restoreStackTrace(re);
            throw re;
        }
    }
}
