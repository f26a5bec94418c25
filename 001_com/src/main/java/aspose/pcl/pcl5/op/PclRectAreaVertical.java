/*
 * Reads one height number from a sequence, skipping its two-character prefix and final letter. On
 * apply it sets the bottom of the composer's rectangle area through LayoutMath.mmToCm. toString
 * writes the value back with the fine number format.
 */
package aspose.pcl.pcl5.op;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.Margins;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/**
 * Sets the rectangular area height.
 *
 */
public class PclRectAreaVertical extends Token {

	/** Vertical dimension. */
	private float vertical;
	
	@Override
	public final int consume(String line) {
		// For example, "*c250V" yields "250", parsed as 250.0. Text that is not a number throws
		// NumberFormatException.
		String s = line.substring(2, line.length() - 1);
		vertical = Float.parseFloat(s);
		return 0;
	}

	@Override
	public final void apply(Composer composer) {
		// Zero, negative values and values of 32768 or more leave the area unchanged.
		if (vertical > 0 && vertical < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.bottom = LayoutMath.mmToCm(vertical);
		}
	}

	@Override
	public String toString() {
		// ESC*c#V - where '#' means the height
		String format = fineFormat;
		String value = formatNumber(vertical, format);
		return escapeLabel + "*c" + "#V".replace("#", value);
	}
}
