/*
 * Renders an int in Devanagari digits. It collects the digits lowest first, reverses them in
 * place, then left-pads with the zero digit up to a minimum width read from the leading ASCII
 * digits of spec.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.system.IntParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.text.TextBuilder;

class DevanagariNumeralFormatter implements NumeralFormatter {
    public static final DevanagariNumeralFormatter INSTANCE = new DevanagariNumeralFormatter();

    public String format(String spec, int value) {
        TextBuilder sb = new TextBuilder();
        // For 305 this appends the digits for 5, 0, 3. Zero or negative values append nothing.
        for (int i = value; i > 0; i /= 10) {
            int d = i % 10;
            sb.append(DIGITS[d]);
        }

        // reverse the order of the digits
        if (sb.getLength() > 0) {
            int l = sb.getLength() / 2;
            for (int i = 0; i < l; ++i) {
                char chh = sb.charAt(i);
                sb.setCharAt(i, sb.charAt(sb.getLength() - 1 - i));
                sb.setCharAt(sb.getLength() - 1 - i, chh);
            }
        }

        // prepend zeroes if needed
        int minLen = 1;
        if (spec != null) {
            int j;
            for (j = 0; j < spec.length(); ++j) {
                if (spec.charAt(j) >= '0' && spec.charAt(j) <= '9') continue;
                else break;
            }
            // Spec "4x" gives width 4. A null or empty spec, or one starting with a non-digit,
            // keeps width 1, so 0 still prints one zero digit.
            if (j > 0) minLen = IntParser.parse(j == spec.length() ? spec : StringHelper.substring(spec, 0, j));
        }

        // With spec "4", 305 gains one leading zero digit.
        if (minLen > sb.getLength()) sb.insert(0, StringHelper.repeat(DIGITS[0], minLen - sb.getLength()));

        return sb.toString();
    }

    private static final char[] DIGITS = new char[] { '०', '१', '२', '३', '४', '५', '६', '७', '८', '९' };
}
