package com.aspose.slides.format.numeric;

import com.aspose.slides.format.format.text.text.text.support.errors.IllegalConversionException;
import com.aspose.slides.format.format.text.text.text.support.errors.IllegalFlagCombinationException;
import com.aspose.slides.format.format.text.text.text.support.errors.IllegalPrecisionException;
import com.aspose.slides.format.format.text.text.text.support.errors.IllegalWidthException;
import com.aspose.slides.format.format.text.text.text.support.errors.MissingArgumentException;
import com.aspose.slides.format.format.text.text.text.support.errors.MissingWidthException;
import com.aspose.slides.format.format.text.text.text.support.errors.UnknownConversionException;
import com.aspose.slides.format.format.text.text.text.support.errors.UnmatchedFlagException;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Parses a printf-style format specifier — {@code %[argIndex$][flags][width][.precision]conversion}
 * — and drives the argument conversion. Each conversion is a {@link ChartContext} that pulls
 * output methods from this object. This is where the {@link #appendPadded} /
 * {@link #appendTruncated} helpers live; concrete output is supplied by the
 * subclass via {@link #appendChar} / {@link #appendText} / {@link #appendRange}.
 *
 * <p>Entry point: {@link #format(String, Object[])} walks a format string, yielding literal ranges
 * and invoking each conversion.
 *
 * @see ChartContext
 */
public abstract class FormatState
{
    /** Emit one character. */
    public abstract void appendChar(char ch);

    /** Emit a pre-formatted string. */
    public abstract void appendText(String text);

    /** Emit {@code [from,to)} of {@code source}. */
    public abstract void appendRange(String source, int from, int to);

    public abstract boolean hasMore();

    // ----- parse state -----
    private final Locale locale;
    /**
     * Created on first use for the locale and then cached on this instance.
     */
    private DecimalFormatSymbols localSymbols;
    private String formatText;
    private String specifierText;
    private Object[] args;
    private int cursor;

    private int explicitIndex;   // -1 when no {@code N$}
    private int argIndex;        // resolved (1-based)
    private int ordinaryIndex;   // running index for implicit arguments
    /**
     * Reset after every specifier. It makes getArgument resolve only once per specifier, so
     * ordinaryIndex advances only once.
     */
    private boolean argResolved;

    private String flags;
    private int width;           // -1 when absent
    private int precision;       // -1 when absent
    private String conversionText; // one char, or {@code t}/{@code T} plus suffix

    // ----- accessors used by ChartContext / NumberConversion -----
    /** The locale's symbols when {@code useLocale} and a locale is set, otherwise the US symbols. */
    public DecimalFormatSymbols getSymbols(boolean useLocale)
    {
        // Without a locale, the US symbols are used even when useLocale is true.
        if (useLocale && locale != null)
        {
            if (localSymbols == null)
                localSymbols = new DecimalFormatSymbols(locale);
            return localSymbols;
        }
        return SYMBOLS_US;
    }

    private static final DecimalFormatSymbols SYMBOLS_US = new DecimalFormatSymbols(Locale.US);

    /** A {@link IllegalConversionException} describing the rejected conversion/argument pair. */
    public IllegalConversionException newBadConversion()
    {
        return new IllegalConversionException(conversionChar(), getArgument().getClass());
    }

    public int getWidth()
    {
        return width;
    }

    public int getPrecision()
    {
        return precision;
    }

    /** The explicit precision, or {@code 6} when absent. */
    public int precisionOrDefault()
    {
        // A precision of 0 stays 0 here. Callers that need at least one digit must clamp it
        // themselves.
        return precision >= 0 ? precision : 6;
    }

    public Locale getLocale()
    {
        return locale;
    }

    /** Whether the conversion character is upper-case (output is then upper-cased). */
    public boolean isUpperConversion()
    {
        return Character.isUpperCase(conversionChar());
    }

    /** Whether flag {@code flag} appears in the flag string. */
    public boolean hasFlag(char flag)
    {
        return flags.indexOf(flag) >= 0;
    }

    /** Resolve (and cache) the current argument. Throws {@link MissingArgumentException} when absent. */
    public Object getArgument()
    {
        if (!argResolved)
        {
            resolveArgument();
            argResolved = true;
        }
        // argIndex is 1-based, so argument 1 is args[0].
        return args[argIndex - 1];
    }

    private void resolveArgument()
    {
        // With '<', argIndex keeps the previous specifier's value. Because format resets it to 0,
        // '<' on the first specifier throws MissingArgumentException. An explicit N$ does not
        // advance ordinaryIndex, so in "%2$s %s" the second specifier takes argument 1.
        if (flags.indexOf('<') < 0)
        {
            argIndex = explicitIndex != -1 ? explicitIndex : ++ordinaryIndex;
        }
        // A null args array, an explicit index of 0, or an index past the end all throw.
        if (args == null || argIndex == 0 || argIndex > args.length)
            throw new MissingArgumentException(specifierText);
    }

    /**
     * Emit {@code value} truncated to the precision, then width-padded — respecting
     * the {@code '-'} (left-justify) flag and the upper-case conversion.
     */
    public void appendTruncated(final String value)
    {
        // A precision of 0 truncates to the empty string, which is then padded only with spaces.
        final String truncated = (precision == -1 || precision >= value.length())
                ? value : value.substring(0, precision);
        appendPadded(truncated);
    }

    /** Emit {@code value} width-padded (spaces) — honouring {@code '-'} and the upper-case flag. */
    public void appendPadded(final String value)
    {
        // Both branches call padLeft. With '-', the spaces come after the content.
        if (hasFlag('-'))
        {
            appendCased(value); // left-justify: content first, then pad right
            padLeft(value);
        }
        else
        {
            padLeft(value); // right-justify: pad left, then content
            appendCased(value);
        }
    }

    private void padLeft(final String value)
    {
        // If width is absent (-1) or shorter than the value, nothing is padded and nothing is cut.
        for (int toPad = width - value.length(); toPad > 0; --toPad)
            appendChar(' ');
    }

    private void appendCased(final String value)
    {
        if (isUpperConversion())
            appendText(value.toUpperCase());
        else
            appendText(value);
    }

    /** Throw {@link UnmatchedFlagException} if {@code flag} is present (a "no flags" scan). */
    public void checkNoFlag(char flag)
    {
        if (hasFlag(flag))
            throw new UnmatchedFlagException(flags, conversionChar());
    }

    /** Throw {@link IllegalPrecisionException} if a precision was supplied (a "no precision" check). */
    public void checkNoPrecision()
    {
        if (precision != -1)
            throw new IllegalPrecisionException(precision);
    }

    /** Throw {@link IllegalWidthException} if a width was supplied (a "no width" check). */
    public void checkNoWidth()
    {
        if (width != -1)
            throw new IllegalWidthException(width);
    }

    /** Throw {@link MissingWidthException} if the {@code '-'} or {@code '0'} flag is set but no width. */
    public void checkWidthRequired()
    {
        if ((hasFlag('-') || hasFlag('0')) && width == -1)
            throw new MissingWidthException(specifierText);
    }

    /** Throw {@link IllegalFlagCombinationException} for mutually-exclusive flag pairs ({@code -0}, {@code +}/space). */
    public void checkFlagCombination()
    {
        // Flags are not checked for duplicates, so "++" passes.
        if ((hasFlag('+') && hasFlag(' ')) || (hasFlag('-') && hasFlag('0')))
            throw new IllegalFlagCombinationException(flags);
    }

    private char conversionChar()
    {
        // For the two-character t/T conversions, only the first character is used.
        return conversionText.charAt(0);
    }

    protected FormatState(Locale locale)
    {
        this.locale = locale;
    }

    // ----- format walk + specifier parse -----

    /** Walk {@code format}, emitting literals and issuing each conversion with {@code args}. */
    public void format(final String format, final Object[] args)
    {
        this.formatText = format;
        this.args = args;
        this.argIndex = 0;
        this.ordinaryIndex = 0;
        // explicitIndex, flags, width and precision are not reset here because parseSpecifier
        // assigns them for every specifier.
        cursor = 0;

        int next;
        while ((next = format.indexOf('%', cursor)) >= 0)
        {
            // Emits the literal text between the previous specifier and this '%'.
            appendRange(format, cursor, next);
            parseSpecifier(next);
            argResolved = false;
            // This is taken after parsing because cursor has then moved past the conversion
            // characters.
            specifierText = format.substring(next, cursor);

            ChartContext conversion = ChartContext.lookup(conversionText);
            if (conversion == null)
                throw new UnknownConversionException(conversionText);
            conversion.apply(this);
        }
        // Emits the trailing literal after the last specifier.
        appendRange(format, cursor, format.length());
    }

    private void parseSpecifier(final int percent)
    {
        cursor = percent + 1;
        try
        {
            parseArgIndex();
            parseFlags();
            parseWidth();
            parsePrecision();
            parseConversion();
        }
        catch (IndexOutOfBoundsException e)
        {
            // Running off the end of the string with charAt or substring, including a '.' with no
            // digits after it, is reported as an unknown conversion for the rest of the format. A
            // NumberFormatException from parseInt is not caught here.
            throw new UnknownConversionException(formatText.substring(percent));
        }
    }

    private void parseArgIndex()
    {
        final int digits = skipDigits(formatText, cursor);
        // Digits followed by '$' are an argument index. Otherwise cursor stays put so the digits
        // are read again as flags and width. For example, in "%05d" the "05" is not an index; '0'
        // becomes a flag and 5 the width.
        if (digits > cursor && formatText.charAt(digits) == '$')
        {
            explicitIndex = parseInt(formatText, cursor, digits);
            cursor = digits + 1;
        }
        else
        {
            explicitIndex = -1;
        }
    }

    private void parseFlags()
    {
        final int end = skipFlags(formatText, cursor);
        if (end > cursor)
        {
            flags = formatText.substring(cursor, end);
            cursor = end;
        }
        else
        {
            // Set to the empty string rather than null so hasFlag and indexOf work.
            flags = "";
        }
    }

    private void parseWidth()
    {
        final int end = skipDigits(formatText, cursor);
        if (end > cursor)
        {
            width = parseInt(formatText, cursor, end);
            cursor = end;
        }
        else
        {
            width = -1;
        }
    }

    private void parsePrecision()
    {
        if (formatText.charAt(cursor) != '.')
        {
            precision = -1;
            return;
        }
        ++cursor;
        final int end = skipDigits(formatText, cursor);
        // Forces "%.d" into the out-of-bounds path so it is reported as an unknown conversion.
        if (end <= cursor)
            throw new IndexOutOfBoundsException();
        precision = parseInt(formatText, cursor, end);
        cursor = end;
    }

    private void parseConversion()
    {
        final char c = formatText.charAt(cursor);
        // 't' and 'T' take two characters; all others one.
        final int end = (c == 't' || c == 'T') ? cursor + 2 : cursor + 1;
        conversionText = formatText.substring(cursor, end);
        cursor = end;
    }

    // ----- scanning helpers -----

    static private int skipDigits(final String s, int i)
    {
        // This stops only at a non-digit. At the end of the string, charAt throws, so "%5" ends up
        // as an unknown conversion through parseSpecifier.
        for (char c = s.charAt(i); c >= '0' && c <= '9'; c = s.charAt(i))
            ++i;
        return i;
    }

    static private int skipFlags(final String s, int i)
    {
        // '0' is a flag here, so in "%010d" the flags are "0" and the width is 10.
        for (char c = s.charAt(i); c == '-' || c == '#' || c == '+' || c == ' '
                || c == '0' || c == ',' || c == '(' || c == '<'; c = s.charAt(i))
            ++i;
        return i;
    }

    static private Integer parseInt(final String s, final int from, final int to)
    {
        return Integer.valueOf(s.substring(from, to));
    }
}
