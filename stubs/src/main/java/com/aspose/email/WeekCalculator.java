/* Stand-in for com.aspose.email.WeekCalculator (outside email-engine internal); written from its callers (ByDayCollection, RecurrenceRule). */
package com.aspose.email;

public class WeekCalculator {
    // @generated-members: plain members written from the callers
    public static int countDayOfWeekInMonth(Object a0, int a1) {
        return 0;
    }

    public static int countDayOfWeekInYear(Object a0, int a1) {
        return 0;
    }

    public static int countMatchingWeekdays(Object a0, int a1) {
        return 0;
    }

    public static int countWeeksInMonth(Object a0) {
        return 0;
    }

    public static int countWeeksInYear(Object a0) {
        return 0;
    }

    public static int daysSinceWeekStart(int a0, int a1) {
        return 0;
    }

    public static com.aspose.email.ms.System.DateTimeValue getDateInIsoYear(int a0, ByDay a1, int a2) {
        return null;
    }

    public static int getIsoWeeksInYear(Object a0, int a1) {
        return 0;
    }

    public static com.aspose.email.ms.System.DateTimeValue getNthWeekdayOfMonth(Object a0, ByDay a1) {
        return null;
    }

    public static com.aspose.email.ms.System.DateTimeValue getNthWeekdayOfYear(Object a0, ByDay a1) {
        return null;
    }

    public static com.aspose.email.ms.System.DateTimeValue getStartOfWeek(Object a0, int a1) {
        return null;
    }

    public static int normalizeNegativeIndex(Integer a0, int a1) {
        return normalizeNegativeIndex(a0.intValue(), a1);
    }

    // a negative index counts back from the end of the period (-1 = the last)
    public static int normalizeNegativeIndex(int a0, int a1) {
        return a0 < 0 ? a1 + a0 + 1 : a0;
    }
}
