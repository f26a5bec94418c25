/*
 * Builds a complete replacement color state from a command's attached data block. consume stores
 * the command number as the version, and apply acts only when it is at least 6. apply fills a new
 * RenderSettings with header values, component ranges and a palette, then hands it to the composer
 * in one step. resetLevel lets apply proceed without consume.
 */
package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.imaging.ColorPalette;
import aspose.pcl.imaging.CompressionMethod;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.render.NumberParser;
import aspose.pcl.token.Token;

import com.aspose.text.c_2;
import com.aspose.ms.System.d.m;

/**
 * Operation [ESC]*v#W
 * Replaces the current color state with one read from the 
 * attached data block.
 */
public class ColorStateReadOp extends Token {

	private int version = -1;


	/**
	 * [ESC]*v#W
	 */
	@Override
	public final int consume(String token) {
		// Drops the first two characters and the last; the rest must parse as an int.
		version = Integer.parseInt(token.substring(2, token.length() - 1));
		return version;
	}

	/**
	 * Reads color state from the data block
	 * if version is at least 6.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (version >= 6) {
			byte[] block = data;
			// The composer's state is replaced only at the end, so an exception while reading
			// leaves the current state unchanged.
			RenderSettings settings = new RenderSettings(false);
			RenderSettings result = null;
			if (block != null) {
				c_2 inp = new c_2(new m(block));
				ColorSpace2 colorSpace = ColorSpace2.getValues()[inp.a.n() & 0xFF];
				settings.colorSpace = colorSpace;
				CompressionMethod planeOrder = CompressionMethod.copyValues()[inp.a.n() & 0xFF];
				settings.planeOrder = planeOrder;
				int pixelDepth = inp.a.n() & 0xFF;
				settings.pixelDepth = pixelDepth;
				int samplesPerPixel = inp.a.n() & 0xFF;
				settings.samplesPerPixel = samplesPerPixel;
				int rBits = inp.a.n() & 0xFF;
				int gBits = inp.a.n() & 0xFF;
				// The fifth and sixth values must both equal samplesPerPixel: 8, 8, 8 passes,
				// while 8, 8, 5 throws.
				if (samplesPerPixel != rBits || samplesPerPixel != gBits) {
					throw new RuntimeException("Bits per components are different!!!");
				}
				if (settings.colorSpace.equals(ColorSpace2.RGB) || settings.colorSpace.equals(ColorSpace2.CMY)) {
					// The six range values are read only when inp.a.k().e() exceeds 6; otherwise
					// the ranges keep what the RenderSettings constructor set.
					if (inp.a.k().e() > 6) {
						settings.minRed = inp.c();
						settings.maxRed = inp.c();
						settings.minGreen = inp.c();
						settings.maxGreen = inp.c();
						settings.minBlue = inp.c();
						settings.maxBlue = inp.c();
					}
				} else if (settings.colorSpace.equals(ColorSpace2.CIE_Lab)) {
					float minRed = 0;
					float maxRed = 100;
					float minGreen = -100;
					float maxGreen = 100;
					float minBlue = -100;
					float maxBlue = 100;

					// When inp.a.k().e() is exactly 6 these defaults stay: 0..100 for the first
					// range and -100..100 for the other two.
					if (inp.a.k().e() != 6) {
						minRed = inp.e();
						maxRed = inp.e();
						minGreen = inp.e();
						maxGreen = inp.e();
						minBlue = inp.e();
						maxBlue = inp.e();
					}
					settings.minRed = minRed;
					settings.maxRed = maxRed;
					settings.minGreen = minGreen;
					settings.maxGreen = maxGreen;
					settings.minBlue = minBlue;
					settings.maxBlue = maxBlue;
				} else if (settings.colorSpace.equals(ColorSpace2.Colorimetric_RGB)) {
					NumberParser.readColorimetricRgb(settings, inp);
				} else if (settings.colorSpace.equals(ColorSpace2.Luminance_Chrominance)) {
					NumberParser.readLuminanceChrominance(settings, inp);
				}
				ColorPalette colorPalette;
				// RGB or CMY at depth 8 or less gets a palette chosen by depth and space; anything
				// else, such as RGB at depth 24, gets one built from the six ranges.
				if ((settings.colorSpace.equals(ColorSpace2.RGB) || settings.colorSpace.equals(ColorSpace2.CMY)) && pixelDepth <= 8) {
					colorPalette = NumberParser.paletteFor(pixelDepth, settings.colorSpace);
				} else {
					colorPalette = NumberParser.paletteFor(pixelDepth, settings.minRed, settings.maxRed, settings.minGreen, settings.maxGreen, settings.minBlue,
							settings.maxBlue);
				}
				if (settings.planeOrder.equals(CompressionMethod.INDEXED_BY_PIXEL) || settings.planeOrder.equals(CompressionMethod.INDEXED_BY_PLANE)) {
					colorPalette.bitDepth = settings.pixelDepth;
				} else {
					// Non-indexed plane orders take the depth from three samples, so
					// samplesPerPixel 8 gives 24.
					colorPalette.bitDepth = 3 * settings.samplesPerPixel;
				}
				settings.setPalette(colorPalette);
				result = settings;
			}
			// Without a data block the current color state is set to null
			cmp.setCurrentColorState(result);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(escapeLabel);
		sb.append("*v#W".replace("#", String.valueOf(version)));
		return sb.toString();
	}

	/**
	 * Sets the version to 6; the argument is ignored.
	 */
	public final void resetLevel(int lastColorSpace) {
		version = 6;
	}
}
