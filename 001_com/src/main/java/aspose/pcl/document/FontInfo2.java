package aspose.pcl.document;

import java.awt.FontMetrics;

import aspose.pcl.font.BitmapFontDescriptor;
import aspose.pcl.font.FontDescriptor;
import aspose.pcl.font.FontFormat;
import aspose.pcl.font.Glyph;
import aspose.pcl.font.GlyphCollection;
import aspose.pcl.font.ItalicStyle;
import aspose.pcl.font.PclFont;
import aspose.pcl.font.StrokeWeight;
import aspose.pcl.font.TrueTypeFont;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.font2.TextMeasurer2;

/**
 * Holds the metrics and the style of a font used for text rendering. It is built either from
 * a glyph font or from a soft font.
 */
public final class FontInfo2
{

	/**
	 * The explicitly specified glyphs font.
	 */
	private PclFont glyphFont;

	/**
	 * Soft font (bitmap or TrueType) this font information was built from.
	 */
	private GlyphCollection<? extends FontDescriptor, ? extends Glyph> softFont;

	/**
	 * Font name.
	 */
	private String name;

	/**
	 * Font size.
	 */
	private float ascent;

	/**
	 * Font descent.
	 */
	private float descent;

	/**
	 * Font cap height.
	 */
	private float capHeight;

	/**
	 * Position of strike out line.
	 */
	private float strikeOffset;

	/**
	 * Style flags: 1 for bold, 2 for italic.
	 */
	private int styleFlags;

	/**
	 * Metrics of the font used for measuring text.
	 */
	private FontMetrics metrics;

	/**
	 * Denotes fixed pitch font.
	 */
	private boolean fixedPitch;

	/**
	 * Font x-height, used as the advance width of a fixed pitch font.
	 */
	private float xHeight;

	/**
	 * Font body height, used as the advance width of a proportional font.
	 */
	private float bodyHeight;

	/**
	 * Distance from origin to next glyph.
	 */
	private float advanceWidth;

	/**
	 * Enables the stroke to be drawn instead of fill.
	 */
	private boolean stroked;

	/**
	 * Indicates that this font information was built from a soft font.
	 */
	private boolean fromSoftFont;

	/**
	 * Color to fill the font glyphs.
	 */
	private Color2 fillColor = new Color2((short) 0, (short) 0, (short) 0);

	/**
	 * Color to stroke the font glyphs.
	 */
	private Color2 strokeColor = new Color2((short) 0, (short) 0, (short) 0);

	/**
	 * Extra space between two text symbols.
	 */
	private float charSpacing = 0.0f;

	/**
	 * Default text rendering mode.
	 */
	private TextRenderMode renderMode = TextRenderMode.FILL;

	/**
	 * Shared text measurer.
	 */
	private static TextMeasurer2 measurer = new TextMeasurer2();

	/**
	 * Constructor which uses a straightforward initialization of the class
	 * instance fields in accordance with the font descriptor provided.
	 *
	 * @param font Font descriptor.
	 */
	public FontInfo2(PclFont font)
	{
		// Each field takes the value of the getter on its own line, and the names do not match:
		// ascent gets the size, descent the line height, capHeight the ascent, strikeOffset the
		// descent.
		this.glyphFont = font;
		name = font.getName();
		ascent = font.getSize();
		descent = font.getLineHeight();
		capHeight = font.getAscent();
		strikeOffset = font.getDescent();
		styleFlags = font.getStyle();
		// Runs after the name, metrics and style are assigned, because the measurer is handed this
		// instance. The advance width is the measured width of a single space.
		advanceWidth = (float)FontInfo2.measurer.measureText(" ", this).getWidth();

		// Fixed pitch is recognized by the font name.
		if (name.contains("Courier"))
		{
			fixedPitch = true;
		}
	}

	/**
	 * Provides basic initialization of the class fields based on the particular font type.
	 *
	 * @param font Initializing glyph collection.
	 */
	public FontInfo2(GlyphCollection<? extends FontDescriptor, ? extends Glyph> font)
	{
		// The name falls back from the font name to the description, then to the collection's own
		// name, and can still end up null.
		fromSoftFont = true;
		softFont = font;
		name = font.getParent().getFontName();
		if (name == null)
		{
			name = font.getParent().getDescription();
		}

		if (name == null)
		{
			name = font.name;
		}

		// Only bitmap and TrueType formats are handled. Any other format leaves every metric and
		// the style flags at zero.
		if (font.getParent().getFormat().equals(FontFormat.BITMAP)
		    || font.getParent().getFormat().equals(FontFormat.BITMAP_WITH_RESOLUTION))
		{
			float factor = 1;
			if (font.getParent().getFormat().equals(FontFormat.BITMAP_WITH_RESOLUTION))
			{
				BitmapFontDescriptor bitmapFont = (BitmapFontDescriptor)font.getParent();
				// A plain bitmap keeps factor 1. With a resolution, every value below is also
				// scaled by the reciprocal of the horizontal resolution.
				factor = LayoutMath.reciprocalDpiFromInt(bitmapFont.resolutionX);
			}

			// Descriptor values are divided by 4. With factor 1, a typeface family of 40 gives an
			// ascent of 10.
			ascent = factor * font.getParent().getTypefaceFamily() / 4;
			descent = factor * font.getParent().getSymbolSetCode() / 4;
			capHeight = factor * font.getParent().getPitch() / 4;
			strikeOffset = factor * (font.getParent().getWidth() - font.getParent().getPitch()) / 4;
			if (font.getParent().getPosture() != null)
			{
				// The italic test assigns rather than ORs, so it must come before the bold bit is
				// ORed in. If posture is null, the flags stay 0.
				styleFlags = (font.getParent().getPosture().equals(ItalicStyle.ITALIC)
				    || font.getParent().getPosture().equals(ItalicStyle.ALTERNATE_ITALIC)) ? 2 : 0;
			}

			if (font.getParent().getWeight() != null)
			{
				// Only weights strictly above Medium set the bold bit; Medium itself is not bold.
				styleFlags |= (font.getParent().getWeight().getValue() > StrokeWeight.Medium.getValue()) ? 1 : 0;
			}

			// The flag is copied as is from isProportional().
			fixedPitch = font.getParent().isProportional();
			xHeight = factor * font.getParent().getHeight() / 4;
			bodyHeight = factor * font.getParent().getStrokeWeight() / 4;
			advanceWidth = bodyHeight;

			// A fixed pitch font advances by xHeight, and any other font by bodyHeight.
			if (fixedPitch)
			{
				advanceWidth = xHeight;

				if (ascent == 0)
				{
					// Fallback used only for fixed pitch fonts with a zero ascent: a body height
					// of 10 gives 17.2.
					ascent = 1.72f * bodyHeight;
				}
			}
		}
		else if (font.getParent().getFormat().equals(FontFormat.TRUE_TYPE))
		{
			// TrueType sets only style and pitch here. Its metrics stay zero until rescale() is
			// called with a size.
			if (font.getParent().getPosture() != null)
			{
				styleFlags = (font.getParent().getPosture().equals(ItalicStyle.ITALIC)
				    || font.getParent().getPosture().equals(ItalicStyle.ALTERNATE_ITALIC)) ? 2 : 0;
			}

			if (font.getParent().getWeight() != null)
			{
				styleFlags |= (font.getParent().getWeight().getValue() > StrokeWeight.Medium.getValue()) ? 1 : 0;
			}

			fixedPitch = font.getParent().isProportional();

		}
	}

	/**
	 * @return Glyph font instance.
	 */
	public final PclFont getGlyphFont()
	{
		return glyphFont;
	}

	/**
	 * Indicates whether font has italic style.
	 *
	 * @return {@code true} in case the font has italic style, otherwise {@code false}.
	 */
	public final boolean isItalic()
	{
		// Any flag value of 2 or more counts as italic.
		if (styleFlags > 1)
		{
			return true;
		}

		return false;
	}

	/**
	 * Indicates whether font has bold style.
	 *
	 * @return {@code true} in case of bold font used, otherwise {@code false}.
	 */
	public final boolean isBold()
	{
		// Only exactly 1 or 3 count as bold.
		if (styleFlags == 1 || styleFlags == 3)
		{
			return true;
		}

		return false;
	}

	/**
	 * Recalculates the metrics of a TrueType soft font for the given size.
	 *
	 * @param size    Current font size.
	 */
	public final void rescale(float size)
	{
		// Has no effect unless this was built from a TrueType soft font. Bitmap and glyph fonts
		// keep their metrics.
		if (fromSoftFont && softFont != null)
		{
			if (softFont.getParent().getFormat().equals(FontFormat.TRUE_TYPE))
			{
				ascent = size;
				TrueTypeFont fnt = (TrueTypeFont)softFont.getParent();
				short unitsPerEm = fnt.unitsPerEm;

				// Every metric except ascent is a descriptor value multiplied by this size-derived
				// scale, while ascent is the size itself.
				float scale2 = LayoutMath.fontUnitsToEm(size);

				descent = scale2 * softFont.getParent().getSymbolSetCode();
				capHeight = scale2 * softFont.getParent().getCharacterMargin();
				strikeOffset = scale2 * (softFont.getParent().getWidth() - softFont.getParent().getCharacterMargin());
				xHeight = scale2 * softFont.getParent().getHeight();
				bodyHeight = scale2 * softFont.getParent().getStrokeWeight();
				// Same advance rule as in the bitmap branch: xHeight for fixed pitch, otherwise
				// bodyHeight.
				advanceWidth = bodyHeight;
				if (fixedPitch)
				{
					advanceWidth = xHeight;
				}
			}
		}
	}

	/**
	 * Measures the width of the text in this font.
	 *
	 * @param value Text to measure.
	 * @return Width value.
	 */
	public final float measureWidth(String value)
	{
		// Uses the measurer shared by every instance.
		return (float)FontInfo2.measurer.measureText(value, this).getWidth();
	}

	/**
	 * Rebuilds from the source font, so most metrics are re-derived by the constructor instead of
	 * copied. Values set through setters are not carried over, apart from the colors, spacing,
	 * render mode and stroke flag below.
	 */
	public final FontInfo2 copy()
	{
		FontInfo2 result = null;
		if (softFont != null)
		{
			result = new FontInfo2(softFont);
			// A size applied by rescale() is carried over by applying it again to the copy. The
			// positive ascent is used, as a negated copy is negated again below.
			result.ascent = Math.abs(ascent);
			result.rescale(result.ascent);
			if (softFont.getParent().getFormat() == FontFormat.BITMAP
			    || softFont.getParent().getFormat() == FontFormat.BITMAP_WITH_RESOLUTION)
			{
				// Copies of bitmap soft fonts keep their bold and italic flags.
				result.styleFlags = styleFlags;
			}
		}
		else if (glyphFont != null)
		{
			result = new FontInfo2(glyphFont);
		}
		else
		{
			// A font with neither a soft font nor a glyph font cannot be copied.
			throw new RuntimeException("Font has to contain GlyphsFont or SoftFont instance.");
		}

		if (ascent < 0)
		{
			result.negate();
		}

		// Colors are cloned so the copy and the original do not share mutable color objects.
		result.fillColor = (Color2)fillColor.clone();
		result.strokeColor = (Color2)strokeColor.clone();
		result.charSpacing = charSpacing;
		result.renderMode = renderMode;
		result.stroked = this.stroked;
		return result;
	}

	public final String getName()
	{
		return name;
	}

	public final float getAscent()
	{
		return ascent;
	}

	public final void setDescent(float descent)
	{
		this.descent = descent;
	}

	public final float getDescent()
	{
		return descent;
	}

	public final float getCapHeight()
	{
		return capHeight;
	}

	public final void setCapHeight(float capHeight)
	{
		this.capHeight = capHeight;
	}

	public final float getStrikeOffset()
	{
		return strikeOffset;
	}

	public final void setStrikeOffset(float strikeOffset)
	{
		this.strikeOffset = strikeOffset;
	}

	public final int getStyleFlags()
	{
		return styleFlags;
	}

	public final boolean isFromSoftFont()
	{
		return fromSoftFont;
	}

	public final FontMetrics getMetrics()
	{
		return metrics;
	}

	public final void setMetrics(FontMetrics metrics)
	{
		this.metrics = metrics;
	}

	public final boolean isFixedPitch()
	{
		return fixedPitch;
	}

	public final void setFixedPitch(boolean fixedPitch)
	{
		this.fixedPitch = fixedPitch;
	}

	public final boolean isStroked()
	{
		return stroked;
	}

	public final void setStroked(boolean stroked)
	{
		this.stroked = stroked;
	}

	public final float getAdvanceWidth()
	{
		return advanceWidth;
	}

	public final GlyphCollection<? extends FontDescriptor, ? extends Glyph> getSoftFont()
	{
		return softFont;
	}

	public final Color2 getFillColor()
	{
		return fillColor;
	}

	public final void setFillColor(Color2 fillColor)
	{
		this.fillColor = fillColor;
	}

	public final Color2 getStrokeColor()
	{
		return strokeColor;
	}

	public final void setStrokeColor(Color2 strokeColor)
	{
		this.strokeColor = strokeColor;
	}

	public final float getCharSpacing()
	{
		return charSpacing;
	}

	public final void setCharSpacing(float charSpacing)
	{
		this.charSpacing = charSpacing;
	}

	public final TextRenderMode getRenderMode()
	{
		return renderMode;
	}

	public final void setRenderMode(TextRenderMode renderMode)
	{
		this.renderMode = renderMode;
	}

	public final void setSoftFont(GlyphCollection<? extends FontDescriptor, ? extends Glyph> softFont)
	{
		this.softFont = softFont;
	}

	public final void setAdvanceWidth(float advanceWidth)
	{
		this.advanceWidth = advanceWidth;
	}

	/**
	 * Flips the sign of five metrics; xHeight and bodyHeight keep their sign. Calling it twice
	 * restores the original values.
	 */
	public final void negate()
	{
		ascent = -ascent;
		advanceWidth = -advanceWidth;
		capHeight = -capHeight;
		strikeOffset = -strikeOffset;
		descent = -descent;
	}

	/**
	 * Gets hash code
	 */
	@Override
	public final int hashCode()
	{
		// Covers the same fields that equals() compares. The source fonts and metrics are left
		// out, so fonts built from different sources can be equal.
		int prime = 31;
		int result = 1;
		result = (prime * result) + Float.floatToIntBits(capHeight);
		result = (prime * result) + ((fillColor == null) ? 0 : fillColor.hashCode());
		result = (prime * result) + Float.floatToIntBits(strikeOffset);
		result = (prime * result) + Float.floatToIntBits(descent);
		result = (prime * result) + (fixedPitch ? 1231 : 1237);
		result = (prime * result) + ((name == null) ? 0 : name.hashCode());
		result = (prime * result) + ((strokeColor == null) ? 0 : strokeColor.hashCode());
		result = (prime * result) + Float.floatToIntBits(charSpacing);
		result = (prime * result) + Float.floatToIntBits(bodyHeight);
		result = (prime * result) + ((renderMode == null) ? 0 : renderMode.hashCode());
		result = (prime * result) + Float.floatToIntBits(ascent);
		result = (prime * result) + (fromSoftFont ? 1231 : 1237);
		result = (prime * result) + Float.floatToIntBits(advanceWidth);
		result = (prime * result) + styleFlags;
		result = (prime * result) + (stroked ? 1231 : 1237);
		result = (prime * result) + Float.floatToIntBits(xHeight);
		return result;
	}

	/**
	 * Compares fonts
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

		FontInfo2 other = (FontInfo2)o;
		// Floats are compared by bit pattern, so NaN equals NaN but 0.0 differs from -0.0.
		if (Float.floatToIntBits(capHeight) != Float.floatToIntBits(other.capHeight))
		{
			return false;
		}

		if (fillColor == null)
		{
			if (other.fillColor != null)
			{
				return false;
			}
		}
		else if (!fillColor.equals(other.fillColor))
		{
			return false;
		}

		if (Float.floatToIntBits(strikeOffset) != Float.floatToIntBits(other.strikeOffset))
		{
			return false;
		}

		if (Float.floatToIntBits(descent) != Float.floatToIntBits(other.descent))
		{
			return false;
		}

		if (this.fixedPitch != other.fixedPitch)
		{
			return false;
		}

		if (name == null)
		{
			if (other.name != null)
			{
				return false;
			}
		}
		else if (!name.equals(other.name))
		{
			return false;
		}

		if (strokeColor == null)
		{
			if (other.strokeColor != null)
			{
				return false;
			}
		}
		else if (!strokeColor.equals(other.strokeColor))
		{
			return false;
		}

		if (Float.floatToIntBits(charSpacing) != Float.floatToIntBits(other.charSpacing))
		{
			return false;
		}

		if (Float.floatToIntBits(bodyHeight) != Float.floatToIntBits(other.bodyHeight))
		{
			return false;
		}

		if (renderMode != other.renderMode)
		{
			return false;
		}

		if (Float.floatToIntBits(ascent) != Float.floatToIntBits(other.ascent))
		{
			return false;
		}

		if (this.fromSoftFont != other.fromSoftFont)
		{
			return false;
		}

		if (Float.floatToIntBits(advanceWidth) != Float.floatToIntBits(other.advanceWidth))
		{
			return false;
		}

		if (this.styleFlags != other.styleFlags)
		{
			return false;
		}

		if (this.stroked != other.stroked)
		{
			return false;
		}

		if (Float.floatToIntBits(xHeight) != Float.floatToIntBits(other.xHeight))
		{
			return false;
		}

		return true;
	}
}
