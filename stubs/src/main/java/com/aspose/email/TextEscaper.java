/* Stand-in for com.aspose.email.TextEscaper (outside email-engine internal); written from its callers (AltRepLocation, CalendarRole, CalendarUserType, CategoryList, CommaSeparatedList, ContentEncoding). */
package com.aspose.email;

public class TextEscaper {
    // @generated-members: plain members written from the callers
    public static String escape(Object a0) {
        return a0 == null ? null : escape(a0.toString());
    }

    // iCalendar TEXT escaping: backslash, semicolon, comma and line breaks
    public static String escape(String a0) {
        if (a0 == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(a0.length());
        for (int i = 0; i < a0.length(); i++) {
            char c = a0.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case ';': sb.append("\\;"); break;
                case ',': sb.append("\\,"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String escapeParameter(String a0) {
        return null;
    }

    public static String format(IcalDate a0) {
        return null;
    }

    public static String formatDate(IcalValue a0) {
        return null;
    }

    public static String formatValue(ValueHolder a0) {
        return null;
    }

    public static String toText(Object a0) {
        return a0 == null ? null : a0.toString();
    }

    public static String unescape(String a0) {
        if (a0 == null || a0.indexOf('\\') < 0) {
            return a0;
        }
        StringBuilder sb = new StringBuilder(a0.length());
        for (int i = 0; i < a0.length(); i++) {
            char c = a0.charAt(i);
            if (c == '\\' && i + 1 < a0.length()) {
                char n = a0.charAt(++i);
                sb.append(n == 'n' || n == 'N' ? '\n' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
