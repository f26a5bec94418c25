/* Stand-in for com.aspose.email.private_.collections.StringSwitchMap (outside email-engine internal); written from its callers (MapiCalendar). */
package com.aspose.email.private_.collections;

public class StringSwitchMap {
    // @generated-members: plain members written from the callers
    public StringSwitchMap(String a0, String a1, String a2, String a3, String a4, String a5) {
    }

    public int lookup(String a0) {
        return 0;
    }
}
