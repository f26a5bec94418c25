/* Stand-in for com.aspose.email.StandardTime (outside email-engine internal, not in the first commit); written from its callers (Appointment). */
package com.aspose.email;

public class StandardTime {
    // @generated-members: plain members written from the callers
    public StandardTime(ComponentParent a0) {
    }
}
