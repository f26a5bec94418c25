/*
 * Parses a combined rectangle-area sequence whose parameters are numbers, each closed by a letter.
 * Each value is stored in a field that stays -1 when its letter never appears. On apply, the given
 * sizes update the composer's rectangle area, an in-range G selects a pattern, and the area is
 * always filled. toString rebuilds the sequence from the fields that were given.
 */
package aspose.pcl.pcl5.op;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.Margins;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/**
 * Every field starts at -1, the marker that apply and toString use for a parameter that was not
 * given.
 */
public final class PclRectAreaFill extends Token {
	/** area width (H). */
	private float rectWidth = -1;
	/** area height (V). */
	private float rectHeight = -1;
	/** area width as a count of logical page units (A). */
	private float rectX = -1;
	/** area height as a count of logical page units (B). */
	private float rectY = -1;
	/** pattern id passed to the pattern reader (G). */
	private int patternIndex = -1;
	/** predefined pattern to be used for filling the area (P). */
	private int fillIndex = -1;

	@Override
	public final int consume(String line) {
		// The first two characters are skipped and the rest is scanned. For example, a remainder
		// "100.5h2p" sets rectWidth to 100.5 and fillIndex to 2.
		String s = line.substring(2);
		
		StringBuilder sb = new StringBuilder();
		for (char c:s.toCharArray()) {
			// A letter closes a parameter: the buffered text is parsed into the field that letter
			// names, then the buffer is cleared. An unknown letter, or a letter with no digits
			// before it, discards the buffer.
			if (Character.isLetter(c)) {
				if (sb.length() != 0) {
					switch (c) {
					case 'H':
					case 'h':
						// width
						rectWidth = Float.parseFloat(sb.toString());
						break;

					case 'V':
					case 'v':
						// height
						rectHeight = Float.parseFloat(sb.toString());
						break;

					case 'A':
					case 'a':
						// width in logical page units
						rectX = Float.parseFloat(sb.toString());
						break;

					case 'B':
					case 'b':
						// height in logical page units
						rectY = Float.parseFloat(sb.toString());
						break;

					case 'G':
					case 'g':
						// pattern index
						patternIndex = Integer.parseInt(sb.toString());
						break;

					case 'P':
					case 'p':
						// fill index
						fillIndex = Integer.parseInt(sb.toString());
						break;
					}
				}
				
				sb = new StringBuilder();
			} else if (Character.isDigit(c) || c == '.') {
				sb.append(c);
			}
		}
		// Returns 0 whatever was parsed.
		return 0;
	}

	@Override
	public final void apply(Composer composer) {
		// Only values from 0 up to but not including 32768 are applied. The -1 marker is excluded.
		if (rectWidth > -1 && rectWidth < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.right = LayoutMath.mmToCm(rectWidth);
		}
		
		if (rectHeight > -1 && rectHeight < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.bottom = LayoutMath.mmToCm(rectHeight);
		}
		
		// This runs after the H and V steps, so when both are given, A overrides H for the right
		// edge and B overrides V for the bottom.
		if (rectX > -1 && rectX < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.right = LayoutMath.pointsFromCount(rectX, (int) composer.getCurrentLogicalPage().getResolution());
		}
		
		if (rectY > -1 && rectY < 32768) {
			Margins rectArea = composer.getRectArea();
			rectArea.bottom = LayoutMath.pointsFromCount(rectY, (int) composer.getCurrentLogicalPage().getResolution());
		}
		
		// The pattern is selected before the fill below.
		if (patternIndex >= 0 && patternIndex < 32768) {
			composer.getPatternReader().selectPattern(patternIndex);
		}
		
		// Only fill indexes 0 to 5 pick from PatternType.getAll(). Any other or absent P value
		// fills with SOLID_BLACK.
		if (fillIndex >= 0 && fillIndex < 6) {
			PatternType patternType = PatternType.getAll()[fillIndex];
			composer.fillCurrentRectangularArea(patternType);
		} else {
			composer.fillCurrentRectangularArea(PatternType.SOLID_BLACK);
		}
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(escapeLabel);
		sb.append("*c");
		if (rectWidth != -1) {
			sb.append(rectWidth);
			sb.append("h");
		}
		if (rectHeight != -1) {
			sb.append(rectHeight);
			sb.append("v");
		}
		if (rectX != -1) {
			sb.append(rectX);
			sb.append("a");
		}
		if (rectY != -1) {
			sb.append(rectY);
			sb.append("b");
		}
		if (patternIndex != -1) {
			sb.append(patternIndex);
			sb.append("g");
		}
		if (fillIndex != -1) {
			sb.append(fillIndex);
			sb.append("p");
		}
		
		//Capitalize last letter
		char c = sb.charAt(sb.length()-1);
		sb.replace(sb.length()-1, sb.length(), String.valueOf(Character.toUpperCase(c)));
		
		return sb.toString();
	}

}
