/*
 * Positions and paints one line of text that was laid out by a java.awt.font.TextLayout. Padding,
 * raw ascent and descent, options and the shared transform all come from the owning LineWrapper.
 * getAdvance picks either the full advance or the visible advance, and the padding and native
 * offsets are built on that choice. getNativeX and getNativeY give the line's offset inside the
 * box, with a separate formula for vertical text, and draw and getOutline add that offset to the
 * caller's point.
 */
package com.aspose.slides.font;

import com.aspose.slides.arrays.FloatUtil;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

///<summary> 
///Layout of a single line of text along a common baseline. 
///</summary> 
public final class LineLayout
{
	TextLayout layout;
	/**
	 * Supplies the line text, options, padding, raw metrics and transform, so most results depend
	 * on the owner's state at call time.
	 */
	LineWrapper owner;
	/**
	 * Vertical offset of this line, reported by describe as accumHeight.
	 */
	float baseline;

	///<summary> 
	///Constructor 
	///</summary> 
	LineLayout(TextLayout layout, LineWrapper owner, float baseline)
	{
		this.layout = layout;
		this.owner = owner;
		this.baseline = baseline;
	}
	
	public String getText()
	{
		// Read from the owner on each call, not stored per layout.
		return owner.currentLine;
	}

	public TextLayout getLayout()
	{
		return layout;
	}

	public float getBaseline()
	{
		return baseline;
	}

	public float getMeasureWidth()
	{
		return owner.adjustWidthFrom(getAdvance());
	}

	float getTrailingSpace()
	{
		// The width added by the owner beyond the chosen advance.
		return getMeasureWidth() - getAdvance();
	}

	float getLeftPad()
	{
		return owner.spacingFor(getAdvance());
	}

	float getRightPad()
	{
		return owner.measureWidth(getAdvance());
	}

	float getHorizontalPad()
	{
		return getLeftPad() + getRightPad();
	}

	float getVerticalPad()
	{
		return owner.scaleWidth(getLineHeight()) - getLineHeight();
	}

	public int getCharacterCount()
	{
		return layout.getCharacterCount();
	}

	public float getAscent()
	{
		return layout.getAscent();
	}

	public float getDescent()
	{
		return layout.getDescent();
	}

	public float getLeading()
	{
		return layout.getLeading();
	}

	public float getNativeY()
	{
		float ext;

		float innerGlyphDescent;

		// In vertical mode the alignment switch picks the offset: default uses the left pad, 1
		// centres, and 2 places the line against the far side. For example, with a raw descent of
		// 100 and an advance of 60, case 1 gives (100 - 60) / 2 = 20.
		if (owner.getOptions().isVertical())
		{
			innerGlyphDescent = owner.getRawDescent();
			// Values rejected by FloatUtil.isInvalid count as 0, so the offsets below start from
			// the origin.
			if (FloatUtil.isInvalid(innerGlyphDescent))
			{
				innerGlyphDescent = 0;
			}

			switch(owner.getOptions().getAlignment())
			{
				default:
					{
							ext = getLeftPad();
							break;
					}
				case 1:
					{
							ext = (innerGlyphDescent - getAdvance()) / 2;
							break;
					}
				case 2:
					{
							ext = innerGlyphDescent - layout.getVisibleAdvance() - getRightPad();
							break;
					}
			}

			return ext;
		}
		return getBaseline() + getAscent();

	}

	public float getNativeX()
	{
		float ext;

		// Despite its name, this holds the owner's raw ascent, which serves as the available
		// extent for horizontal alignment.
		float innerGlyphDescent = owner.getRawAscent();
		if (FloatUtil.isInvalid(innerGlyphDescent))
		{
			innerGlyphDescent = 0;
		}

		if (owner.getOptions().isVertical())
		{
			if (owner.getOptions().isRightToLeft())
			{
				ext = innerGlyphDescent - getBaseline() - getAscent();
			}
			else
			{
				ext = getBaseline() + getLeading() + getDescent();
			}

			return ext;
		}

		switch(owner.getOptions().getAlignment())
		{
			default:

				if (owner.getOptions().isRightToLeft())
				{
					ext = innerGlyphDescent - layout.getVisibleAdvance() - getLeftPad();
				}
				else
				{
					// When the owner reports a break line, left-to-right default alignment starts
					// at 0 and ignores the left pad.
					ext = owner.isBreakLine() ? 0 : getLeftPad();
				}
				break;

				case 1:
				{
					ext = (innerGlyphDescent - getAdvance()) / 2;
					break;
				}
				case 2:
				{
					// For right alignment, right-to-left text takes only the right pad, while
					// left-to-right text is pushed to the far edge.
					if (owner.getOptions().isRightToLeft())
					{
						ext = getRightPad();
					}
					else
					{
						ext = innerGlyphDescent - layout.getVisibleAdvance() - getLeftPad();
					}

					break;
				}

		}

		return ext;

	}

	float getLineHeight()
	{
		// The full line height: ascent plus descent plus leading.
		return getAscent() + getDescent() + getLeading();
	}

	public float getAdvance()
	{
		// Full advance, which counts trailing whitespace, is used only when usesFullAdvance is set
		// and right-to-left matches alignment 2. For example, left-to-right with alignment 0 gets
		// the full advance, but left-to-right with alignment 2 gets the visible advance.
		if (owner.getOptions().usesFullAdvance() && !(owner.getOptions().isRightToLeft() ^ owner.getOptions().getAlignment() == 2))
		{
			return layout.getAdvance();
		}
		return layout.getVisibleAdvance();
	}

	public void draw(Graphics2D g, float x, float y)
	{
		if (owner.getOptions().isVertical())
		{
			// Vertical text swaps the axes: y plus the native Y (negated when flipped) goes to x,
			// and the negated x plus native X goes to y.
			layout.draw(g, (y + (owner.getOptions().isFlipped() ? -getNativeY() : getNativeY())), -(x + getNativeX()));
		}
		else
		{
			layout.draw(g, (x + getNativeX()), (y + getNativeY()));
		}
	}

	public Shape getOutline(float x, float y)
	{
		// Cloned, so the translation never changes the owner's transform.
		AffineTransform transform = (AffineTransform)owner.getTransform().clone();
		if (owner.getOptions().isVertical())
		{
			transform.translate((y + (owner.getOptions().isFlipped() ? -getNativeY() : getNativeY())), -(x + getNativeX()));
		}
		else
		{
			transform.translate((x + getNativeX()), (y + getNativeY()));
		}
		return layout.getOutline(transform);
	}

	public String describe()
	{
		// Each value is rounded to two decimals through Math.round(v * 100) / 100.0, so 3.14159
		// prints as 3.14.
		return new StringBuffer().append("LineLayout={ native=(").append((Math.round(getNativeX() * 100f) / 100.0)).append(",").append((Math.round(getNativeY() * 100) / 100.0)).append("), ").append("w/h=").append((Math.round(getAdvance() * 100) / 100.0)).append("/").append((Math.round(getLineHeight() * 100) / 100.0)).append(", ").append("leading=").append((Math.round(getLeading() * 100) / 100.0)).append(", ascent/descent=").append((Math.round(getAscent() * 100) / 100.0)).append("/").append((Math.round(getDescent() * 100) / 100.0)).append(", ").append("wpad/hpad=").append((Math.round(getHorizontalPad() * 100) / 100.0)).append("/").append((Math.round(getVerticalPad() * 100) / 100.0)).append(", ").append("measureWidth=").append((Math.round(getMeasureWidth() * 100) / 100.0)).append(", accumHeight=").append((Math.round((getBaseline()) * 100) / 100.0)).append("}").toString();
	}
}
