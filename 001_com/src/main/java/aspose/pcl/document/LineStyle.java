package aspose.pcl.document;

import java.util.Arrays;

import aspose.pcl.drawing.JoinStyle;
import aspose.pcl.drawing.LineCap;

/**
 * Defines the common style for polylines. It groups all required
 * specification attributes in the single object.
 */
public final class LineStyle
{
	/**
	 * Specifies style of dashing.
	 */
	public float[] dashArray;

	/**
	 * Defines the width of a line.
	 */
	public float lineWidth;

	/**
	 * Sets the line drawing color.
	 */
	public Color2 color = new Color2((short)0, (short)0, (short)0);

	/**
	 * Sets the line shadow color.
	 */
	public Color2 shadowColor = new Color2((short)0, (short)0, (short)0);

	/**
	 * Indicates whether the line is already closed.
	 */
	public boolean closed;

	/**
	 * Indicates whether the item described by this style should be visible.
	 */
	public boolean visible = true;

	/**
	 * Defines the joint style for polylines of this type.
	 */
	public JoinStyle joinStyle = JoinStyle.MITERED;

	/**
	 * Defines the line capping applied on the line end points.
	 */
	public LineCap capStyle = LineCap.BUTT;

	/**
	 * A sharpening level in the joint of polyline segments.
	 */
	public int miterLimit = 5;

	/**
	 * Specifies how far the shadow is offset from its object.
	 */
	public float shadowOffset = 0f;

	/**
	 * Sets the extent of blurring applied to the shadow.
	 */
	public float shadowBlur = 0;

	/**
	 * Defines opacity level of applied layer.
	 */
	public float opacity = 0;

	/**
	 * The horizontal scaling of glyphs in the current line.
	 */
	public float horizontalScale = 1.0f;

	/**
	 * The vertical scaling of glyphs in the current line.
	 */
	public float verticalScale = 1.0f;

	/**
	 * Defines fill rule for an area included into the current curve.
	 */
	public String fillRule = "winding";

	/**
	 * Deep copy: the dash array and both colors get new instances, while enums are shared. color,
	 * shadowColor and fillRule must be non-null.
	 */
	@Override
	public final Object clone()
	{
		LineStyle clone = new LineStyle();
		if (this.dashArray != null)
		{
			clone.dashArray = new float[this.dashArray.length];
			System.arraycopy(this.dashArray, 0, clone.dashArray, 0, this.dashArray.length);
		}

		clone.lineWidth = this.lineWidth;
		clone.color = (Color2) this.color.clone();
		clone.shadowColor = (Color2) this.shadowColor.clone();
		clone.closed = this.closed;
		clone.visible = this.visible;
		clone.joinStyle = this.joinStyle;
		clone.capStyle = this.capStyle;
		clone.miterLimit = this.miterLimit;

		clone.shadowOffset = this.shadowOffset;
		clone.shadowBlur = this.shadowBlur;
		clone.opacity = this.opacity;

		clone.horizontalScale = this.horizontalScale;
		clone.verticalScale = this.verticalScale;
		clone.fillRule = new String(this.fillRule);

		return clone;
	}

	/**
	 * No field may be left out of this comparison without also leaving it out of clone(), or a
	 * clone could compare unequal.
	 */
	@Override
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}

		if (o == null)
		{
			return false;
		}

		if (getClass() != o.getClass())
		{
			return false;
		}

		LineStyle other = (LineStyle) o;
		if (color == null)
		{
			if (other.color != null)
			{
				return false;
			}
		}
		else if (!color.equals(other.color))
		{
			return false;
		}

		// Two null arrays are equal, but a null array and an empty array are not.
		if (!Arrays.equals(dashArray, other.dashArray))
		{
			return false;
		}

		if (shadowColor == null)
		{
			if (other.shadowColor != null)
			{
				return false;
			}
		}
		else if (!shadowColor.equals(other.shadowColor))
		{
			return false;
		}

		if (fillRule == null)
		{
			if (other.fillRule != null)
			{
				return false;
			}
		}
		else if (!this.fillRule.equals(other.fillRule))
		{
			return false;
		}

		if (this.closed != other.closed)
		{
			return false;
		}

		if (this.visible != other.visible)
		{
			return false;
		}

		if (capStyle != other.capStyle)
		{
			return false;
		}

		if (this.joinStyle != other.joinStyle)
		{
			return false;
		}

		// Bit comparison: NaN equals NaN, and 0.0 differs from -0.0.
		if (Float.floatToIntBits(this.lineWidth) != Float.floatToIntBits(other.lineWidth))
		{
			return false;
		}

		if (this.miterLimit != other.miterLimit)
		{
			return false;
		}

		if (Float.floatToIntBits(this.shadowOffset) != Float.floatToIntBits(other.shadowOffset))
		{
			return false;
		}

		if (Float.floatToIntBits(this.shadowBlur) != Float.floatToIntBits(other.shadowBlur))
		{
			return false;
		}

		if (Float.floatToIntBits(this.opacity) != Float.floatToIntBits(other.opacity))
		{
			return false;
		}

		if (Float.floatToIntBits(this.horizontalScale) != Float.floatToIntBits(other.horizontalScale))
		{
			return false;
		}

		if (Float.floatToIntBits(this.verticalScale) != Float.floatToIntBits(other.verticalScale))
		{
			return false;
		}

		return true;
	}

	/**
	 * Hashes the fields compared by equals(), except the two colors, so equal styles share a hash.
	 */
	@Override
	public final int hashCode()
	{
		return Arrays.hashCode(new Object[] { Arrays.hashCode(dashArray), fillRule, closed, visible, capStyle, joinStyle,
			lineWidth, miterLimit, shadowOffset, shadowBlur, opacity, horizontalScale, verticalScale });
	}
}
