/* Stand-in for com.aspose.email.TimestampProperty (outside email-engine internal, not in the first commit); written from its callers (CreatedProperty, LastModifiedProperty, TriggerProperty). */
package com.aspose.email;

public class TimestampProperty {
    // @generated-members: plain members written from the callers
    public TimestampProperty(String a0) {
    }

    public TimestampProperty(String a0, FontProcessor a1) {
    }

    public TimestampProperty(String a0, ParameterCollection a1) {
    }
}
