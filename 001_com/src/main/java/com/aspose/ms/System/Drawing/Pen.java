package com.aspose.ms.System.Drawing;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.Drawing.brushes.Cap;
import com.aspose.ms.System.Drawing.brushes.Matrix;
import com.aspose.ms.System.Drawing.brushes.PatternBrush;
import com.aspose.ms.System.exceptions.InvalidEnumArgumentException;
import com.aspose.ms.util.Holder;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Pen is both a set of drawing settings and a java.awt.Stroke. Each stroke is built fresh from the
 * current fields, so a setter call affects only strokes built after it. Every setter goes through
 * ensureOwned, so a Pen whose owned flag is false rejects all changes.
 */
public final class Pen implements DeepCloneable, Disposable, Stroke, Cloneable {
    /**
     * The Brush used for stroking shape edges.
     */
    private Brush brush;

    /**
     * The DashStyle applied to this Pen.
     */
    private int dashStyle;

    /**
     * The line cap applied to the start of lines.
     */
    private int startCap;

    /**
     * The line cap applied to the end of lines.
     */
    private int endCap;

    /**
     * A custom Cap applied to the start of lines.
     */
    Cap customStartCap;

    /**
     * A custom Cap applied to the end of lines.
     */
    Cap customEndCap;

    /**
     * The style of connections between lines.
     */
    private int lineJoin;

    /**
     * The maximum length of mitered line connections.
     */
    private float miterLimit;

    /**
     * The transform matrix applied to shapes before stroking.
     */
    private Matrix transform;

    /**
     * The width (thickness) of the Pen.
     */
    private float width;

    /**
     * The distance that the pattern starts from the start of a line.
     */
    private float dashOffset;

    /**
     * An array of dash and space lengths for a custom pattern.
     */
    private Holder<float[]> customDashPattern;

    /**
     * Indicates whether this Pen is owned or borrowed.
     */
    boolean owned = true;

    /**
     * The following array values represent a normalized DashPattern of a single dot.
     */
    private static float[] dotPattern = new float[] { 1.0f, 1.0f };

    /**
     * The following array values represent a normalized DashPattern of a single dash.
     */
    private static float[] dashPattern = new float[] { 3.0f, 1.0f };

    /**
     * The following array values represent a normalized DashPattern of a single dash and a single dot.
     */
    private static float[] dashDotPattern = new float[] { 3.0f, 1.0f, 1.0f, 1.0f };

    /**
     * The following array values represent a normalized DashPattern of a single dash and two dots.
     */
    private static float[] dashDotDotPattern = new float[] { 3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };

    /**
     * Creates a new Pen with the specified Brush.
     *
     * @param brush The Brush to apply to the Pen.
     * @throws ArgumentNullException2 brush was a null reference.
     */
    public Pen(Brush brush) {
        this(brush, 1.0f);
    }

    /**
     * Constructs a Pen with the specified Color2 and a width of 1.0f.
     *
     * @param color the color of this Pen.
     */
    public Pen(Color2 color) {
        this(color.copy(), 1.0f);
    }

    /**
     * Constructs a Pen with the specified Color2 and width.
     *
     * @param color the color of this Pen.
     * @param width pen width
     */
    public Pen(Color2 color, float width) {
        this(new SolidBrush(color.copy()), width);
    }

    /**
     * Creates a new Pen with a copy of the specified Brush and the specified width.
     *
     * @param brush The Brush to apply to the Pen.
     * @param width The width of the pen.
     * @throws ArgumentNullException2 brush was a null reference.
     */
    public Pen(Brush brush, float width) {
        // A null brush is rejected before any field is set, so no partly built Pen is ever seen.
        if (brush == null) {
            throw new ArgumentNullException2("Value of 'brush' cannot be null");
        } else {
            Brush brush1 = brush;
            // The brush is stored through copy or deepClone, chosen by its type, rather than as
            // the caller's reference.
            if (brush1 instanceof SolidBrush) {
                this.brush = (Brush)((SolidBrush)brush1).copy();
            } else if (brush1 instanceof PatternBrush) {
                this.brush = (Brush)((PatternBrush)brush1).deepClone();
            } else {
                this.brush = (Brush)brush1.deepClone();
            }

            this.width = width;
            this.dashStyle = 0;
            this.startCap = 0;
            this.endCap = 0;
            this.lineJoin = 0;
            // The default miter limit is 10. setMiterLimit never lets it fall below 1.
            this.miterLimit = 10.0f;
            this.transform = new Matrix();
        }
    }

    /**
     * Gets a copy of the Brush that determines the attributes of the pen.
     *
     * @return a copy of the Brush of the Pen.
     */
    public final Brush getBrush() {
        // Callers get a deepClone, so changes to the returned brush do not reach this pen.
        return (Brush)this.brush.deepClone();
    }

    /**
     * Gets the color of this Pen.
     *
     * @return the color of the Brush of the Pen, or an empty color for other brushes.
     */
    public final Color2 getPaint() {
        Brush current;
        if ((current = this.brush) instanceof SolidBrush) {
            return ((SolidBrush)current).getColor();
        }

        if (current instanceof PatternBrush) {
            return ((PatternBrush)current).getForeground();
        }

        // For any brush other than solid or pattern, the result is a copy of Color2.empty.
        return Color2.empty.copy();
    }

    /**
     * Gets a custom Cap to use at the end of lines drawn with this Pen.
     *
     * @throws ArgumentException2 always, as no custom end cap is set.
     */
    public final Cap getCustomEndCap() {
        throw new ArgumentException2("customEndCap member is null");
    }

    /**
     * Gets a custom Cap to use at the beginning of lines drawn with this Pen.
     *
     * @throws ArgumentException2 always, as no custom start cap is set.
     */
    public final Cap getCustomStartCap() {
        throw new ArgumentException2("customStartCap member is null");
    }

    /**
     * Gets the custom start and end caps of this Pen.
     */
    public final Cap[] getCustomCaps() {
        return new Cap[] { null, null };
    }

    /**
     * Sets the DashCap for this Pen.
     */
    public final void setDashCap(int dashCap) {
        // Only 0, 2 and 3 pass. Any other value throws before the ownership check runs.
        if (dashCap == 0 || dashCap == 2 || dashCap == 3) {
            this.ensureOwned();
        } else {
            throw new InvalidEnumArgumentException("DashCap value");
        }
    }

    /**
     * Sets the distance from the start of a line to the beginning of a dash pattern.
     */
    public final void setDashOffset(float value) {
        this.ensureOwned();
        this.dashOffset = value;
    }

    /**
     * Sets an array of values that specify dash patterns for drawing lines.
     * The dash pattern.
     */
    public final void setCustomDashPattern(float[] value) {
        // Ownership is checked before validation, so a borrowed pen reports ownership even for a
        // bad pattern. Null, empty, zero or negative entries are all rejected.
        this.ensureOwned();
        if (value != null && value.length != 0) {
            for (int index = 0; index < value.length; index++) {
                if (value[index] <= 0.0f) {
                    throw new ArgumentException2("Parameter is invalid");
                }
            }

            // Style 5 is the custom style that buildStroke reads customDashPattern for.
            this.dashStyle = 5;
            this.customDashPattern = new Holder<>(value);
        } else {
            throw new ArgumentException2("Argument 'value' is invalid");
        }
    }

    /**
     * Sets the line cap to use at the beginning of lines drawn with this Pen.
     */
    public final void setStartCap(int value) {
        // Only these cap values are accepted, and validation runs before the ownership check. Cap
        // 255 marks a custom cap, which withResolvedCaps resets to 0.
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255:
                this.ensureOwned();
                this.startCap = value;
                return;
            default:
                throw new InvalidEnumArgumentException("StartCap value");
        }
    }

    /**
     * Sets the line cap to use at the end of lines drawn with this Pen.
     */
    public final void setEndCap(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255:
                this.ensureOwned();
                this.endCap = value;
                return;
            default:
                throw new InvalidEnumArgumentException("EndCap value");
        }
    }

    /**
     * Sets the style used to join consecutive line or curve segments in a shape
     * described by this Pen.
     */
    public final void setLineJoin(int value) {
        if (value >= 0 && value <= 3) {
            this.ensureOwned();
            this.lineJoin = value;
        } else {
            throw new InvalidEnumArgumentException("LineJoin");
        }
    }

    /**
     * Sets the limit of the thickness of the join on a mitered corner.
     * Values below 1 are raised to 1.
     */
    public final void setMiterLimit(float value) {
        this.ensureOwned();
        // Values below 1 are raised to 1, so 0.5 becomes 1. NaN fails the comparison and is stored
        // as it is.
        this.miterLimit = value < 1.0f ? 1.0f : value;
    }

    /**
     * Gets a copy of the transformation matrix that is applied to this Pen before the shape is stroked.
     */
    public final Matrix getTransform() {
        return this.transform.copy();
    }

    /**
     * Sets the transformation matrix that is applied to this Pen before the shape is stroked.
     * The matrix must be invertible.
     */
    public final void setTransform(Matrix value) {
        this.ensureOwned();
        // The ownership check runs first, so a borrowed pen throws that error even for a null
        // argument.
        if (value == null) {
            throw new ArgumentNullException2("Value of 'value' cannot be null");
        } else if (!value.isInvertible()) {
            throw new ArgumentException2("Matrix 'value' must be invertible");
        } else {
            // value is passed to copyTo with the pen's own Matrix as the target. The reference to
            // value itself is never kept.
            value.copyTo(this.transform);
        }
    }

    /**
     * Gets the width of this Pen.
     */
    public final float getWidth() {
        return this.width;
    }

    /**
     * Gets the width of this Pen, or 0 if the width is negative.
     */
    public final float getAbsoluteWidth() {
        // Negative widths count as 0 when preset dashes are scaled. At width -2 every preset dash
        // and gap becomes 0.
        return this.width < 0.0f ? 0.0f : this.width;
    }

    /**
     * Sets the width of this Pen.
     */
    public final void setWidth(float value) {
        this.ensureOwned();
        this.width = value;
    }

    /**
     * Creates an exact copy of this Pen.
     * The Pen this method creates, cast as an object.
     */
    @Override
    public final Object deepClone() {
        Pen copy;
        // clone() is Object.clone, which copies fields without copying the objects they point to.
        // The transform and the custom dash array are duplicated so the copy can change them
        // independently, but the brush reference stays shared.
        if ((copy = (Pen)this.cloneChecked()).transform != null) {
            copy.transform = copy.transform.copy();
        }

        if (copy.customDashPattern != null && copy.customDashPattern.value != null) {
            copy.customDashPattern.value = copy.customDashPattern.value.clone();
        }

        // The copy is always owned, so a copy of a borrowed pen can be changed.
        copy.owned = true;
        return copy;
    }

    /**
     * Returns a copy of this Pen in which custom start and end caps are reset to cap 0.
     */
    public final Pen withResolvedCaps() {
        // Works on a clone so this pen keeps cap 255. The clone is owned, so setEndCap and
        // setStartCap on it cannot throw.
        Pen copy = (Pen)this.deepClone();
        if (copy.endCap == 255) {
            copy.setEndCap(0);
            copy.customEndCap = null;
        }

        if (copy.startCap == 255) {
            copy.setStartCap(0);
            copy.customStartCap = null;
        }

        return copy;
    }

    /**
     * Throws if this Pen is not owned.
     */
    @Override
    public final void dispose() {
        // Releases nothing. It only throws for a pen that is not owned.
        if (!this.owned) {
            throw new ArgumentException2("You may not change this Pen because it does not belong to you.");
        }
    }

    /**
     * Throws an ArgumentException2 if this Pen is not owned and so may not be changed.
     */
    private void ensureOwned() {
        if (!this.owned) {
            throw new ArgumentException2("You may not change this Pen because it does not belong to you.");
        }
    }

    /**
     * Returns the squared width scaled by the determinant-like terms of the pen transform
     * and the determinant of the given transform.
     */
    final double computeScaleFactor(AffineTransform tx) {
        AffineTransform penTransform;
        double scaleX = (penTransform = this.transform.getTransform()).getScaleX();
        double shearY = penTransform.getShearY();
        double shearX = penTransform.getShearX();
        double scaleY = penTransform.getScaleY();
        double txScaleX = tx.getScaleX();
        double txShearY = tx.getShearY();
        double txShearX = tx.getShearX();
        double txScaleY = tx.getScaleY();
        // This is |width² · det(pen transform) · det(tx)|, with det = scaleX·scaleY −
        // shearY·shearX. At width 2, an identity pen transform and tx scaling by 3, the result is
        // 4 · 1 · 9 = 36.
        return Math.abs(this.width * this.width * (scaleX * scaleY * (txScaleX * txScaleY - txShearY * txShearX) - shearY * shearX * (txScaleX * txScaleY - txShearY * txShearX)));
    }

    final Stroke createStroke(AffineTransform transform, int clamp) {
        // Only this path asks buildStroke to keep widths in [0, 1) as they are, instead of raising
        // them to 1.
        return this.buildStroke(transform, (AffineTransform)null, clamp, false, false, true);
    }

    final Stroke createStrokeWithTransforms(AffineTransform modelTransform, AffineTransform inverseDeviceTransform, int clamp, boolean scaleAndRotateDashesAndWidth) {
        return this.buildStroke(modelTransform, (AffineTransform)null, clamp, scaleAndRotateDashesAndWidth, false, false);
    }

    private Stroke buildStroke(AffineTransform modelTransform, AffineTransform deviceTransform, int clamp, boolean scaleAndRotateDashesAndWidth, boolean forHitTest, boolean collapseZeroWidthDasheadStrokes) {
        float[] dashes = null;
        switch(this.dashStyle) {
        // Preset patterns are multiples of the absolute width. At width 2 the dash pattern {3, 1}
        // becomes {6, 2}.
        case 1:
            dashes = new float[dashPattern.length];

            for(int index = 0; index < dashes.length; ++index) {
                dashes[index] = dashPattern[index] * this.getAbsoluteWidth();
            }
            break;
        case 2:
            dashes = new float[dotPattern.length];

            for(int index = 0; index < dashes.length; ++index) {
                dashes[index] = dotPattern[index] * this.getAbsoluteWidth();
            }
            break;
        case 3:
            dashes = new float[dashDotPattern.length];

            for(int index = 0; index < dashes.length; ++index) {
                dashes[index] = dashDotPattern[index] * this.getAbsoluteWidth();
            }
            break;
        case 4:
            dashes = new float[dashDotDotPattern.length];

            for(int index = 0; index < dashes.length; ++index) {
                dashes[index] = dashDotDotPattern[index] * this.getAbsoluteWidth();
            }
            break;
        case 5:
            if (this.customDashPattern != null) {
                // A custom pattern with one entry leaves dashes null, so the stroke is solid.
                if (this.customDashPattern.value.length == 1) {
                    dashes = null;
                } else {
                    dashes = new float[this.customDashPattern.value.length];
                }

                float scale;
                // Custom patterns use a unit of at least 1, so a width of 0.5 still gives unit
                // lengths.
                if (this.width < 1.0D) {
                    scale = 1.0F;
                } else {
                    scale = this.width;
                }

                float dashUnit = scale;
                if (dashes != null) {
                    int index = 0;

                    for(int outIndex = 0; index < this.customDashPattern.value.length; ++outIndex) {
                        // Any end cap other than 0 or 16 draws past each dash. Dashes at even
                        // positions lose one unit and gaps gain one, so the visible pattern keeps
                        // its length. At width 2, {3, 1} becomes {4, 4}. A dash entry below 1
                        // becomes 0 rather than negative.
                        if (this.endCap != 0 && this.endCap != 16) {
                            // caps extend the dashes, so dashes are shortened and gaps lengthened
                            if ((index & 1) == 0) {
                                dashes[outIndex] = this.customDashPattern.value[index] * dashUnit - dashUnit;
                                if (this.customDashPattern.value[index] < 1.0F) {
                                    dashes[outIndex] = 0.0F;
                                }
                            } else {
                                dashes[outIndex] = this.customDashPattern.value[index] * dashUnit + dashUnit;
                            }
                        } else {
                            dashes[outIndex] = this.customDashPattern.value[index] * dashUnit;
                        }
                        ++index;
                    }
                }
            }
        }

        int join = this.lineJoin;
        AffineTransform baseTransform = this.transform.getTransform();
        AffineTransform penTransform;
        if (scaleAndRotateDashesAndWidth) {
            Matrix matrix = this.transform;
            float[] scales = NumberParser.getScaleFactors(matrix);
            double verticalScale = (double)scales[0];
            double horizontalScale = (double)scales[1];
            double verticalAbs = Math.abs(verticalScale);
            double horizontalAbs = Math.abs(horizontalScale);
            // A scale factor whose size lies strictly between 0 and 1 is replaced by 1 / (width ·
            // scale). At width 2 and scale 0.25 this gives 2. A zero scale is kept as it is.
            if (verticalAbs < 1.0D && verticalAbs > 0.0D) {
                verticalScale = 1.0D / ((double)this.width * verticalScale);
            }

            if (horizontalAbs < 1.0D && horizontalAbs > 0.0D) {
                horizontalScale = 1.0D / ((double)this.width * horizontalScale);
            }

            float[] elements = matrix.getElements();
            // Entries 1, 2, 4 and 5 of getElements are kept, while entries 0 and 3 are replaced by
            // the adjusted scales.
            Matrix scaled = new Matrix((float)horizontalScale, elements[1], elements[2], (float)verticalScale, elements[4], elements[5]);
            penTransform = scaled.getTransform();
        } else {
            penTransform = baseTransform;
        }

        AffineTransform strokeTransform;
        // The pen transform is cloned before concatenation so that baseTransform is not changed.
        // Concatenation means model coordinates pass through modelTransform first. A null or
        // identity model transform skips this step.
        if (modelTransform != null && !modelTransform.isIdentity()) {
            strokeTransform = (AffineTransform)penTransform.clone();
            strokeTransform.concatenate(modelTransform);
        } else {
            strokeTransform = penTransform;
        }

        float strokeWidth;
        // The negated comparison also catches NaN. Widths below 1, negative widths and NaN all
        // stroke at 1, except widths in [0, 1) when collapsing is requested.
        if (!(this.width >= 1.0F)) {
            if (collapseZeroWidthDasheadStrokes && this.width >= 0.0F) {
                strokeWidth = this.width;
            } else {
                strokeWidth = 1.0F;
            }
        } else {
            strokeWidth = this.width;
        }

        return StrokeFactory.create(strokeWidth, this.startCap, this.endCap, join, this.miterLimit, dashes, this.dashOffset, strokeTransform, deviceTransform, clamp);
    }

    @Override
    public final Shape createStrokedShape(Shape shape) {
        // No transforms are applied and no collapsing is requested, so a width below 1 is stroked
        // at 1.
        return this.buildStroke((AffineTransform)null, (AffineTransform)null, 0, false, false, false).createStrokedShape(shape);
    }

    private Object cloneChecked() {
        Object copy;
        try {
            copy = this.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot occur, because Pen implements Cloneable. It is wrapped so callers need
            // not handle a checked exception.
            throw new IllegalStateException(e);
        }

        return copy;
    }
}
