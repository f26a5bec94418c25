/* Stand-in for com.aspose.email.TransitionInfo (outside email-engine internal, not in the first commit); written from its callers (TimeZoneInfo2, TimeZoneRegistry, ZoneTransition). */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue2;

public class TransitionInfo {
    // @generated-members: plain members written from the callers
    public TransitionInfo(com.aspose.email.ms.System.DateTimeValue a0, DateTimeValue2 a1, DateTimeValue2 a2) {
    }

    public TransitionInfo(Object a0, Object a1, Object a2, Object a3) {
    }

    public static TransitionInfo MAX_VALUE = null;

    public static TransitionInfo MIN_VALUE = null;

    public static Object TimeComparer = null;

    public TransitionInfo deepClone() {
        return null;
    }

    public DateTimeValue2 getBaseOffset() {
        return null;
    }

    public com.aspose.email.ms.System.DateTimeValue getLocalTime() {
        return null;
    }

    public DateTimeValue2 getSaving() {
        return null;
    }

    public com.aspose.email.ms.System.DateTimeValue getUtcTime() {
        return null;
    }

    public static int isAfter(TransitionInfo a0, TransitionInfo a1) {
        return 0;
    }

    public static int isBefore(TransitionInfo a0, TransitionInfo a1) {
        return 0;
    }
}
