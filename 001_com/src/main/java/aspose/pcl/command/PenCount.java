/*
 * Parses the NP pen count and on apply installs a new palette in both the render settings and the
 * graphics state. A count of 2, 4 or 8 picks a fixed palette class, other counts build one through
 * NumberParser.createPalette, and a bare NP keeps existing colors in a SaturatedPalette8.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.imaging.FourColorPalette;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.imaging.SaturatedPalette8;
import aspose.pcl.imaging.TwoColorPalette;
import aspose.pcl.encoder.Palette;
import aspose.pcl.render.NumberParser;
import aspose.pcl.token.Token;

/**
 * NP command: defines the number of pens.
 */
public class PenCount extends Token {

	private int penCount;

	public PenCount() {
		this.penCount = -1;
	}

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			penCount = Integer.parseInt(String.valueOf(str.substring(2)));
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		RenderSettings settings = gc.getPlot().getRenderSettings();
		if (penCount >= 0) {
			int penParam = penCount;
			// Counts below 2, including 0 and 1, are treated as 2.
			if (penCount < 2){
				penParam = 2;
			}

			Palette palette;
			if (penParam == 2) {
				palette = new TwoColorPalette();
			} else if (penParam == 4) {
				palette = new FourColorPalette();
			} else if (penParam == 8) {
				palette = new SaturatedPalette8();
			} else {
				// number of bits needed for the pen count
				int bits = 1;
				int rest = penParam;
				// Halves until the quotient drops below 2, counting steps from 1: 16 gives bits 4
				// and passes 5, 3 gives bits 1 and passes 2.
				while ((rest /= 2) >= 2) {
					bits++;
				}
				palette = NumberParser.createPalette(bits + 1, settings.minRed, settings.maxRed, settings.minGreen, settings.maxGreen, settings.minBlue, settings.maxBlue);
			}
			settings.setPalette(palette);
			gc.getPlot().getGraphicsState().setPalette(palette);

		} else {
			SaturatedPalette8 palette = new SaturatedPalette8();
			Palette oldPalette = settings.palette;
			// Copies only as many colors as both palettes hold, so a smaller old palette leaves
			// the remaining entries at the new palette's defaults.
			for (int i = 0; i < oldPalette.getColors().length && i < palette.getColors().length; i++) {
				palette.getColors()[i] = oldPalette.getColors()[i];
			}
			settings.setPalette(palette);
			gc.getPlot().getGraphicsState().setPalette(palette);
		}

	}

	@Override
	public String toString() {
		if (penCount >= 0) {
			return new StringBuilder("NP").append(String.valueOf(penCount)).append(";").toString();
		} else {
			return "NP;";
		}
	}

	public final void setPenCount(int value)
	{
		penCount = value;
	}

}
