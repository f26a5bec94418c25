/*
 * Turns one image-effect element into an effect object by looking its name up in a fixed table.
 * parseEffect stores the reader in a field and picks a helper by table position. Each helper then
 * builds its effect from attributes or, for a color change, from child elements. Color children
 * are parsed through a ListStyles created on first use, which callers can replace through
 * setEffectContainer before parsing.
 */
package com.aspose.slides.dml.textshape.reader;

public class BlipEffectReader implements EffectReader
{
	private com.aspose.slides.encoding.ElementReader reader;
	private ListStyles effectContainer;

	/**
	 * The case numbers below are positions in this table; only positions 0 to 3 and 17 to 18 are
	 * acted on, and the other names fall to the default.
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap effectNames = new com.aspose.slides.runtime.util.StringIndexMap(new String[]{"biLevel", "clrChange", "grayscl", "lum", "alphaBiLevel", "alphaCeiling", "alphaFloor", "alphaInv", "alphaMod", "alphaModFix", "alphaRepl", "blur", "clrRepl", "duotone", "fillOverlay", "hsl", "tint", "clrFrom", "clrTo"});

	@Override
	public com.aspose.slides.ooxml.drawing.dml.effects.Effect parseEffect(com.aspose.slides.encoding.ElementReader reader)
	{
		// Kept in a field so the private helpers can read from the same position; each call
		// replaces it.
		this.reader = reader;

		switch (effectNames.indexOf(reader.elementName()))
		{
			case 0:
				return parseThreshold();
			case 1:
				return parseColorChange();
			case 2:
				return parseGrayscale();
			case 3:
				return parseBrightnessContrast();
			// Any other name, including one absent from the table, is skipped and yields null, so
			// callers must allow for a null effect.
			default:
				reader.skip();
				return null;
		}
	}

	private com.aspose.slides.ooxml.drawing.dml.effects.ThresholdEffect parseThreshold()
	{
		com.aspose.slides.ooxml.drawing.dml.effects.ThresholdEffect threshold = new com.aspose.slides.ooxml.drawing.dml.effects.ThresholdEffect();
		// A missing thresh attribute gives a threshold of 0.
		threshold.setThreshold(new com.aspose.slides.engine.drawing.core.common.FixedPoint(reader.doubleAttribute("thresh", 0)));
		return threshold;
	}

	private com.aspose.slides.ooxml.drawing.dml.effects.ColorChangeEffect parseColorChange()
	{
		com.aspose.slides.ooxml.drawing.dml.effects.ColorChangeEffect colorChange = new com.aspose.slides.ooxml.drawing.dml.effects.ColorChangeEffect();
		// Read before the loop moves the reader onto child elements; a missing useA counts as
		// true.
		colorChange.setUseAlpha(reader.booleanAttribute("useA", true));

		// Saved once because elementName reports each child in turn inside the loop.
		java.lang.String outerTag = reader.elementName();
		while (reader.isInside(outerTag))
		{
			switch (effectNames.indexOf(reader.elementName()))
			{
				case 17:
					colorChange.setFrom(getEffectContainer().parseColor(reader));
					continue;
				case 18:
					colorChange.setTo(getEffectContainer().parseColor(reader));
					continue;
				default:
					reader.skip();
					continue;
			}
		}

		return colorChange;
	}

	private static com.aspose.slides.ooxml.drawing.dml.effects.GrayscaleEffect parseGrayscale()
	{
		return new com.aspose.slides.ooxml.drawing.dml.effects.GrayscaleEffect();
	}

	private com.aspose.slides.ooxml.drawing.dml.effects.BrightnessContrastEffect parseBrightnessContrast()
	{
		com.aspose.slides.ooxml.drawing.dml.effects.BrightnessContrastEffect bc = new com.aspose.slides.ooxml.drawing.dml.effects.BrightnessContrastEffect();
		// A missing bright or contrast attribute defaults to 0.
		bc.setBrightness(new com.aspose.slides.engine.drawing.core.common.FixedPoint(reader.doubleAttribute("bright", 0)));
		bc.setContrast(new com.aspose.slides.engine.drawing.core.common.FixedPoint(reader.doubleAttribute("contrast", 0)));
		return bc;
	}

	public ListStyles getEffectContainer()
	{
		// Created only on first use, so a container set earlier through setEffectContainer is
		// kept; setting null makes the next call create a new default.
		if (effectContainer == null)
		{
			effectContainer = new ListStylesImpl();
		}
		return effectContainer;
	}

	public void setEffectContainer(ListStyles value)
	{
		effectContainer = value;
	}
}
