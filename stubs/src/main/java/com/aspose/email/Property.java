/* Stand-in for com.aspose.email.Property (outside email-engine internal, not in the first commit); written from its callers (AltRepLocation, Appointment, BinaryPropertyWriter, CalendarRole, CalendarUserType, CodePageStringWriter). */
package com.aspose.email;

public class Property {
    // @generated-members: plain members written from the callers
    public Property(String a0) {
    }

    public String getName() {
        return null;
    }

    public String getText() {
        return null;
    }

    public String getValue() {
        return null;
    }
}
