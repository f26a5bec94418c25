/* Stand-in for com.aspose.email.MapiCalendarWeeklyRecurrencePattern (outside email-engine internal); written from its callers (RecurrenceConverter). */
package com.aspose.email;

public class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern {
    // @generated-members: plain members written from the callers
    public int getDayOfWeek() {
        return 0;
    }

    public void setDayOfWeek(int a0) {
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
