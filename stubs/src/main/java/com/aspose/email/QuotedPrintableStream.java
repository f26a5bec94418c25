/* Stand-in for com.aspose.email.QuotedPrintableStream (outside email-engine internal): the
   quoted-printable transfer encoding as a stream over another byte stream (writing encodes, reading decodes) and
   as a buffer coder; the coding is handed on to Angus Mail's QPEncoderStream/QPDecoderStream. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import org.eclipse.angus.mail.util.QPDecoderStream;
import org.eclipse.angus.mail.util.QPEncoderStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class QuotedPrintableStream extends ByteStream {
    /** The bytes the buffer coder produced. */
    static final class Buffer {
        private byte[] bytes = new byte[0];

        byte[] getBytes() {
            return bytes;
        }

        int getCount() {
            return bytes.length;
        }
    }

    private final ByteStream inner;
    private final int lineLength;
    private final boolean decoding;
    private final Buffer buffer = new Buffer();
    private QPEncoderStream encoder;
    private Stream decoded;

    QuotedPrintableStream() {
        this(null, 76, false);
    }

    /** A buffer coder whose encoded lines are at most lineLength long; -1 for no soft line breaks. */
    QuotedPrintableStream(int lineLength) {
        this(null, lineLength, false);
    }

    /** A stream that encodes what is written to inner, in lines of at most lineLength. */
    QuotedPrintableStream(ByteStream inner, int lineLength) {
        this(inner, lineLength, false);
    }

    /** A stream that reads inner decoded (decode true) or writes to it encoded. */
    QuotedPrintableStream(ByteStream inner, boolean decode) {
        this(inner, 76, decode);
    }

    private QuotedPrintableStream(ByteStream inner, int lineLength, boolean decoding) {
        this.inner = inner;
        this.lineLength = lineLength <= 0 ? Integer.MAX_VALUE / 2 : lineLength;
        this.decoding = decoding;
    }

    Buffer getBuffer() {
        return buffer;
    }

    /** Encodes the bytes into the buffer. */
    void encodeBuffered(byte[] data, int offset, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            QPEncoderStream qp = new QPEncoderStream(out, lineLength);
            qp.write(data, offset, count);
            qp.flush();
        } catch (IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
        buffer.bytes = out.toByteArray();
    }

    /** Decodes the bytes in place and gives the count of decoded bytes. */
    int decodeBytes(byte[] data, int offset, int count) {
        byte[] result = decode(data, offset, count);
        System.arraycopy(result, 0, data, offset, result.length);
        return result.length;
    }

    private static byte[] decode(byte[] data, int offset, int count) {
        try (QPDecoderStream in = new QPDecoderStream(new ByteArrayInputStream(data, offset, count))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
    }

    private OutputStream innerOut() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                inner.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                inner.write(b, off, len);
            }
        };
    }

    private Stream decoded() {
        if (decoded == null) {
            Stream raw = new Stream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = inner.read(chunk, 0, chunk.length)) > 0) {
                raw.write(chunk, 0, n);
            }
            byte[] all = raw.toArray();
            decoded = new Stream(decode(all, 0, all.length));
        }
        return decoded;
    }

    @Override
    public boolean canRead() {
        return decoding;
    }

    @Override
    public boolean canWrite() {
        return !decoding;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public long getLength() {
        return decoding ? decoded().getLength() : inner.getLength();
    }

    @Override
    public long getPosition() {
        return decoding ? decoded().getPosition() : inner.getPosition();
    }

    @Override
    public void setPosition(long value) {
        if (!decoding) {
            throw new UnsupportedOperationException("The stream does not support seeking.");
        }
        decoded().setPosition(value);
    }

    @Override
    public long seek(long offset, int origin) {
        if (!decoding) {
            throw new UnsupportedOperationException("The stream does not support seeking.");
        }
        return decoded().seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        throw new UnsupportedOperationException("The stream does not support setLength.");
    }

    @Override
    public int read(byte[] array, int offset, int count) {
        if (!decoding) {
            throw new UnsupportedOperationException("The stream does not support reading.");
        }
        return decoded().read(array, offset, count);
    }

    @Override
    public int readByte() {
        if (!decoding) {
            throw new UnsupportedOperationException("The stream does not support reading.");
        }
        return decoded().readByte();
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        if (decoding) {
            throw new UnsupportedOperationException("The stream does not support writing.");
        }
        try {
            if (encoder == null) {
                encoder = new QPEncoderStream(innerOut(), lineLength);
            }
            encoder.write(array, offset, count);
        } catch (IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
    }

    @Override
    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    @Override
    public void flush() {
        try {
            if (encoder != null) {
                encoder.flush();
            }
        } catch (IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
        if (inner != null && !decoding) {
            inner.flush();
        }
    }

    @Override
    public void close() {
        flush();
    }
}
