/*
 * Writes PDF content stream operators while mirroring their effect in a GraphicsState, so setters
 * skip operators whose value is already in force. reset must run first, since the tracked state
 * starts null; saveState and restoreState pair q and Q with pushes and pops of state copies.
 * Colors are written as DeviceRGB, with translucency expressed by ExtGState resources from the
 * page root and selected through gs. The tracked matrix follows every cm written and drives
 * transformBounds and transformPoint.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.pdf.OperatorWriter;
import com.aspose.slides.pdf.PdfNumbers;
import com.aspose.slides.pdf.WriterContext;
import com.aspose.slides.internal.export.core.core.FontBase;
import com.aspose.slides.fontcore.NumberFormatter;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.system.core.TypeHelper;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.system.internal.MathUtil;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;

public class ContentStreamWriter {
    /**
     * Set by any color with alpha below 255 and never cleared, not even by reset.
     */
    private boolean alphaUsed;
    private final WriterContext resources;
    /**
     * Null until reset, so calling any method that reads the state before then throws
     * NullPointerException.
     */
    private GraphicsState graphicsState;
    /**
     * Holds the copies pushed by saveState; saveState and restoreState calls must nest like q and
     * Q.
     */
    private final Stack stateStack = new Stack();

    public ContentStreamWriter(WriterContext resources) {
        this.resources = resources;
    }

    public void reset() {
        graphicsState = new GraphicsState();
    }

    public void saveState(OperatorWriter writer) {
        writer.writeOperator("q");
        // A copy is pushed because later setters mutate the live state and its matrix in place.
        stateStack.push(graphicsState.copy());
    }

    public void restoreState(OperatorWriter writer) {
        writer.writeOperator("Q");
        graphicsState = (GraphicsState) stateStack.pop();
    }

    public void writeTransform(Matrix matrix, OperatorWriter writer) {
        // A null matrix gives k of 0 and goes to the single-write branch.
        int k = matrix != null ? PdfNumbers.countTiles(matrix.getTranslateX(), matrix.getTranslateY()) : 0;

        // For k above 1, translation (300, 600) with k 3 becomes three cm steps of (100, 200),
        // then a, b, c, d with zero offset; points still meet the linear part before the full
        // translation, as in the original matrix.
        if (k > 1) {
            Matrix step = new Matrix();
            step.setTranslation(matrix.getTranslateX() / k, matrix.getTranslateY() / k);

            for (int i = 0; i < k; i++) {
                writeMatrix(step, writer);
            }

            writeMatrix(new Matrix(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), 0, 0), writer);
        } else {
            writeMatrix(matrix, writer);
        }
    }

    private void writeMatrix(Matrix matrix, OperatorWriter writer) {
        writer.writeOperator(matrix, "cm");
        // Keeps the tracked matrix equal to what the written cm operators produce.
        graphicsState.getMatrix().concat(matrix, 0);
    }

    /**
     * Reference comparison is enough since color spaces are fixed constants; CS sets the stroking
     * space and cs the filling one.
     */
    public void setColorSpace(ColorSpace colorSpace, boolean stroke, OperatorWriter writer) {
        if (stroke) {
            if (colorSpace == graphicsState.getStrokeColorSpace()) {
                return;
            }

            graphicsState.setStrokeColorSpace(colorSpace);
        } else {
            if (colorSpace == graphicsState.getFillColorSpace()) {
                return;
            }

            graphicsState.setFillColorSpace(colorSpace);
        }

        writer.writeOperator("/{0} {1}", colorSpace.getName(), stroke ? "CS" : "cs");
    }

    /**
     * Nothing is written when the tracked space is already DeviceRGB and the cached color equals
     * the new one; RG and rg select DeviceRGB themselves, so no CS or cs is needed.
     */
    public void setColor(DrawingColor color, boolean stroke, OperatorWriter writer) {
        if (stroke) {
            if (graphicsState.getStrokeColorSpace() == ColorSpace.getDeviceRgb() &&
                    DrawingColor.opEquals(color, graphicsState.getFillColor())) {
                return;
            }

            graphicsState.setStrokeColorSpace(ColorSpace.getDeviceRgb());
            graphicsState.setFillColor(color);
        } else {
            if (graphicsState.getFillColorSpace() == ColorSpace.getDeviceRgb() && DrawingColor.opEquals(color, graphicsState.getStrokeColor())) {
                return;
            }

            graphicsState.setFillColorSpace(ColorSpace.getDeviceRgb());
            graphicsState.setStrokeColor(color);
        }

        // Alpha 128 becomes 128 / 255, about 0.502, on this side; both tracked alphas go into a
        // new ExtGState so the other side keeps its opacity, and gs precedes the color operator.
        if (color.getAlpha() < 255) {
            ExtGState extGState = resources.getPageRoot().createExtGState();

            float alpha = color.getAlpha() / 255f;

            if (stroke) {
                graphicsState.setStrokeAlpha(alpha);
            } else {
                graphicsState.setFillAlpha(alpha);
            }

            extGState.setFillAlpha(graphicsState.getFillAlpha());
            extGState.setStrokeAlpha(graphicsState.getStrokeAlpha());
            applyExtGState(extGState, writer);

            alphaUsed = true;
        } else if (needsAlphaState()) {
            ExtGState extGState = resources.getPageRoot().createExtGState();

            float alpha = 1;

            if (stroke) {
                graphicsState.setStrokeAlpha(1);
            } else {
                graphicsState.setFillAlpha(1);
            }

            extGState.setFillAlpha(graphicsState.getFillAlpha());
            extGState.setStrokeAlpha(graphicsState.getStrokeAlpha());
            applyExtGState(extGState, writer);
        }

        writer.writeOperator("{0} {1}", PdfNumbers.formatColor(color),
            stroke ? "RG" : "rg");
    }

    /**
     * These setters compare with the cached value by exact equality and write only on change.
     */
    public void setLeading(float leading, OperatorWriter writer) {
        if (leading == graphicsState.getLeading())
            return;

        graphicsState.setLeading(leading);
        writer.writeOperator("{0} TL", PdfNumbers.formatNumber(leading));
    }

    public void setFont(FontBase font, float size, OperatorWriter writer) {
        // Font by reference plus size; a change in either rewrites the whole Tf.
        if (font == graphicsState.getFont() && size == graphicsState.getFontSize())
            return;

        graphicsState.setFont(font);
        graphicsState.setFontSize(size);
        writer.writeOperator("/{0} {1} Tf", font.getName(), PdfNumbers.formatNumber(size));

    }

    public void setRenderMode(int mode, OperatorWriter writer) {
        if (mode == graphicsState.getRenderMode()) {
            return;
        }

        graphicsState.setRenderMode(mode);
        writer.writeOperator("{0} Tr", NumberFormatter.formatInt(mode));
    }

    public void setCharacterSpacing(float charSpacing, OperatorWriter writer) {
        if (charSpacing == graphicsState.getCharacterSpacing()) {
            return;
        }

        graphicsState.setCharacterSpacing(charSpacing);
        writer.writeOperator("{0} Tc", PdfNumbers.formatNumber(charSpacing));
    }

    public void setLineWidth(float lineWidth, OperatorWriter writer) {
        if (lineWidth == graphicsState.getLineWidth())
            return;

        graphicsState.setLineWidth(lineWidth);
        writer.writeOperator("{0} w", PdfNumbers.formatNumber(lineWidth));
    }

    public void setLineCap(int lineCap, OperatorWriter writer) {
        if (lineCap == graphicsState.getLineCap())
            return;

        graphicsState.setLineCap(lineCap);
        writer.writeOperator("{0} J", NumberFormatter.formatInt(lineCap));
    }

    public void setLineJoin(int lineJoin, OperatorWriter writer) {
        if (lineJoin == graphicsState.getLineJoin())
            return;

        graphicsState.setLineJoin(lineJoin);
        writer.writeOperator("{0} j", NumberFormatter.formatInt(lineJoin));
    }

    public void setMiterLimit(float miterLimit, OperatorWriter writer) {
        if (miterLimit == graphicsState.getMiterLimit())
            return;

        graphicsState.setMiterLimit(miterLimit);
        writer.writeOperator("{0} M", PdfNumbers.formatNumber(miterLimit));
    }

    private static void applyExtGState(ExtGState extGState, OperatorWriter writer) {
        writer.writeOperator("/{0} gs", extGState.getResourceName());
    }

    /**
     * Maps only the top-left and bottom-right corners, then takes minimums and absolute
     * differences; under a y flip, bounds (0, 0, 10, 20) give corners (0, 0) and (10, -20), so the
     * result is (0, -20, 10, 20).
     */
    public RectangleF transformBounds(RectangleF bounds) {
        PointF[] points = {new PointF(bounds.getLeft(), bounds.getTop()),
                new PointF(bounds.getRight(), bounds.getBottom())};

        graphicsState.getMatrix().transform(points);

        return new RectangleF(
                MathUtil.min(points[0].getX(), points[1].getX()),
                MathUtil.min(points[0].getY(), points[1].getY()),
                MathUtil.abs(points[0].getX() - points[1].getX()),
                MathUtil.abs(points[0].getY() - points[1].getY())
        );
    }

    public PointF transformPoint(PointF point) {
        // the point is copied so that the caller's instance stays unchanged
        PointF[] array = (PointF[]) AbstractArray.unwrap(AbstractArray.createInstance(TypeHelper.fromJavaClass(PointF.class), 1));
        point.copyTo(array[0]);
        graphicsState.getMatrix().transform(array);
        return array[0];
    }

    public GraphicsState getGraphicsState() {
        return graphicsState;
    }

    public boolean isAlphaUsed() {
        return alphaUsed;
    }

    /**
     * Tells setColor that an opaque color must write an ExtGState to restore full opacity.
     */
    public boolean needsAlphaState() {
        return graphicsState.getStrokeAlpha() < 1 || graphicsState.getFillAlpha() < 1;
    }
}
