/* Stand-in for com.aspose.email.AddressParser (email library internal): the RFC 5322 / RFC 2045
   lexical helpers of the header code (tokens, quoted strings, whitespace and comments, header-name and CR/LF checks,
   dates) and the parser of a single mailbox, which hands the address syntax to Jakarta Mail (InternetAddress). */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.FormatException;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

final class AddressParser
{
    private static final String TSPECIALS = "()<>@,;:\\\"/[]?=";

    private AddressParser()
    {
    }

    static boolean isTokenChar(char c)
    {
        return c > 32 && c < 127 && TSPECIALS.indexOf(c) < 0;
    }

    /** Reads the token at pos[0] (RFC 2045 token characters; leading blanks and comments are skipped, as a parameter name
        may follow "; ") and moves pos[0] past it. */
    static String readToken(String value, int[] pos, StringBuilder unused)
    {
        skipWhitespace(value, pos, false);
        int start = pos[0];
        int i = start;
        while (i < value.length() && isTokenChar(value.charAt(i)))
            i++;
        if (i < value.length() && value.charAt(i) > 127)
            throw new FormatException("An invalid character was found in header value.");
        pos[0] = i;
        return value.substring(start, i);
    }

    static String parseToken(String value, int[] pos, StringBuilder unused)
    {
        return readToken(value, pos, unused);
    }

    /** Skips blanks and (nested) comments from pos[0]; true when text remains. */
    static boolean skipWhitespace(String value, int[] pos, boolean unused)
    {
        int i = pos[0];
        int depth = 0;
        while (i < value.length())
        {
            char c = value.charAt(i);
            if (c == '(')
                depth++;
            else if (c == ')' && depth > 0)
                depth--;
            else if (c == '\\' && depth > 0)
                i++;
            else if (depth == 0 && c != ' ' && c != '\t' && c != '\r' && c != '\n')
                break;
            i++;
        }
        if (depth > 0)
            throw new FormatException("An invalid character was found in header value.");
        pos[0] = i;
        return i < value.length();
    }

    /** Appends the value as a token when it is one, else as a quoted string. */
    static void appendQuoted(String value, StringBuilder builder)
    {
        boolean token = value.length() > 0;
        for (int i = 0; i < value.length() && token; i++)
            token = isTokenChar(value.charAt(i));
        if (token)
        {
            builder.append(value);
            return;
        }
        builder.append('"');
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '"' || c == '\\')
                builder.append('\\');
            builder.append(c);
        }
        builder.append('"');
    }

    static void appendValue(String value, StringBuilder builder)
    {
        appendQuoted(value, builder);
    }

    /** True when the text holds a CR or LF (a header value may not). */
    static boolean containsInvalidCharacters(String value)
    {
        return value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0;
    }

    static void validateHeaderName(String name)
    {
        if (name == null || name.length() == 0)
            throw new com.aspose.email.ms.System.ArgumentNullException("name");
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            if (c <= 32 || c >= 127 || c == ':')
                throw new FormatException("An invalid character was found in header name.");
        }
    }

    static DateTimeValue parseDate(String value, int[] pos)
    {
        DateTimeValue[] result = { new DateTimeValue() };
        DateTimeValue2[] zone = { new DateTimeValue2() };
        if (!DateParser.tryParseDate(value.substring(pos[0]), result, zone))
            throw new FormatException("The date is not in a valid format.");
        pos[0] = value.length();
        return result[0].toLocalTime();
    }

    /** RFC 5322 date text of the value in the local zone, e.g. "Thu, 17 Dec 2026 04:10:00 +0100". */
    static String formatDate(DateTimeValue value, Object unused)
    {
        DateTimeValue local = value.getKind() == 1 ? value.toLocalTime() : value;
        DateTimeValue utc = local.toUniversalTime();
        long minutes = (local.getTicks() - utc.getTicks()) / 600000000L;
        return local.toString("ddd, dd MMM yyyy HH:mm:ss", java.util.Locale.US)
                + String.format(" %s%02d%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** One mailbox ("Name <user@host>" or "user@host") from pos[0] to the end. */
    static MailAddress parseAddress(String value, int[] pos, boolean unused)
    {
        String text = value.substring(pos[0]).trim();
        try
        {
            InternetAddress address = new InternetAddress(text, false);
            pos[0] = value.length();
            return MailAddress.create(address.getAddress(), address.getPersonal(), true);
        }
        catch (AddressException e)
        {
            throw new FormatException("The specified string is not in the form required for an e-mail address: " + text);
        }
    }
}
