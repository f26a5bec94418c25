/* Stand-in for com.aspose.email.Attachment (outside email-engine class): a file attached
   to a message: a named MIME content part (ContentPart) with its data. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;

public class Attachment extends AttachmentBase {
    Attachment(ContentPart part) {
        super(part);
    }

    /** Data from a stream with a content type header value (e.g. "text/plain; name=a.txt"); an empty one
        gives application/octet-stream, as TnefParser sets the name and media type on it afterwards. */
    Attachment(ByteStream contentStream, String contentType) {
        super(contentStream, contentType == null || contentType.length() == 0 ? "application/octet-stream" : contentType);
    }

    Attachment(ByteStream contentStream, String name, String mediaType) {
        super();
        if (contentStream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("contentStream");
        }
        contentPart.setContent(contentStream, name, mediaType);
        if (name != null && name.length() > 0) {
            setName(name);
        }
    }

    /** An attachment holding text in the code page. */
    static Attachment createFromBytes(String content, String name, CodePage encoding, String mediaType) {
        CodePage cp = encoding == null ? CodePage.UTF8 : encoding;
        return new Attachment(new Stream(cp.getBytes(content == null ? "" : content)), name, mediaType);
    }

    /** The file name: the content type's name, else the content disposition's file name. */
    public String getName() {
        String name = getContentType() == null ? null : getContentType().getName();
        if ((name == null || name.length() == 0) && contentPart.getContentDisposition() != null) {
            name = contentPart.getContentDisposition().getFileName();
        }
        return name == null ? "" : name;
    }

    public void setName(String value) {
        if (getContentType() != null) {
            getContentType().setName(value);
        }
        if (contentPart.getContentDisposition() != null) {
            contentPart.getContentDisposition().setFileName(value);
        }
    }

    public ContentDisposition getContentDisposition() {
        ContentDisposition cd = contentPart.getContentDisposition();
        if (cd == null) {
            cd = new ContentDisposition("attachment");
            contentPart.setContentDisposition(cd);
        }
        return cd;
    }

    void writeContentTo(ByteStream target) {
        writeContent(target);
    }

    /** Writes the decoded data to the stream. */
    void writeContent(ByteStream target) {
        byte[] data = getContentBytes();
        target.write(data, 0, data.length);
    }

    Attachment copy() {
        return new Attachment(contentPart.copy());
    }
}
