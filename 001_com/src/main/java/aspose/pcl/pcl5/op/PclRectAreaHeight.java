package aspose.pcl.pcl5.op;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.token.Token;

/**
 * Fills the current rectangular area with one of the predefined patterns.
 *
 */
public class PclRectAreaHeight extends Token {

	/** Index of the predefined fill pattern. */
	private int height;

	@Override
	public final int consume(String line) {
		// Strips two leading characters and the final letter, so "*c3P" yields "3".
		String s = line.substring(2, line.length() - 1);
		height = Integer.parseInt(s);
		return 0;
	}

	@Override
	public final void apply(Composer composer) {
		// Indexes outside 0 to 5 are ignored, and then no fill happens at all.
		if (height >= 0 && height < 6) {
			composer.fillCurrentRectangularArea(PatternType.getAll()[height]);
		}
	}

	@Override
	public String toString() {
		// ESC*c#P - where '#' means patternindex
		String format = "#P";
		return escapeLabel + "*c" + format.replace("#", String.valueOf(height));
	}

}
