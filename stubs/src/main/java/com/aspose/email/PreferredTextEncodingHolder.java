/* Stand-in for com.aspose.email.PreferredTextEncodingHolder (outside email-engine internal); written from its callers (MailHeaderBuilder). */
package com.aspose.email;

public class PreferredTextEncodingHolder {
    // @generated-members: plain members written from the callers
    public static Object instance = null;
}
