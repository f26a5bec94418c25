package aspose.pcl.pcl5.op;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.Margins;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/**
 * Sets the rectangular area height from a count of logical page units.
 *
 */
public class PclRectAreaY extends Token {

	private int y;
	
	@Override
	public final int consume(String line) {

		// Expects an integer count between two leading characters and the letter, so "*c300B"
		// gives 300.
		String s = line.substring(2, line.length()-1);
		y = Integer.parseInt(s);
		
		return 0;
	}

	@Override
	public final void apply(Composer composer) {
		// Counts outside 1 to 32767 leave the bottom unchanged; the page resolution is truncated
		// to int first.
		if (y > 0 && y < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.bottom = LayoutMath.pointsFromCount(y, (int) composer.getCurrentLogicalPage().getResolution());
		}
	}

	@Override
	public String toString() {
		// ESC*c#B - where '#' means the count of units
		String format = "#B";
		return escapeLabel + "*c" + format.replace("#", String.valueOf(y));
	}
}
