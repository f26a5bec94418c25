/* Stand-in for com.aspose.email.private_.regex.RegexMatch (outside email-engine internal, not in the first commit); written from its callers (MailMessage). */
package com.aspose.email.private_.regex;

public class RegexMatch {
    // @generated-members: plain members written from the callers
    public String getMatched() {
        return null;
    }
}
