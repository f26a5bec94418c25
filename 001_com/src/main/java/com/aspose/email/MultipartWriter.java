/*
 * Writes a multipart MIME body part by part to a ByteStream. Header lines are folded into an
 * internal buffer; the first header or content of a part is preceded by the boundary line, and the
 * preamble comes before the first one. startContent ends the headers with an empty line, flushes
 * the buffer and returns the stream, wrapped in an encoder chosen by the encoding code and in a
 * notifier. Closing that stream ends the part, and close writes the final boundary.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.Callback;
import com.aspose.email.ms.System.EventArgs;
import com.aspose.email.ms.System.ExtensionLookup;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.Marker;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.encoding.CodePage;

class MultipartWriter extends HeaderEntry
{
    /**
     * Default maximum line length for header folding and the encoders.
     */
    static int DEFAULT_LINE_LENGTH = 78;
    static byte[] DASHES = new byte[]{'-', '-'};
    static byte[] CRLF = new byte[]{'\r', '\n'};
    private byte[] boundaryBytes;
    private ByteBufferWriter buffer = new ByteBufferWriter();
    private ByteStream contentStream;
    /**
     * True between startContent and the close of its stream; writeHeader and startContent throw in
     * that span.
     */
    private boolean inContent;
    private int lineLength;
    private ExtensionLookup contentListener;
    private ByteStream stream;
    /**
     * When true, the next header or content writes an opening boundary first; it is set again
     * after each part's content closes.
     */
    private boolean firstPart = true;
    /**
     * Written once before the first boundary, then cleared.
     */
    private String preamble;
    static Marker emptyCallback = new Marker()
    {
    };

    MultipartWriter(ByteStream stream, String boundary) {
        this(stream, boundary, null, DEFAULT_LINE_LENGTH);
    }
    
    MultipartWriter(ByteStream stream, String boundary, String preamble, int lineLength) {
        if (stream == null) throw new IllegalArgumentException("stream");
        if (boundary == null) throw new IllegalArgumentException("boundary");
        // A line length below 40 is rejected.
        if (lineLength < 40) throw new IllegalArgumentException("lineLength", lineLength, "Maximum line length too small.");
        this.stream = stream;
        this.lineLength = lineLength;
        this.contentListener = new ExtensionLookup()
        {
            @Override
            public void onContentClosed(Object o, EventArgs args) {
                MultipartWriter.this.onContentClosed(o, args);
            }
        };
        this.boundaryBytes = CodePage.ASCII.getBytes(boundary);
        this.preamble = preamble;
    }
    
    void close() {
        writeFinalBoundary((Callback)null);
        stream.flush();
    }
    
    /**
     * Writes CRLF, dashes, boundary, dashes, CRLF, so boundary b gives \r\n--b--\r\n.
     */
    private void writeFinalBoundary(Callback callback) {
        buffer.write(CRLF);
        buffer.write(DASHES);
        buffer.write(boundaryBytes);
        buffer.write(DASHES);
        buffer.write(CRLF);
        flushBuffer(callback);
    }
    
    ByteStream startContent(int encoding) {
        if (inContent) throw new IllegalStateException("This operation cannot be performed while in content.");
        inContent = true;
        return beginContent(encoding, (Callback)null);
    }
    
    @Override
    ByteStream startDefaultContent() {
        // Code 3 matches none of the encoder branches in beginContent.
        return startContent(3);
    }
    
    private ByteStream beginContent(int encoding, Callback callback) {
        writeBoundaryIfNeeded();
        // This CRLF ends the header block with an empty line. Flushing before the content stream
        // is handed out puts the header bytes ahead of the body bytes.
        buffer.write(CRLF);
        flushBuffer(callback);
        ByteStream out = stream;
        // any other encoding value writes the content unchanged
        if (encoding == 0) {
            out = new QuotedPrintableStream(out, this.lineLength);
        }
        else if (encoding == 2) {
            out = new Base64Stream2(out);
        }
        else if (encoding == 1) {
            out = new Base64Stream(out, this.lineLength);
        }
        // The notifier reports its close to contentListener, which ends the part.
        FirstUseNotifier notifier = new FirstUseNotifier(out, this.contentListener);
        contentStream = notifier;
        return notifier;
    }

    void writeHeader(String name, String value) {
        Logger.verify(name != null);
        if (value == null) value = "";
        if (inContent) throw new IllegalStateException("This operation cannot be performed while in content.");
        writeBoundaryIfNeeded();
        buffer.writeString(name);
        buffer.writeString(": ");
        // The first line already holds the name and ": ", so that width counts against the first
        // line only.
        writeFolded(value, name.length() + 2);
        buffer.write(CRLF);
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        Logger.verify(headers != null);
        for (String key : (Iterable<String>)headers) {
            writeHeader(key, headers.get_Item(key));
        }
    }
    
    private void onContentClosed(Object o, EventArgs args) {
        // Close events from any stream other than the current content stream are ignored.
        if (contentStream != o) return;
        contentStream.dispose();
        contentStream = null;
        firstPart = true;
        inContent = false;
    }
    
    private void writeBoundaryIfNeeded() {
        if (preamble != null) {
            buffer.writeString(preamble);
            preamble = null;
        }
        if (firstPart) {
            buffer.write(CRLF);
            buffer.write(DASHES);
            buffer.write(boundaryBytes);
            buffer.write(CRLF);
            firstPart = false;
        }
    }
    
    /**
     * Writes the buffered bytes to stream and empties the buffer; an empty buffer writes nothing.
     */
    private void flushBuffer(Callback callback) {
        if (buffer.size() > 0) {
            stream.write(buffer.getBuffer(), 0, buffer.size());
            buffer.reset();
        }
    }

    /**
     * Breaks only at a space or tab. Once the run since segmentStart reaches the remaining width,
     * it emits the text up to the previous whitespace and a CRLF, and the next line starts with
     * that whitespace. Example: lineLength 40, prefixLength 10 and spaces at 12, 25 and 33: at 33
     * the run of 33 reaches 30, so the first 25 chars are written and the next line starts at the
     * space at 25. If a segment has no earlier whitespace, it breaks at the current one.
     */
    private void writeFolded(String value, int prefixLength) {
        int lastBreak = 0;
        int segmentStart = 0;
        for (int i = 0;; ++i) {
            if (i == value.length()) {
                if (i - segmentStart > 0) buffer.writeString(value, segmentStart, i - segmentStart);
                return;
            }
            if (value.charAt(i) == ' ' ||
                value.charAt(i) == '\t') {
                if (i - segmentStart >= lineLength - prefixLength) {
                    prefixLength = 0;
                    if (lastBreak == segmentStart) lastBreak = i;
                    buffer.writeString(value, segmentStart, lastBreak - segmentStart);
                    buffer.write(CRLF);
                    segmentStart = lastBreak;
                }
                lastBreak = i;
            }
        }
    }
}
