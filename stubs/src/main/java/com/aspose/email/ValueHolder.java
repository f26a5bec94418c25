/* Stand-in for com.aspose.email.ValueHolder (outside email-engine internal); written from its callers (ValueProperty). */
package com.aspose.email;

public class ValueHolder {
    // @generated-members: plain members written from the callers
    public ValueHolder(IcalValueType a0) {
    }

    public ValueHolder(String a0, IcalValueType a1, TimeZoneInfo a2) {
    }
}
