/* Stand-in for com.aspose.email.RecurrenceRuleProperty (outside email-engine internal); written from its callers (Appointment, Calendar, CalendarRecurrencePattern, TimeZoneInfo2). */
package com.aspose.email;

public class RecurrenceRuleProperty {
    // @generated-members: plain members written from the callers
    public RecurrenceRuleProperty(RecurrenceRule a0) {
    }

    public RecurrenceRule getRule() {
        return null;
    }

    public static CalendarRecurrencePattern toRecurrencePattern(RecurrenceRuleProperty a0) {
        return null;
    }
}
