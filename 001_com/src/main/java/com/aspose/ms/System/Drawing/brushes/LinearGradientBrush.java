/*
 * Builds a linear gradient brush and turns it into an AWT paint. The point constructor derives a
 * bounding box and an angle in setLine, and the rectangle constructor takes the angle directly;
 * both then call computeTransform, which stores a rotate-and-scale brush transform through
 * setTransform. In both, startPoint and endPoint lie on the top edge of bounds, so the gradient's
 * direction is carried by that transform. paint() chooses the colour stops and the cycle mode from
 * state that setBlend, setColorBlend, setWrapMode and the reflect flag leave behind.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.Drawing.Brush;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.PointI;
import com.aspose.ms.System.Drawing.Color2;
import com.aspose.ms.System.NullValueException;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.graphics.awt.gradient.GradientPoint;
import aspose.pcl.render.NumberParser;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/// <summary>
/// Encapsulates a <see cref="T:System.Drawing.Brush" /> with a linear gradient. This class cannot be inherited.</summary>
/// <filterpriority>1</filterpriority>
public final class LinearGradientBrush extends Brush {
    /**
     * Rebuilds the fill on every call and stores it in cachedPaint. Stops come from the colour
     * blend if one is set and non-empty, otherwise from the factor blend if it has more than two
     * factors, otherwise from just the start and end colours at positions 0 and 1.
     */
    @Override
    protected final java.awt.Paint paint() {
        float [] positions = new float [] { 0f, 1f };
        // Masking each channel with 0xFF keeps the value in 0..255 whatever sign the component
        // getter returns, which the AWT Color constructor requires.
        java.awt.Color[] colors = new java.awt.Color[] {
                new java.awt.Color(startColor.getRed() & 0xFF, startColor.getGreen() & 0xFF, startColor.getBlue() & 0xFF, startColor.getAlpha() & 0xFF),
        new java.awt.Color(endColor.getRed() & 0xFF, endColor.getGreen() & 0xFF, endColor.getBlue() & 0xFF, endColor.getAlpha() & 0xFF) };

        // getBlend() returns null while useColorBlend is set, so a colour blend always takes
        // precedence over a factor blend.
        if (useColorBlend && colorBlend.paths != null && colorBlend.paths.length > 0)
        {
            // Positions are taken from values and colours from paths, index for index.
            positions = new float[colorBlend.values.length];
            colors = new java.awt.Color[colorBlend.paths.length];

            for (int i = 0; i < colorBlend.values.length; i++)
                positions[i] = colorBlend.values[i];

            for (int i = 0; i < colorBlend.paths.length; i++)
            {
                Color2 color = colorBlend.paths[i];
                colors[i] = new java.awt.Color(color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF, color.getAlpha() & 0xFF);
            }
            // Clears the scale factors and the factor-blend flag, so a factor blend set earlier is
            // not applied once a colour blend has been painted.
            scaleX = scaleY = 1;
            useBlend = false;
        }
        else if (useBlend && getBlend() != null && getBlend().factors.length > 2)
        {
            positions = new float[getBlend().positions.length];
            colors = new java.awt.Color[getBlend().factors.length];

            for (int i = 0; i < getBlend().positions.length; i++)
                positions[i] = getBlend().positions[i];

            // Alternates between interpolating from the start color and from the end color, beginning with the end color.
            boolean even = false;
            // Channel deltas from start to end. For example, start alpha 0 and end alpha 200 give
            // da = 200; a factor of 0.5 taken from the end colour gives 200 - 200 * 0.5 = 100, the
            // same as 0 + 200 * 0.5 taken from the start colour.
            float da = ((endColor.getAlpha() & 0xFF) - (startColor.getAlpha() & 0xFF));
            float dr = ((endColor.getRed() & 0xFF) - (startColor.getRed() & 0xFF));
            float dg = ((endColor.getGreen() & 0xFF) - (startColor.getGreen() & 0xFF));
            float db = ((endColor.getBlue() & 0xFF) - (startColor.getBlue() & 0xFF));

            for (int i = 0; i < getBlend().factors.length; i++)
            {
                float it = getBlend().factors[i];
                try
                {
                    Color2 color = even ? Color2.fromArgb((int)((startColor.getAlpha() & 0xFF) + da * it), (int)((startColor.getRed() & 0xFF) + dr * it),
                            (int)((startColor.getGreen() & 0xFF) + dg * it), (int)((startColor.getBlue() & 0xFF) + db * it)) :
                            Color2.fromArgb((int)((endColor.getAlpha() & 0xFF) - da * (1 - it)), (int)((endColor.getRed() & 0xFF) - dr * (1 - it)),
                                    (int)((endColor.getGreen() & 0xFF) - dg * (1 - it)), (int)((endColor.getBlue() & 0xFF) - db * (1 - it)));

                    // A colour that Color2.fromArgb or toColor rejects is skipped by the empty
                    // catch, and that slot in colors keeps its initial value.
                    colors[i] = color.toColor();
                }
                catch (Exception ignored)
                {
                }

                even = !even;
            }
            scaleX = scaleY = 1;
        }
        // REPEAT is the default; reflect overrides everything, and only wrapMode 4 selects
        // NO_CYCLE.
        com.aspose.ms.graphics.awt.gradient.GradientCycleMode mode = com.aspose.ms.graphics.awt.gradient.GradientCycleMode.REPEAT;

        if (reflect) {
            mode = com.aspose.ms.graphics.awt.gradient.GradientCycleMode.REFLECT;
        } else if (wrapMode == 4) {
            mode = com.aspose.ms.graphics.awt.gradient.GradientCycleMode.NO_CYCLE;
        }
        cachedPaint = new com.aspose.ms.graphics.awt.gradient.LinearGradientFill(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(), positions, colors, mode, scaleX, scaleY);
        return cachedPaint;
    }
    /// <summary>Gets or sets the <see cref="T:System.Drawing.Blend" /> instance that specifies positions and factors that define a custom falloff for the gradient.</summary>
    /// <returns><see cref="T:System.Drawing.Blend" /> that specifies positions and factors that define a custom falloff for the gradient.</returns>
    /// <filterpriority>1</filterpriority>

    private Blend getBlend()
    {
        // Hides the factor blend while a colour blend is active, which is how paint() gives the
        // colour blend priority.
        if (useColorBlend)
        {
            return null;
        }

        return blend;
    }

    /// <summary>Gets or sets the <see cref="T:System.Drawing.Blend" /> instance that specifies positions and factors that define a custom falloff for the gradient.</summary>
    /// <returns><see cref="T:System.Drawing.Blend" /> that specifies positions and factors that define a custom falloff for the gradient.</returns>
    /// <filterpriority>1</filterpriority>

    public final void setBlend(Blend value)

    {
        // A null blend is rejected before any state changes, so the brush keeps its previous
        // blend.
        if (value == null)
        {
            throw new NullValueException("Value of 'value' cannot be null");
        }
        // The blend is applied only when paint() finds more than two factors in it.
        useBlend = true;
        blend = value;
    }



    /// <summary>Gets or sets a <see cref="T:System.Drawing.Drawing2D.ColorBlend" /> instance that defines a multicolor linear gradient.</summary>
    /// <returns>
    /// <see cref="T:System.Drawing.Drawing2D.ColorBlend" /> that defines a multicolor linear gradient.</returns>
    /// <filterpriority>1</filterpriority>

    public final void setColorBlend(PathBuffer value)
    {
        // The flag is set before validation, so it stays set even when this method throws.
        useColorBlend = true;
        if (value == null)
        {
            throw new ArgumentNullException2("ColorBlend");
        }
        // At least one colour is required because the first and last entries are read below; with
        // a single colour, both startColor and endColor take that same colour.
        if (value.paths == null || value.paths.length == 0)
        {
            throw new ArgumentException2("ColorBlend");
        }

        colorBlend = value;

        // The start and end colours are copied in place from the blend's two ends, so they match
        // the blend's first and last colours.
        value.paths[0].copyTo(startColor);
        value.paths[value.paths.length - 1].copyTo(endColor);

        // Drops the stored fill so it is not reused after the stops have changed.
        cachedPaint = null;
    }



    /// <summary>Gets or sets the wrap mode for this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush" />.</summary>
    /// <returns>
    /// <see cref="T:System.Drawing.Drawing2D.WrapMode" /> that specifies how fills drawn with this <see cref="T:System.Drawing.Drawing2D.LinearGradientBrush" /> are tiled.</returns>
    /// <filterpriority>1</filterpriority>

    public final void setWrapMode(int value)
    {
        // Only 0 to 3 are stored: 4 raises ArgumentException2, and values such as -1 or 5 raise
        // ArgumentOutOfRangeException.
        if (value == 4)
        {
            throw new ArgumentException2("Argument 'value' is invalid");
        }
        if (value < 0 || value > 4)
        {
            throw new com.aspose.ms.System.errors.ArgumentOutOfRangeException("value");
        }
        wrapMode = value;
    }

    /// <summary>Multiplies the <see cref="T:System.Drawing.Matrix" /> that represents the local geometric transform of this <see cref="T:System.Drawing.Brush" /> by the specified <see cref="T:System.Drawing.Matrix" /> by prepending the specified <see cref="T:System.Drawing.Matrix" />.</summary>
    /// <param name="matrix">The <see cref="T:System.Drawing.Matrix" /> by which to multiply the geometric transform.</param>
    /// <filterpriority>1</filterpriority>

    public final void multiplyTransform(Matrix matrix)
    {
        // Delegates to the inherited applyTransform with order 0.
        applyTransform(matrix, 0);
    }


    /**
     * When true, paint() uses the REFLECT cycle mode regardless of wrapMode.
     */
    boolean reflect = false;
    /**
     * Enables the corner-fitting step in computeTransform; it is set only by the rectangle
     * constructor's isAngleScaleable argument.
     */
    private boolean transformPoints = false;
    private boolean useBlend = false;
    private boolean useColorBlend = false;
    private boolean gammaEnabled;
    /**
     * Integer code for the wrap mode; paint() treats 4 as no cycling and every other value as
     * repeat.
     */
    private int wrapMode;
    /**
     * Box whose centre the gradient is rotated about; its top edge holds startPoint and endPoint.
     */
    private RectangleF bounds = new RectangleF();
    /**
     * Gradient direction in degrees, measured from the positive x axis.
     */
    private double angle = 45.0;
    private Blend blend;
    private PointF startPoint = new PointF(0, 0);
    private PointF endPoint = new PointF(0, 0);
    private Color2 startColor = new Color2();
    private Color2 endColor = new Color2();
    private PathBuffer colorBlend;
    /**
     * Holds the last fill built by paint(); it is cleared whenever the stops or the whole brush
     * are replaced.
     */
    private com.aspose.ms.graphics.awt.gradient.LinearGradientFill cachedPaint = null;
    /**
     * Restores the transform, bounds, angle and blend defaults without touching the colours or the
     * start and end points, so callers set those afterwards. The default blend is a single factor
     * of 1 at position 0.
     */
    private void reset() {

        wrapMode = 0;
        setTransform(new Matrix());
        bounds = new RectangleF();
        gammaEnabled = false;
        angle = 45.0;
        transformPoints = false;

        colorBlend = new PathBuffer(0);
        blend = new Blend(1);
        blend.factors = new float[]{ 1 };
        blend.positions = new float[1];
    }

    // Builds the brush transform that rotates and scales the gradient around the centre of the bounds.
    private void computeTransform()
    {
        // Three mapped corners (top-left, top-right, bottom-left) are used only when
        // transformPoints is set.
        Point2D[] points = new Point2D[] { new Point2D.Double(0, 0), new Point2D.Double(0, 0), new Point2D.Double(0, 0)};

        Rectangle2D rect = new Rectangle2D.Double(bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());

        // Rotation cosine and sine; their signs decide which quadrant branch runs below.
        double c = Math.cos(Math.toRadians(angle));
        double s = Math.sin(Math.toRadians(angle));

        double d1 = Math.abs(c);
        double d2 = Math.abs(s);
        // Centre of the bounds, which the rotation and scale are applied about.
        double dx = rect.getX() + rect.getWidth()/2 ;
        double dy = rect.getY() + rect.getHeight() /2;

        // Works on a copy so the shared IDENTITY matrix is left unchanged.
        AffineTransform matrix = Matrix.IDENTITY.copy().getTransform();
        // Stretches each axis so the rotated gradient still spans the whole box. For example,
        // width 100, height 50 and angle 30 give c ≈ 0.866 and s = 0.5, so sx = (86.6 + 25) / 100
        // ≈ 1.116 and sy = (50 + 43.3) / 50 ≈ 1.866. A zero width or height would divide by zero.
        double sx = (d1*rect.getWidth() + d2*rect.getHeight()) / rect.getWidth();
        double sy = (d2*rect.getWidth() + d1*rect.getHeight()) / rect.getHeight();

        // AffineTransform concatenation applies these steps to a point in reverse order: move the
        // centre to the origin, scale, rotate, then move back.
        matrix.translate(dx, dy);
        matrix.rotate(Math.toRadians(angle));
        matrix.scale(sx, sy);
        matrix.translate(-dx, -dy);
        // The rotate-and-scale transform is stored first, so it remains in effect whenever the
        // steps below return early.
        setTransform(Matrix.wrap(matrix));
        if (!transformPoints)
        {
            return;
        }

        // At multiples of 90 degrees the cosine or the sine is zero, and the slope below would
        // divide by zero, so the plain transform is kept.
        if (NumberParser.isZero(c) || NumberParser.isZero(s))
        {
            return;
        }

        double r = rect.getX() + rect.getWidth();
        double b = rect.getY() + rect.getHeight();

        // Takes the rectangle's top-left, top-right and bottom-left corners through the
        // rotate-and-scale matrix.
        points[0].setLocation(rect.getX(),rect.getY());
        points[1].setLocation(r,rect.getY());
        points[2].setLocation(rect.getX(),b);

        NumberParser.transformPoints(matrix, points);

        // First quadrant, 0 to 90 degrees. p1 is a slope scaled by the aspect ratio, and each
        // mapped corner keeps one coordinate while the other is moved onto a line of that slope
        // through a rectangle corner.
        if (s > 0 && c > 0)
        {
            double p1 = -1 / ((rect.getWidth() / rect.getHeight()) * Math.tan(Math.toRadians(angle)));
            points[0].setLocation(points[0].getX(), p1 * (points[0].getX() - rect.getX()) + rect.getY());
            points[1].setLocation((points[1].getY() - b) / p1 + r, points[1].getY());
            points[2].setLocation((points[2].getY() - rect.getY()) / p1 + rect.getX(), points[2].getY());
        }
        else if (s > 0 && c < 0)
        {
            double p2 = -1 / ((rect.getWidth() / rect.getHeight()) * Math.tan(Math.toRadians(angle) - Math.PI / 2));
            points[0].setLocation((points[0].getY() - b) / p2 + r, points[0].getY());
            points[1].setLocation(points[1].getX(), p2 * (points[1].getX() - r) + b);
            points[2].setLocation(points[2].getX(), p2 * (points[2].getX() - rect.getX()) + rect.getY());
        }
        else if (s < 0 && c < 0)
        {
            double p3 = -1 / ((rect.getWidth() / rect.getHeight()) * Math.tan(Math.toRadians(angle)));
            points[0].setLocation(points[0].getX(), p3 * (points[0].getX() - r) + b);
            points[1].setLocation((points[1].getY() - rect.getY()) / p3 + rect.getX(), points[1].getY());
            points[2].setLocation((points[2].getY() - b) / p3 + r, points[2].getY());
        }
        else
        {
            double p4 = -1 / ((rect.getWidth() / rect.getHeight()) * Math.tan(Math.toRadians(angle) - 4.71238898038469));
            points[0].setLocation((points[0].getY() - rect.getY()) / p4 + rect.getX(), points[0].getY());
            points[1].setLocation(points[1].getX(), p4 * (points[1].getX() - rect.getX()) + rect.getY());
            points[2].setLocation(points[2].getX(), p4 * (points[2].getX() - r) + b);
        }
        // The rectangle-and-points Matrix constructor maps the top-left, top-right and bottom-left
        // corners of rect onto points[0], points[1] and points[2], so the fitted parallelogram
        // replaces the earlier transform.
        setTransform(new Matrix(new RectangleF((float)rect.getX(),(float)rect.getY(),(float)rect.getWidth(),(float)rect.getHeight()), new PointF [] {
                new PointF((float)points[0].getX(),(float)points[0].getY()),
                new PointF((float)points[1].getX(),(float)points[1].getY()),
                new PointF((float)points[2].getX(),(float)points[2].getY())}));
    }

    /**
     * Turns a two-point line into a bounding box and an angle. For example, (0,0) to (10,-10)
     * gives width 10; height -10 is flipped to 10 with y taken from point2, so bounds become
     * (0,-10,10,10). pto2 is then set, and the angle becomes 360 - 45 = 315.
     */
    private void setLine(PointF point1, PointF point2, Color2 color1, Color2 color2, int wrapMode) {
        boolean pto1 = false;
        boolean pto2 = false;

        if (point1 == null || point2 == null) {
            throw new ArgumentException2("Argument of 'point1' or 'point2' is invalid");
        }
        // reset() runs before the colours and points are set, because it restores the default
        // transform and blend.
        reset();
        this.wrapMode = wrapMode;
        startColor = Color2.fromArgb(color1.toArgb());
        endColor = Color2.fromArgb(color2.toArgb());

        transformPoints = false;

        bounds.setWidth(point2.getX() - point1.getX());
        bounds.setHeight(point2.getY() - point1.getY());

        // The box's origin is taken from whichever point is smaller on each axis before any
        // negative size is flipped.
        bounds.setX(bounds.getWidth() < 0 ? point2.getX() : point1.getX());
        bounds.setY(bounds.getHeight() < 0 ? point2.getY() : point1.getY());

        if (bounds.getWidth() < 0.0) {
            bounds.setWidth(-bounds.getWidth());
            pto1 = true;
        }
        if (bounds.getHeight() < 0.0) {
            bounds.setHeight(-bounds.getHeight());
            pto2 = true;
        }

        // A horizontal line becomes a square centred on it. For example, (0,0) to (20,0) gives
        // bounds (0,-10,20,20) and angle 0, or 180 when the points are reversed.
        if (bounds.getHeight() == 0) {
            bounds.setHeight(bounds.getWidth());
            bounds.setY(bounds.getTop() - bounds.getHeight() / 2);

            angle = pto1 ? 180 : 0;
        }
        else if (bounds.getWidth() == 0) {
            bounds.setWidth(bounds.getHeight());
            bounds.setX(bounds.getLeft() - bounds.getWidth() / 2);

            angle = pto2 ? 270 : 90;
        }
        else {
            // atan of height/width gives an angle in the first quadrant; pto1 reflects it into the
            // second quadrant and pto2 into the fourth. When both are set, the result is 360 -
            // (180 - a) = 180 + a.
            double s = bounds.getHeight() / bounds.getWidth();
            double a = Math.atan(s);
            angle = Math.toDegrees(a);

            if (pto1)
                angle = 180 - angle;
            if (pto2)
                angle = 360 - angle;
        }

        // The line always lies along the top edge of bounds; the direction comes from the
        // transform built next.
        startPoint.setX(bounds.getLeft());
        startPoint.setY(bounds.getTop());


        endPoint.setX(bounds.getLeft() + bounds.getWidth());
        endPoint.setY(bounds.getTop());
        computeTransform();
    }
    private void setLinePoints(PointI point1, PointI point2, Color2 color1, Color2 color2, int wrapMode) {
        // Converts the integer points and passes wrap mode 0 to setLine.
        setLine(point1.toPointF(), point2.toPointF(), color1, color2, 0);
    }
    /**
     * Uses the points from toPointI if they differ, otherwise the points from toSecondaryPointI,
     * and falls back to toPointF only when both pairs coincide. The colours are copied, so later
     * changes to the caller's colours do not reach the brush.
     */
    private LinearGradientBrush(GradientPoint point1, GradientPoint point2, Color2 color1, Color2 color2) {

        PointI pti1 = GradientPoint.toPointI(point1);
        PointI pti2 = GradientPoint.toPointI(point2);
        PointI ptd1 = GradientPoint.toSecondaryPointI(point1);
        PointI ptd2 = GradientPoint.toSecondaryPointI(point2);

        if (!pti1.equals(pti2))
            this.setLinePoints(pti1, pti2, color1.copy(), color2.copy(), 0);
        else if (!ptd1.equals(ptd2))
            this.setLinePoints(ptd1, ptd2, color1.copy(), color2.copy(), 0);
        else
            this.setLine(GradientPoint.toPointF(point1), GradientPoint.toPointF(point2), color1.copy(), color2.copy(), 0);
        cachedPaint = null;
    }

    /**
     * Wraps the float points with GradientPoint.fromPointF and defers to the private constructor.
     */
    public LinearGradientBrush(PointF point1, PointF point2, Color2 color1, Color2 color2) {
        this(GradientPoint.fromPointF(point1), GradientPoint.fromPointF(point2), color1.copy(), color2.copy());
    }
    /**
     * A zero width or height is rejected up front because computeTransform divides by both.
     */
    public LinearGradientBrush(RectangleF rect, Color2 color1, Color2 color2, float angle, boolean isAngleScaleable) {
        if (rect.getWidth() == 0 || rect.getHeight() == 0)
            throw new ArgumentException2("rectangle cannot have width or height equal to 0");
        reset();
        wrapMode = 0;
        startColor = Color2.fromArgb(color1.toArgb());
        endColor = Color2.fromArgb(color2.toArgb());

        // Java's remainder keeps the sign: 405 becomes 45, while -30 stays -30.
        this.angle = (double)angle % 360.0;
        // When isAngleScaleable is true, computeTransform also fits the mapped corners to the
        // rectangle.
        transformPoints = isAngleScaleable;

        startPoint.setX(rect.getLeft());
        startPoint.setY(rect.getTop());

        endPoint.setX(rect.getLeft() + rect.getWidth());
        endPoint.setY(rect.getTop());
        bounds = rect.copy();

        computeTransform();
    }



    /**
     * Starts from copy() and then replaces each mutable member with its own instance. The
     * colour-blend paths array is cloned shallowly, so its Color2 elements are shared with this
     * brush.
     */
    @Override
    public final Object deepClone() {

        LinearGradientBrush newObject = (LinearGradientBrush) copy();

        // The clone builds its own fill the next time paint() runs.
        if (newObject.cachedPaint != null)
            newObject.cachedPaint = null;

        if (colorBlend != null)
        {
            newObject.colorBlend = new PathBuffer();
            if (colorBlend.paths != null)
                newObject.colorBlend.paths = (Color2[]) colorBlend.paths.clone();
            if (colorBlend.values != null)
                newObject.colorBlend.values = (float[]) colorBlend.values.clone();

        }

        if (blend != null)
        {
            // The factor and position arrays are cloned, so editing one brush's blend does not
            // change the other's.
            newObject.blend = new Blend();
            if (blend.factors != null)
                newObject.blend.factors = (float[]) blend.factors.clone();
            if (blend.positions != null)
                newObject.blend.positions = (float[]) blend.positions.clone();
        }

        // The start and end colours are copied into fresh Color2 instances and then rebuilt
        // through ARGB, so the clone gets its own colour objects.
        Color2[] interpolationColorsField = NumberParser.createArray(Color2.class, 2);
        startColor.copyTo(interpolationColorsField[0]);
        endColor.copyTo(interpolationColorsField[1]);


        Color2[] interpolationColors = (Color2[]) interpolationColorsField.clone();



        if (interpolationColors == null) {
            throw new ArgumentNullException2("colors");
        }

        newObject.startColor = Color2.fromArgb(interpolationColors[0].toArgb());
        newObject.endColor = Color2.fromArgb(interpolationColors[1].toArgb());
        newObject.cachedPaint = null;

        // Scalar state, bounds and endpoints are copied explicitly, so the clone paints with the
        // same geometry.
        newObject.angle = angle;
        newObject.transformPoints = transformPoints;
        newObject.bounds = bounds.copy();
        newObject.useColorBlend = useColorBlend;
        newObject.scaleX = scaleX;
        newObject.scaleY = scaleY;
        newObject.gammaEnabled = gammaEnabled;
        newObject.wrapMode = wrapMode;
        newObject.startPoint = startPoint.copy();
        newObject.endPoint = endPoint.copy();

        return newObject;
    }
    /**
     * Scale factors passed to the fill; paint() resets both to 1 whenever a blend is applied.
     */
    float scaleX = 1;
    float scaleY = 1;
}
