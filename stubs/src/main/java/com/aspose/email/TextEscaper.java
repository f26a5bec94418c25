/* Stand-in for com.aspose.email.TextEscaper (outside email-engine internal, not in the first commit); written from its callers (AltRepLocation, CalendarRole, CalendarUserType, CategoryList, CommaSeparatedList, ContentEncoding). */
package com.aspose.email;

public class TextEscaper {
    // @generated-members: plain members written from the callers
    public static void escape(Object a0) {
    }

    public static String escape(String a0) {
        return null;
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

    public static void toText(Object a0) {
    }

    public static void unescape(Object a0) {
    }

    public static void unescape(String a0) {
    }
}
