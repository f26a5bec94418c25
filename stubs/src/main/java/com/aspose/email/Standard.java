/* Stand-in for com.aspose.email.Standard (outside email-engine internal, not in the first commit): the iCalendar
   STANDARD time zone component (standard time of a VTIMEZONE), as the first commit's TimeZoneComponent. */
package com.aspose.email;

class Standard extends TimeZoneComponent {
    Standard() {
        super("STANDARD");
    }

    Standard(ComponentParent parent) {
        super("STANDARD", parent);
    }
}
