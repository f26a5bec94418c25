/* Stand-in for com.aspose.ms.System.IO.Stream (outside runtime helper): base of seekable byte streams
   (position, length, read, write, seek with origin 0 begin, 1 current, 2 end), with bridges to java.io streams. */
package com.aspose.ms.System.IO;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.IDisposable;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class Stream extends com.aspose.ms.System.io.BaseStream implements IDisposable {

    protected Stream() {
    }

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract long getLength();

    public abstract void setLength(long value);

    public abstract long getPosition();

    public abstract void setPosition(long value);

    /** Reads up to count bytes into buffer at offset; 0 at the end of the stream. */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long seek(long offset, int origin);

    public abstract void flush();

    public void copyTo(Stream destination) {
        byte[] buffer = new byte[81920];
        int n;
        while ((n = read(buffer, 0, buffer.length)) > 0) {
            destination.write(buffer, 0, n);
        }
    }

    public void close() {
    }

    public void dispose() {
        close();
    }

    /** A java.io view reading this stream from its current position. */
    public InputStream toInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                int n = Stream.this.read(b, off, len);
                return n <= 0 ? -1 : n;
            }

            @Override
            public void close() {
                Stream.this.close();
            }
        };
    }

    public OutputStream getOutputStream() {
        return toOutputStream();
    }

    /** A java.io view writing to this stream at its current position. */
    public OutputStream toOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                Stream.this.write(b, off, len);
            }

            @Override
            public void flush() {
                Stream.this.flush();
            }

            @Override
            public void close() {
                Stream.this.close();
            }
        };
    }

    /** The rest of a java.io stream read into a memory stream positioned at 0; the source is not closed. */
    public static MemoryStream fromJava(InputStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        MemoryStream ms = new MemoryStream();
        byte[] buffer = new byte[81920];
        try {
            int n;
            while ((n = stream.read(buffer)) > 0) {
                ms.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
        ms.setPosition(0);
        return ms;
    }

    static int checkOrigin(int origin) {
        if (origin < 0 || origin > 2) {
            throw new com.aspose.ms.System.ArgumentException("Invalid seek origin.");
        }
        return origin;
    }
}
