/* Stand-in for com.aspose.email.TransparencyProperty (outside email-engine internal); written from its callers (MapiCalendar). */
package com.aspose.email;

public class TransparencyProperty {
    // @generated-members: plain members written from the callers
    public TransparencyProperty(String a0) {
    }
}
