/*
 * Provides StringBuilder helpers: padding with a repeated character, repeated substring
 * replacement, and a composite formatter for placeholders of the form {index[,width][:format]}.
 * appendFormat reads the format's char array once. It copies literal runs and unescapes doubled
 * braces in place, then parses each placeholder's index, optional alignment and optional format
 * text. The argument's type decides whether NumberFormatter, FormattableValue, DateTimeValue or
 * toString formats it. Alignment pads the result with spaces through appendRepeat. Any malformed
 * placeholder throws IllegalArgumentException with the current position.
 */
package com.aspose.email.private_.encoding;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.FormattableValue;
import com.aspose.email.ms.System.NumberFormatter;

public final class StringFormatter
{
    public static StringBuilder appendRepeat(StringBuilder destination,
            char character, int repeatCount)
    {
        // A count of 0 is handled before the sign check and returns at once; only negative counts
        // throw.
        if (repeatCount == 0)
        {
            return destination;
        }

        if (repeatCount < 0)
        {
            throw new IllegalArgumentException("repeatCount is negative!");
        }

        char[] array = new char[repeatCount];

        for (int i = 0; i < repeatCount; i++)
        {
            array[i] = character;
        }

        return destination.append(array);
    }

    /**
     * Here replacement is the text searched for and target is the text put in its place; a null
     * target deletes each match.
     */
    public static StringBuilder replaceAll(StringBuilder destination,
            String replacement, String target)
    {
        if (replacement == null)
        {
            throw new NullPointerException("oldStr");
        }
        // An empty search text would match at every position, and with an empty target the loop
        // would never advance.
        if ("".equals(replacement))
        {
            throw new IllegalArgumentException("oldStr");
        }
        if (target == null)
        {
            target = "";
        }

        int pos = 0;
        final int replacementLength = replacement.length();

        while ((pos = destination.indexOf(replacement, pos)) >= 0)
        {
            destination.replace(pos, pos + replacementLength, target);
            // Skipping past the inserted text keeps it from being searched again. For example,
            // "aa" with replacement "a" and target "aa" gives "aaaa" and stops.
            pos += target.length();
        }

        return destination;
    }

    public static StringBuilder appendFormat(StringBuilder destination,
            String format, Object... args)
    {
        if (format == null || args == null)
        {
            throw new IllegalArgumentException(
                    (format == null ? "format" : "args"));
        }

        // The copy also serves as scratch space: unescaped text is written back over it at index
        // last. last never passes i, so characters not yet read are never overwritten.
        char[] cf = format.toCharArray();

        int i
        , len = cf.length
        , first
        , last;

        char c;
        final char brace = '{';

        i = 0;
        while (true)
        {

            // copy literal text, unescaping doubled braces
            first = last = i;
            while (i < len)
            {
                c = cf[i++];
                // Outside a placeholder a closing brace must be doubled: "}}" gives one '}', and a
                // lone '}' throws.
                if (c == '}')
                {
                    if (i < len && cf[i] == '}')
                    {
                        ++i;
                    }
                    else
                    {
                        throw new IllegalArgumentException(
                                "Invalid Format String at position: " + i);
                    }
                }
                else
                {
                    if (c == brace)
                    {
                        if (i < len && cf[i] == brace)
                        {
                            ++i;
                        }
                        else
                        {
                            // A lone '{' starts a placeholder. i is stepped back onto it, so the
                            // brace is not copied, and the ++i below steps over it.
                            --i;
                            break;
                        }
                    }
                }
                cf[last++] = c;
            }
            // Appends the literal run collected so far; for example, "a{{b" appends "a{b".
            if (last > first)
            {
                destination.append(cf, first, last - first);
            }

            if (i == len)
            {
                break;
            }

            // Steps past the opening brace. A digit must follow, so "{x}" and a trailing "{"
            // throw.
            ++i;

            if (i == len || (c = cf[i]) < '0' || c > '9')
            {
                throw new IllegalArgumentException(
                        "Invalid Format String at position: " + i);
            }

            int parameterIndex = 0;
            // Reads decimal digits and stops once the value reaches 1000000. Reaching the end of
            // the format inside the number throws.
            do
            {
                parameterIndex = parameterIndex * 10 + c - '0';
                ++i;
                if (i == len)
                {
                    throw new IllegalArgumentException(
                            "Invalid Format String at position: " + i);
                }
                c = cf[i];
            }
            while (c >= '0' && c <= '9' && parameterIndex < 1000000);

            // The index must name an existing argument; with two args, {2} throws.
            if (parameterIndex >= args.length)
            {
                throw new IllegalArgumentException(
                        "Invalid Format String at position: " + i);
            }

            while (i < len && (c = cf[i]) == ' ')
            {
                ++i;
            }

            boolean leftAlignment = false;
            int desiredLength = 0;

            // The optional width is ',' followed by spaces, an optional '-' for left alignment,
            // then at least one digit, for example ",-5".
            if (c == ',')
            {
                ++i;

                for (; i < len && cf[i] == ' '; ++i);

                if (i == len)
                {
                    throw new IllegalArgumentException(
                            "Invalid Format String at position: " + i);
                }

                c = cf[i];

                if (c == '-')
                {
                    leftAlignment = true;

                    ++i;
                    if (i == len)
                    {
                        throw new IllegalArgumentException(
                                "Invalid Format String at position: " + i);
                    }
                    c = cf[i];
                }

                if (c < '0' || c > '9')
                {
                    throw new IllegalArgumentException(
                            "Invalid Format String at position: " + i);
                }

                do
                {
                    desiredLength = desiredLength * 10 + c - '0';
                    ++i;
                    if (i == len)
                    {
                        throw new IllegalArgumentException(
                                "Invalid Format String at position: " + i);
                    }
                    c = cf[i];
                }
                while (c >= '0' && c <= '9' && desiredLength < 1000000);
            }

            // Spaces may follow the index or width before ':' or '}'.
            for (; i < len && (c = cf[i]) == ' '; ++i);

            Object arg = args[parameterIndex];

            String formattingOptions = null;

            // The format text runs to the first lone '}'. Inside it "}}" gives '}', "{{" gives
            // '{', and a lone '{' throws.
            if (c == ':')
            {
                ++i;
                first = i;
                last = i;

                while (true)
                {
                    if (i == len)
                    {
                        throw new IllegalArgumentException(
                                "Invalid Format String at position: " + i);
                    }

                    c = cf[i];
                    ++i;

                    if (c == brace)
                    {
                        if (i < len && cf[i] == brace)
                        {
                            ++i;
                        }
                        else
                        {
                            throw new IllegalArgumentException(
                                    "Invalid Format String at position: " + i);
                        }
                    }
                    else
                    {
                        if (c == '}')
                        {
                            if (i < len && cf[i] == '}')
                            {
                                ++i;
                            }
                            else
                            {
                                --i;
                                // An empty format such as "{0:}" leaves formattingOptions null, so
                                // the argument is formatted as if no format were given.
                                if (last > first)
                                {
                                    formattingOptions = new String(cf, first,
                                            last - first);
                                }
                                break;
                            }
                        }
                    }
                    cf[last++] = c;
                }
            }

            // Only '}' may close the placeholder; for example, "{0;x}" throws.
            if (c != '}')
            {
                throw new IllegalArgumentException(
                        "Invalid Format String at position: " + i);
            }

            ++i;
            Object formatter = null;
            String formatResult;

            // A null argument prints as empty text and a String prints as is even when a format is
            // given; other types use the format only when one is present.
            if (arg == null)
            {
                formatResult = "";
            }
            else
            {
                if (arg instanceof String)
                {
                    formatResult = arg.toString();
                }
                else
                {
                    if (formattingOptions == null)
                    {
                        formatResult = arg.toString();
                    }
                    else
                    {
                        // The first matching type wins, in the order Number, FormattableValue,
                        // DateTimeValue; any other type ignores the format.
                        if (arg instanceof Number)
                        {
                            formatResult = NumberFormatter.format(arg,
                                    formattingOptions);
                        }
                        else
                        {
                            if (arg instanceof FormattableValue)
                            {
                                formatResult = ((FormattableValue)arg)
                                        .toString(formattingOptions);
                            }
                            else
                            {
                                if (arg instanceof DateTimeValue)
                                {
                                    formatResult = ((DateTimeValue)arg)
                                            .toString(formattingOptions);
                                }
                                else
                                {
                                    formatResult = arg.toString();
                                }
                            }
                        }
                    }
                }
            }

            if (formatResult == null)
            {
                formatResult = "";
            }
            // Width minus text length gives the padding. For example, 42 in {0,5} gets 3 spaces
            // before it, and in {0,-5} 3 spaces after it. Text longer than the width is never cut.
            desiredLength -= formatResult.length();

            if (!leftAlignment && desiredLength > 0)
            {
                appendRepeat(destination, ' ', desiredLength);
            }

            destination.append(formatResult);

            if (leftAlignment && desiredLength > 0)
            {
                appendRepeat(destination, ' ', desiredLength);
            }
        }
        // The loop ends only through the break after the last literal run, or through an
        // exception.
        return destination;
    }
}
