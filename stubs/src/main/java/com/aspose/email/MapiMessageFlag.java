/* Stand-in for com.aspose.email.MapiMessageFlag (outside email-engine internal); written from its callers (MailMessageInterpretor). */
package com.aspose.email;

public class MapiMessageFlag {
    // @generated-members: plain members written from the callers
    public static long MSGFLAG_UNSENT = 0L;
}
