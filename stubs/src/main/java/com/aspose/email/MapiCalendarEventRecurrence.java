/* Stand-in for com.aspose.email.MapiCalendarEventRecurrence (outside email-engine internal); written from its callers (MapiCalendar). */
package com.aspose.email;

public class MapiCalendarEventRecurrence {
    // @generated-members: plain members written from the callers
    public MapiCalendarEventRecurrence(MapiMessage a0) {
    }

    public void addTo(CalendarDocument a0) {
    }

    public MapiCalendarRecurrencePattern getRecurrencePattern() {
        return null;
    }
}
