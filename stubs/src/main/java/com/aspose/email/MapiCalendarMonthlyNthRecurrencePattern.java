/* Stand-in for com.aspose.email.MapiCalendarMonthlyNthRecurrencePattern (outside email-engine internal); written from its callers (RecurrenceConverter). */
package com.aspose.email;

public class MapiCalendarMonthlyNthRecurrencePattern extends MapiCalendarRecurrencePattern {
    // @generated-members: plain members written from the callers
    public byte getDayOfWeek() {
        return (byte) 0;
    }

    public long getDayPosition() {
        return 0L;
    }

    public void setDayOfWeek(int a0) {
    }

    public void setDayPosition(int a0) {
    }

    public void setEndType(int a0) {
    }

    public void setMonth(int a0) {
    }

    public void setOccurrenceCount(long a0) {
    }

    public void setPatternType(int a0) {
    }

    public void setPeriod(long a0) {
    }

    public void setWeekStartDay(int a0) {
    }
}
