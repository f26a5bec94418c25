/* Stand-in for com.aspose.email.MethodProperty (outside email-engine internal); written from its callers (MapiCalendar). */
package com.aspose.email;

public class MethodProperty {
    // @generated-members: plain members written from the callers
    public MethodProperty(String a0) {
    }
}
