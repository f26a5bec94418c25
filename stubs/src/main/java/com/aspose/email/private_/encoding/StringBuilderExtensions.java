/* Stand-in for com.aspose.email.private_.encoding.StringBuilderExtensions (outside email-engine internal); written from its callers (MailMessage). */
package com.aspose.email.private_.encoding;

public class StringBuilderExtensions {
    // @generated-members: plain members written from the callers
    public static void appendFormat(StringBuilder a0, String a1, Object[] a2) {
    }
}
