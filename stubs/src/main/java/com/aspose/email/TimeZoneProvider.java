/* Stand-in for com.aspose.email.TimeZoneProvider (outside email-engine internal); written from its callers (TimeZoneRegistry). */
package com.aspose.email;

import java.util.TimeZone;

public class TimeZoneProvider {
    // @generated-members: plain members written from the callers
    public static TimeZone getLocalTimeZone() {
        return null;
    }
}
