/* Stand-in for com.aspose.email.VTimeZoneFactory (outside email-engine internal); written from its callers (UtcOffsetIndex). */
package com.aspose.email;

public class VTimeZoneFactory {
    // @generated-members: plain members written from the callers
    public static ComponentList createForOffset(String a0) {
        return null;
    }
}
