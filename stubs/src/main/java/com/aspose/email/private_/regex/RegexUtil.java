/* Stand-in for com.aspose.email.private_.regex.RegexUtil (outside email-engine internal, not in the first commit); written from its callers (MailMessage). */
package com.aspose.email.private_.regex;

public class RegexUtil {
    // @generated-members: plain members written from the callers
    public static Iterable findAllWithFlags(String a0, String a1, int a2) {
        return null;
    }
}
