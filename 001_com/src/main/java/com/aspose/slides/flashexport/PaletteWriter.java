/*
 * Writes a gradient's colour stops. After fixed header fields it writes either two stops, from the
 * start and end caps at opacity 0 and 255, or one stop per colour. Each stop is an opacity byte
 * followed by the colour.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.drawing.core.Connector;
import com.aspose.slides.drawing.core.DrawingColor;

public class PaletteWriter extends BaseWriter
{
	public PaletteWriter(MovieContext context)
	{
		super(context);
	}

	public void writeFill(Connector gradient)
	{
		getWriter().writeHeader(2, 2, false);
		getWriter().writeHeader(0, 2, false);

		if (gradient.getColors() == null)
		{
			getWriter().writeHeader(2, 4, false);
			writeColorEntry(gradient.getStartCap(), (byte)0);
			writeColorEntry(gradient.getEndCap(), (byte)255);
		}
		else
		{
			getWriter().writeHeader(AbstractArray.wrap(gradient.getColors()).getLength(), 4, false);

			for (int index = 0; index < AbstractArray.wrap(gradient.getColors()).getLength(); index++)
			{
				// Opacity is alpha times 255 cast to byte: alpha 0.5 gives 127, and alpha 1.0
				// gives byte -1, which the & 255 in writeColorEntry turns back into 255.
				writeColorEntry(gradient.getColors()[index].toSystemColor(), (byte)(gradient.getColors()[index].getAlpha() * 255));
			}
		}
	}

	private void writeColorEntry(DrawingColor color, byte opacity)
	{
		getWriter().writeByte(opacity & 255);
		getWriter().writeColor(color);
	}
}
