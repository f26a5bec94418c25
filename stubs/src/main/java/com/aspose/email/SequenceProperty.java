/* Stand-in for com.aspose.email.SequenceProperty (outside email-engine internal, not in the first commit); written from its callers (Appointment, Calendar, MapiCalendar, MapiMessage). */
package com.aspose.email;

public class SequenceProperty {
    // @generated-members: plain members written from the callers
    public SequenceProperty(int a0) {
    }

    public long getValue() {
        return 0L;
    }
}
