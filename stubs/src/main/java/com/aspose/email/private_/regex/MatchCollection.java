/* Stand-in for com.aspose.email.private_.regex.MatchCollection (outside email-engine internal, not in the first commit); written from its callers (MailMessageInterpretor). */
package com.aspose.email.private_.regex;

public class MatchCollection {
    // @generated-members: plain members written from the callers
    public MatchResult getMatch(int a0) {
        return null;
    }

    public int size() {
        return 0;
    }
}
