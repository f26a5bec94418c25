package aspose.pcl.pcl5.op;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.Margins;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/**
 * Sets the rectangular area width from a count of logical page units.
 *
 */
public class PclRectAreaX extends Token {

	/** Value of ESC*c#A. */
	private int x;
	
	@Override
	public final int consume(String line) {
		// Strips two leading characters and the letter, so "*c300A" gives 300; a fractional value
		// makes parseInt throw.
		String s = line.substring(2, line.length()-1);
		x = Integer.parseInt(s);
		return 0;
	}

	@Override
	public final void apply(Composer composer) {
		// Counts outside 1 to 32767 leave the width unchanged; the page resolution is truncated to
		// int first.
		if (x > 0 && x < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.right = LayoutMath.pointsFromCount(x, (int) composer.getCurrentLogicalPage().getResolution());
		}
	}

	@Override
	public String toString() {
		// ESC*c#A - where '#' means the count of units
		String format = "#A";
		return escapeLabel + "*c" + format.replace("#", String.valueOf(x));
	}
}
