/* Stand-in for com.aspose.email.NamedData (outside email-engine internal, not in the first commit); written from its callers (HeaderCollection, MailHeaderParser, MimeReader, MimeReader2, MimeValidator). */
package com.aspose.email;

public class NamedData {
    // @generated-members: plain members written from the callers
    public NamedData(String a0, byte[] a1) {
    }

    public byte[] getData() {
        return null;
    }

    public String getName() {
        return null;
    }

    public static boolean isExpectedName(NamedData a0) {
        return false;
    }

    public void setData(Object a0) {
    }
}
