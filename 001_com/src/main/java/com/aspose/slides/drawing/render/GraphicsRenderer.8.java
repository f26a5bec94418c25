package com.aspose.slides.drawing.render;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.internal.drawing.ArgumentNullException;
import com.aspose.slides.internal.drawing.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.internal.drawing.render.context.RenderContext;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.internal.imaging.metafile.records.MetafileRecord;
import com.aspose.slides.runtime.system.base.lang.core.types.boxing.Boxing;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;

// Draws onto a Graphics2D and maps interpolation, smoothing, text rendering,
// page unit and transform state onto Java2D rendering hints and transforms.
public final class GraphicsRenderer implements Disposable {
    private int clipDepth = 0;
    private Integer renderHint = Boxing.box(3);
    private int quality = 4;
    private int lastState;
    private int scaleIndex = 1;
    private float heightScale = 1.0F;
    Region clipRegion;
    Rectangle bounds;
    private IntPoint offset = new IntPoint(0, 0);
    // Device pixels per page unit, indexed by the unit value.
    static double[] unitScales = {1.0, 1.0, 1.0, screenDpi() / 72.0, screenDpi(), screenDpi() / 300.0,
            screenDpi() / 25.399999618530273};

    /**
     * Several codes share one Java2D hint value, so the cached code is kept while it still agrees
     * with the current hint and replaced otherwise. Bilinear keeps 3, 6 or 2 and otherwise becomes
     * 3; bicubic keeps 4, 7 or 1 and otherwise becomes 4; nearest neighbour is always 5; any other
     * hint, or none, gives 0.
     */
    public int getInterpolation() {
        RenderingHints rh = getGraphics2().getRenderingHints();
        if (rh.containsKey(RenderingHints.KEY_INTERPOLATION)) {
            Object interpolation = rh.get(RenderingHints.KEY_INTERPOLATION);
            if (interpolation == RenderingHints.VALUE_INTERPOLATION_BILINEAR) {
                if (this.renderHint.intValue() != 3 && this.renderHint.intValue() != 6 && (
                        this.renderHint.intValue() != 2)) {
                    this.renderHint = Boxing.box(3);
                }
            } else if (interpolation == RenderingHints.VALUE_INTERPOLATION_BICUBIC) {
                if (this.renderHint.intValue() != 4 && this.renderHint.intValue() != 7 &&
                        this.renderHint.intValue() != 1) {
                    this.renderHint = Boxing.box(4);
                }
            } else if (interpolation == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR) {
                this.renderHint = Boxing.box(5);
            } else {
                this.renderHint = Boxing.box(0);
            }
        } else {
            this.renderHint = Boxing.box(0);
        }
        return this.renderHint.intValue();
    }

    /**
     * Only 0 to 7 are accepted; -1 and anything else throw. Codes are normalized before caching: 0
     * and 1 are stored as 3, and 2 as 7, so reading back returns the normalized code.
     */
    public void setInterpolation(int value) {
        RenderingHints rh = getGraphics2().getRenderingHints();
        switch (value) {
            case -1:
                throw new ArgumentOutOfRangeException();
            case 6:
            case 3:
                this.renderHint = Boxing.box(value);

                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;
            case 4:
                this.renderHint = Boxing.box(value);
                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;
            case 5:
                this.renderHint = Boxing.box(value);
                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                break;
            case 0:
            case 1:
                this.renderHint = Boxing.box(3);

                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;
            case 7:
            case 2:
                this.renderHint = Boxing.box(7);
                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        // setRenderingHints replaces the whole hint set; writing back the map read above keeps the
        // hints this method did not touch.
        getGraphics2().setRenderingHints(rh);
    }

    public boolean isClipEmpty() {
        return this.clipRegion.isEmptyG(this);
    }

    public boolean isNothingToDraw() throws NoninvertibleTransformException {
        if (this.clipRegion.isEmptyG(this)) {
            return true;
        }

        RectangleF clip = getVisibleArea();
        return clip.getVisibleRectI();
    }


    public float getHeightScale() {
        return this.heightScale;
    }

    public void setHeightScale(float value) {
        this.heightScale = value;
    }


    public int getWidthScale() {
        return this.scaleIndex;
    }


    /**
     * Zero is rejected, but this value later indexes unitScales in scaleTransform, so only 1 to 6
     * work there; negatives and values above 6 fail when the scaled transform is built.
     */
    public void setWidthScale(int value) {
        if (value == 0) {
            throw new ArgumentOutOfRangeException("Bad argument", "value");
        }
        this.scaleIndex = value;
    }

    /**
     * Prepends a uniform scale of dpi × unitScales[scaleFrom] to m, so m applies first and the
     * scale second. Example: scaleFrom 3, dpi 1.0 and a screenDpi() of 96 give 96 / 72 ≈ 1.333.
     * scaleFrom 1, or a factor of exactly 1.0, returns m itself rather than a new transform.
     * scaleFrom outside 0 to 6 fails on the array index.
     */
    public static AffineTransform scaleTransform(AffineTransform m, int scaleFrom, float dpi) {
        AffineTransform sm = null;
        if (scaleFrom != 1) {
            double factor = dpi * unitScales[scaleFrom];
            // The tolerance is Float.MIN_VALUE, so in practice any factor other than exactly 1.0
            // yields a scale.
            if (Math.abs(factor - 1.0D) > 1.401298464324817E-45D) {
                sm = AffineTransform.getScaleInstance(factor, factor);
            }
        }
        if (sm != null) {
            sm.concatenate(m);
        } else {
            sm = m;
        }
        return sm;
    }

    AffineTransform getScaledTransform() {
        return scaleTransform(getCurrentTransform().toAffine(), getWidthScale(), getHeightScale());
    }

    public int getMode() {
        return this.clipDepth;
    }

    public void setMode(int value) {
        this.clipDepth = value;
    }

    public IntPoint getOrigin() {
        return this.offset;
    }


    public void setOrigin(IntPoint value) {
        // Null is rejected, and the field starts at (0, 0), so getOrigin never returns null.
        if (value == null) {
            throw new ArgumentNullException("Argument cannot be null");
        }
        this.offset = value;
    }

    /**
     * Antialiasing on with quality rendering is 2, with speed rendering is 1, with any other or no
     * rendering hint is 4; the default antialias value is 0; off or unset is 3.
     */
    public int getAntialiasing() {
        Graphics2D g = getGraphics2();

        RenderingHints rh = g.getRenderingHints();

        if (rh.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            Object aa = rh.get(RenderingHints.KEY_ANTIALIASING);

            if (aa == RenderingHints.VALUE_ANTIALIAS_ON) {
                if (rh.containsKey(RenderingHints.KEY_RENDERING)) {
                    Object rm = rh.get(RenderingHints.KEY_RENDERING);

                    if (rm == RenderingHints.VALUE_RENDER_QUALITY) {
                        return 2;
                    }

                    if (rm == RenderingHints.VALUE_RENDER_SPEED) {
                        return 1;
                    }
                }

                return 4;
            }

            if (aa == RenderingHints.VALUE_ANTIALIAS_DEFAULT) {
                return 0;
            }
        }
        // antialiasing off or not set

        return 3;
    }

    /**
     * Two passes: the first sets or clears the rendering-quality hint, the second turns
     * antialiasing on for 0, 2 and 4. Code 4 leaves any existing rendering-quality hint as it was.
     * Values other than -1 to 4 change nothing.
     */
    public void setAntialiasing(int antialiasing) {
        RenderingHints rh = getGraphics2().getRenderingHints();

        switch (antialiasing) {
            case 1:
                rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
            case 3:
                if (rh.containsKey(RenderingHints.KEY_ANTIALIASING)) {
                    rh.remove(RenderingHints.KEY_ANTIALIASING);
                }

                if (rh.containsKey(RenderingHints.KEY_RENDERING)) {
                    rh.remove(RenderingHints.KEY_RENDERING);
                }
                break;
            case -1:
                throw new ArgumentOutOfRangeException("Invalid parameter used.");
            case 2:
                rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                break;
            case 0:
                rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
        }

        switch (antialiasing) {
            case 0:
            case 2:
            case 4:
                rh.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        getGraphics2().setRenderingHints(rh);
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int value) {
        this.quality = value;
    }

    public int getTextAntialiasing() {
        return this.lastState;
    }

    /**
     * The code is cached even when it matches no case, and then the hints stay as they are.
     * Fractional metrics are only ever switched on here, so picking 0, 1 or 3 after 2, 4 or 5
     * keeps them on.
     */
    public void setTextAntialiasing(int value) {
        this.lastState = value;

        RenderingHints rh = getGraphics2().getRenderingHints();

        switch (value) {
            case 0:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 1:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
                break;
            case 2:
            case 5:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            case 3:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 4:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
        }
        getGraphics2().setRenderingHints(rh);
    }

    public Matrix getCurrentTransform() {
        return getMatrixState().copy();
    }

    public void setCurrentTransform(Matrix value) {
        if (value == null) {
            throw new NullPointerException("Value of 'value' cannot be null");
        }

        if (!value.isValid()) {
            throw new ArgumentOutOfRangeException("Value of 'value' is invalid");
        }

        value.setFrom(getMatrixState());
    }

    public Matrix getGraphicsTransform() {
        return Matrix.fromAffine(getGraphics2().getTransform());
    }

    public void setGraphicsTransform(Matrix value) {
        getGraphics2().setTransform(value.toAffine());
    }

    /**
     * Graphics2D.transform composes so that value applies to coordinates before the existing
     * transform.
     */
    public void applyTransform(AffineTransform value) {
        getGraphics2().transform(value);
    }

    public Shape getClipBounds() {
        return this.bounds;
    }

    // Symbol fonts take their glyphs from the U+F000 private use range.
    private static String adjustSymbolFont(String fontName, String text) {
        String[] fnames = FontFamilyInfo.getSupportedFontNames();
        for (String font : fnames) {
            if (font.equalsIgnoreCase(fontName)) {
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    chars[i] |= 0xF000;
                }
                return new String(chars);
            }
        }

        return text;
    }

    // For Calibri, a trailing space is replaced with "i".
    private static String mapCalibriItalic(String fontName, String text) {
        if ("Calibri".equalsIgnoreCase(fontName)) {
            if ((text != null) && (text.length() > 1)) {
                if (text.endsWith(" ")) {
                    text = text.substring(0, text.length() - 1);
                    text = new StringBuffer().append(text).append("i").toString();
                }
            }
        }
        return text;
    }

    /**
     * Returns the visible part of the clip in page coordinates: the clip region's bounds, cut to
     * the graphics clip (or to bounds when the graphics has no clip), then mapped back through the
     * inverse of the scaled transform. An empty clip or an empty intersection gives
     * RectangleF.LabelMeasure.
     */
    public RectangleF getVisibleArea() {
        if (this.clipRegion.isEmptyG(this)) {
            return RectangleF.LabelMeasure;
        }
        Rectangle2D region = this.clipRegion.getArea().getBounds2D();

        Shape prev = getGraphics2().getClip();

        if (prev != null) {
            // intersect may write into one of its sources, so region is narrowed in place.
            Rectangle2D.intersect(region, prev.getBounds2D(), region);
        } else {
            Rectangle2D.intersect(region, this.bounds, region);
        }

        if ((region.getWidth() <= 0.0D) || (region.getHeight() <= 0.0D)) {
            return RectangleF.LabelMeasure;
        }

        AffineTransform st = getScaledTransform();

        if (!st.isIdentity()) {
            try {
                st = st.createInverse();
            } catch (NoninvertibleTransformException e) {
                // A transform that cannot be inverted surfaces as an unchecked RuntimeException
                // wrapping the original.
                throw new RuntimeException(e);
            }

            // Under rotation or shear this is the axis-aligned box around the mapped area, so it
            // can be larger than the exact visible area.
            region = st.createTransformedShape(region).getBounds2D();
        }

        return new RectangleF(region);
    }

    private void applyTransformMode(AffineTransform value, int mode) {
        Matrix.transformMatrix(getMatrixState().toAffine(), value, mode);
    }

    public Graphics2D getGraphics3() {
        return getGraphics2();
    }

    /**
     * Draws every record of the context under m followed by the current graphics transform, then
     * puts the previous transform back. m is changed in place, so callers pass a transform built
     * for this call only. Every element must be a MetafileRecord or the cast fails.
     */
    private void renderElements(RenderContext context, ElementRenderer elementRenderer, AffineTransform m) {
        // getTransform returns a copy, so old still holds the prior transform after
        // setTransform(m) below.
        AffineTransform old = getGraphics2().getTransform();

        IEnumerator iter = context.getElements();

        if (old != null) {
            // preConcatenate makes m apply first and the existing transform second: a record point
            // goes through the placement transform, then the device mapping.
            m.preConcatenate(old);
        }

        getGraphics2().setTransform(m);

        // prepare runs after the new transform is set, so the context sees the transform the
        // records are drawn with; finish runs before it is restored.
        context.prepare(getGraphics2());

        while (iter.hasNext()) {
            elementRenderer.renderElement(context, (MetafileRecord) iter.next(), this, null);
        }

        context.finish(getGraphics2());

        getGraphics2().setTransform(old);
    }

    public void renderPoints(RenderContext context, PointF[] points, ElementRenderer elementRenderer) {
        // scaleX is divided by context.getWidth() again below, so the net x factor is
        // getUnitScale() / context.getUnitWidth(); with a unit scale of 2 and a unit width of 4 it
        // is 0.5 whatever the width. A zero context width gives NaN factors. The y factor uses
        // getFinalScale() instead.
        float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

        float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

        AffineTransform s = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY /
                context.getHeight());

        Matrix m = new Matrix(new RectangleF(0.0F, 0.0F, scaleX, scaleY), points);

        // preConcatenate applies the unit scale first and the point mapping second.
        s.preConcatenate(m.toAffine());

        renderElements(context, elementRenderer, s);
    }

    public void renderPoints(RenderContext context, IntPoint[] points, ElementRenderer elementRenderer) {
        renderPoints(context, PointF.fromIntPoints(points), elementRenderer);
    }

    public void renderPoint(RenderContext context, IntPoint point, ElementRenderer elementRenderer) {
        renderPoint(context, PointF.fromIntPoint(point), elementRenderer);
    }

    public void renderPoint(RenderContext context, PointF point, ElementRenderer elementRenderer) {
        AffineTransform m = AffineTransform.getTranslateInstance(point.getX(), point.getY());

        float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

        float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

        AffineTransform s = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY /
                context.getHeight());

        s.preConcatenate(m);

        renderElements(context, elementRenderer, s);
    }

    public void renderRect(RenderContext context, IntRect rect, ElementRenderer elementRenderer) {
        renderRect(context, RectangleF.fromIntRect(rect), elementRenderer);
    }

    public void renderRect(RenderContext context, RectangleF rect, ElementRenderer elementRenderer) {
        float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

        float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

        AffineTransform s = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY /
                context.getHeight());

        // The three points are the rect's top-left, top-right and bottom-left corners.
        Matrix trans = new Matrix(new RectangleF(0.0F, 0.0F, scaleX, scaleY), new PointF[]{new PointF
                (rect
                        .getLeft(), rect.getTop()), new PointF(
                rect.getRight(), rect.getTop()), new PointF(rect
                .getLeft(), rect.getBottom())});

        s.preConcatenate(trans.toAffine());

        renderElements(context, elementRenderer, s);
    }

    public void renderShape(RenderContext context, IntPoint position, IntRect target, int scale, ElementRenderer
            elementRenderer) {
        renderShape(context, PointF.fromIntPoint(position), RectangleF.fromIntRect(target), scale, elementRenderer);
    }

    public void renderShape(RenderContext context, PointF position, RectangleF target, int scale, ElementRenderer
            elementRenderer) {
        // The target is converted to unit 2 component by component; when scale is already 2 no
        // unit factor is applied below.
        RectangleF sRect = new RectangleF(convertUnits(scale, 2, target.getX()),
                convertUnits(scale, 2, target.getY()), convertUnits(scale, 2, target.getWidth()),
                convertUnits(scale, 2, target.getHeight()));

        AffineTransform fixFactor = new AffineTransform();

        if (scale != 2) {
            float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

            float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

            fixFactor = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY / context.getHeight());
        }

        // The three points are position, position moved right by the width, and position moved
        // down by the height.
        Matrix trans = new Matrix(sRect, new PointF[]{position, new PointF(position.getX() + sRect.getWidth(),
                position.getY()), new PointF(position.getX(), position.getY() + sRect.getHeight())});

        AffineTransform transformation = trans.toAffine();

        // The clip is saved here and restored after drawing, so the clip set for this shape only
        // affects its elements.
        Region oldClip = saveClipRegion();

        setClipRect(new RectangleF(position, sRect.getLocation()));

        fixFactor.preConcatenate(transformation);

        renderElements(context, elementRenderer, fixFactor);

        setClipRegion(oldClip);
    }

    public void renderCurve(RenderContext context, IntPoint[] curve, IntRect target, int scale, ElementRenderer
            elementRenderer) {
        renderCurve(context, PointF.fromIntPoints(curve), RectangleF.fromIntRect(target), scale, elementRenderer);
    }

    /**
     * curve must hold at least three points; indices 0 to 2 are read.
     */
    public void renderCurve(RenderContext context, PointF[] curve, RectangleF target, int scale, ElementRenderer
            elementRenderer) {
        RectangleF sRect = new RectangleF(convertUnits(scale, 2, target.getX()),
                convertUnits(scale, 2, target.getY()), convertUnits(scale, 2, target.getWidth()),
                convertUnits(scale, 2, target.getHeight()));

        AffineTransform fixFactor = new AffineTransform();

        if (scale != 2) {
            float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

            float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

            fixFactor = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY / context.getHeight());
        }

        Matrix trans = new Matrix(sRect, curve);

        AffineTransform transformation = trans.toAffine();

        Region oldClip = saveClipRegion();

        // fourth corner of the parallelogram spanned by the three points
        float diff1 = curve[1].getX() + curve[2].getX() - 2.0F * curve[0].getX();
        float diff2 = curve[1].getY() + curve[2].getY() - 2.0F * curve[0].getY();

        appendPath(new GraphicsPath(new PointF[]{curve[0], curve[1], new PointF(
                diff1,
                diff2), curve[2]}, new byte[]{0, 1, 1, 1}));

        fixFactor.preConcatenate(transformation);
        renderElements(context, elementRenderer, fixFactor);

        setClipRegion(oldClip);
    }

    public void renderLine(RenderContext context, IntRect line, IntRect target, int scale, ElementRenderer
            elementRenderer) {
        renderLine(context, RectangleF.fromIntRect(line), RectangleF.fromIntRect(target), scale, elementRenderer);
    }

    public void renderLine(RenderContext context, RectangleF line, RectangleF target, int scale, ElementRenderer
            elementRenderer) {
        RectangleF sRect = new RectangleF(convertUnits(scale, 2, target.getX()),
                convertUnits(scale, 2, target.getY()), convertUnits(scale, 2, target.getWidth()),
                convertUnits(scale, 2, target.getHeight()));

        AffineTransform fixFactor = new AffineTransform();

        if (scale != 2) {
            float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

            float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

            fixFactor = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY / context.getHeight());
        }

        Matrix trans = new Matrix(sRect, new PointF[]{new PointF(line.getLeft(), line
                .getTop()), new PointF(
                line.getRight(), line.getTop()), new PointF(line
                .getLeft(), line.getBottom())});

        AffineTransform transformation = trans.toAffine();

        Region oldClip = saveClipRegion();

        // The line's rectangle limits drawing of these elements; the previous clip comes back
        // after rendering.
        setClipRect(line);

        fixFactor.preConcatenate(transformation);

        renderElements(context, elementRenderer, fixFactor);

        setClipRegion(oldClip);
    }
}
