/* Stand-in for com.aspose.email.Standard (outside email-engine internal): the iCalendar
   STANDARD time zone component (standard time of a VTIMEZONE), as TimeZoneComponent. */
package com.aspose.email;

class Standard extends TimeZoneComponent {
    Standard() {
        super("STANDARD");
    }

    Standard(ComponentParent parent) {
        super("STANDARD", parent);
    }
}
