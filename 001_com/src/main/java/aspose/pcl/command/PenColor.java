/*
 * Parses the PC pen number and optional red, green and blue values, and on apply updates the
 * plot's render settings in one of three ways depending on which values are present. It never sets
 * pending; -1 in any field marks a value that was not given, and toString writes only the given
 * ones.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.Color2;
import aspose.pcl.encoder.Palette;
import aspose.pcl.imaging.FourColorPalette;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.imaging.SaturatedPalette8;
import aspose.pcl.imaging.TwoColorPalette;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * PC command: sets the color of a pen.
 */
public class PenColor extends Token {

	private int penNumber;
	private float red;
	private float green;
	private float blue;

	public PenColor() {
		this.penNumber = -1;
		this.red = -1;
		this.green = -1;
		this.blue = -1;
	}

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", ");
			if (tk.hasMoreTokens()) {
				penNumber = Integer.parseInt(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				red = Float.parseFloat(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				green = Float.parseFloat(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				blue= Float.parseFloat(tk.nextToken());
			}
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		RenderSettings settings;
		Palette palette;
		// With a pen and all three components, the values go into the accumulator fields and
		// commitColor stores them for that pen; a component of 0 counts as given.
		if ((penNumber >= 0) && (red > -1) && (green > -1) && (blue > -1)) {
			gc.getPlot().getRenderSettings().accumRed = red;
			gc.getPlot().getRenderSettings().accumGreen = green;
			gc.getPlot().getRenderSettings().accumBlue = blue;
			gc.getPlot().getRenderSettings().commitColor(penNumber);
		} else if ((penNumber >= 0) ) {
			// A pen without full RGB takes its color from a fresh default palette matching the
			// current palette's bits per pixel: 1 gives TwoColorPalette, 2 FourColorPalette,
			// anything else SaturatedPalette8. If that palette returns no color for the pen,
			// nothing changes.
			settings = gc.getPlot().getRenderSettings();
			switch (settings.palette.getBitsPerPixel()) {
				case 1:
					palette = new TwoColorPalette();
					break;
				case 2:
					palette = new FourColorPalette();
					break;
				default:
					palette = new SaturatedPalette8();
					break;
			}
			Color2 color = palette.getColor(penNumber);
			if (color != null) {
				gc.getPlot().getRenderSettings().accumRed = color.red;
				gc.getPlot().getRenderSettings().accumGreen = color.green;
				gc.getPlot().getRenderSettings().accumBlue = color.blue;
				gc.getPlot().getRenderSettings().commitColor(penNumber);
			}
		} else{
			// With no pen number, the current palette is replaced by a fresh default of the same
			// bit depth, set in both render settings and graphics state so both share the new
			// palette object.
			settings = gc.getPlot().getRenderSettings();
			switch (settings.palette.getBitsPerPixel()) {
				case 1:
					palette = new TwoColorPalette();
					break;
				case 2:
					palette = new FourColorPalette();
					break;
				default:
					palette = new SaturatedPalette8();
					break;
			}
			gc.getPlot().getRenderSettings().setPalette(palette);
			gc.getPlot().getGraphicsState().setPalette(palette);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PC");
		if (penNumber >= 0) {
			sb.append(penNumber);
		}
		if (red > -1) {
			sb.append(',');
			sb.append(red);
		}
		if (green > -1) {
			sb.append(',');
			sb.append(green);
		}
		if (blue > -1) {
			sb.append(',');
			sb.append(blue);
		}
		sb.append(';');
		return sb.toString();
	}

	public final void setPenNumber(int value){
		penNumber = value;
	}

	public final void setRed(float value){
		red = value;
	}

	public final void setGreen(float value){
		green = value;
	}

	public final void setBlue(float value){
		blue = value;
	}
}
