/*
 * Builds the name table for UnicodeCategory, pairing each integer constant with its name.
 * UnicodeCategory's static initialiser creates one instance and passes it to register. The base
 * class receives the enum class and the Integer class, and each addEntry call adds one pair.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ColorEnumBase;

final class UnicodeCategoryNames extends ColorEnumBase{
    UnicodeCategoryNames(Class enumClz, Class integerClass)
    {
        // The base constructor runs before any entries are added.
        super(enumClz, integerClass);
        // Entries go in ascending value order, from 0 here to 29 at the end, one for each of the
        // thirty constants. A constant added to UnicodeCategory needs a matching entry, or it will
        // have no name.
        addEntry("UppercaseLetter", UnicodeCategory.UPPERCASE_LETTER);
        addEntry("LowercaseLetter", UnicodeCategory.LOWERCASE_LETTER);
        addEntry("TitlecaseLetter", UnicodeCategory.TITLECASE_LETTER);
        addEntry("ModifierLetter", UnicodeCategory.MODIFIER_LETTER);
        addEntry("OtherLetter", UnicodeCategory.OTHER_LETTER);
        addEntry("NonSpacingMark", UnicodeCategory.NON_SPACING_MARK);
        addEntry("SpacingCombiningMark", UnicodeCategory.SPACING_COMBINING_MARK);
        addEntry("EnclosingMark", UnicodeCategory.ENCLOSING_MARK);
        addEntry("DecimalDigitNumber", UnicodeCategory.DECIMAL_DIGIT_NUMBER);
        addEntry("LetterNumber", UnicodeCategory.LETTER_NUMBER);
        addEntry("OtherNumber", UnicodeCategory.OTHER_NUMBER);
        addEntry("SpaceSeparator", UnicodeCategory.SPACE_SEPARATOR);
        addEntry("LineSeparator", UnicodeCategory.LINE_SEPARATOR);
        addEntry("ParagraphSeparator", UnicodeCategory.PARAGRAPH_SEPARATOR);
        addEntry("Control", UnicodeCategory.CONTROL);
        addEntry("Format", UnicodeCategory.FORMAT);
        addEntry("Surrogate", UnicodeCategory.SURROGATE);
        addEntry("PrivateUse", UnicodeCategory.PRIVATE_USE);
        addEntry("ConnectorPunctuation", UnicodeCategory.CONNECTOR_PUNCTUATION);
        addEntry("DashPunctuation", UnicodeCategory.DASH_PUNCTUATION);
        addEntry("OpenPunctuation", UnicodeCategory.OPEN_PUNCTUATION);
        addEntry("ClosePunctuation", UnicodeCategory.CLOSE_PUNCTUATION);
        addEntry("InitialQuotePunctuation", UnicodeCategory.INITIAL_QUOTE_PUNCTUATION);
        addEntry("FinalQuotePunctuation", UnicodeCategory.FINAL_QUOTE_PUNCTUATION);
        addEntry("OtherPunctuation", UnicodeCategory.OTHER_PUNCTUATION);
        addEntry("MathSymbol", UnicodeCategory.MATH_SYMBOL);
        addEntry("CurrencySymbol", UnicodeCategory.CURRENCY_SYMBOL);
        addEntry("ModifierSymbol", UnicodeCategory.MODIFIER_SYMBOL);
        addEntry("OtherSymbol", UnicodeCategory.OTHER_SYMBOL);
        // The highest value, 29, is the last entry.
        addEntry("OtherNotAssigned", UnicodeCategory.OTHER_NOT_ASSIGNED);
    }
}
