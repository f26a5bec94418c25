/* Stand-in for com.aspose.email.MessageIdHolder (outside email-engine internal); written from its callers (MailMessage). */
package com.aspose.email;

public class MessageIdHolder {
    // @generated-members: plain members written from the callers
    public String getValue() {
        return null;
    }
}
