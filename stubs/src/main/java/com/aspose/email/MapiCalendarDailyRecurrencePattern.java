/* Stand-in for com.aspose.email.MapiCalendarDailyRecurrencePattern (outside email-engine internal); written from its callers (RecurrenceConverter). */
package com.aspose.email;

public class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern {
    // @generated-members: plain members written from the callers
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
