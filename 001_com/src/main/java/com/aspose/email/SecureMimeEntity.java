/*
 * MIME entity that MimeReader2 builds for the top-level part, holding either headers alone or
 * headers with child parts. isSecureMime checks the Content-Type media type against the PKCS#7 and
 * signed types. setContentStream lets the reader attach a multipart preamble, closing any stream
 * held before.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;

import java.util.ArrayList;

class SecureMimeEntity extends MimeMultiPart {
    SecureMimeEntity(HeaderCollection headers) {
        if (headers == null) {
            throw new IllegalArgumentException("headers");
        }

        this.headers = headers;
    }

    SecureMimeEntity(HeaderCollection headers, ArrayList parts) {
        super(headers, parts);
    }

    public boolean isSecureMime() {
        ContentType contentType = getContentType();
        // The comparison ignores case, and a missing Content-Type returns false.
        if (contentType != null && (StringHelper.isEqual(contentType.getMediaType(), "application/pkcs7-mime", StringComparison.OrdinalIgnoreCase) || StringHelper.isEqual(contentType.getMediaType(), "application/x-pkcs7-mime", StringComparison.OrdinalIgnoreCase) || StringHelper.isEqual(contentType.getMediaType(), "multipart/signed", StringComparison.OrdinalIgnoreCase))) {
            return true;
        }

        return false;
    }

    void setContentStream(ByteStream value) {
        // The old stream is closed before it is replaced, so the entity owns whichever stream it
        // holds.
        if (this.stream != null) {
            this.stream.close();
            this.stream = null;
        }
        this.stream = value;
    }

    // @stand-in members: the callers name these; plain members. [SecureMimeEntity]
    public com.aspose.email.private_.encoding.CodePage getDetectedCodePage() {
        return null;
    }
    // @end stand-in members
}
