/* Stand-in for com.aspose.email.AttachmentBase (outside email-engine class): the common
   part of attachments, alternate views and linked resources: a MIME content part (ContentPart)
   holding the data stream and its headers. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.Uri;
import com.aspose.email.private_.encoding.CodePage;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public abstract class AttachmentBase implements com.aspose.email.ms.System.IDisposable {
    ContentPart contentPart;
    boolean disposed;
    private Uri contentBaseUri;

    AttachmentBase() {
        this.contentPart = new ContentPart();
    }

    AttachmentBase(ContentPart part) {
        if (part == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("part");
        }
        this.contentPart = part;
    }

    AttachmentBase(String fileName) {
        this(fileName, (String) null);
    }

    AttachmentBase(String fileName, String mediaType) {
        this();
        contentPart.setContent(readFile(fileName), new java.io.File(fileName).getName(), mediaType);
    }

    AttachmentBase(String fileName, ContentType contentType) {
        this();
        contentPart.setContent(readFile(fileName), contentType);
    }

    AttachmentBase(ByteStream contentStream) {
        this(contentStream, (String) null);
    }

    AttachmentBase(ByteStream contentStream, String mediaType) {
        this();
        if (contentStream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("contentStream");
        }
        contentPart.setContent(contentStream, null, mediaType);
    }

    AttachmentBase(ByteStream contentStream, ContentType contentType) {
        this();
        if (contentStream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("contentStream");
        }
        contentPart.setContent(contentStream, contentType);
    }

    private static ByteStream readFile(String fileName) {
        if (fileName == null || fileName.length() == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
        }
        try {
            return new Stream(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(fileName)));
        } catch (java.io.IOException e) {
            throw new com.aspose.email.ms.System.IO.FileNotFoundException(e.getMessage());
        }
    }

    /** The MIME entity the content belongs to (its content part). */
    ContentPart getParentEntity() {
        return contentPart;
    }

    /** The MIME part of the content (its content part). */
    ContentPart getMimePart() {
        return contentPart;
    }

    /** The content part as a MIME entity. */
    ContentPart getContentEntity() {
        return contentPart;
    }

    /** The content part the data and headers live in. */
    ContentPart getPart() {
        return contentPart;
    }

    /** The decoded data of the content. */
    ByteStream getDataStream() {
        return contentPart.getStream();
    }

    void setDataStream(ByteStream value) {
        contentPart.setStream(value);
    }

    /** The decoded content as a Java stream, read from its start. */
    public ContentStream getContentStream() {
        return new ContentStream(getContentBytes());
    }

    /** A Java stream over the decoded content that also tells its length. */
    public static class ContentStream extends java.io.InputStream {
        private final ByteArrayInputStream data;
        private final int length;

        ContentStream(byte[] data) {
            this.data = new ByteArrayInputStream(data);
            this.length = data.length;
        }

        public long getLength() {
            return length;
        }

        @Override
        public int read() {
            return data.read();
        }

        @Override
        public int read(byte[] b, int off, int len) {
            return data.read(b, off, len);
        }

        @Override
        public int available() throws java.io.IOException {
            return data.available();
        }
    }

    /** Sets the content to the bytes, keeping the content type. */
    void setContent(byte[] data) {
        contentPart.setStream(new Stream(data));
    }

    /** Writes pending content to the part before the message is composed; the data is already there. */
    void finalizeContent() {
        ByteStream s = contentPart.getStream();
        if (s != null && s.canSeek()) {
            s.setPosition(0);
        }
    }

    /** The decoded content bytes. */
    byte[] getContentBytes() {
        ByteStream s = contentPart.getStream();
        if (s == null) {
            return new byte[0];
        }
        long pos = s.canSeek() ? s.getPosition() : 0;
        if (s.canSeek()) {
            s.setPosition(0);
        }
        Stream all = new Stream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = s.read(chunk, 0, chunk.length)) > 0) {
            all.write(chunk, 0, n);
        }
        if (s.canSeek()) {
            s.setPosition(pos);
        }
        return all.toArray();
    }

    public ContentType getContentType() {
        return contentPart.getContentType();
    }

    public void setContentType(ContentType value) {
        contentPart.setContentType(value);
    }

    /** The part's Content-ID; a part without one gets a new unique id, kept from then on (callers use it as a key). */
    public String getContentId() {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(contentPart.getContentId())) {
            // made from the content, so the same file gives its parts the same ids on every load
            contentPart.setContentId(java.util.UUID.nameUUIDFromBytes(getContentBytes()).toString());
        }
        return contentPart.getContentId();
    }

    public void setContentId(String value) {
        contentPart.setContentId(value);
    }

    public HeaderCollection getHeaders() {
        return contentPart.getHeaders();
    }

    public void setTransferEncoding(int value) {
        contentPart.setEncoding(value);
    }

    Uri getContentBaseUri() {
        return contentBaseUri;
    }

    void setContentBaseUri(Uri value) {
        contentBaseUri = value;
    }

    /** Sets the content from a string in the code page (UTF-8 when none is given) under the media type. */
    void setContentFromString(String value, CodePage encoding, String mediaType, int transferEncoding) {
        CodePage cp = encoding == null ? CodePage.UTF8 : encoding;
        ContentType ct = new ContentType(mediaType == null || mediaType.length() == 0 ? "text/plain" : mediaType);
        ct.setCharSet(cp.getWebName());
        setContentFromString(value, ct, transferEncoding);
    }

    void setContentFromString(String value, ContentType contentType) {
        setContentFromString(value, contentType, 0);
    }

    void setContentFromString(String value, ContentType contentType, int transferEncoding) {
        if (value == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("content");
        }
        CodePage cp = contentType.getCharSet() == null ? CodePage.UTF8 : CodePage.forName(contentType.getCharSet());
        contentPart.setContent(new Stream(cp.getBytes(value)), contentType);
        if (transferEncoding != 0) {
            contentPart.setEncoding(transferEncoding);
        }
    }

    public void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        if (disposed) {
            return;
        }
        if (disposing && contentPart != null) {
            contentPart.dispose();
        }
        disposed = true;
    }
}
