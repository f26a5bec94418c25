/* Stand-in for com.aspose.email.ValueList (outside email-engine internal, not in the first commit); written from its callers (RtfConverter). */
package com.aspose.email;

public class ValueList {
    // @generated-members: plain members written from the callers
    public void add(Value a0) {
    }

    public void close() {
    }

    public void copyTo(ValueList a0) {
    }
}
