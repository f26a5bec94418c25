/* Stand-in for com.aspose.email.MimePart (outside email-engine internal, not in the first commit); written from its callers (MailMessage). */
package com.aspose.email;

public class MimePart {
    // @generated-members: plain members written from the callers
    public String getContentLocation() {
        return null;
    }

    public ContentType getContentType() {
        return null;
    }

    public HeaderCollection getHeaders() {
        return null;
    }

    public static boolean isPrintableAscii(String a0, boolean a1) {
        return false;
    }

    public void setContentType(ContentType a0) {
    }
}
