/* Stand-in for the type handle com.aspose.email.internal.hu.zb.a returns (outside email-engine internal):
   an enumeration class as the email Enum helper takes it. */
package com.aspose.email.internal.hu;

public class zb_aResult {
    private final Class<?> type;

    zb_aResult(Class<?> type) {
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }
}
