/*
 * Image filter that replaces each pixel whose ARGB value exactly equals the key color with fully
 * transparent black, and passes every other pixel through unchanged.
 */
package com.aspose.slides.drawing.render;

import java.awt.image.RGBImageFilter;

class ColorKeyFilter extends RGBImageFilter
{
	private Color2 keyColor = Color2.fromKnownColor(27);
	private boolean matchAlpha = true;

    final RasterImage brush;
	public ColorKeyFilter(RasterImage brush, Color2 keyColor, boolean matchAlpha)
	{
        this.brush = brush;
		this.keyColor = keyColor;
		this.matchAlpha = matchAlpha;
		this.canFilterIndexColorModel = true;
	}

	public final int filterRGB(int x, int y, int rgb)
	{
		if (rgb == keyColor.toArgb())
		{
			// A key whose alpha is zero clears matching pixels only when matchAlpha is set.
			if ((keyColor.getA() != 0) || matchAlpha)
			{
				return 0x00000000;
			}
		}

		return rgb;
	}
}
