/*
 * Escapes a string for HTML by replacing &, ", < and > with named entities, and characters in
 * 160-255 and 880-3454 with decimal references. escape calls findEscapeIndex to locate each such
 * character, copies the run before it, appends the replacement and repeats from the next position.
 */
package com.aspose.email;

final class HtmlEscaper {
    private static char[] delimiters = {';', '&'};

    /**
     * Returns null for null, and the same instance when nothing needs escaping. Example: "a<b"
     * copies "a", adds "&lt;", finds nothing further and appends "b", giving "a&lt;b".
     */
    static String escape(String content) {
        if (content == null) {
            return null;
        }

        int specialIdx = findEscapeIndex(content, 0);
        if (specialIdx == -1) {
            return content;
        }

        StringBuilder result = new StringBuilder(content.length() + 5);

        int contentLength = content.length();

        for (int pos = 0; ; ) {
            if (specialIdx > pos) {
                // The end index reduces to specialIdx, so this copies the run of unescaped text
                // before the special character.
                result.append(content, pos, pos + specialIdx - pos);
            }

            char ch = content.charAt(specialIdx);

            if (ch <= 62) {
                switch (ch) {
                    case '&':
                        result.append("&amp;");
                        break;
                    case '"':
                        result.append("&quot;");
                        break;
                    case '>':
                        result.append("&gt;");
                        break;
                    case '<':
                        result.append("&lt;");
                        break;
                    default:
                        com.aspose.email.private_.diagnostics.Logger.assertTrue(false,
                                "Unexpected value for ch, ch=" + ch);

                        break;
                }
            } else {
                // A char above 62 is written as a decimal reference, e.g. 233 becomes "&#233;".
                result.append("&#");
                result.append(com.aspose.email.ms.System.IntegerParser
                        .intToString(ch, com.aspose.email.private_.culture.CultureHolder.INVARIANT));

                result.append(';');
            }

            pos = specialIdx + 1;

            // When the special character was the last one, pos equals the length and nothing is
            // left to copy.
            if (pos < contentLength) {
                specialIdx = findEscapeIndex(content, pos);

                if (specialIdx != -1) {
                    continue;
                }

                result.append(content, pos, pos + contentLength - pos);
            }

            return result.toString();
        }
    }

    /**
     * Returns the index of the first character at or after startIdx that escape handles, or -1 if
     * there is none. content.length() - remaining equals the current index. Characters 256-879 and
     * those from 3455 up are left unchanged.
     */
    static int findEscapeIndex(String content, int startIdx) {
        com.aspose.email.private_.diagnostics.Logger.assertTrue(0 <= startIdx && startIdx <= content.length(),
                "0 <= startPos && startPos <= s.Length");

        for (int remaining = content.length() - startIdx, index = startIdx; remaining > 0; index++, remaining--) {
            char ch = content.charAt(index);

            if (ch <= 62) {
                switch (ch) {
                    case '&':
                    case '"':
                    case '<':
                    case '>':
                        return content.length() - remaining;
                }
            } else {
                if (ch >= 160 && ch < 256) {
                    return content.length() - remaining;
                }

                if (ch >= 880 && ch < 3455) {
                    return content.length() - remaining;
                }
            }
        }

        return -1;
    }
}
