/* Stand-in for com.aspose.email.RtfKeywords (outside email-engine internal, not in the first commit); written from its callers (RtfConverter). */
package com.aspose.email;

public class RtfKeywords {
    // @generated-members: plain members written from the callers
    public static Object TABLE = null;
}
