package aspose.pcl.pcl5.op;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.Margins;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/**
 * Sets the rectangular area width and moves its origin to the current position of the logical page.
 *
 */
public class PclRectAreaWidth extends Token {
	private float width;
	

	@Override
	public final int consume(String line) {
		String s = line.substring(2, line.length() - 1);
		width = Float.parseFloat(s);
		return 0;
	}

	@Override
	public final void apply(Composer composer) {
		// Width is applied only between 0 and 32768 exclusive, but the origin below always moves
		// to the cursor.
		if (width > 0 && width < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.right = LayoutMath.mmToCm(width);
		}
		Margins rectArea = composer.getRectArea();
		// Left and top take the logical page cursor, so the area starts wherever the cursor is
		// when this runs.
		rectArea.left = composer.getCurrentLogicalPage().getCursorPosition().x;
		rectArea.top = composer.getCurrentLogicalPage().getCursorPosition().y;
		
	}

	@Override
	public String toString() {
		// ESC*c#H - where '#' means the width
		String format = fineFormat;
		String value = formatNumber(width, format);
		return escapeLabel + "*c" + "#H".replace("#", value);
	}
}
