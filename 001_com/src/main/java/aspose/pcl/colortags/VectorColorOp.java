package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*v#a#b#c#i#sI
 * This command sets the components a, b, c of the current 
 * color, commits the current color to palette entry i and 
 * loads palette entry s.
 * Unused parameters just omitted completely in command syntax.
 */
public class VectorColorOp extends Token {

	private float floatA = -32768;
	private float floatB = -32768;
	private float floatC = -32768;
	private int indexI = -1;
	private int indexS = -1;


	/**
	 * [ESC]*v#a#b#c#i#sI
	 */
	@Override
	public final int consume(String token) {
		String tmp = token.substring(2);
		StringBuilder num = new StringBuilder();
		for (char ch : tmp.toCharArray()) {
			if (Character.isLetter(ch)) {
				if (num.length() != 0) {
					switch (ch) {
					case 'a':
					case 'A':
						floatA = Float.parseFloat(num.toString());
						break;
					case 'b':
					case 'B':
						floatB = Float.parseFloat(num.toString());
						break;
					case 'c':
					case 'C':
						floatC = Float.parseFloat(num.toString());
						break;
					case 'i':
					case 'I':
						indexI = (int) Float.parseFloat(num.toString());
						break;
					case 's':
					case 'S':
						indexS = (int) Float.parseFloat(num.toString());
						break;
					}
				}
				num = new StringBuilder();
			} else if (Character.isDigit(ch) || ch == '.') {
				num.append(ch);
			}
		}
		return 0;
	}

	/**
	 * Applies every given parameter that is in range: the 
	 * components a, b, c, the palette entry i the current color 
	 * is committed to and the palette entry s that is loaded.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (floatA > -32768 && floatA < 32768) {
			cmp.getCurrentColorState().accumRed = floatA;
		}
		if (floatB > -32768 && floatB < 32768) {
			cmp.getCurrentColorState().accumGreen = floatB;
		}
		if (floatC > -32768 && floatC < 32768) {
			cmp.getCurrentColorState().accumBlue = floatC;
		}
		if (indexI >= 0 && indexI < cmp.getCurrentColorState().palette.getColors().length) {
			cmp.getCurrentColorState().commitColor(indexI);
		}
		if (indexS >= 0 && indexS < cmp.getCurrentColorState().palette.getColors().length) {
			cmp.getCurrentColorState().loadPaletteEntry(indexS);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(escapeLabel);
		sb.append("*v");
		if (floatA != -32768) {
			sb.append(formatNumber(floatA, fineFormat));
			sb.append("a");
		}
		if (floatB != -32768) {
			sb.append(formatNumber(floatB, fineFormat));
			sb.append("b");
		}
		if (floatC != -32768) {
			sb.append(formatNumber(floatC, fineFormat));
			sb.append("c");
		}
		if (indexI != -1) {
			sb.append(indexI);
			sb.append("i");
		}
		if (indexS != -1) {
			sb.append(indexS);
			sb.append("s");
		}
		char ch = sb.charAt(sb.length() - 1);
		sb.replace(sb.length() - 1, sb.length(), String.valueOf(Character.toUpperCase(ch)));

		return sb.toString();
	}

	/**
	 * @param floatA the floatA to set
	 */
	public final void setFloatA(float floatA) {
		this.floatA = floatA;
	}

	/**
	 * @param floatB the floatB to set
	 */
	public final void setFloatB(float floatB) {
		this.floatB = floatB;
	}

	/**
	 * @param floatC the floatC to set
	 */
	public final void setFloatC(float floatC) {
		this.floatC = floatC;
	}

	/**
	 * @param indexI the indexI to set
	 */
	public final void setIndexI(int indexI) {
		this.indexI = indexI;
	}

	/**
	 * @param indexS the indexS to set
	 */
	public final void setIndexS(int indexS) {
		this.indexS = indexS;
	}

}
