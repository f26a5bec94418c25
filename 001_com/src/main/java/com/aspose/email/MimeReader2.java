/*
 * Parses a MIME byte stream into a tree of MimeHeaderCodec objects by calling readPart recursively
 * on one shared MimeReader. Each call reads the header fields, takes a charset from the
 * Content-Type field, reads the body up to the governing boundary, converts bare CR or LF line
 * breaks to CRLF, and undoes the Content-Transfer-Encoding. Multipart bodies recurse with their
 * own boundary. Other bodies become a SecureMimeEntity at top level or a ContentPart when nested,
 * and a top-level body without a transfer encoding is also scanned for uuencoded blocks. Disposing
 * releases the reader, after which isAtEnd reports true and readTopLevelEntity throws.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.LineReader;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.Predicate;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.private_.regex.Regex;

import java.util.ArrayList;
import java.util.List;

class MimeReader2 implements IDisposable {
    /**
     * This default code page (UTF-8) converts Content-Type field bytes and boundary strings, and
     * it is also MimeHeaderCodec's fallback for unknown charsets.
     */
    static CodePage getDefaultEncoding() {
        return defaultEncoding;
    }

    /**
     * The default encoding
     */
    private static CodePage defaultEncoding = CodePage.UTF8;

    /**
     * true if object has been disposed.
     */
    private boolean disposed;

    /**
     * The reader to parse from.
     */
    private MimeReader reader;

    /**
     * Initializes a new instance of the {@link com.aspose.email.MimeReader2} class.
     */
    public MimeReader2(ByteStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (!stream.canRead()) {
            throw new UnsupportedOperationException("Stream does not support reading");
        }
        // A stream positioned at its end is rewound to 0, so a stream that was just written can be
        // parsed. Otherwise reading starts at the current position.
        if (stream.getPosition() == stream.getLength()) {
            stream.seek(0, 0);
        }

        this.reader = new MimeReader(stream);
    }

    /**
     * Gets the value indicating whether this instance cannot read on.
     */
    private boolean isAtEnd() {
        // After release the reader is null, and that state counts as the end of input.
        if (this.reader == null) {
            return true;
        }
        return this.reader.isAtEnd();
    }

    /**
     * Closes underlying reader.
     */
    @Override
    public void dispose() {
        // The managed reader is released here, and finalization is then suppressed for this
        // object.
        release(true);
        ObjectHelper.suppressFinalize(this);
    }

    /**
     * Reads top level entity.
     */
    public SecureMimeEntity readTopLevelEntity() {
        if (this.disposed) {
            throw new ObjectDisposedException("Resource was disposed.");
        }

        // A null parent boundary marks the top level, and every top-level branch of readPart
        // builds a SecureMimeEntity or returns null, so the cast holds.
        return (SecureMimeEntity) (readPart((byte[]) null));
    }

    /**
     * Reads mime header
     *
     * @return the header
     */
    HeaderCollection readHeaders() {
        // Read header fields
        ArrayList fields = new ArrayList();
        // Fields are collected until readHeaderField returns null or the reader hits the end of
        // input.
        while (!this.reader.isAtEnd()) {
            NamedData field = this.reader.readHeaderField();
            if (field == null) {
                break;
            }
            fields.add(field);
        }
        HeaderCollection headers = new HeaderCollection();
        CodePage charset = null;

        // Try to discover encoding from content-type header
        NamedData field = (NamedData) (CollectionUtils.find(fields, new Predicate() {
            public boolean test(NamedData f) {
                return NamedData.isExpectedName(f);
            }

            @Override
            public boolean test(Object o) {
                return test((NamedData) o);
            }
        }));

        if (field != null) {
            // Line breaks are removed from the value before the charset is parsed.
            String value = this.getDefaultEncoding().getString(field.getData()).replace("\r", "").replace("\n", "");

            ContentType type = new ContentType(value);
            CodePage[] tempVar = new CodePage[1];
            tempVar[0] = charset;
            // The boolean result is ignored, and charset becomes whatever tryGetCharsetByName
            // leaves in the slot, which starts out as null.
            CodePageInfo.tryGetCharsetByName(type.getCharSet(), tempVar);
            charset = tempVar[0];
        }


        // Every field, including those that come before the Content-Type field, is added with the
        // same charset.
        for (NamedData data : (ArrayList<NamedData>) fields) {
            try {
                headers.addHeader(data, charset);
            } catch (FormatException ex) {
                // Invalid headers are skipped.
            }
        }
        return headers;
    }

    /**
     * Parse mime part
     */
    MimeHeaderCodec readPart(byte[] parentBoundary) {
        if (isAtEnd()) {
            return null;
        }

        // For a nested part, the parent's boundary line is consumed first. If that was the final
        // boundary, no part follows and null is returned.
        if (parentBoundary != null) {
            this.reader.readEndBoundary(parentBoundary);
            if (this.reader.getEndReached()) {
                return null;
            }
        }

        // Read mime header
        MimeHeaderCodec codec;
        HeaderCollection headers = this.readHeaders();

        ContentType contentType = ObjectConverter.convert(headers.getFirstValue(HeaderNames.forIndex(8)), ContentType.class);
        byte[] boundary = null;
        // Only a multipart type with a boundary parameter gets its own boundary. Any other part
        // reads up to the parent's boundary, so a text/plain part that carries a boundary
        // parameter still stops at the parent's delimiter.
        if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getBoundary())) {
            if (StringHelper.startsWith2(contentType.getMediaType(), "multipart",
                    StringComparison.OrdinalIgnoreCase)) {

                boundary = getDefaultEncoding().getBytes(contentType.getBoundary());
            } else {
                boundary = parentBoundary;
            }
        } else {
            boundary = parentBoundary;
        }

        ByteStream contentStream;

        // Read content
        contentStream = decodeTransferEncoding(normalizeLineEndings(this.reader.readPart(boundary)), headers);

        // Create mime object
        if (contentType != null && StringHelper.startsWith2(contentType.getMediaType(), "multipart",
                StringComparison.OrdinalIgnoreCase)) {
            ArrayList multipart;

            multipart = new ArrayList();
            // After a child hits the end, the end flag is set to the negation of
            // checkBoundary(boundary), so the loop goes on only when checkBoundary returns true.
            // Null children are skipped.
            while ((!this.isAtEnd()) && !this.reader.getEndReached()) {
                // Read multipart item
                MimeHeaderCodec item = this.readPart(boundary);
                if (item != null) {
                    multipart.add(item);
                }
                if (this.reader.getEndReached()) {
                    this.reader.setEndReached(!this.reader.checkBoundary(boundary));
                }
            }

            // Clears the flag so the enclosing loop is not stopped by this entity's closing
            // boundary.
            this.reader.setEndReached(false);

            // Create multipart summary or mail message
            if (parentBoundary == null) {
                // Only the top-level multipart entity keeps its non-empty preamble as a content
                // stream; a nested MimeMultiPart does not keep it.
                SecureMimeEntity tempVar = new SecureMimeEntity(headers, multipart);
                codec = tempVar;
                if (contentStream != null && (contentStream.getLength() > 0)) {
                    tempVar.setContentStream(contentStream);
                }
            } else {
                MimeMultiPart tempVar3 = new MimeMultiPart(headers, multipart);
                codec = tempVar3;
            }
        } else if (parentBoundary == null) {
            // When uuencoded blocks are found, the headers are rewritten to multipart/related and
            // the decoded parts become children in place of the raw body.
            ArrayList parts = splitUuencodedParts(contentStream, headers);
            if (parts == null || parts.size() == 0) {
                SecureMimeEntity tempVar5 = new SecureMimeEntity(headers);
                codec = tempVar5;
                if (contentStream != null && (contentStream.getLength() > 0)) {
                    tempVar5.setStream(contentStream);
                }
            } else {
                headers.set_Item("Content-Type", "multipart/related");
                SecureMimeEntity tempVar6 = new SecureMimeEntity(headers, parts);
                codec = tempVar6;
            }
        } else if (headers.getCount() != 0) {
            ContentPart tempVar7 = new ContentPart(headers);
            codec = tempVar7;
            if (contentStream != null && (contentStream.getLength() > 0)) {
                tempVar7.setStream(contentStream);
            }
        } else {
            codec = null;
        }

        return codec;
    }

    protected void release(boolean disposing) {
        // Repeated calls are harmless, because only the first call touches the reader. Nulling the
        // reader makes isAtEnd report true afterwards.
        if (!this.disposed) {
            if (disposing) {
                // Dispose managed resources.
                this.reader.dispose();
            }

            this.reader = null;
        }

        this.disposed = true;
    }

    /**
     * Decodes the specified content by using specified encoding type.
     */
    private static ByteStream decodeTransferEncoding(ByteStream stream, HeaderCollection headers) {
        // Get and set transfer encoding.
        int encodingType = getTransferEncodingCode(headers.get_Item(HeaderNames.forIndex(7)));
        // Create decoder
        TransferEncoder decoder = EncodingFactory.createDecoder(encodingType);
        // Codes with no decoder in EncodingFactory (such as -1 for a missing header, or 4 for
        // "binary") return the input stream unchanged. Otherwise the result goes to a new
        // in-memory stream, the input is closed even if decoding throws, and the result is rewound
        // to 0.
        if ((decoder != null) && (stream != null)) {
            ByteStream resultStream = new Stream();
            try {
                decoder.encodeStream(stream, resultStream);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            resultStream.seek(0, 0);

            return resultStream;
        } else {
            // Return identity stream
            return stream;
        }
    }

    private static ArrayList splitUuencodedParts(ByteStream data, HeaderCollection headers) {
        if (data == null) {
            return null;
        }

        String transferEncoding;
        transferEncoding = null;

        if (headers != null) {
            transferEncoding = headers.get_Item(HeaderNames.forIndex(7));
        }

        List breaks = new ArrayList();
        long start = 0;

        // Blocks are looked for only when the headers carry no Content-Transfer-Encoding at all.
        if (transferEncoding == null) {
            LineReader reader = new LineReader(data);
            while (reader.isAtEnd() == false) {
                String line = reader.readLine();
                if (line != null) {
                    // "begin", a three-digit mode and a name records the offset of that line as a
                    // block start.
                    if (Regex.matches(line, "^begin \\d{3} .+$")) {
                        breaks.add(start);
                    }

                    if ("`".equals(line)) {
                        line = reader.readLine();
                        if (line != null && "end".equals(line)) {
                            // The end offset covers the "`" and "end" lines. For example, a "`"
                            // line at offset 400 records 408, and the adds on this and the next
                            // step also move start by 3 + 5 = 8.
                            breaks.add(start + 8); // "`\r\nend\r\n"
                        }
                        start += 3; // "`\r\n"
                    }

                    // Offsets count each line's ASCII bytes plus 2 for the line break, so they
                    // match the stream only when every line ends in a two-byte break.
                    start += (long) CodePage.ASCII.getBytes(line).length + 2;
                }
            }

            // Offsets are taken in begin/end pairs. With fewer than two there is nothing to split,
            // and an odd last offset is dropped.
            if (breaks.size() < 2) {
                return null;
            } else {
                ArrayList parts = new ArrayList();

                data.setPosition(0);

                byte[] preambleBytes = null;
                int itemCount;
                if (breaks.size() % 2 == 0) {
                    itemCount = breaks.size();
                } else {
                    // supress the last one
                    itemCount = breaks.size() - 1;
                }
                final int STEP = 2;
                for (int part = 0; part < itemCount; part += STEP) {
                    long from;
                    long to;

                    from = (Long) (breaks.get(part));
                    to = (Long) (breaks.get(part + 1));

                    // check the part before the first match
                    if (part == 0 && from != 0) {
                        preambleBytes = (new byte[(int) (from)]);

                        data.read(preambleBytes, 0, preambleBytes.length);
                    }

                    // extract the uuencoded part
                    data.setPosition(from);
                    byte[] encodedBytes = (new byte[(int) (to - from)]);
                    data.read(encodedBytes, 0, encodedBytes.length);

                    // decode the data
                    {
                        // Each block is decoded with the uuencode decoder (code 5). The file name
                        // is read from the decoder only after decoding has run.
                        UuencodeDecoder decoder = (UuencodeDecoder) (EncodingFactory.createDecoder(5));
                        ByteStream decodedStream = new Stream();
                        ByteStream encodedStream = new Stream(encodedBytes);
                        try {
                            decoder.encodeStream(encodedStream, decodedStream);
                        } finally {
                            if (encodedStream != null) {
                                encodedStream.close();
                            }
                        }
                        decodedStream.seek(0, 0);

                        ContentPart currentContentAlt;
                        currentContentAlt = new ContentPart();

                        currentContentAlt.setContent(decodedStream, decoder.getFileName(), "application/octet-stream");
                        parts.add(currentContentAlt);
                    }
                }

                if (preambleBytes != null) {
                    ContentPart currentContent;
                    currentContent = new ContentPart();

                    // The preamble becomes a text/plain part added after all decoded attachments.
                    currentContent.setContent(new Stream(preambleBytes), "", "text/plain");

                    parts.add(currentContent);
                }

                return parts;
            }
        } else {
            return null;
        }
    }

    /**
     * Gets the transfer encoding code.
     */
    private static int getTransferEncodingCode(String encoding) {
        if (encoding == null) {
            return -1;
        }

        // The lookup uses the lowercased name, mapping "base64" to 1, "quoted-printable" to 0,
        // "binary" to 4, "mac-binhex40" to 6, and "uuencode" or "x-uuencode" to 5. Unknown names
        // return -1.
        switch (transferEncodings.lookup(encoding.toLowerCase())) {
            case 0: {
                return 1;
            }
            case 1: {
                return 4;
            }
            case 2: {
                return 6;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 0;
            }
            case 5: {
                return 2;
            }
            case 6:
            case 7:
            case 8: {
                return 5;
            }
            default:
                return -1;
        }
    }

    /**
     * Transfer encodings names
     */
    private static final EnumLookup transferEncodings = new EnumLookup("base64", "binary", "mac-binhex40",
            "", "quoted-printable", "", "uuencode", "x-uuencode", "");

    /**
     * Runs only when the reader's line break is a lone "\r" or "\n". Each such byte becomes CRLF;
     * for example, "a\nb" becomes "a\r\nb". Any other break style returns the stream untouched.
     */
    private ByteStream normalizeLineEndings(ByteStream byteStream) {
        if (byteStream == null)
        {
            return null;
        }
        else if (StringHelper.isNullOrEmpty(this.reader.getLineBreak())
            || !("\r".equals(this.reader.getLineBreak()) || "\n".equals(this.reader.getLineBreak())))
        {
        	return byteStream;
        }

			int chunkLength = 10240;
			
			byte[] buffer = new byte[chunkLength];
            byte[] outputBuffer = new byte[] { (byte)'\r', (byte)'\n' };

            ByteStream output = new Stream();
			int bytesRead = chunkLength;
			do
			{
					
				// Each pass requests as many bytes as the previous pass returned, and the loop
				// ends once a read returns 0 or less.
				bytesRead = byteStream.read(buffer, 0, bytesRead);
				int startPosition = 0;

				for (int i = 0; i < bytesRead; i++)
				{
					int current = buffer[i];
					// The byte is compared, read as 0–255, against the line-break character. Text
					// up to that byte is written, followed by CRLF in place of the byte.
					if ((current & 0xff) == this.reader.getLineBreak().charAt(0))
					{
						output.write(buffer, startPosition, i - startPosition);
						output.write(outputBuffer, 0, outputBuffer.length);
						startPosition = i + 1;
					}
				}

				// Bytes after the last break in this chunk are written unchanged.
				if (startPosition < bytesRead)
				{
					output.write(buffer, startPosition, bytesRead - startPosition);
				}
			}
			while (bytesRead > 0);
			

			// The input is closed and the output rewound to 0, so callers read the converted data
			// from its start.
			byteStream.close();
			output.seek(0, 0);
			return output;
		}
}
