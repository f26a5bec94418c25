/* Stand-in for com.aspose.email.UtcOffset (outside email-engine internal); written from its callers (TzOffsetFromProperty, TzOffsetToProperty). */
package com.aspose.email;

public class UtcOffset {
    // @generated-members: plain members written from the callers
    public UtcOffset(String a0) {
    }
}
