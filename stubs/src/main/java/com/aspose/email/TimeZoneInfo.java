/* Stand-in for com.aspose.email.TimeZoneInfo (outside email-engine internal); written from its callers (DateTimeProperty, UtcZones, ValueProperty). */
package com.aspose.email;

public class TimeZoneInfo {
    // @generated-members: plain members written from the callers
    public String getId() {
        return null;
    }
}
