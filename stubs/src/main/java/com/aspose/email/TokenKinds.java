/* Stand-in for com.aspose.email.TokenKinds (outside email-engine internal, not in the first commit); written from its callers (InflatingByteSource, MarkupTextWriter). */
package com.aspose.email;

public class TokenKinds {
    // @generated-members: plain members written from the callers
    public static Object entries = null;

    public static Object kinds = null;
}
