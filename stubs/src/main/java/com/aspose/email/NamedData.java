/* Stand-in for com.aspose.email.NamedData (outside email-engine internal): one raw MIME header
   field, its name and its undecoded value bytes; written from its callers (HeaderCollection, MailHeaderParser,
   MimeReader, MimeReader2, MimeValidator). */
package com.aspose.email;

public class NamedData {
    private final String name;
    private byte[] data;

    public NamedData(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    /** The field that names the part's charset: Content-Type. */
    public static boolean isExpectedName(NamedData field) {
        return field != null && "Content-Type".equalsIgnoreCase(field.name);
    }

    public void setData(Object value) {
        data = (byte[]) value;
    }
}
