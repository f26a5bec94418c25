/* Stand-in for com.aspose.email.internal.hu.zb (outside email-engine internal): turns a
   Java class into the type handle the email Enum helper takes. */
package com.aspose.email.internal.hu;

public final class zb {
    private zb() {
    }

    public static zb_aResult a(Class<?> type) {
        return new zb_aResult(type);
    }
}
