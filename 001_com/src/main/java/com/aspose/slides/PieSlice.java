/*
 * Models one slice of a pseudo-3D elliptical pie: a top elliptical sector inside bounds, a side
 * band reaching radiusOffset below it, and two flat shadow faces that join the centre to the arc
 * ends. Constructors take angles in the circle's parametric space. initialize converts them to
 * polar angles on the ellipse (startAngle, sweepAngle) and derives the centre, anchor, edge
 * points, brushes and shadows, so every query and drawing step depends on initialize having run.
 * draw paints the top and then the sides in back-to-front order, and the filling and stroking are
 * handed to the DataPoint3 effect when one is present. Hit testing checks the same pieces, and
 * split cuts a slice at an angle into two clipped pieces whose rotation holds the original sweep.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.system.DisposeRegistry;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.LinearGradientBrush;
import com.aspose.slides.drawing.geometry.SampleSet;
import com.aspose.slides.geometry.geometry.system.system.system.collections.geometry.CollectionIterators;

import java.util.Iterator;

/**
 * Owns its pen, brushes and shadow regions and releases them in dispose; deepClone and shiftedCopy
 * build a new slice from the base angles instead of copying the derived state.
 */
class PieSlice implements DeepCloneable, Disposable
{
    /**
     * Set on the pieces that split returns; drawClipped then fills the side band blended with the
     * inner clip instead of with a plain alpha fill.
     */
    boolean clipped = false;
    /**
     * Written by splitAtQuadrant for the piece, or this slice, that lies in the 90–180 range.
     */
    boolean wrapped = false;

    /**
     * Rectangle of the top ellipse; the bottom surface is the same ellipse moved down by
     * radiusOffset.
     */
    protected RectangleF bounds = new RectangleF();

    /**
     * Vertical depth of the side: anchorPoint, innerStart, innerEnd and the bottom arcs are all
     * moved along y by this amount, and the bottom and shadow hit tests return false when it is
     * not positive.
     */
    protected float radiusOffset;
    /**
     * Polar angles on the ellipse, derived in initialize from the base angles; drawing, clipping
     * and hit testing use these.
     */
    protected float startAngle;
    protected float sweepAngle;

    /**
     * Angles as passed to the constructor, in the circle's parametric space; point placement and
     * cloning use them, so a rebuilt slice recomputes its polar angles from the same source.
     */
    private float baseStartAngle;
    private float baseSweepAngle;
    /**
     * Zero for ordinary slices; split sets it to the original sweep, buildClipPaths treats 360 as
     * a full ring, and buildInnerClip uses it as its arc sweep.
     */
    private float rotation;

    /**
     * Own copy of the base colour; constructors copy the argument into it with copyTo instead of
     * keeping the caller's object.
     */
    private Color2 color = Color2.DEFAULT.newColor2();
    /**
     * Selects the brush scheme in initBrushes: 0, 1 and 2 are handled, and any other value leaves
     * the gradient, light and edge brushes unset.
     */
    private int style = 0;
    private int variant = 0;

    /**
     * Built by initBrushes and released by disposeBrushes; with style 0 or 1 the gradient, light
     * and edge fields refer to one shared brush.
     */
    protected Brush3 fillBrush = null;
    protected Brush3 darkBrush = null;
    protected Brush3 edgeBrush = null;
    protected Brush3 lightBrush = null;
    protected Brush3 gradientBrush = null;

    /**
     * Outline pen of the slice; replaced by a pen from the effect's line format when an effect is
     * supplied.
     */
    protected Pen path = null;

    /**
     * Centre of the top ellipse. anchorPoint is the same point lowered by radiusOffset, startPoint
     * and endPoint lie on the top arc at the base angles, and innerStart and innerEnd are those
     * points lowered by radiusOffset.
     */
    protected PointF center = new PointF();
    protected PointF anchorPoint = new PointF();
    protected PointF startPoint = new PointF();
    protected PointF innerStart = new PointF();
    protected PointF endPoint = new PointF();
    protected PointF innerEnd = new PointF();

    /**
     * EMPTY until initialize builds them; split replaces one or both with EMPTY, so the cut face
     * between two pieces gets no shadow.
     */
    protected ShadowRegion startShadow = ShadowRegion.EMPTY;
    protected ShadowRegion endShadow = ShadowRegion.EMPTY;

    private String label;

    private boolean disposed = false;

    /**
     * Degrees subtracted from the start and end angles when style 2 computes the luminosity angles
     * of the edge brushes.
     */
    private static float gapAngle = 20;

    /**
     * Optional formatting source; drawTop, drawTopSurface and drawClipped paint only when it is
     * non-null.
     */
    private DataPoint3 effect = null;

    /**
     * Leaves bounds, points and shadows at their defaults and builds no pen or brushes; the full
     * constructors call it first and then run initialize.
     */
    protected PieSlice()
    {
    }

    /**
     * Flat slice: radiusOffset, style and variant are all 0.
     */
    public PieSlice(float x, float y, float width, float height, float baseStartAngle, float baseSweepAngle,
                    Color2 colorV) throws CloneNotSupportedException
    {
        this(x, y, width, height, 0, baseStartAngle, baseSweepAngle, colorV.newColor2(), 0, 0);
    }

    /**
     * Stores the base angles, colour, style and variant before initialize runs, because initialize
     * reads them to derive the geometry, brushes and shadows.
     */
    public PieSlice(float x, float y, float width, float height, float radiusOffset, float baseStartAngle,
                    float baseSweepAngle, Color2 colorV, int styleV, int variantV) throws CloneNotSupportedException
    {
        this();
        this.baseStartAngle = baseStartAngle;
        this.baseSweepAngle = baseSweepAngle;

        colorV.copyTo(this.color);

        this.style = styleV;
        this.variant = variantV;
        // The pen colour is the variant of the base colour chosen by ColorVariant, not the fill
        // colour itself.
        Color2 pathColor = ColorVariant.create(variant, colorV.newColor2()).newColor2();
        this.path = new Pen(pathColor.newColor2());
        this.path.setLineJoin(2);
        this.initialize(x, y, width, height, radiusOffset);
    }

    /**
     * Builds the slice with a pen of the given width; if an effect is given, that pen is disposed
     * and replaced by one the effect's line format creates for the bounds rectangle.
     */
    public PieSlice(float x, float y, float width, float height, float radiusOffset, float baseStartAngle,
                    float baseSweepAngle, Color2 colorV, int styleV, int variantV, float lineWidth,
                    DataPoint3 effect) throws CloneNotSupportedException
    {
        this(x, y, width, height, radiusOffset, baseStartAngle, baseSweepAngle, colorV.newColor2(), styleV, variantV,
             lineWidth);
        this.effect = effect;
        if (effect != null)
        {
            RectangleF bounds = new RectangleF(x, y, width, height);
            GraphicsPath shape =
                new GraphicsPath();

            shape.addRectF(bounds.toRectangle());
            this.path.dispose();
            this.path = effect.getLineFormat().createPen(shape);
        }
    }

    /**
     * Unpacks the rectangle and behaves like the float-based constructor that takes an effect.
     */
    public PieSlice(RectangleF rectangle, float radiusOffset, float baseStartAngle, float baseSweepAngle,
                    Color2 colorV, int styleV, int variantV, float lineWidth, DataPoint3 effect)
        throws CloneNotSupportedException
    {
        this(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), radiusOffset,
             baseStartAngle, baseSweepAngle, colorV.newColor2(), styleV, variantV, lineWidth, effect);
    }

    public PieSlice(RectangleF rectangle, float radiusOffset, float baseStartAngle, float baseSweepAngle,
                    Color2 colorV, int styleV, int variantV) throws CloneNotSupportedException
    {
        this(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight(), radiusOffset,
                baseStartAngle, baseSweepAngle, colorV.newColor2(), styleV, variantV);
    }

    /**
     * Same as the ten-argument constructor, then applies lineWidth to the pen it created.
     */
    public PieSlice(float x, float y, float width, float height, float radiusOffset, float baseStartAngle,
                    float baseSweepAngle, Color2 colorV, int styleV, int variantV, float lineWidth)
        throws CloneNotSupportedException
    {
        this(x, y, width, height, radiusOffset, baseStartAngle, baseSweepAngle, colorV.newColor2(), styleV, variantV);
        this.path.setWidth(lineWidth);
    }

    /**
     * Converts the integer rectangle to floats and delegates to the constructor that takes a line
     * width.
     */
    public PieSlice(IntRect boundsV, float radiusOffset, float baseStartAngle,
                    float baseSweepAngle, Color2 colorV, int styleV, int variantV, float lineWidth)
        throws CloneNotSupportedException
    {
        this(boundsV.getX(), boundsV.getY(), boundsV.getWidth(), boundsV.getHeight(), radiusOffset,
                baseStartAngle, baseSweepAngle, colorV.newColor2(), styleV, variantV,
                lineWidth);
    }

    /**
     * Runs the full release and then removes the slice from DisposeRegistry.
     */
    public void dispose()
    {
        dispose(true);
        DisposeRegistry.unregister(this);
    }

    /**
     * The disposed flag turns repeated calls into no-ops; resources are released only when
     * disposingV is true, but the flag is set in both cases.
     */
    protected void dispose(boolean disposingV)
    {
        if (!disposed)
        {
            if (disposingV)
            {
                this.path.dispose();

                disposeBrushes();
                startShadow.dispose();
                endShadow.dispose();
            }
            disposed = true;
        }
    }

    /**
     * Rebuilds from bounds, offset and base angles rather than copying fields, so angles, points,
     * brushes and shadows are derived again; the effect reference is shared, while clipped,
     * wrapped, rotation and label are not carried over.
     */
    public Object deepClone() throws CloneNotSupportedException
    {
        return new PieSlice(getBounds().toRectangle(), getRadiusOffset(), baseStartAngle, baseSweepAngle,
                            color.newColor2(), style, variant, path.getWidth(), effect);
    }

    /**
     * Same as deepClone but with baseStartAngle moved by angleOffset; for example, a slice at 30°
     * shifted by 15 is rebuilt at 45° with all geometry recomputed.
     */
    public PieSlice shiftedCopy(float angleOffset) throws CloneNotSupportedException
    {
        return new PieSlice(getBounds().toRectangle(),
                    getRadiusOffset(),
                    baseStartAngle + angleOffset,
                    baseSweepAngle,
                    color.newColor2(),
                    style,
                    variant,
                    path.getWidth(),
                    effect);
    }

    /**
     * ellipse angle of start point
     */
    public float getStartAngle()
    {
        return startAngle;
    }

    /**
     * arc sweep angle
     */
    public float getSweepAngle()
    {
        return sweepAngle;
    }

    public float getRotation()
    {
        return rotation;
    }

    public void setRotation(float value)
    {
        this.rotation = value;
    }

    /**
     * Both terms are non-negative after initialize, so the result lies in [0,360); for example,
     * start 300 and sweep 90 give 390 % 360 = 30.
     */
    public float getEndAngle()
    {
        return (startAngle + sweepAngle) % 360;
    }

    float getBaseStartAngle()
    {
        return baseStartAngle;
    }

    float getBaseSweepAngle()
    {
        return baseSweepAngle;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String value)
    {
        label = value;
    }

    /**
     * The top is painted before the sides, so the sides paint over the top where they overlap.
     */
    public void draw(Renderer target)
    {
        drawTop(target);
        drawSides(target);
    }

    public boolean contains(PointF p)
    {
        // first, check in pie
        if (isInTop(p.newPointF()))
        {
            return true;
        }

        // then in shadows
        if (isInSideParts(p.newPointF()))
        {
            return true;
        }
        // These checks query the shadow regions directly, without the radiusOffset test that
        // isInStartShadow and isInEndShadow apply.
        if (startShadow.contains(p.newPointF()))
        {
            return true;
        }
        if (endShadow.contains(p.newPointF()))
        {
            return true;
        }

        return false;
    }


    /**
     * Places the label at two thirds of the radius: the semi-axes are width/3 and height/3,
     * against width/2 and height/2 for the rim.
     */
    public PointF getLabelPoint()
    {
        // For sweeps of 180° or more the chord midpoint lies at or behind the centre and gives no
        // usable direction, so half the sweep is added to the start angle instead.
        if (getSweepAngle() >= 180)
        {
            float angle2 = ellipseAngleInverse(getStartAngle()) + getSweepAngle() / 2;

            return pointOnEllipse(center.getX(), center.getY(), bounds.getWidth() / 3, bounds.getHeight() / 3, angle2);
        }

        // For smaller slices the midpoint of the start–end chord lies inside the slice, so its
        // direction from the centre bisects it; ellipseAngleInverse turns that polar angle into
        // the parametric angle that pointOnEllipse expects.
        float x0 = (startPoint.getX() + endPoint.getX()) / 2;
        float y0 = (startPoint.getY() + endPoint.getY()) / 2;

        float angle2v =
            (float) (MathUtil2.atan2(y0 - center.getY(), x0 - center.getX()) * 180 / 3.141592653589793);

        return pointOnEllipse(center.getX(), center.getY(), bounds.getWidth() / 3, bounds.getHeight() / 3,
                              ellipseAngleInverse(angle2v));
    }

    /**
     * Like getLabelPoint, but the semi-axes are width*scale and height*scale, so scale 0.5 reaches
     * the rim. The parametric angle used is written to angle[0], normalised to [0,360).
     */
    public PointF getScaledLabelPoint(float scale, float[] angle)
    {
        PointF defaultPoint = PointF.EMPTY.newPointF();
        if (getSweepAngle() >= 180)
        {
            angle[0] = ellipseAngleInverse(getStartAngle()) + getSweepAngle() / 2;

            pointOnEllipse(center.getX(), center.getY(), bounds.getWidth() * scale,
                                                       bounds.getHeight() * scale,
                                                       angle[0]).copyTo(defaultPoint);
        }
        else
        {
            float x0 = (startPoint.getX() + endPoint.getX()) / 2;
            float y0 = (startPoint.getY() + endPoint.getY()) / 2;

            float angleV =
                (float) (MathUtil2.atan2(y0 - center.getY(), x0 - center.getX()) * 180 / 3.141592653589793);

            angle[0] = ellipseAngleInverse(angleV);

            pointOnEllipse(center.getX(), center.getY(), bounds.getWidth() * scale,
                bounds.getHeight() * scale,
                angle[0]).copyTo(defaultPoint);
        }
        // Float % keeps the sign of the dividend, so -30 stays -30 and the next step turns it into
        // 330, while 400 becomes 40.
        angle[0] %= 360;
        if (angle[0] < 0)
        {
            angle[0] += 360;
        }

        return defaultPoint;
    }

    /**
     * Same as getScaledLabelPoint, except that indexV degrees are added before the point is
     * placed, so different indices move the label along the ellipse; the returned angle includes
     * that shift.
     */
    public PointF getShiftedLabelPoint(float scale, int indexV, float[] angle)
    {
        PointF defaultPoint = PointF.EMPTY.newPointF();
        if (getSweepAngle() >= 180)
        {
            angle[0] = ellipseAngleInverse(getStartAngle()) + getSweepAngle() / 2;
            angle[0] += indexV;
            pointOnEllipse(center.getX(), center.getY(), bounds.getWidth() * scale,
                bounds.getHeight() * scale,
                angle[0]).copyTo(defaultPoint);
        }
        else
        {
            float x0 = (startPoint.getX() + endPoint.getX()) / 2;
            float y0 = (startPoint.getY() + endPoint.getY()) / 2;

            float angleV =
                (float) (MathUtil2.atan2(y0 - center.getY(), x0 - center.getX()) * 180 / 3.141592653589793);

            angle[0] = ellipseAngleInverse(angleV);
            angle[0] += indexV;
            pointOnEllipse(center.getX(), center.getY(), bounds.getWidth() * scale,
                bounds.getHeight() * scale,
                angle[0]).copyTo(defaultPoint);
        }

        angle[0] %= 360;
        if (angle[0] < 0)
        {
            angle[0] += 360;
        }

        return defaultPoint;
    }

    /**
     * Returns only the angle, computed as in getScaledLabelPoint and normalised to [0,360).
     */
    public float getLabelAngle()
    {
        float x0, y0;
        float angle2v;

        if (getSweepAngle() >= 180)
        {
            angle2v = ellipseAngleInverse(getStartAngle()) + getSweepAngle() / 2;
        }
        else
        {
            x0 = (startPoint.getX() + endPoint.getX()) / 2;
            y0 = (startPoint.getY() + endPoint.getY()) / 2;

            angle2v = (float) (MathUtil2.atan2(y0 - center.getY(), x0 - center.getX()) * 180 / 3.141592653589793);

            angle2v = ellipseAngleInverse(angle2v);
        }

        float angle = angle2v;

        angle %= 360;
        if (angle < 0)
        {
            angle += 360;
        }
        return angle;
    }

    Color2 getColor()
    {
        return color;
    }

    int getStyle()
    {
        return style;
    }

    int getVariant()
    {
        return variant;
    }

    Pen getPen()
    {
        return path;
    }

    RectangleF getBounds()
    {
        return bounds;
    }

    /**
     * Copies the values into target through assignFrom, whereas getBounds hands out the live
     * field.
     */
    void copyBoundsTo(RectangleF target)
    {
        target.assignFrom(bounds);
    }

    float getRadiusOffset()
    {
        return radiusOffset;
    }

    void setRadiusOffset(float valueV)
    {
        this.radiusOffset = valueV;
    }

    /**
     * Painter's order: back arc parts first, then both shadow faces, then the front arc parts on
     * top. When the start angle lies in (90,270) the end face is drawn before the start face,
     * otherwise the start face goes first, so which face ends up on top depends on where the slice
     * starts.
     */
    void drawSides(Renderer target)
    {
        drawBackParts(target);

        if (getStartAngle() > 90 && getStartAngle() < 270)
        {
            this.drawEndShadow(target);
            this.drawStartShadow(target);
        }
        else
        {
            this.drawStartShadow(target);
            this.drawEndShadow(target);
        }

        this.drawFrontParts(target);
    }

    /**
     * Cuts the slice at middle, given in base (parametric) degrees. When middle is already a
     * border, a single clone is returned; otherwise two pieces marked clipped, each with rotation
     * set to this slice's sweep.
     */
    PieSlice[] split(float middle) throws CloneNotSupportedException
    {
        // angle at slice border - no need to split
        if (getStartAngle() == middle || getEndAngle() == middle)
        {
            return new PieSlice[] {
                (PieSlice) this.deepClone()
            };
        }

        ellipseAngle(middle);

        // Back to base space, slice1 runs from the original start to middle. On a circle, a slice
        // from 150° sweeping 60° split at 180 gives newStart 150 and sweep (180-150+360)%360 = 30;
        // the +360 keeps the sweep positive when middle wraps past 0.
        float newStartAngleV = ellipseAngleInverse(getStartAngle());
        float newSweepAngleV = (middle - newStartAngleV + 360) % 360;

        PieSlice slice1 =
            new PieSlice(getBounds().toRectangle(),
                    getRadiusOffset(),
                    newStartAngleV,
                    newSweepAngleV,
                    color.newColor2(),
                    style,
                    variant,
                    path.getWidth(),
                    effect);

        slice1.setRotation(getSweepAngle());
        slice1.clipped = true;

        // A full 360° slice has no radial faces, so neither piece gets shadows; otherwise slice1
        // keeps only its start face and slice2 only its end face, and the cut face stays without a
        // shadow.
        if (getSweepAngle() == 360)
        {
            slice1.createShadows(false, false);
        }
        else
        {
            slice1.createShadows(true, false);
        }

        // Continuing the example, end angle 210 maps back to 210, so slice2 starts at 180 and
        // sweeps 30.
        float sweepAngle2v = ellipseAngleInverse(getEndAngle()) - middle;

        PieSlice slice2 =
            new PieSlice(getBounds().toRectangle(),
                    getRadiusOffset(),
                    middle,
                    sweepAngle2v,
                    color.newColor2(),
                    style,
                    variant,
                    path.getWidth(),
                    effect);

        slice2.setRotation(getSweepAngle());
        slice2.clipped = true;

        if (getSweepAngle() == 360)
        {
            slice2.createShadows(false, false);
        }
        else
        {
            slice2.createShadows(false, true);
        }

        return new PieSlice[] { slice1, slice2 };
    }

    /**
     * Splits at 180 a slice that starts in [90,180) and ends past 180, or splits at 90 a slice
     * that ends in (90,180] and starts below 90, and marks the piece in the 90–180 range as
     * wrapped. When the slice lies in one of those ranges without crossing, this slice is marked
     * and null is returned; null is also returned when no case applies.
     */
    private PieSlice[] splitAtQuadrant() throws CloneNotSupportedException
    {
        if (getStartAngle() >= 90 && getStartAngle() < 180)
        {
            if (getEndAngle() > 180)
            {
                PieSlice[] slices = split(180f);

                slices[0].wrapped = true;

                return slices;
            }

            wrapped = true;
        }
        else if (getEndAngle() > 90 && getEndAngle() <= 180)
        {
            if (getStartAngle() < 90)
            {
                PieSlice[] slices = split(90f);

                slices[1].wrapped = true;

                return slices;
            }

            wrapped = true;
        }

        return null;
    }

    /**
     * Releases the brushes and shadows before rebuilding the geometry for new bounds and depth;
     * base angles, colour, style and pen are kept.
     */
    void reinitialize(float x, float y,
        float width, float height,
        float radiusOffset) throws CloneNotSupportedException
    {
        disposeBrushes();
        startShadow.dispose();
        endShadow.dispose();
        this.initialize(x, y, width, height, radiusOffset);
    }

    /**
     * The start face uses edgeBrush when the start angle lies in (90,270), and fillBrush
     * otherwise.
     */
    void drawStartShadow(Renderer target)
    {
        if (this.startShadow != null)
        {
            if (getStartAngle() > 90 && getStartAngle() < 270)
            {
                this.startShadow.draw(target, this.path, this.edgeBrush, effect);
            }
            else
            {
                this.startShadow.draw(target, this.path, this.fillBrush, effect);
            }
        }
    }

    /**
     * The end face uses fillBrush when the end angle lies in (90,270), and lightBrush otherwise.
     */
    void drawEndShadow(Renderer target)
    {
        if (this.endShadow != null)
        {
            if (getEndAngle() > 90 && getEndAngle() < 270)
            {
                this.endShadow.draw(target, this.path, this.fillBrush, effect);
            }
            else
            {
                this.endShadow.draw(target, this.path, this.lightBrush, effect);
            }
        }
    }

    /**
     * Side band under the 0–180 arc, where sin is positive and pointOnEllipse puts the rim below
     * the centre; gradientBrush is passed for these parts.
     */
    void drawFrontParts(Renderer target)
    {
        ArcPart[] frontParts = getFirstQuadrantParts();
        for (ArcPart part : frontParts)
        {
            this.drawClipped(target, this.path, this.gradientBrush,
                             part.getStartAngle(),
                             part.getSweepAngle(),
                             part.getStartPoint().newPointF(),
                             part.getEndPoint().newPointF());
        }
    }

    /**
     * Side band pieces for 180–360, where the rim lies above the centre; drawSides paints them
     * first so that the front parts cover them.
     */
    void drawBackParts(Renderer target)
    {
        ArcPart[] laterParts = getLaterParts();
        for (ArcPart part : laterParts)
        {
            this.drawClipped(target, this.path, this.fillBrush,
                             part.getStartAngle(),
                             part.getSweepAngle(),
                             part.getStartPoint().newPointF(),
                             part.getEndPoint().newPointF());
        }
    }

    /**
     * Fills the pie sector through the effect's fill format, then strokes its outline through the
     * line format; nothing is painted without an effect.
     */
    void drawTop(Renderer target)
    {
        Brush3 boundedBrush = this.fillBrush;
        Pen boundedPen = this.path;

        if (effect != null)
        {

            {
                GraphicsPath colorableShape = new GraphicsPath();
                colorableShape.addPie(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                                      startAngle, sweepAngle);
                effect.getFillFormat().fillPath(colorableShape);
            }

        }

        if (effect != null)
        {

            {
                GraphicsPath colorableShape = new GraphicsPath();
                {
                    // For a full 360° sweep only the arc is stroked, because a pie outline would
                    // also add a radius line to the centre.
                    if (sweepAngle == 360.0f)
                    {
                        colorableShape.addArcFloat(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                                                   startAngle, sweepAngle);
                    }
                    else
                    {
                        colorableShape.addPie(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                                              startAngle, sweepAngle);
                    }
                }

                effect.getLineFormat().strokePath(colorableShape);
            }

        }
    }

    /**
     * Paints exactly what drawTop paints: the effect's fill of the sector, then its outline
     * stroke.
     */
    void drawTopSurface(Renderer target)
    {
        Brush3 boundedBrush = this.fillBrush;
        Pen boundedPen = this.path;

        if (effect != null)
        {

            {
                GraphicsPath colorableShape = new GraphicsPath();
                colorableShape.addPie(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                                      startAngle, sweepAngle);
                effect.getFillFormat().fillPath(colorableShape);
            }

        }

        if (effect != null)
        {

            {
                GraphicsPath colorableShape = new GraphicsPath();
                {
                    if (sweepAngle == 360.0f)
                    {
                        colorableShape.addArcFloat(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                                                   startAngle, sweepAngle);
                    }
                    else
                    {
                        colorableShape.addPie(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(),
                                              startAngle, sweepAngle);
                    }
                }

                effect.getLineFormat().strokePath(colorableShape);
            }

        }
    }

    /**
     * Starts from a zero-size rectangle at startPoint and passes it to RectClipper once for each
     * extreme the arc reaches: right edge for 0° or 360°, bottom lowered by radiusOffset for 90°
     * or 450°, left for 180° or 540°, top for 270° or 630°. For example, a slice from 60° sweeping
     * 50° reaches only 90°, so only the bottom step applies. Each of the six key points is then
     * applied as well.
     */
    RectangleF computeClipBounds()
    {
        RectangleF clipBounds =
            new RectangleF(startPoint.getX(), startPoint.getY(), 0, 0);

        if (this.startAngle == 0 || (this.startAngle + this.sweepAngle) >= 360)
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByX(args, bounds.getRight());
            args[0].assignFrom(clipBounds);
        }
        if ((this.startAngle <= 90 && (this.startAngle + this.sweepAngle) >= 90) ||
            (this.startAngle + this.sweepAngle) >= 450)
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByY(args, bounds.getBottom() + getRadiusOffset());
            args[0].assignFrom(clipBounds);
        }
        if ((this.startAngle <= 180 && (this.startAngle + this.sweepAngle) >= 180) ||
            (this.startAngle + this.sweepAngle) >= 540)
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByX(args, bounds.getLeft());
            args[0].assignFrom(clipBounds);
        }
        if ((this.startAngle <= 270 && (this.startAngle + this.sweepAngle) >= 270) ||
            (this.startAngle + this.sweepAngle) >= 630)
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByY(args, bounds.getTop());
            args[0].assignFrom(clipBounds);
        }

        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByPoint(args, center.newPointF());
            args[0].assignFrom(clipBounds);
        }
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByPoint(args, anchorPoint.newPointF());
            args[0].assignFrom(clipBounds);
        }
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByPoint(args, startPoint.newPointF());
            args[0].assignFrom(clipBounds);
        }
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByPoint(args, innerStart.newPointF());
            args[0].assignFrom(clipBounds);
        }
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByPoint(args, endPoint.newPointF());
            args[0].assignFrom(clipBounds);
        }
        {
            RectangleF[] args = new RectangleF[] { clipBounds };
            RectClipper.clipByPoint(args, innerEnd.newPointF());
            args[0].assignFrom(clipBounds);
        }

        return clipBounds;
    }

    boolean isInTop(PointF p)
    {
        return isInsideSegment(p.newPointF(), bounds.getX(), bounds.getY(), bounds.getWidth(),
                bounds.getHeight(), this.startAngle, this.sweepAngle);
    }

    /**
     * Only the quadrilaterals under the front (0–180) arc parts are tested; back parts are not
     * hit-tested here.
     */
    boolean isInSideParts(PointF p)
    {
        ArcPart[] parts = getFirstQuadrantParts();
        for (ArcPart part : parts)
        {
            if (isInShadowTriangle(p.newPointF(),
                                   part.getStartAngle(),
                                   part.getSweepAngle(),
                                   part.getStartPoint().newPointF(),
                                   part.getEndPoint().newPointF()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a flat slice, whose shadow faces have no depth.
     */
    boolean isInStartShadow(PointF p)
    {
        if (radiusOffset > 0)
        {
            return startShadow.contains(p.newPointF());
        }

        return false;
    }

    boolean isInEndShadow(PointF p)
    {
        if (radiusOffset > 0)
        {
            return endShadow.contains(p.newPointF());
        }

        return false;
    }

    DataPoint3 getEffect()
    {
        return effect;
    }

    /**
     * Tests the bottom ellipse, which is the top sector moved down by radiusOffset, with the same
     * angle range.
     */
    boolean isInBottom(PointF p)
    {
        if (radiusOffset > 0)
        {
            // the pie surface moved down by the radius offset
            return isInsideSegment(p.newPointF(), bounds.getX(),
                                                  bounds.getY() + radiusOffset, bounds.getWidth(),
                                                  bounds.getHeight(), this.startAngle, this.sweepAngle);
        }

        return false;
    }

    /**
     * fillBrush and darkBrush are built for every style; the style picks the gradient, light and
     * edge brushes.
     */
    protected void initBrushes(Color2 theColor, int style)
    {
        this.fillBrush = new Brush2(theColor.newColor2());
        this.darkBrush = new Brush2(ColorShade.shade(theColor.newColor2(), 0.3f).newColor2());
        switch (style)
        {
            case 0:
            {
                // Style 0 uses one brush at half of each channel, so (200,100,50) becomes
                // (100,50,25); & 0xff reads each channel as 0..255 before halving.
                Color2 edgeColor =
                    Color2.fromRgb(
                        (theColor.getRed() & 0xff) / 2,
                        (theColor.getGreen() & 0xff) / 2,
                        (theColor.getBlue() & 0xff) / 2).newColor2();

                Brush2 tempBrush = new Brush2(edgeColor.newColor2());

                this.gradientBrush = tempBrush;
                this.lightBrush = tempBrush;
                this.edgeBrush = tempBrush;
                break;
            }
            case 1:
            {
                // Style 1 uses one brush shaded by -0.3 for all three roles.
                Brush2 commonBrush =
                    new Brush2(ColorShade.shade(theColor.newColor2(), -0.3f).newColor2());

                this.gradientBrush = commonBrush;
                this.lightBrush = commonBrush;
                this.edgeBrush = commonBrush;
                break;
            }
            case 2:
            {
                // Style 2 uses luminosity angles of start minus 180 minus gapAngle and end minus
                // gapAngle, each wrapped once by +360 when negative; start 30 gives 30-180-20 =
                // -170, then 190. initialize must have set the angles before this runs.
                double start = this.startAngle - 180 - gapAngle;
                if (start < 0)
                    start = start + 360;
                this.edgeBrush = this.createEdgeBrush(theColor.newColor2(), start);

                double end = this.startAngle + this.sweepAngle - gapAngle;
                if (end < 0)
                    end = end + 360;
                this.lightBrush = this.createEdgeBrush(theColor.newColor2(), end);
                this.gradientBrush = this.createGradientBrush(theColor.newColor2());
                break;
            }
            default:
                break;
        }
    }

    protected void disposeBrushes()
    {
        this.fillBrush.dispose();
        this.edgeBrush.dispose();
        this.lightBrush.dispose();
        this.gradientBrush.dispose();
        this.darkBrush.dispose();
    }

    /**
     * The shade amount is -0.3*(1 - 0.8*cos(angle)): -0.06 at 0°, -0.3 at 90° and -0.54 at 180°,
     * so it changes smoothly with the angle.
     */
    protected Brush3 createEdgeBrush(Color2 theColor, double luminosityAngle)
    {
        return new Brush2(
            ColorShade.shade(theColor.newColor2(), -(float)(0.3f * (1.0 - 0.8 * MathUtil2.cos(luminosityAngle * 3.141592653589793 / 180.0)))).newColor2());
    }

    /**
     * Three stops at positions 0, 0.1 and 1: the colour shaded by -0.15, the base colour, and the
     * colour shaded by -0.3, laid over the bounds along angle 0.
     */
    protected Brush3 createGradientBrush(Color2 theColor)
    {
        SampleSet colorStops = new SampleSet();

        colorStops.setItems(new Color2[]
        {
            ColorShade.shade(theColor.newColor2(), -0.15f), theColor,
            ColorShade.shade(theColor.newColor2(), -0.3f)
        });
        colorStops.setSamples(new float[] { 0, 0.1f, 1 });

        LinearGradientBrush gradientBrush2 =
            new LinearGradientBrush(this.bounds.toRectangle(), Color2.getWhite().newColor2(),
                                Color2.getBlack().newColor2(), 0);

        gradientBrush2.setColorBlend(colorStops);

        return gradientBrush2;
    }

    /**
     * Paints one side band between the angle start and the value end, joining the top and bottom
     * arcs at startPoint and endPoint; nothing is drawn without an effect. Clipped pieces blend
     * the outer band with the inner clip at factor 0.5, and other slices fill the band with alpha
     * 0.5.
     */
    protected void drawClipped(Renderer target, Pen path, Brush3 brush, float start, float end,
                               PointF startPoint, PointF endPoint)
    {
        float v = 0.5f;
        if (effect != null)
        {
            GraphicsPath path1 = buildOuterClip(start, end, startPoint.newPointF(),
                                                endPoint.newPointF());
            if (clipped)
            {
                GraphicsPath path2 =
                    buildInnerClip(start, end, startPoint.newPointF(), endPoint.newPointF());
                effect.getFillFormat().fillPathBlended(path1, v, path2);
            }
            else
            {
                effect.getFillFormat().fillPathWithAlpha(path1, v);
            }
        }

        if (effect != null)
        {
            // One stroke per path that buildClipPaths returns; with rotation 360 the top and
            // bottom arcs arrive as separate paths.
            Iterator iterator = CollectionIterators.iteratorOf(
                buildClipPaths(start, end, startPoint.newPointF(),
                    endPoint.newPointF(), getRotation()));

            while (iterator.hasNext())
            {
                GraphicsPath path3 = (GraphicsPath) iterator.next();
                effect.getLineFormat().strokePath(path3);
            }
        }
    }

    /**
     * Converts a parametric (circle) angle to the polar angle of the same point on the ellipse, so
     * tan(result) = (h/w)·tan(angle). With width 200 and height 100, 45° gives atan2(70.7, 141.4)
     * = 26.57°. The result lies in [0,360).
     */
    protected float ellipseAngle(float angle)
    {
        double x = bounds.getWidth() * MathUtil2.cos(angle * 3.141592653589793 / 180.0);
        double y = bounds.getHeight() * MathUtil2.sin(angle * 3.141592653589793 / 180.0);

        float ellipseAngle =
            (float) (MathUtil2.atan2(y, x) * 180 / 3.141592653589793);

        if (ellipseAngle < 0)
        {
            ellipseAngle += 360.0f;
        }

        return ellipseAngle;
    }

    /**
     * Inverse of ellipseAngle: swapping width and height gives tan(result) = (w/h)·tan(angle), so
     * 26.57° on the 200×100 ellipse maps back to 45°.
     */
    protected float ellipseAngleInverse(float ellipseAngle)
    {
        double x = bounds.getHeight() * MathUtil2.cos(ellipseAngle * 3.141592653589793 / 180.0);
        double y = bounds.getWidth() * MathUtil2.sin(ellipseAngle * 3.141592653589793 / 180.0);

        float angle =
            (float) (MathUtil2.atan2(y, x) * 180 / 3.141592653589793);

        if (angle < 0)
        {
            angle += 360.0f;
        }

        return angle;
    }

    /**
     * ellipseAngle here is a parametric angle and a, b are semi-axes, so a polar angle from atan2
     * must go through ellipseAngleInverse first, or the point lands in the wrong place on a
     * non-circular ellipse.
     */
    protected PointF pointOnEllipse(float x, float y, float a, float b, float ellipseAngle)
    {
        return new PointF(x + (float)(a * MathUtil2.cos(ellipseAngle * 3.141592653589793 / 180.0)),
                      y + (float)(b * MathUtil2.sin(ellipseAngle * 3.141592653589793 / 180.0)));
    }

    /**
     * The order matters: the angles come first, style 2 brushes read startAngle and sweepAngle,
     * and the shadows read the points built afterwards.
     */
    private void initialize(float x, float y, float width, float height, float radiusOffset)
        throws CloneNotSupportedException
    {
        bounds = new RectangleF(x, y, width, height);

        this.radiusOffset = radiusOffset;
        this.startAngle = ellipseAngle(this.baseStartAngle);
        this.sweepAngle = this.baseSweepAngle;

        // Sweeps that are multiples of 180 keep their value, because opposite points stay
        // opposite; others are recomputed from the converted end. On a 200×100 ellipse, base 45°
        // sweeping 90° gives end 153.43, start 26.57 and sweep 126.87.
        if (this.sweepAngle % 180 != 0)
        {
            this.sweepAngle = ellipseAngle(this.baseStartAngle + this.baseSweepAngle) - this.startAngle;
        }

        // The sweep is negative when the converted end wraps past 0; for example, start 350 and
        // end 20 give -330, which becomes 30.
        if (this.sweepAngle < 0)
            this.sweepAngle += 360;

        this.initBrushes(this.color.newColor2(), this.style);

        float xc = x + width / 2;
        float yc = y + height / 2;
        this.center = new PointF(xc, yc);
        this.anchorPoint = new PointF(xc, yc + radiusOffset);
        // Points use the base angles, because pointOnEllipse works in parametric space.
        pointOnEllipse(xc, yc, width / 2, height / 2, baseStartAngle)
                    .copyTo(this.startPoint);
        this.innerStart = new PointF(this.startPoint.getX(), this
                .startPoint.getY() + radiusOffset);
        pointOnEllipse(xc, yc, width / 2, height / 2,
                            this.baseStartAngle + this.baseSweepAngle)
                .copyTo(this.endPoint);

        this.innerEnd = new PointF(this.endPoint.getX(),
                this.endPoint.getY()
                        + radiusOffset);

        this.updateShadows();
    }

    private void updateShadows() throws CloneNotSupportedException
    {
        this.createShadows(true, true);
    }

    /**
     * Each face spans from the centre to its rim point, down to the lowered rim point, and to the
     * anchor; the final flag is false only for an exactly 180° sweep.
     */
    private void createShadows(boolean needStart, boolean needEnd) throws CloneNotSupportedException
    {
        if (needStart)
        {
            this.startShadow = new ShadowRegion(this.center.newPointF(),
                    this.startPoint.newPointF(),
                    this.innerStart.newPointF(),
                    this.anchorPoint.newPointF(),
                    this.sweepAngle != 180);
        }
        else
        {
            this.startShadow = ShadowRegion.EMPTY;
        }
        if (needEnd)
        {
            this.endShadow = new ShadowRegion(this.center.newPointF(),
                    this.endPoint.newPointF(),
                    this.innerEnd.newPointF(),
                    this.anchorPoint.newPointF(),
                    this.sweepAngle != 180);
        }
        else
        {
            this.endShadow = ShadowRegion.EMPTY;
        }
    }

    /**
     * Collects the front parts within 0–180. A slice starting below 180 gives one part, cut at 180
     * with its end moved to the left edge at centre height. A slice running past 360 adds a part
     * from 0 at the right edge to the end angle, also cut at 180. For example, 150 sweeping 240
     * (end 390) yields (150,180) and (0,30); a slice inside 180–360 yields none.
     */
    private ArcPart[] getFirstQuadrantParts()
    {
        ArrayList parts = new ArrayList();

        if (this.sweepAngle != 0)
        {
            if ((this.startAngle >= 180 && this.startAngle + this.sweepAngle <= 360))
            {
                // no first quadrant parts
            }
            // pie slice in first quadrant
            else if (getStartAngle() < 180)
            {
                float start = this.startAngle;
                PointF p0 = new PointF(this.startPoint.getX(), this.startPoint.getY());

                float end = getEndAngle();
                PointF p1 =
                    new PointF(this.endPoint.getX(), this.endPoint.getY());

                // check if parts exceeds internal border
                if (this.startAngle + this.sweepAngle > 180)
                {
                    end = 180;
                    p1.setX(bounds.getX());
                    p1.setY(center.getY());
                }
                parts.addItem(new ArcPart(start, end, p0.newPointF(), p1.newPointF()));
            }
            // This check does not depend on the branch above, because a slice that passes 360
            // covers the front range again from 0.
            if (this.startAngle + this.sweepAngle > 360)
            {
                float start = 0;
                PointF p0 = new PointF(bounds.getRight(), center.getY());

                float end = getEndAngle();
                PointF p1 =
                    new PointF(this.endPoint.getX(), this.endPoint.getY());

                // check if parts exceeds internal border
                if (end > 180)
                {
                    end = 180;
                    p1.setX(bounds.getLeft());
                    p1.setY(center.getY());
                }
                parts.addItem(new ArcPart(start, end, p0.newPointF(), p1.newPointF()));
            }
        }
        ArcPart[] results = new ArcPart[parts.size()];
        for (int i = 0; i < results.length; i++)
        {
            results[i] = (ArcPart)parts.get_Item(i);
        }
        return results;
    }

    /**
     * Collects the back parts within 180–360. A slice inside 0–180 yields none; otherwise one part
     * runs from max(start,180) to min(end,360), with clamped ends moved to the left or right edge
     * at centre height, and a second part from 180 to the end angle is added when the slice runs
     * past 540. For example, 100 sweeping 300 (end 400) yields (180,360).
     */
    private ArcPart[] getLaterParts()
    {
        ArrayList parts = new ArrayList();

        if (this.sweepAngle != 0)
        {
            if ((this.startAngle >= 0 && this.startAngle + this.sweepAngle <= 180))
            {
                // no later parts
            }
            else if (this.startAngle + this.sweepAngle > 180)
            {
                float start = this.startAngle;
                PointF p0 = new PointF(this.startPoint.getX(), this.startPoint.getY());

                float end = this.startAngle + this.sweepAngle;
                PointF p1 = new PointF(this.endPoint.getX(), this.endPoint.getY());

                // detect least intersection with border
                if (start < 180)
                {
                    start = 180;
                    p0.setX(bounds.getLeft());
                    p0.setY(center.getY());
                }
                if (end > 360)
                {
                    end = 360;
                    p1.setX(bounds.getRight());
                    p1.setY(center.getY());
                }

                parts.addItem(new ArcPart(start, end, p0.newPointF(), p1.newPointF()));

                // second part
                if (this.startAngle < 360 && this.startAngle + this.sweepAngle > 180 + 360)
                {
                    float start2 = 180;
                    PointF p02 = new PointF(bounds.getLeft(), center.getY());

                    float end2 = getEndAngle();
                    PointF p12 = new PointF(this.endPoint.getX(), this.endPoint.getY());

                    parts.addItem(new ArcPart(start2, end2, p02.newPointF(), p12.newPointF()));
                }
            }
        }

        ArcPart[] results = new ArcPart[parts.size()];
        for (int i = 0; i < results.length; i++)
        {
            results[i] = (ArcPart)parts.get_Item(i);
        }
        return results;
    }

    /**
     * Band between the top arc, from begin sweeping by rotation, and the bottom arc, from end
     * sweeping back by the same amount.
     */
    private GraphicsPath buildInnerClip(float begin, float end, PointF start, PointF finish)
    {
        GraphicsPath clipPath =
            new GraphicsPath();

        clipPath.addArcRectF(bounds.toRectangle(),
                                begin,
                                getRotation());

        clipPath.addArcFloat(bounds.getX(), bounds.getY() + this.radiusOffset,
                                bounds.getWidth(), bounds.getHeight(), end,
                                -getRotation());

        return clipPath;
    }

    /**
     * Closed outline of a side band: top arc from begin to end, a line down at finish, the bottom
     * arc back to begin, and a line up at start. Begin 30 and end 120 give a top sweep of 90 and a
     * bottom sweep of -90.
     */
    private GraphicsPath buildOuterClip(float begin, float end, PointF start, PointF finish)
    {
        GraphicsPath fillingPath =
            new GraphicsPath();

        fillingPath.addArcRectF(bounds.toRectangle(), begin,
                                end - begin);
        fillingPath.addLine(finish.getX(), finish.getY(), finish.getX(),
                                finish.getY() + this.radiusOffset);
        fillingPath.addArcFloat(bounds.getX(), bounds.getY() + this.radiusOffset,
            bounds.getWidth(), bounds.getHeight(), end, begin - end);
        fillingPath.addLine(start.getX(), start.getY() + this.radiusOffset, start.getX(), start.getY());

        return fillingPath;
    }

    /**
     * Returns one closed band shaped like buildOuterClip unless rotation is 360. In that case the
     * top and bottom arcs are separate paths, and the vertical edges at start and finish are added
     * only when their angle test passes.
     */
    private ArrayList buildClipPaths(float begin, float end, PointF start, PointF finish,
                        float rotation)
    {
        ArrayList result = new ArrayList();

        if (rotation != 360)
        {
            GraphicsPath fillingPath =
                new GraphicsPath();

            fillingPath.addArcRectF(bounds.toRectangle(), begin,
                                    end - begin);
            fillingPath.addLine(finish.getX(), finish.getY(), finish.getX(),
                                    finish.getY() + this.radiusOffset);
            fillingPath.addArcFloat(bounds.getX(), bounds.getY() + this.radiusOffset,
                bounds.getWidth(), bounds.getHeight(), end, begin - end);
            fillingPath.addLine(start.getX(), start.getY() + this.radiusOffset, start.getX(), start.getY());

            result.addItem(fillingPath);
        }
        else
        {
            // full rotation: outline pieces are added separately
            {
                GraphicsPath fillingPath =
                    new GraphicsPath();
                fillingPath.addArcRectF(bounds.toRectangle(), begin,
                                        end - begin);
                result.addItem(fillingPath);
            }

            {
                GraphicsPath fillingPath = new GraphicsPath();
                fillingPath.addArcFloat(bounds.getX(), bounds.getY() + this.radiusOffset,
                    bounds.getWidth(), bounds.getHeight(), end, begin - end);
                result.addItem(fillingPath);
            }

            if ((int)(MathUtil2.mod(begin, (short) 1)) % 180 == 0)
            {
                GraphicsPath fillingPath =
                    new GraphicsPath();
                fillingPath.addLine(start.getX(), start.getY() + this.radiusOffset, start.getX(), start.getY());
                result.addItem(fillingPath);
            }
            if ((int)(MathUtil2.mod(end, (short) 1)) % 180 == 0)
            {
                GraphicsPath fillingPath =
                    new GraphicsPath();
                fillingPath.addLine(finish.getX(), finish.getY(), finish.getX(),
                                finish.getY() + this.radiusOffset);
                result.addItem(fillingPath);
            }
        }

        return result;
    }

    /**
     * Quadrilateral from p0 down to p0 plus the offset, across to p1 plus the offset, and up to
     * p1, tested through ShadowRegion.containsInTriangle; a flat slice never matches.
     */
    private boolean isInShadowTriangle(PointF point, float start, float end, PointF p0,
                                       PointF p1)
    {
        if (this.radiusOffset > 0)
        {
            PointF[] arr =
                new PointF[] { p0,
                            new PointF(p0.getX(), p0.getY() + this.radiusOffset),
                            new PointF(p1.getX(), p1.getY() + this.radiusOffset), p1 };
            return ShadowRegion.containsInTriangle(point.newPointF(), arr);
        }

        return false;
    }

    /**
     * end is a sweep here. The point's polar angle around the centre, in [0,360), must lie in
     * [start, start+end], or, for a range that passes 360, angle+360 must not exceed start+end;
     * start 300 with sweep 90 accepts 10° because 370 ≤ 390. The point is then inside when it is
     * nearer to the centre than the ellipse is in that direction.
     */
    private boolean isInsideSegment(PointF point, float x, float y, float w, float h, float start,
                                    float end)
    {
        double x0 = point.getX() - x - w / 2;
        double y0 = point.getY() - y - h / 2;

        double angle = MathUtil2.atan2(y0, x0);

        if (angle < 0)
        {
            angle += 2 * 3.141592653589793;
        }
        double angleDegrees = angle * 180 / 3.141592653589793;

        // hit test angle range
        if (angleDegrees >= start && angleDegrees <= start + end
            || start + end > 360 && angleDegrees + 360 <= start + end)
        {
            // For a 200×100 ellipse at the origin and the point (150,50): x0 = 50, y0 = 0, r0 = 50
            // and r1 = 100, so the point is inside.
            double r0 =
                MathUtil2.sqrt((double)(y0 * y0 + x0 * x0));
            double r1 = getEllipseRadiusAt(angle);

            return r1 > r0;
        }

        return false;
    }

    // angle is in radians
    private double getEllipseRadiusAt(double angle)
    {
        double ra = bounds.getWidth() / 2;
        double rb = bounds.getHeight() / 2;
        double rra = ra * ra;
        double rrb = rb * rb;

        double cosa = MathUtil2.cos(angle);
        double sina = MathUtil2.sin(angle);

        // Polar radius r = ab/√(b²cos²θ + a²sin²θ); at 90° on a 200×100 ellipse this is
        // 100·50/√10000 = 50, half the height.
        double r = ra * rb / MathUtil2.sqrt((double)(rrb * cosa * cosa + rra * sina * sina));

        return r;
    }
}
