/*
 * Formats an int as a string of characters taken from two fixed tables. A format string containing
 * 'e' selects one character per decimal digit. Any other string, or null, selects a counting form
 * with a tens unit, which covers only values below 100 and throws for larger ones.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.FormatException2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.text.TextBuilder;

class ChineseNumberFormatter implements INumberFormatter {
	public static final ChineseNumberFormatter INSTANCE = new ChineseNumberFormatter();

	private static final char[] DIGITS = { 0x25CB, 0x4E00, 0x4E8C, 0x4E09, 0x56DB, 0x4E94, 0x516D, 0x4E03, 0x516B, 0x4E5D };
	private static char[] UNITS = { 0x5341, 0x767E, 0x5343 };

	public String format(String s, int value) {
		TextBuilder result = new TextBuilder();
		if (s != null && StringHelper.indexOfChar(s, 'e') >= 0) {
			// One digit character per decimal digit, most significant first.
			while (value > 0) {
				result.append(DIGITS[value % 10]);
				value /= 10;
			}
			// Zero or a negative value never enters the loop, so the result is the single
			// character DIGITS[0].
			if (result.length() > 0) {
				int halfLen = result.length() / 2;
				for (int i = 0; i < halfLen; i++) {
					char tmp = result.charAt(i);
					result.setCharAt(i, result.charAt(result.length() - 1 - i));
					result.setCharAt(result.length() - 1 - i, tmp);
				}
			} else {
				result.append(DIGITS[0]);
			}
			return result.toString();
		} else {
			// Counting form with the tens unit; only values below 100 are supported.
			if (value < 100) {
				// For example, 35 gives DIGITS[3], UNITS[0], DIGITS[5], and 10 gives UNITS[0]
				// alone. Zero and negative values produce an empty string, and 100 or more throws
				// FormatException2.
				if (value >= 20) {
					result.append(DIGITS[value / 10]);
				}
				if (value >= 10) {
					result.append(UNITS[0]);
				}
				int digit = value % 10;
				if (digit > 0) {
					result.append(DIGITS[digit]);
				}
				return result.toString();
			} else
				throw new FormatException2("");
		}
	}

}
