/* Stand-in for com.aspose.email.MapiCalendarTimeZone (outside email-engine internal); written from its callers (MapiCalendar). */
package com.aspose.email;

public class MapiCalendarTimeZone {
    // @generated-members: plain members written from the callers
    public com.aspose.email.ms.System.DateTimeValue convert(Object a0) {
        return null;
    }

    public static MapiCalendarTimeZone fromBytes(byte[] a0) {
        return null;
    }
}
