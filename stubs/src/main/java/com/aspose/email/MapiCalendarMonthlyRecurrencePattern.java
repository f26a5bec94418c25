/* Stand-in for com.aspose.email.MapiCalendarMonthlyRecurrencePattern (outside email-engine internal); written from its callers (RecurrenceConverter). */
package com.aspose.email;

public class MapiCalendarMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {
    // @generated-members: plain members written from the callers
    public long getDay() {
        return 0L;
    }

    public void setDay(int a0) {
    }

    public void setEndType(int a0) {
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
