/*
 * Writes an int as Hebrew letter numerals. Each three-digit group (billions, millions, thousands,
 * units) is spelled by formatThreeDigits, and every group above the units ends in a geresh. A
 * closing quote mark is then added.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.system.text.TextBuilder;

class HebrewNumeralFormatter implements NumeralFormatter {
    public static final HebrewNumeralFormatter INSTANCE = new HebrewNumeralFormatter();

    private void formatThreeDigits(TextBuilder sb, int num) {
        int d;
        // Hundreds above four repeat the last letter. For 900, the loop appends it twice, and the
        // first letter is then added for the remaining 1.
        for (d = num / 100; d > 4; d -= 4) {
            sb.append(HUNDREDS[3]);
        }

        if (d > 0) sb.append(HUNDREDS[d - 1]);

        int nd = num % 100;
        // 15 and 16 use fixed letter pairs instead of tens plus units.
        if (nd == 15 || nd == 16) {
            sb.append(nd == 15 ? "טו" : "טז");
        }
        else {
            int tens = nd / 10;
            if (tens > 0) sb.append(TENS[tens - 1]);

            int units = nd % 10;
            if (units > 0) sb.append(UNITS[units - 1]);
        }
    }

    public String format(String spec, int value) {
        TextBuilder sb = new TextBuilder();

        if (value >= 1000000000) {
            formatThreeDigits(sb, value / 1000000000);
            sb.append('׳');
        }

        value %= 1000000000;
        if (value >= 1000000) {
            formatThreeDigits(sb, value / 1000000);
            sb.append('׳');
        }

        value %= 1000000;
        if (value >= 1000) {
            formatThreeDigits(sb, value / 1000);
            sb.append('׳');
        }

        value %= 1000;
        if (value > 0) formatThreeDigits(sb, value);

        // One-letter output gets a trailing apostrophe. Longer output gets a double quote before
        // its last character, so 15 becomes ט"ו. Zero or negative input leaves the builder empty,
        // and the result is just the apostrophe.
        if (sb.getLength() < 2)
            sb.append('\'');
        else
            sb.insert(sb.getLength() - 1, '"');

        return sb.toString();
    }

    private static char[] HUNDREDS = new char[] { 'ק', 'ר', 'ש', 'ת' };

    private static char[] TENS = new char[] { 'י', 'כ', 'ל', 'מ', 'נ', 'ס', 'ע', 'פ', 'צ' };

    private static char[] UNITS = new char[] { 'א', 'ב', 'ג', 'ד', 'ה', 'ו', 'ז', 'ח', 'ט' };
}
