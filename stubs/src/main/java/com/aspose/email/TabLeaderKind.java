/* Stand-in for com.aspose.email.TabLeaderKind (outside email-engine internal); written from its callers (RtfConverter). */
package com.aspose.email;

public class TabLeaderKind {
    // @generated-members: plain members written from the callers
    public static int fromValue(int a0, Class<TabLeaderKind> a1) {
        return 0;
    }
}
