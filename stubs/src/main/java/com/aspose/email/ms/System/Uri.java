/* Stand-in for com.aspose.email.ms.System.Uri (outside email-engine internal, not in the first commit); written from its callers (AltRepLocation, AlternateView, CalendarAttachment, CalendarAttendee, OrganizerProperty, SentByProperty). */
package com.aspose.email.ms.System;

public class Uri {
    // @generated-members: plain members written from the callers
    public Uri(String a0) {
    }

    public Uri(String a0, UriKind a1) {
    }
}
