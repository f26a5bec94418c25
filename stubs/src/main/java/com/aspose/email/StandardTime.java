/* Stand-in for com.aspose.email.StandardTime (outside email-engine internal, not in the first commit): the iCalendar
   STANDARD time zone component (standard time of a VTIMEZONE), as the first commit's TimeZoneComponent. */
package com.aspose.email;

class StandardTime extends TimeZoneComponent {
    StandardTime() {
        super("STANDARD");
    }

    StandardTime(ComponentParent parent) {
        super("STANDARD", parent);
    }
}
