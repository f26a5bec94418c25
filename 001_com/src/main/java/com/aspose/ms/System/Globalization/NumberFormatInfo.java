package com.aspose.ms.System.Globalization;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.reflect.TypeHelper;
import com.aspose.ms.internal.culture.data.CultureDataLoader;
import com.aspose.ms.internal.culture.data.CultureInfo;

import java.util.Arrays;

/**
 * Holds the separators, symbols, group sizes, patterns and native digits for one LCID. The public
 * getters return copies of arrays, and the setters validate ranges and respect the read-only flag.
 */
public final class NumberFormatInfo implements DeepCloneable, IFormatProvider, Cloneable {
    
    /**
     * Set by the constructor, getCurrentInfo and readOnly(NumberFormatInfo). While it is true, the
     * validating setters throw instead of assigning.
     */
    private boolean readOnly;
    
    /**
     * The lcid.
     */
    private int lcid;
    
    /**
     * The currency decimal digits.
     */
    private int currencyDecimalDigits;
    
    /**
     * The currency decimal separator.
     */
    private String currencyDecimalSeparator;
    
    /**
     * The currency group separator.
     */
    private String currencyGroupSeparator;
    
    /**
     * The currency group sizes.
     */
    private int[] currencyGroupSizes;
    
    /**
     * The currency negative pattern.
     */
    private int currencyNegativePattern;
    
    /**
     * The currency positive pattern.
     */
    private int currencyPositivePattern;
    
    /**
     * The currency symbol.
     */
    private String currencySymbol;
    
    /**
     * The na n symbol.
     */
    private String NaNSymbol;
    
    /**
     * The native digits.
     */
    private String[] nativeDigits = null;
    
    /**
     * The digit substitution.
     */
    private int digitSubstitution = 1;
    
    /**
     * The negative infinity symbol.
     */
    private String negativeInfinitySymbol;
    
    /**
     * The negative sign.
     */
    private String negativeSign;
    
    /**
     * The number decimal digits.
     */
    private int numberDecimalDigits;
    
    /**
     * The number decimal separator.
     */
    private String numberDecimalSeparator;
    
    /**
     * The number group separator.
     */
    private String numberGroupSeparator;
    
    /**
     * The number group sizes.
     */
    private int[] numberGroupSizes;
    
    /**
     * The number negative pattern.
     */
    private int numberNegativePattern;
    
    /**
     * The percent decimal digits.
     */
    private int percentDecimalDigits;
    
    /**
     * The percent decimal separator.
     */
    private String percentDecimalSeparator;
    
    /**
     * The percent group separator.
     */
    private String percentGroupSeparator;
    
    /**
     * The percent group sizes.
     */
    private int[] percentGroupSizes;
    
    /**
     * The percent negative pattern.
     */
    private int percentNegativePattern;
    
    /**
     * The percent positive pattern.
     */
    private int percentPositivePattern;

    /**
     * The percent symbol.
     */
    private String percentSymbol;
    
    /**
     * The per mille symbol.
     */
    private String perMilleSymbol;
    
    /**
     * The positive infinity symbol.
     */
    private String positiveInfinitySymbol;
    
    /**
     * The positive sign.
     */
    private String positiveSign;

    /**
     * Instantiates a new number format info.
     *
     * @param lcid the lcid
     * @param readOnly the read only
     */
    NumberFormatInfo(int lcid, boolean readOnly) {
        // Values come either from the fixed block below or from the loaded culture data; no field
        // is validated here the way the setters validate.
        super();
        this.lcid = lcid;
        this.readOnly = readOnly;
        // This LCID gets a fixed set of values built here without consulting the culture loader.
        // The currency symbol is the generic sign, the digits are the ASCII 0 to 9, and all group
        // sizes are 3.
        if (lcid == 0x7f) {
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[] { 3 };
            this.currencyNegativePattern = 0;
            this.currencyPositivePattern = 0;
            this.currencySymbol = "\u00a4";
            this.NaNSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.numberDecimalDigits = 2;
            this.numberDecimalSeparator = ".";
            this.numberGroupSeparator = ",";
            this.numberGroupSizes = new int[] { 3 };
            this.numberNegativePattern = 1;
            this.percentDecimalDigits = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[] { 3 };
            this.percentNegativePattern = 0;
            this.percentPositivePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "\u2030";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            // Native digits must always hold exactly ten entries, one per digit value;
            // setNativeDigits enforces the same length.
            this.nativeDigits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        } else {
            CultureInfo ci = CultureDataLoader.loadCulture(lcid);
            // If the loader returns null, every field keeps its Java default: null strings, null
            // arrays and zero numbers. Only digitSubstitution keeps its declared 1.
            if (ci != null) {
                // Only specific cultures supply number formats; a neutral culture is rejected with
                // an exception instead of producing a partly filled instance.
                if (!ci.neutral) {
                    this.currencyDecimalDigits = ci.numberFormatData.currencyDecimalDigits;
                    this.currencyDecimalSeparator = ci.numberFormatData.currencyDecimalSeparator;
                    this.currencyGroupSeparator = ci.numberFormatData.currencyGroupSeparator;
                    // Arrays from the loaded culture data are stored by reference, not copied. The
                    // getters hand out clones and the setters replace the reference, so nothing in
                    // this class writes into those shared arrays.
                    this.currencyGroupSizes = ci.numberFormatData.currencyGroupSizes;
                    this.currencyNegativePattern = ci.numberFormatData.currencyNegativePattern;
                    this.currencyPositivePattern = ci.numberFormatData.currencyPositivePattern;
                    this.currencySymbol = ci.numberFormatData.currencySymbol;
                    this.NaNSymbol = ci.numberFormatData.NaNSymbol;
                    this.negativeInfinitySymbol = ci.numberFormatData.negativeInfinitySymbol;
                    this.negativeSign = ci.numberFormatData.negativeSign;
                    this.numberDecimalDigits = ci.numberFormatData.numberDecimalDigits;
                    this.numberDecimalSeparator = ci.numberFormatData.numberDecimalSeparator;
                    this.numberGroupSeparator = ci.numberFormatData.numberGroupSeparator;
                    this.numberGroupSizes = ci.numberFormatData.numberGroupSizes;
                    this.numberNegativePattern = ci.numberFormatData.numberNegativePattern;
                    this.percentDecimalDigits = ci.numberFormatData.percentDecimalDigits;
                    this.percentDecimalSeparator = ci.numberFormatData.percentDecimalSeparator;
                    this.percentGroupSeparator = ci.numberFormatData.percentGroupSeparator;
                    this.percentGroupSizes = ci.numberFormatData.percentGroupSizes;
                    this.percentNegativePattern = ci.numberFormatData.percentNegativePattern;
                    this.percentPositivePattern = ci.numberFormatData.percentPositivePattern;
                    this.percentSymbol = ci.numberFormatData.percentSymbol;
                    this.perMilleSymbol = ci.numberFormatData.perMilleSymbol;
                    this.positiveInfinitySymbol = ci.numberFormatData.positiveInfinitySymbol;
                    this.positiveSign = ci.numberFormatData.positiveSign;
                    this.nativeDigits = ci.numberFormatData.nativeDigits;
                } else {
                    throw new InvalidEnumerationException(StringHelper.format(
                            "Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ",
                            new Object[] { ci.name }));
                }
            }
        }
    }

    /**
     * Instantiates a new number format info.
     *
     * @param invariant the invariant
     */
    private NumberFormatInfo(boolean invariant) {
        // The boolean argument is ignored; this always builds the fixed-LCID instance, writable.
        this(0x7f, false);
    }

    /**
     * Instantiates a new number format info.
     */
    public NumberFormatInfo() {
        // Builds the same fixed-LCID values as getInvariantInfo, writable.
        this(false);
    }

    /**
     * Gets the LCID.
     *
     * @return the LCID
     */
    public final int getLCID() {
        return this.lcid;
    }

    /**
     * Gets the currency decimal digits.
     *
     * @return the currency decimal digits
     */
    public final int getCurrencyDecimalDigits() {
        return this.currencyDecimalDigits;
    }

    /**
     * Sets the currency decimal digits.
     *
     * @param value the new currency decimal digits
     */
    public final void setCurrencyDecimalDigits(int value) {
        // The range is checked before the read-only flag, so a bad value on a read-only instance
        // reports the range error first. The group-size setters use the opposite order.
        if ((value < 0) || (value > 99)) {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 99");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyDecimalDigits = value;
    }

    /**
     * Gets the currency decimal separator.
     *
     * @return the currency decimal separator
     */
    public final String getCurrencyDecimalSeparator() {
        return this.currencyDecimalSeparator;
    }

    /**
     * Sets the currency decimal separator.
     *
     * @param value the new currency decimal separator
     */
    public final void setCurrencyDecimalSeparator(String value) {
        // Empty strings are accepted; only null is rejected. The same rule holds for every string
        // setter in this class.
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyDecimalSeparator = value;
    }

    /**
     * Gets the currency group separator.
     *
     * @return the currency group separator
     */
    public final String getCurrencyGroupSeparator() {
        return this.currencyGroupSeparator;
    }

    /**
     * Sets the currency group separator.
     *
     * @param value the new currency group separator
     */
    public final void setCurrencyGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyGroupSeparator = value;
    }

    /**
     * Gets the currency group sizes.
     *
     * @return the currency group sizes
     */
    public final int[] getCurrencyGroupSizes() {
        // A clone is returned so callers cannot change the stored sizes without going through the
        // validating setter.
        return this.currencyGroupSizes.clone();
    }

    /**
     * Sets the currency group sizes.
     *
     * @param value the new currency group sizes
     */
    public final void setCurrencyGroupSizes(int[] value) {

        // The null check runs before the read-only check, and the element range checks run after
        // it. A read-only instance given an out-of-range array therefore reports read-only, while
        // a null value is reported as null.
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        if (value.length == 0) {
            // An empty array is accepted and stored as a fresh empty array rather than the
            // caller's reference.
            this.currencyGroupSizes = new int[0];
        } else {
            // All elements except the last must be 1 to 9; the last may also be 0. For example,
            // {3} and {3, 2} pass, {3, 0} passes, and {0, 3} fails on its first element.
            int num = value.length - 1;
            for (int i = 0; i < num; i++) {
                if ((value[i] < 1) || (value[i] > 9)) {
                    throw new ArgumentOutOfRangeException(
                            "One of the elements in the array specified is not between 1 and 9");
                }
            }
            if ((value[num] < 0) || (value[num] > 9)) {
                throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
            }
            // The caller's array is copied, so changing it after this call does not affect this
            // instance.
            this.currencyGroupSizes = value.clone();
        }
    }

    /**
     * Gets the currency negative pattern.
     *
     * @return the currency negative pattern
     */
    public final int getCurrencyNegativePattern() {
        return this.currencyNegativePattern;
    }

    /**
     * Sets the currency negative pattern.
     *
     * @param value the new currency negative pattern
     */
    public final void setCurrencyNegativePattern(int value) {
        // Accepted range is 0 to 15 inclusive.
        if ((value < 0) || (value > 15)) {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyNegativePattern = value;
    }

    /**
     * Gets the currency positive pattern.
     *
     * @return the currency positive pattern
     */
    public final int getCurrencyPositivePattern() {
        return this.currencyPositivePattern;
    }

    /**
     * Sets the currency positive pattern.
     *
     * @param value the new currency positive pattern
     */
    public final void setCurrencyPositivePattern(int value) {
        // Accepted range is 0 to 3 inclusive.
        if ((value < 0) || (value > 3)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyPositivePattern = value;
    }

    /**
     * Gets the currency symbol.
     *
     * @return the currency symbol
     */
    public final String getCurrencySymbol() {
        return this.currencySymbol;
    }

    /**
     * Sets the currency symbol.
     *
     * @param value the new currency symbol
     */
    public final void setCurrencySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencySymbol = value;
    }

    /**
     * Gets the current info.
     *
     * @return the current info
     */
    public static NumberFormatInfo getCurrentInfo() {
        CultureData cd = CultureData.getCurrentCulture();
        NumberFormatInfo info = cd.getNumberFormat();
        // The culture's own instance is flagged read-only here, not a copy, so any later setter
        // call on that same object throws, even through other references to it.
        info.readOnly = true;

        return info;
    }

    /**
     * Gets the invariant info.
     *
     * @return the invariant info
     */
    public static NumberFormatInfo getInvariantInfo() {
        // A new writable instance is built on every call, so changes made to one result never
        // reach another.
        return new NumberFormatInfo(false);
    }

    /**
     * Checks if is read only.
     *
     * @return true, if is read only
     */
    public final boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Gets the na n symbol.
     *
     * @return the na n symbol
     */
    public final String getNaNSymbol() {
        return this.NaNSymbol;
    }

    /**
     * Sets the na n symbol.
     *
     * @param value the new na n symbol
     */
    public final void setNaNSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.NaNSymbol = value;
    }

    /**
     * Gets the native digits.
     *
     * @return the native digits
     */
    public final String[] getNativeDigits() {
        // A copy is returned so the ten-entry rule enforced by the setter cannot be bypassed.
        return this.nativeDigits.clone();
    }

    /**
     * Sets the native digits.
     *
     * @param value the new native digits
     */
    public final void setNativeDigits(String[] value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        // Exactly ten entries are required; a null or empty string in any position is rejected as
        // well.
        if (value.length != 10) {
            throw new ArgumentException2("Argument array length must be 10");
        }
        for (String str : value) {
            if (StringHelper.isNullOrEmpty(str)) {
                throw new ArgumentException2("Argument array contains one or more null strings");
            }
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        // The validated array is copied, so later changes by the caller are not seen here.
        this.nativeDigits = value.clone();
    }

    /**
     * Gets the digit substitution.
     *
     * @return the digit substitution
     */
    public final int getDigitSubstitution() {
        return this.digitSubstitution;
    }

    /**
     * Sets the digit substitution.
     *
     * @param value the new digit substitution
     */
    public final void setDigitSubstitution(int value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.digitSubstitution = value;
    }

    /**
     * Gets the negative infinity symbol.
     *
     * @return the negative infinity symbol
     */
    public final String getNegativeInfinitySymbol() {
        return this.negativeInfinitySymbol;
    }

    /**
     * Sets the negative infinity symbol.
     *
     * @param value the new negative infinity symbol
     */
    public final void setNegativeInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.negativeInfinitySymbol = value;
    }

    /**
     * Gets the negative sign.
     *
     * @return the negative sign
     */
    public final String getNegativeSign() {
        return this.negativeSign;
    }

    /**
     * Sets the negative sign.
     *
     * @param value the new negative sign
     */
    public final void setNegativeSign(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.negativeSign = value;
    }

    /**
     * Gets the number decimal digits.
     *
     * @return the number decimal digits
     */
    public final int getNumberDecimalDigits() {
        return this.numberDecimalDigits;
    }

    /**
     * Sets the number decimal digits.
     *
     * @param value the new number decimal digits
     */
    public final void setNumberDecimalDigits(int value) {
        if ((value < 0) || (value > 99)) {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 99");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberDecimalDigits = value;
    }

    /**
     * Gets the number decimal separator.
     *
     * @return the number decimal separator
     */
    public final String getNumberDecimalSeparator() {
        return this.numberDecimalSeparator;
    }

    /**
     * Sets the number decimal separator.
     *
     * @param value the new number decimal separator
     */
    public final void setNumberDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberDecimalSeparator = value;
    }

    /**
     * Gets the number group separator.
     *
     * @return the number group separator
     */
    public final String getNumberGroupSeparator() {
        return this.numberGroupSeparator;
    }

    /**
     * Sets the number group separator.
     *
     * @param value the new number group separator
     */
    public final void setNumberGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberGroupSeparator = value;
    }

    /**
     * Gets the number group sizes.
     *
     * @return the number group sizes
     */
    public final int[] getNumberGroupSizes() {
        return this.numberGroupSizes.clone();
    }

    /**
     * Sets the number group sizes.
     *
     * @param value the new number group sizes
     */
    public final void setNumberGroupSizes(int[] value) {

        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        if (value.length == 0) {
            this.numberGroupSizes = new int[0];
        } else {
            int num = value.length - 1;
            for (int i = 0; i < num; i++) {
                if ((value[i] < 1) || (value[i] > 9)) {
                    throw new ArgumentOutOfRangeException(
                            "One of the elements in the array specified is not between 1 and 9");
                }
            }
            if ((value[num] < 0) || (value[num] > 9)) {
                throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
            }
            this.numberGroupSizes = value.clone();
        }
    }

    /**
     * Gets the number negative pattern.
     *
     * @return the number negative pattern
     */
    public final int getNumberNegativePattern() {
        return this.numberNegativePattern;
    }

    /**
     * Sets the number negative pattern.
     *
     * @param value the new number negative pattern
     */
    public final void setNumberNegativePattern(int value) {
        if ((value < 0) || (value > 4)) {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberNegativePattern = value;
    }

    /**
     * Gets the percent decimal digits.
     *
     * @return the percent decimal digits
     */
    public final int getPercentDecimalDigits() {
        return this.percentDecimalDigits;
    }

    /**
     * Sets the percent decimal digits.
     *
     * @param value the new percent decimal digits
     */
    public final void setPercentDecimalDigits(int value) {
        if ((value < 0) || (value > 99)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentDecimalDigits = value;
    }

    /**
     * Gets the percent decimal separator.
     *
     * @return the percent decimal separator
     */
    public final String getPercentDecimalSeparator() {
        return this.percentDecimalSeparator;
    }

    /**
     * Sets the percent decimal separator.
     *
     * @param value the new percent decimal separator
     */
    public final void setPercentDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentDecimalSeparator = value;
    }

    /**
     * Gets the percent group separator.
     *
     * @return the percent group separator
     */
    public final String getPercentGroupSeparator() {
        return this.percentGroupSeparator;
    }

    /**
     * Sets the percent group separator.
     *
     * @param value the new percent group separator
     */
    public final void setPercentGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentGroupSeparator = value;
    }

    /**
     * Gets the percent group sizes.
     *
     * @return the percent group sizes
     */
    public final int[] getPercentGroupSizes() {
        return this.percentGroupSizes.clone();
    }

    /**
     * Sets the percent group sizes.
     *
     * @param value the new percent group sizes
     */
    public final void setPercentGroupSizes(int[] value) {

        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        if (value.length == 0) {
            this.percentGroupSizes = new int[0];
        } else {
            int num = value.length - 1;
            for (int i = 0; i < num; i++) {
                if ((value[i] < 1) || (value[i] > 9)) {
                    throw new ArgumentOutOfRangeException(
                            "One of the elements in the array specified is not between 1 and 9");
                }
            }
            if ((value[num] < 0) || (value[num] > 9)) {
                throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
            }
            this.percentGroupSizes = value.clone();
        }
    }

    /**
     * Gets the percent negative pattern.
     *
     * @return the percent negative pattern
     */
    public final int getPercentNegativePattern() {
        return this.percentNegativePattern;
    }

    /**
     * Sets the percent negative pattern.
     *
     * @param value the new percent negative pattern
     */
    public final void setPercentNegativePattern(int value) {
        // Accepted range is 0 to 2 inclusive.
        if ((value < 0) || (value > 2)) {
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentNegativePattern = value;
    }

    /**
     * Gets the percent positive pattern.
     *
     * @return the percent positive pattern
     */
    public final int getPercentPositivePattern() {
        return this.percentPositivePattern;
    }

    /**
     * Sets the percent positive pattern.
     *
     * @param value the new percent positive pattern
     */
    public final void setPercentPositivePattern(int value) {
        // Accepted range is 0 to 2 inclusive.
        if ((value < 0) || (value > 2)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentPositivePattern = value;
    }

    /**
     * Gets the percent symbol.
     *
     * @return the percent symbol
     */
    public final String getPercentSymbol() {
        return this.percentSymbol;
    }

    /**
     * Sets the percent symbol.
     *
     * @param value the new percent symbol
     */
    public final void setPercentSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentSymbol = value;
    }

    /**
     * Gets the per mille symbol.
     *
     * @return the per mille symbol
     */
    public final String getPerMilleSymbol() {
        return this.perMilleSymbol;
    }

    /**
     * Sets the per mille symbol.
     *
     * @param value the new per mille symbol
     */
    public final void setPerMilleSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.perMilleSymbol = value;
    }

    /**
     * Gets the positive infinity symbol.
     *
     * @return the positive infinity symbol
     */
    public final String getPositiveInfinitySymbol() {
        return this.positiveInfinitySymbol;
    }

    /**
     * Sets the positive infinity symbol.
     *
     * @param value the new positive infinity symbol
     */
    public final void setPositiveInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.positiveInfinitySymbol = value;
    }

    /**
     * Gets the positive sign.
     *
     * @return the positive sign
     */
    public final String getPositiveSign() {
        return this.positiveSign;
    }

    /**
     * Sets the positive sign.
     *
     * @param value the new positive sign
     */
    public final void setPositiveSign(String value) {
        if (value == null) {
            throw new ArgumentNullException2("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidEnumerationException("The current instance is read-only and a set operation was attempted");
        }
        this.positiveSign = value;
    }

    /* (non-Javadoc)
     * @see com.aspose.ms.System.IFormatProvider#getFormat(com.aspose.ms.System.TypeInfo)
     */
    @Override
    public final Object getFormat(TypeInfo formatType) {
        // Matches when the requested type can hold a NumberFormatInfo, for example this class
        // itself; any other type yields null. formatType must not be null.
        if (formatType.isAssignableFrom(TypeHelper.getType(NumberFormatInfo.class))) {
            return this;
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.aspose.ms.System.DeepCloneable#deepClone()
     */
    @Override
    public final Object deepClone() {
        NumberFormatInfo src = this;
        // Constructing with the source LCID runs the culture lookup again, so a neutral culture's
        // LCID throws here. The values loaded are then overwritten field by field below.
        NumberFormatInfo nfi = new NumberFormatInfo(src.getLCID(), false);

        // Every formatting field is copied from the source, so the copy matches it even when the
        // source was changed after construction.
        nfi.currencyDecimalDigits = src.currencyDecimalDigits;
        nfi.currencyDecimalSeparator = src.currencyDecimalSeparator;
        nfi.currencyGroupSeparator = src.currencyGroupSeparator;
        // Group-size arrays and native digits are cloned so the copy and the source never share a
        // mutable array. Strings are immutable and are shared as they are.
        nfi.currencyGroupSizes = src.currencyGroupSizes.clone();
        nfi.currencyNegativePattern = src.currencyNegativePattern;
        nfi.currencyPositivePattern = src.currencyPositivePattern;
        nfi.currencySymbol = src.currencySymbol;
        nfi.NaNSymbol = src.NaNSymbol;
        nfi.negativeInfinitySymbol = src.negativeInfinitySymbol;
        nfi.negativeSign = src.negativeSign;
        nfi.numberDecimalDigits = src.numberDecimalDigits;
        nfi.numberDecimalSeparator = src.numberDecimalSeparator;
        nfi.numberGroupSeparator = src.numberGroupSeparator;
        nfi.numberGroupSizes = src.numberGroupSizes.clone();
        nfi.numberNegativePattern = src.numberNegativePattern;
        nfi.percentDecimalDigits = src.percentDecimalDigits;
        nfi.percentDecimalSeparator = src.percentDecimalSeparator;
        nfi.percentGroupSeparator = src.percentGroupSeparator;
        nfi.percentGroupSizes = src.percentGroupSizes.clone();
        nfi.percentNegativePattern = src.percentNegativePattern;
        nfi.percentPositivePattern = src.percentPositivePattern;
        nfi.percentSymbol = src.percentSymbol;
        nfi.perMilleSymbol = src.perMilleSymbol;
        nfi.positiveInfinitySymbol = src.positiveInfinitySymbol;
        nfi.positiveSign = src.positiveSign;
        nfi.nativeDigits = src.nativeDigits.clone();
        // A clone is always writable, even when the source is read-only.
        // readOnly(NumberFormatInfo) relies on this and sets the flag itself afterwards.
        nfi.readOnly = false;
        return nfi;

    }

    /**
     * Read only.
     *
     * @param nfi the nfi
     * @return the number format info
     */
    public static NumberFormatInfo readOnly(NumberFormatInfo nfi) {

        // The caller's instance stays untouched and writable. Only the returned deep copy carries
        // the read-only flag.
        NumberFormatInfo info = (NumberFormatInfo) nfi.deepClone();
        info.readOnly = true;

        return info;
    }

    /**
     * Gets the number format info of the given provider.
     *
     * @param provider the provider
     * @return the instance
     */
    public static NumberFormatInfo getInstance(IFormatProvider provider) {
        if (provider != null) {
            // A CultureData provider is checked first and supplies its own number format. Any
            // other provider type, or null, falls back to the current culture's info, which
            // getCurrentInfo marks read-only.
            if (provider instanceof CultureData) {
                return ((CultureData) provider).getNumberFormat();
            }
            if (provider instanceof NumberFormatInfo) {
                // The provider itself is returned, not a copy, so the caller gets whatever
                // read-only state it already has.
                return (NumberFormatInfo) provider;
            }
        }
        return getCurrentInfo();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(Object value) {
        // Anything that is not a NumberFormatInfo, including null, is never equal.
        if ((value != null) && (value instanceof NumberFormatInfo)) {
            NumberFormatInfo nFDecimalDigitsType = (NumberFormatInfo) value;
            // Array fields are compared by content through the getters, which clone on each call.
            // The readOnly flag is not part of the comparison, so a read-only copy equals its
            // writable source.
            return ((((nFDecimalDigitsType.getLCID() == this.getLCID())
                    && (nFDecimalDigitsType.getCurrencyDecimalDigits() == this.getCurrencyDecimalDigits()))
                    && ((StringHelper.valueEquals(nFDecimalDigitsType.getCurrencyDecimalSeparator(),
                    this.getCurrencyDecimalSeparator()) && StringHelper.valueEquals(nFDecimalDigitsType.getCurrencyGroupSeparator(),
                    this.getCurrencyGroupSeparator())) && (Arrays.equals(nFDecimalDigitsType.getCurrencyGroupSizes(),
                    this.getCurrencyGroupSizes()))))
                    && ((nFDecimalDigitsType.getCurrencyNegativePattern() == this.getCurrencyNegativePattern())
                    && ((nFDecimalDigitsType.getCurrencyPositivePattern() == this.getCurrencyPositivePattern())
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getCurrencySymbol(), this.getCurrencySymbol()))
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getNaNSymbol(), this.getNaNSymbol()))
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getNegativeInfinitySymbol(), this.getNegativeInfinitySymbol()))))
                    && StringHelper.valueEquals(nFDecimalDigitsType.getNegativeSign(), this.getNegativeSign())
                    && (nFDecimalDigitsType.getNumberDecimalDigits() == this.getNumberDecimalDigits())
            ) && (StringHelper.valueEquals(nFDecimalDigitsType.getNumberDecimalSeparator(), this.getNumberDecimalSeparator())
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getNumberGroupSeparator(), this.getNumberGroupSeparator())
                    && (Arrays.equals(nFDecimalDigitsType.getNumberGroupSizes(), this.getNumberGroupSizes())))
                    && (nFDecimalDigitsType.getNumberNegativePattern() == this.getNumberNegativePattern()))
                    && (nFDecimalDigitsType.getPercentDecimalDigits() == this.getPercentDecimalDigits())
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getPercentDecimalSeparator(), this.getPercentDecimalSeparator())
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getPercentGroupSeparator(), this.getPercentGroupSeparator())
                    && (Arrays.equals(nFDecimalDigitsType.getPercentGroupSizes(), this.getPercentGroupSizes())))
                    && (nFDecimalDigitsType.getPercentNegativePattern() == this.getPercentNegativePattern())
                    && (nFDecimalDigitsType.getPercentPositivePattern() == this.getPercentPositivePattern())
            ) && (StringHelper.valueEquals(nFDecimalDigitsType.getPercentSymbol(), this.getPercentSymbol())
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getPerMilleSymbol(), this.getPerMilleSymbol())
                    && (StringHelper.valueEquals(nFDecimalDigitsType.getPositiveInfinitySymbol(), this.getPositiveInfinitySymbol())))
                    && StringHelper.valueEquals(nFDecimalDigitsType.getPositiveSign(), this.getPositiveSign())
                    && (Arrays.deepEquals(nFDecimalDigitsType.getNativeDigits(), this.getNativeDigits())))
                    && ((nFDecimalDigitsType.getDigitSubstitution() == this.getDigitSubstitution()));

        }
        // Reached for null and for every other type.
        return false;
    }

}
