package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.EnumBase;

/*
 * Enum representation UnicodeCategory.
 * UnicodeCategory lists all possible Unicode character categories.
 */
public final class UnicodeCategory extends EnumBase{
    /**
     * UnicodeCategory[].class.getComponentType() is UnicodeCategory.class, and integerClass below
     * is likewise Integer.class.
     */
    static Class enumClass = UnicodeCategory[].class.getComponentType();
    static Class integerClass = Integer[].class.getComponentType();

    static {
        // Runs once, when the class is initialized. The constants below are compile-time constants
        // that other classes inline, so code that only reads them does not trigger this
        // registration. The values 0 to 29 are contiguous, and each must have a matching entry in
        // UnicodeCategoryNames. Renumbering a constant changes the meaning of any stored value and
        // must be mirrored there.
        register(new UnicodeCategoryNames(enumClass, integerClass));
    }
    /**
     * Uppercase Letter.
     * Equivalent to the Unicode category "Lu."
     */
    public static final int UPPERCASE_LETTER = 0;

    /**
     * Lowercase Letter.
     * Equivalent to the Unicode category "Ll."
     */
    public static final int LOWERCASE_LETTER = 1;

    /**
     * Titlecase Letter.
     * Equivalent to the Unicode category "Lt."
     */
    public static final int TITLECASE_LETTER = 2;

    /**
     * Modifier Letter.
     * Equivalent to the Unicode category "Lm."
     */
    public static final int MODIFIER_LETTER = 3;

    /**
     * Other Letter.
     * Equivalent to the Unicode category "Lo."
     */
    public static final int OTHER_LETTER = 4;

    /**
     * NonSpacing Mark.
     * Equivalent to the Unicode category "Mn."
     */
    public static final int NON_SPACING_MARK = 5;

    /**
     * SpacingCombining Mark.
     * Equivalent to the Unicode category "Mc."
     */
    public static final int SPACING_COMBINING_MARK = 6;

    /**
     * Enclosing Mark.
     * Equivalent to the Unicode category "Me."
     */
    public static final int ENCLOSING_MARK = 7;

    /**
     * Decimal Digit Number.
     *  Equivalent to the Unicode category "Nd."
     */
    public static final int DECIMAL_DIGIT_NUMBER = 8;

    /**
     * Letter Number.
     * Equivalent to the Unicode category "Nl."
     */
    public static final int LETTER_NUMBER = 9;

    /**
     * Other Number.
     * Equivalent to the Unicode category "No."
     */
    public static final int OTHER_NUMBER = 10;

    /**
     * Space Separator.
     * Equivalent to the Unicode category "Zs."
     */
    public static final int SPACE_SEPARATOR = 11;

    /**
     * Line Separator.
     * Equivalent to the Unicode category "Zl."
     */
    public static final int LINE_SEPARATOR = 12;

    /**
     * Paragraph Separator.
     * Equivalent to the Unicode category "Zp."
     */
    public static final int PARAGRAPH_SEPARATOR = 13;

    /**
     * Control.
     * Equivalent to the Unicode category "Cc."
     */
    public static final int CONTROL = 14;

    /**
     * Format Character.
     * Equivalent to the Unicode category "Cf."
     */
    public static final int FORMAT = 15;

    /**
     * Surrogate.
     * Equivalent to the Unicode category "Cs."
     */
    public static final int SURROGATE = 16;

    /**
     * Private Use.
     * Equivalent to the Unicode category "Co."
     */
    public static final int PRIVATE_USE = 17;
        
    /**
     * Connector Punctuation.
     * Equivalent to the Unicode category "Pc."
     */
    public static final int CONNECTOR_PUNCTUATION = 18;

    /**
     * Dash Punctuation.
     * Equivalent to the Unicode category "Pd."
     */
    public static final int DASH_PUNCTUATION = 19;

    /**
     * Open Punctuation.
     * Equivalent to the Unicode category "Ps."
     */
    public static final int OPEN_PUNCTUATION = 20;

    /**
     * Close Punctuation.
     * Equivalent to the Unicode category "Pe."
     */
    public static final int CLOSE_PUNCTUATION = 21;

    /**
     * Initial Quote Punctuation.
     * Equivalent to the Unicode category "Pi."
     */
    public static final int INITIAL_QUOTE_PUNCTUATION = 22;

    /**
     * Final Quote Punctuation.
     * Equivalent to the Unicode category "Pf."
     */
    public static final int FINAL_QUOTE_PUNCTUATION = 23;

    /**
     * Other Punctuation.
     * Equivalent to the Unicode category "Po."
     */
    public static final int OTHER_PUNCTUATION = 24;

    /**
     * Math Symbol.
     * Equivalent to the Unicode category "Sm."
     */
    public static final int MATH_SYMBOL = 25;
        
    /**
     * Currency Symbol.
     * Equivalent to the Unicode category "Sc."
     */
    public static final int CURRENCY_SYMBOL = 26;
        
    /**
     * Modifier Symbol.
     * Equivalent to the Unicode category "Sk."
     */
    public static final int MODIFIER_SYMBOL = 27;

    /**
     * Other Symbol.
     * Equivalent to the Unicode category "So."
     */
    public static final int OTHER_SYMBOL = 28;

    /*
     * Other Not Assigned.
     * Equivalent to the Unicode category "Cn."
     */
    public static final int OTHER_NOT_ASSIGNED = 29;
}
