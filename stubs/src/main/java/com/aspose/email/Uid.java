/* Stand-in for com.aspose.email.Uid (outside email-engine internal, not in the first commit); written from its callers (Appointment, Calendar, CalendarEvent, MapiCalendar). */
package com.aspose.email;

public class Uid {
    // @generated-members: plain members written from the callers
    public Uid(String a0) {
    }

    public Object getText() {
        return null;
    }
}
