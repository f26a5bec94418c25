/* Stand-in for com.aspose.email.StatusProperty (outside email-engine internal); written from its callers (MapiMessage). */
package com.aspose.email;

public class StatusProperty {
    // @generated-members: plain members written from the callers
    public static StatusProperty CANCELLED = null;

    public static StatusProperty CONFIRMED = null;

    public static StatusProperty TENTATIVE = null;

    public String getText() {
        return null;
    }
}
