/* Stand-in for com.aspose.email.UidProperty (outside email-engine internal, not in the first commit); written from its callers (MapiCalendar). */
package com.aspose.email;

public class UidProperty {
    // @generated-members: plain members written from the callers
    public UidProperty(String a0) {
    }
}
