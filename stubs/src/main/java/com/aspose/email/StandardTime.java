/* Stand-in for com.aspose.email.StandardTime (outside email-engine internal): the iCalendar
   STANDARD time zone component (standard time of a VTIMEZONE), as TimeZoneComponent. */
package com.aspose.email;

class StandardTime extends TimeZoneComponent {
    StandardTime() {
        super("STANDARD");
    }

    StandardTime(ComponentParent parent) {
        super("STANDARD", parent);
    }
}
