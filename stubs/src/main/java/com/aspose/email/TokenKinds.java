/* Stand-in for com.aspose.email.TokenKinds (outside email-engine internal, not in the first commit); written from its callers (InflatingByteSource, MarkupTextWriter). */
package com.aspose.email;

public class TokenKinds {
    // @generated-members: plain members written from the callers
    public static __R_TokenKinds_entries_5391 entries = null;

    public static __R_TokenKinds_kinds_5391 kinds = null;
}
