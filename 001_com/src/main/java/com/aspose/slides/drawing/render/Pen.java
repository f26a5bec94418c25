package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.runtime.system.NullReferenceException;
import com.aspose.slides.runtime.system.errors.ArgumentOutOfRangeException;
import com.aspose.slides.drawing.geometry.LineEnds;
import com.aspose.slides.drawing.geometry.LinearGradientBrush;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.drawing.geometry.PathGradientBrush;
import com.aspose.slides.drawing.geometry.StyleIcon;
import com.aspose.slides.geometry.path.MatrixUtils;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.engine.platform.jvm.core.lang.exceptions.handling.ExceptionHelper;
import com.aspose.slides.engine.platform.jvm.core.lang.exceptions.handling.ExceptionInfo;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public final class Pen implements DeepCloneable, Disposable, Stroke, Cloneable {

    public Pen(Brush3 brush) {
        this(brush, 1);
    }

    public Pen(Color2 color)
    {
        this(color.toBrush(), 1);
    }

    public Pen(Color2 color, float aWidth) {
        this(new Brush2(color.toBrush()), aWidth);
    }

    private int alignment;
    private int lineJoin;

    private Brush3 brush;

    private float width;
	private int startCap;
	private int endCap;
	private int dashCap;


	/**
	 * Dot pattern
	 */
	static float[] dotPattern = new float[] { 1, 1 };

	/**
	 * Dash pattern
	 */
	static float[] dashPattern = new float[] { 3, 1 };
	/**
	 * Dash-dot pattern
	 */
	static float[] dashDotPattern = new float[] { 3, 1, 1, 1 };
	/**
	 * Dash-dot-dot pattern
	 */
	static float[] dashDotDotPattern = new float[] { 3, 1, 1, 1, 1, 1 };

	private int dashStyle;
	private float dashOffset;
	private float miterLimit;
    private Matrix transform;

    /**
     Creates a Pen object with the specified aBrush.
     Params:aBrush – A Brush3 that determines the fill properties of this Pen
     */
    public Pen(Brush3 aBrush, float aWidth) {
        if (aBrush == null)
            throw new ArgumentNullException2("Value of 'brush' cannot be null");
        // The brush is copied, so later changes to the caller's brush do not reach this pen. A
        // Brush2 is unwrapped to the brush it holds.
        brush = copyBrush(aBrush);
        width = aWidth;
		dashStyle = 0;
		startCap = 0;
		endCap = 0;
		dashCap = 0;
        alignment = 0;
        lineJoin = 0;
		miterLimit = 10;
        transform = new Matrix();
    }

	private static float[] presetPattern(int dashStyle) {
		switch (dashStyle) {
		case 0:
			return new float[0];
		case 1:
			return dashPattern;
		case 2:
			return dotPattern;
		case 3:
			return dashDotPattern;
		case 4:
			return dashDotDotPattern;
		case 5:
            return new float[0];
    }
    throw new RuntimeException();
	}

	/**
	 * Preset styles point the holder at the shared static arrays, so those arrays must not be
	 * written through the holder. Style 5 leaves the current pattern in place, and any other value
	 * throws.
	 */
	private void updateDashHolder(int dashStyle) {
		switch (dashStyle) {
		case 0:
            dashPatternHolder = new Ref<float[]>(new float[0]);
            break;
		case 1:
			dashPatternHolder = new Ref<float[]>(dashPattern);
			break;
		case 2:
			dashPatternHolder = new Ref<float[]>(dotPattern);
			break;
		case 3:
			dashPatternHolder = new Ref<float[]>(dashDotPattern);
			break;
		case 4:
			dashPatternHolder = new Ref<float[]>(dashDotDotPattern);
			break;
		case 5:
			// a custom style keeps the current pattern
			break;
		default:
			throw new RuntimeException();
		}
		this.dashStyle = dashStyle;
	}

    /**
     Gets a value specifying the alignment of this Pen in relation to the theoretical, zero-width line.
     Returns:The alignment value. The default value is 0.
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     Throws:ArgumentOutOfRangeException – The value is not between 0 and 4.
     Throws:ArgumentOutOfRangeException2 – The Pen is already disposed.
     */
    public void setAlignment(int value)
    {
		// The modifiable check comes first, so a locked pen fails with
		// ArgumentOutOfRangeException2 even for an out-of-range value.
		checkModifiable();
        if (value < 0 || value > 4)
            throw new ArgumentOutOfRangeException("alignment value");

        if (disposed)
            throw new ArgumentOutOfRangeException2("Pen is already disposed");

        alignment = value;
    }

    /**
     Gets a copy of the Brush3 that determines attributes of this Pen.
     Returns:A Brush3 that determines attributes of this Pen.
     */
    public Brush3 getBrush()
    {
        // A deep clone is returned, so changing it does not alter this pen.
        return (Brush3)brush.deepClone();
    }

    /**
     Throws:ArgumentNullException2 – The value is null.
     */
    public void setBrush(Brush3 value)
    {
		checkModifiable();
        if (value == null)
            throw new ArgumentNullException2("brush");
        // Unlike the constructor, this stores the given brush as is, without a copy.
        brush = value;
    }


    static private Brush3 copyBrush(Brush3 aBrush)
    {
		// A Brush2 is replaced by the brush it holds; every other brush is deep cloned.
		if (aBrush instanceof Brush2)
		{
			Brush2 b = (Brush2)aBrush;
			return b.getBrush();
		} else if (aBrush instanceof StyleIcon)
        {
            StyleIcon md = (StyleIcon)aBrush;
            return (Brush3)md.deepClone();
        } else
			return (Brush3)aBrush.deepClone();
    }

	/**
	 * Brushes other than Brush2 and StyleIcon report the default color.
	 */
	static private Color2 getBrushColor(Brush3 aBrush)
	{
		if (aBrush instanceof Brush2)
		{
			Brush2 b = (Brush2)aBrush;
			return b.getColor();
		}
		if (aBrush instanceof StyleIcon)
		{
			StyleIcon md = (StyleIcon)aBrush;
			return md.getForeground();
		} else
			return Color2.defaultColor.toBrush();
	}

    /**
     * Gets the color of this Pen.
     * @return The Color for this Pen.
     */
    public Color2 getColor() {
		return getBrushColor(brush);
    }

	/**
	 * Sets the color of this Pen object.
	 * @param value The Color structure that is the color of this Pen object.
	 *  This value cannot be null;
	 * @throws ArgumentOutOfRangeException2 – This Pen object may not be changed.
	 */
    public void setColor(Color2 value) {
		checkModifiable();
        brush = new Brush2(value.toBrush());
    }


    private float[] dashArray = new float[0];

    /**
     Gets an array of the custom dashes and spaces. The dashes are made up of line segments.
     Returns:Custom array that represents the dashes and spaces in a dashed line. The default value is an empty array.
     */
    public float[] getDashArray()
    {
        // The stored array itself is returned, not a copy.
        return dashArray;
    }

    /**
     Sets an array of the custom dashes and spaces. The dashes are made up of line segments.
     The given array is copied; null clears it.
     */
    public void setDashArray(float[] value)
    {
        // Null is stored as null, so getDashArray can return null after this call.
        if (value == null)
        {
            dashArray = null;
        }
        else
        {
            dashArray = new float[value.length];
            AbstractArray.copyCore(AbstractArray.wrap(value), 0, AbstractArray.wrap(dashArray), 0, value.length);
        }
    }

	LineEnds customStartCap;

	private LineEnds cloneCustomStartCap() {
		return customStartCap != null ? (LineEnds) customStartCap.deepClone()
				: null;
	}

    /**
     * Gets a custom cap to use at the end of lines drawn with this Pen.
     * @return A deep clone of customEndCap.
     * @throws ArgumentOutOfRangeException2 When no custom end cap is set.
     */
    public LineEnds getCustomEndCap() {
        if (customEndCap == null)
            throw new ArgumentOutOfRangeException2("customEndCap member is null");
        return cloneCustomEndCap();
    }

    /**
     * Sets a copy of the given custom end cap and sets EndCap to the custom value (255).
     */
    public void setCustomEndCap(LineEnds value) {
        if (value == null)
            throw new ArgumentOutOfRangeException2("Parameter 'value' cannot be null");
        if (!this.modifiable)
            throw new ArgumentOutOfRangeException2("Pen object is immutable");
        // A clone is stored so the caller's cap can change without affecting this pen. The end cap
        // is then set to 255, which marks the custom cap.
        customEndCap = (LineEnds)value.deepClone();
		setEndCap(255);
    }

	private LineEnds cloneCustomEndCap() {
		return customEndCap != null ? (LineEnds) customEndCap.deepClone()
				: null;
	}

	LineEnds customEndCap;

	/**
	 * Gets a custom cap to use at the start of lines drawn with this Pen.
	 *
	 * @return A deep clone of customStartCap.
	 * @throws ArgumentOutOfRangeException2 When no custom start cap is set.
	 */
    public LineEnds getCustomStartCap() {
        if (customStartCap == null)
            throw new ArgumentOutOfRangeException2("customStartCap member is null");
        return cloneCustomStartCap();
    }

	/**
	 * Sets a copy of the given custom start cap and sets StartCap to the custom value (255).
	 */
    public void setCustomStartCap(LineEnds value) {
        if (value == null)
            throw new ArgumentOutOfRangeException2("Parameter 'value' cannot be null");
        if (!this.modifiable)
            throw new ArgumentOutOfRangeException2("Pen object is immutable");
        customStartCap = (LineEnds)value.deepClone();
		setStartCap(255);
    }

	public LineEnds[] getCustomCaps() {
		// Slot 0 holds the start cap and slot 1 the end cap. A cap that is not set appears as
		// null.
		return new LineEnds[] { cloneCustomStartCap(), cloneCustomEndCap() };
	}

    /**
     Gets the style used at the end of the dashes that make up dashed lines drawn with this Pen.
     Returns:The dash cap value. The default value is 0.
     */
    public int getDashCap()
    {
        return dashCap;
    }

    /**
     Sets the style used at the end of the dashes that make up dashed lines drawn with this Pen.
     Throws:ArgumentOutOfRangeException – The value is not 0, 2 or 3.
     */
    public void setDashCap(int value)
    {
        // The value is checked before modifiability, so an invalid value is reported as out of
        // range even on a locked pen.
        if (value != 0 && value != 2 && value != 3)
            throw new ArgumentOutOfRangeException("DashCap value");

		checkModifiable();
        dashCap = value;
    }

    /**
     Gets or sets the distance from the start of a line to the beginning of a dash pattern.
     Returns:A value that specifies the distance between the beginning of a line and the start of a dash pattern. The default value is 0.
     */

    public float getDashOffset()
    {
        return dashOffset;
    }

    /**
     Gets or sets the distance from the start of a line to the beginning of a dash pattern.
     Returns:A value that specifies the distance between the beginning of a line and the start of a dash pattern. The default value is 0.
     */

    public void setDashOffset(float value)
    {
		checkModifiable();
        dashOffset = value;
    }


	private Ref<float[]> dashPatternHolder;

	/**
	 * Gets a clone of the array of custom dashes and spaces. Use
	 * setDashPattern(float[]) to set the DashPattern.
	 *
	 * @return Custom array that represents the dashes and spaces in a dashed
	 *         line.
	 * @throws NullReferenceException When no dash pattern is present.
	 */
	public float[] getDashPattern() throws CloneNotSupportedException {
		// Presets share static arrays, so the pattern is cloned to keep callers from altering
		// them.
		if (dashPatternHolder == null)
			throw new NullReferenceException("dashPattern");
		return (float[]) dashPatternHolder.value.clone();
	}

	/**
	 * Sets an array of custom dashes and spaces and switches the dash style
	 * to custom (5).
	 *
	 * @param value
	 *            Custom array that represents the dashes and spaces in a
	 *            dashed line.
	 * @throws ArgumentOutOfRangeException2 When the value is null or empty.
	 */
	public void setDashPattern(float[] value) {
		checkModifiable();
		if (value == null || value.length == 0)
			throw new ArgumentOutOfRangeException2("Argument 'value' is invalid");
		// The array is kept without a copy; later changes by the caller show up in this pen.
		this.dashStyle = 5;
		dashPatternHolder = new Ref<float[]>(value);
	}

	/**
	 * Gets the dash style for this Pen.
	 *
	 * @return A value between 0 and 5, where 5 stands for a custom pattern.
	 */
	public int getDashStyle() {
		return this.dashStyle;
	}

	/**
	 * Sets the dash style for this Pen.
	 *
	 * @throws ArgumentOutOfRangeException When the value is not between 0 and 5.
	 * For the custom style (5) a single-element pattern is used when no pattern is present.
	 */
	public void setDashStyle(int value) {
		if (0 <= value && value <= 5) {
			checkModifiable();
			updateDashHolder(value);
			if (value == 5) {
				// Style 5 needs a non-empty pattern. The single entry {1} leads
				// createStrokeInternal to pass no dash array.
				if (dashPatternHolder == null || dashPatternHolder.value == null || dashPatternHolder.value.length == 0)
					dashPatternHolder = new Ref<float[]>(new float[] { 1 });
			}
				
			return;
		}
		throw new ArgumentOutOfRangeException("DashStyle value");
	}

	/**
	 * @return end style set as StartCap of this Pen
	 */
	public int getStartCap() {
		return this.startCap;
	}

	/**
	 * Sets the cap style to use at the beginning of lines drawn with the Pen.
	 *
	 * @param value A line cap value.
	 * @throws ArgumentOutOfRangeException When the value is not a known line cap.
	 */
	public void setStartCap(int value) {
		// 255 marks a custom cap set by setCustomStartCap. The modifiable check runs only for
		// accepted values.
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
			checkModifiable();
			this.startCap = value;
			return;
		default:
			throw new ArgumentOutOfRangeException("StartCap value");
		}
	}

	/**
	 * @return end style set as EndCap of this Pen
	 */
    public int getEndCap() {
		return this.endCap;
    }

	/**
	 * Sets the end style used at the end of lines drawn with the Pen.
	 *
	 * @param value
	 *            A line cap value.
	 * @throws ArgumentOutOfRangeException
	 *            When the value is not a known line cap.
	 */
    public void setEndCap(int value)
    {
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
			checkModifiable();
			this.endCap = value;
			return;
		default:
			throw new ArgumentOutOfRangeException("EndCap value");
		}
    }

    /**
     Gets the join style for the ends of two consecutive lines drawn with this Pen.
     Returns:A value that specifies the join style. The default is 0.
     */
    public int getLineJoin() {
            return lineJoin;
    }

    /**
     Throws:ArgumentOutOfRangeException – The value is not between 0 and 3.
     */
    public void setLineJoin(int value)
    {
        if (value < 0 || value > 3)
            throw new ArgumentOutOfRangeException("LineJoin");
		checkModifiable();
        lineJoin = value;
    }

    /**
     Gets or sets the limit of the thickness of the join on a mitered corner.
     Returns:The limit of the thickness of the join on a mitered corner. The default is 10.0.
     */
    public float getMiterLimit()
    {
        return miterLimit;
    }

    /**
     Values below 1 are stored as 1.
     */
    public void setMiterLimit(float value) {
		checkModifiable();
        // For example, 0.5 is stored as 1.0, while 1.0 and above are kept.
        miterLimit = value < 1.0f ? 1.0f : value;
    }

    /**
     Gets the pen type of this Pen.
     Returns:A value that specifies the pen type of this Pen.
     */
    public int getPenType() {
        // Each getBrush call makes a fresh deep clone, so this may clone the brush up to four
        // times.
        if (getBrush() instanceof TextureBrush) {
			return 2;
        } else if (getBrush() instanceof StyleIcon) {
			return 1;
		} else if (getBrush() instanceof LinearGradientBrush) {
			return 4;
		} else if (getBrush() instanceof PathGradientBrush) {
			return 3;
		} else {
			return 0;
		}
    }

    /**
     Gets a copy of the geometric transformation for this Pen.
     Returns:A Matrix copy that represents a geometric transform that is applied to this Pen.
     */
    public Matrix getTransform() {
        return transform.copy();
    }

    /**
     Params:value – The Matrix that represents the geometric transform for this Pen.
     Throws:ArgumentNullException2 – The value is null.
     Throws:ArgumentOutOfRangeException2 – The value is not an invertible matrix.
     */
    public void setTransform(Matrix value) {
		checkModifiable();
        if (value == null) throw new ArgumentNullException2("Value of 'value' cannot be null");
        if (!value.isInvertible()) throw new ArgumentOutOfRangeException2("Matrix 'value' must be invertible");
        transform.copyFrom(value);
    }

    /**
     Gets the width of this Pen, in world units.
     Returns:The width, in world units, of this Pen. The default width is 1.0f.
     */
    public float getWidth()
    {
        return width;
    }

    /**
     An internal method to access clamped width used by rendering methods.
     */
    public float getClampedWidth()
    {
        // Negative widths become 0 here; getWidth still returns the stored negative value.
        return width < 0 ? 0 : width;
    }

    /**
     Sets the width of this Pen, in world units.
     */
    public void setWidth(float value)
    {
        checkModifiable();
        width = value;
    }

	public Object deepClone()
	{
		// cloneChecked copies fields shallowly, so the transform is copied to keep transform calls
		// on the clone from changing this pen.
		Pen clone = (Pen)cloneChecked();
		if (clone.transform != null)
			clone.transform = clone.transform.copy();
		if ( clone.dashPatternHolder != null ) {
			if (clone.dashPatternHolder.value != null) {
				clone.dashPatternHolder.value = (float[]) clone.dashPatternHolder.value.clone();
			}
		}
        // The clone is always modifiable, even when this pen is not.
        clone.modifiable = true;

		return clone;
	}



	public Pen cloneWithoutCaps() {
		Pen clone = (Pen) deepClone();
		// The clone is modifiable, so resetting its caps here cannot fail the modifiable check.
		if (clone.getEndCap() == 255 || clone.customEndCap != null) {
			clone.setEndCap(0);
			clone.customEndCap = null;
		}
		if (clone.getStartCap() == 255 || clone.customStartCap != null) {
			clone.setStartCap(0);
			clone.customStartCap = null;
		}
		return clone;
    }

    /**
     Marks this Pen as disposed.
     */
    public void dispose() {
        markDisposed(true);
    }

	private void markDisposed(boolean disposing) {
        // Only dispose calls this, always with true, so a pen that is not modifiable cannot be
        // disposed.
        if (!modifiable && disposing)
			throw new ArgumentOutOfRangeException2("You may not change this Pen because it does not belong to you.");

		disposed = true;

        if (!disposing) {
            modifiable = true;
		}
	}

	public void multiplyTransform(Matrix matrix) {
		transform.multiply(matrix);
	}

	public void multiplyTransformWithOrder(Matrix matrix, int matrixOrder) {
		// any order other than 0 is treated as 1
		if (matrixOrder != 0)
			matrixOrder = 1;
		transform.multiply(matrix, matrixOrder);
	}

	public void resetTransform() {
		transform.reset();
	}

	public void rotateTransform(float angle) {
		transform.rotate(angle);
	}

	public void rotateTransformWithOrder(float angle, int matrixOrder) {
		transform.rotate(angle, matrixOrder);
	}

	public void scaleTransform(float sx, float sy) {
		transform.scale(sx, sy);
	}

	public void scaleTransformWithOrder(float sx, float sy, int matrixOrder) {
		transform.scale(sx, sy, matrixOrder);
	}

	public void translateTransform(float dx, float dy) {
		transform.translate(dx, dy);
	}

	public void translateTransformWithOrder(float dx, float dy,
			int matrixOrder) {
		transform.translate(dx, dy, matrixOrder);
	}

    public void setCaps(int startCap, int endCap, int dashCap)
    {
        if (!modifiable) {
            throw new ArgumentOutOfRangeException2("Pen is not modifiable");
        }

        // Start and end caps are stored without the value checks of setStartCap and setEndCap.
        this.startCap = startCap;
        this.endCap = endCap;
        // only dash caps 2 and 3 are kept, anything else falls back to 0
        if (dashCap == 2 || dashCap == 3)
            setDashCap(dashCap);
        else
        {
            setDashCap(0);
        }
    }

	private void checkModifiable() {
        if (!modifiable) {
            throw new ArgumentOutOfRangeException2("You may not change this Pen because it does not belong to you.");
		}
	}

	private boolean disposed = false;

    boolean modifiable = true;




    // internal stuff

    double computeTransformedWidth(AffineTransform ctm) {

        // Returns |width² · det(pen transform) · det(ctm)|, a squared width scaled by the area
        // factor of both transforms. Example: width 2, identity pen transform, ctm scaling by 3 on
        // both axes: 4 · 1 · 9 = 36.
        AffineTransform fm = transform.toAffineTransform();
        double m00 = fm.getScaleX();
        double m01 = fm.getShearY();
        double m10 = fm.getShearX();
        double m11 = fm.getScaleY();
        double m2m1 = ctm.getScaleX();
        double m2m2 = ctm.getShearY();
        double m3m1 = ctm.getShearX();
        double m3m2 = ctm.getScaleY();
        double Eres = m00*m11;
        double Nres = m01*m10;
        double m1 = m2m1*m3m2 - m2m2*m3m1;
        Eres *= m1;
        Nres *= m1;
        double ad = (Eres-Nres);
        return Math.abs(getWidth() * getWidth() * ad );
    }

    boolean hasCustomTransform() {
        if (!transform.isCustom())
            return false;
        return true;
    }

    Stroke createStroke(AffineTransform ctm, int quality) {
        return createStrokeInternal(null, ctm, quality, false, false, false);
    }

    Stroke createStrokeOutline(AffineTransform ctm, int quality) {
        return createStrokeInternal(null, ctm, quality, false, false, true);
    }

    Stroke createStrokeWithTransform(AffineTransform initial, AffineTransform ctm, int quality, boolean zoom) {
        return createStrokeInternal(initial, ctm, quality, zoom, false, false);
    }

    /**
     * Builds the stroke from dash style, caps, line join, miter limit and pen transform. Preset
     * patterns scale with the clamped width, so style 1 at width 2 gives {6, 2}.
     */
    Stroke createStrokeInternal(AffineTransform initial, AffineTransform ctm, int quality, boolean zoom, boolean strict, boolean outline) {
        float[] dashPattern = null;
        int dashStyle = getDashStyle();
        switch (dashStyle) {
			case 1:
				dashPattern = new float[Pen.dashPattern.length];
				for (int i = 0; i < dashPattern.length; i++) {
					dashPattern[i] = Pen.dashPattern[i] * getClampedWidth();
				}
				break;
			case 2:
				dashPattern = new float[dotPattern.length];
				for (int i = 0; i < dashPattern.length; i++) {
					dashPattern[i] = dotPattern[i] * getClampedWidth();
				}
				break;
			case 3:
				dashPattern = new float[dashDotPattern.length];
				for (int i = 0; i < dashPattern.length; i++) {
					dashPattern[i] = dashDotPattern[i] * getClampedWidth();
				}
				break;
			case 4:
				dashPattern = new float[dashDotDotPattern.length];
				for (int i = 0; i < dashPattern.length; i++) {
					dashPattern[i] = dashDotDotPattern[i] * getClampedWidth();
				}
				break;
            case 5:
                if (dashPatternHolder != null) {
                    // A single-entry custom pattern yields a null dash array.
                    if( dashPatternHolder.value.length == 1 )
                        dashPattern = null;
                    else
                        dashPattern = new float[dashPatternHolder.value.length];
                    // Widths below 1 scale the pattern as if the width were 1.
                    float dashMultiplier = (float)( getWidth() < 1 ? 1 : getWidth());
                    if ( dashPattern != null ) {
                    for (int i = 0; i < dashPatternHolder.value.length; i++) {
                        // Caps 0 and 16 keep the scaled pattern; other caps shrink each dash and
                        // grow each gap by one multiplier. Example: pattern {3, 1}, width 2, end
                        // cap 2 gives {4, 4}; with end cap 0 it gives {6, 2}.
                        if ( getEndCap() == 0 || getEndCap() == 16 )
                            dashPattern[i] = dashPatternHolder.value[i] * dashMultiplier;
                        else {
                            // dashes shrink and gaps grow by one width to leave room for the caps
                            if ((i&1) == 0) {
                                dashPattern[i] = dashPatternHolder.value[i] * dashMultiplier - dashMultiplier;
                                // A negative source entry for a dash gives a zero-length dash.
                                if( dashPatternHolder.value[i] < 0 )
                                    dashPattern[i] = 0;
                            }
                            else
                                dashPattern[i] = dashPatternHolder.value[i] * dashMultiplier + dashMultiplier;
                        }
                    }
                }
                }
                break;
        }

		// This is the line join; the alignment field is not used when building the stroke.
		int alignment = getLineJoin();
		AffineTransform st = transform.toAffineTransform();
		if (zoom)
			st = getAdjustedTransform(transform).toAffineTransform();

		// The transform is cloned before concatenating, so the object returned by
		// toAffineTransform is not changed.
		if (initial != null && !initial.isIdentity()) {
			st = (AffineTransform)st.clone();
            st.concatenate(initial);
		}

            // Strict strokes use a width of at least 1. Otherwise widths below 1 become 1, except
            // that outlines keep widths from 0 up to 1: 0.5 becomes 1 normally and stays 0.5 for
            // an outline; -1 becomes 1 in both cases.
            return (strict) ? StrokeFactory2.createStrokeStrict(getWidth() >= 1 ? getWidth() : 1, getStartCap(), getEndCap(), alignment, (float)getMiterLimit(), dashPattern, getDashOffset(), st, ctm, quality)
                            : StrokeFactory2.createStroke((getWidth() >= 1 || (outline && getWidth() >= 0)) ? getWidth() : 1, getStartCap(), getEndCap(), alignment, (float) getMiterLimit(), dashPattern, getDashOffset(), st, ctm, quality);
    }

    // scale factors with an absolute value between 0 and 1 are replaced by 1 / (width * factor)
    public Matrix getAdjustedTransform(Matrix tr) {

        // Example: width 2 and scale 0.25 give 1 / (2 · 0.25) = 2. Scales of 0 or with magnitude 1
        // and above are kept. Elements 1, 2, 4 and 5 are taken from tr unchanged.
        float[] scales = MatrixUtils.getScaleFactors(tr);
        double sx = (double) scales[0];
        double sy = (double) scales[1];

        double sxa = Math.abs(sx);
        double sya = Math.abs(sy);
        if (sxa < 1 && sxa > 0)
            sx = 1 / (getWidth() * sx);
        if (sya < 1 && sya > 0)
            sy = 1 / (getWidth() * sy);


        float[] ae = tr.getElements();
        return new Matrix((float)sx, ae[1], ae[2], (float)sy, ae[4], ae[5]);

    }

    public Shape createStrokedShape(Shape shape) {
        return createStroke(null, 0).createStrokedShape(shape);
    }

    public Shape createFillShape(Shape shape) {
        // Uses the strict path, so the width is at least 1. No device transform is passed, and
        // quality is 0.
        Stroke stroke = createStrokeInternal(null, null, 0, false, true, false);
        return stroke.createStrokedShape(shape);
    }

	protected Object cloneChecked() {
        try {
            // Pen implements Cloneable. The catch only turns the checked exception into an
            // IllegalStateException.
            return this.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionInfo info = ExceptionHelper.describe(e);
            IllegalStateException error = new IllegalStateException(info.getMessage());
            info.attach(error);
            throw error;
        }
    }
}
