/*
 * Handles operator names reported while a private dictionary program runs, mapping each through
 * dictionaryKeys to a case. Most keys only clear the glyph table, which discards their operands.
 * Subrs, defaultWidthX and nominalWidthX copy the peeked value into the FontMatrixValues passed to
 * the constructor. Because the caller keeps that object, results appear there rather than as a
 * return value.
 */
package com.aspose.font;

import com.aspose.ms.util.StringIndex;

// representation of priv dict
final class Type1DictionaryParser extends DelegatingPsInterpreter {
    private RuleTable tokenizer;
    private FontMatrixValues fontMatrix;
    /**
     * The order of these names fixes the case numbers in report, so inserting or reordering a name
     * shifts every case after it.
     */
    private static final StringIndex dictionaryKeys = new StringIndex(
            "BlueValues",
            "OtherBlues",
            "FamilyBlues",
            "FamilyOtherBlues",
            "StdHW",
            "StdVW",
            "Subrs",
            "defaultWidthX",
            "nominalWidthX",
            "BlueScale",
            "BlueShift",
            "BlueFuzz",
            "StemSnapH",
            "StemSnapV",
            "ForceBold",
            "LanguageGroup",
            "ExpansionFactor",
            "initialRandomSeed");

    public Type1DictionaryParser(FontContext context, FontMatrixValues fontMatrix) {
        super(context);
        this.fontMatrix = fontMatrix;
        // The tokenizer is built over the same glyph table, and its hasNext is checked before each
        // peek below.
        this.tokenizer = new RuleTable(this.getGlyphTable());
    }

    @Override
    public final void report(String keyName) {
        switch (dictionaryKeys.indexOf(keyName)) {
            case 0:
                // BlueValues
                this.getGlyphTable().clear();
                break;
            case 1:
                // OtherBlues
                this.getGlyphTable().clear();
                break;
            case 2:
                // FamilyBlues
                this.getGlyphTable().clear();
                break;
            case 3:
                // FamilyOtherBlues
                this.getGlyphTable().clear();
                break;
            case 4:
                // StdHW
                this.getGlyphTable().clear();
                break;
            case 5:
                // StdVW
                this.getGlyphTable().clear();
                break;
            case 6:
                // Subrs
                if (this.tokenizer.hasNext()) {
                    // The peeked value is cast to long and stored as the timestamp. The table is
                    // then cleared whether or not a value was present.
                    this.fontMatrix.timestamp = ((long) this.getGlyphTable().peekValue());
                }

                this.getGlyphTable().clear();
                break;
            case 7:
                // defaultWidthX
                if (this.tokenizer.hasNext()) {
                    // This runs only when the tokenizer reports another entry. Unlike most keys,
                    // this one does not clear the table, so its operand stays.
                    this.fontMatrix.scaleX = (this.getGlyphTable().peekValue());
                }

                break;
            case 8:
                // nominalWidthX
                if (this.tokenizer.hasNext()) {
                    // Follows the same rule as defaultWidthX but writes scaleY.
                    this.fontMatrix.scaleY = (this.getGlyphTable().peekValue());
                }

                break;
            case 9:
                // BlueScale
                this.getGlyphTable().clear();
                break;
            case 10:
                // BlueShift
                this.getGlyphTable().clear();
                break;
            case 11:
                // BlueFuzz
                this.getGlyphTable().clear();
                break;
            case 12:
                // StemSnapH
                this.getGlyphTable().clear();
                break;
            case 13:
                // StemSnapV
                this.getGlyphTable().clear();
                break;
            case 14:
                // ForceBold
                this.getGlyphTable().clear();
                break;
            case 15:
                // LanguageGroup
                this.getGlyphTable().clear();
                break;
            case 16:
                // ExpansionFactor
                this.getGlyphTable().clear();
                break;
            case 17:
                // initialRandomSeed
                this.getGlyphTable().clear();
                break;
        }
    }
}
