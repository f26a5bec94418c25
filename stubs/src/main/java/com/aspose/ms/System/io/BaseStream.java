/* Stand-in for com.aspose.ms.System.io.BaseStream (outside runtime helper): base of the streams the drawing
   layer reads and writes; com.aspose.ms.System.IO.Stream implements it (the stream members are declared here, as the streams
   that extend this class and the callers holding one use them), with java.io views over read and write. */
package com.aspose.ms.System.io;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseStream {

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract void setLength(long value);

    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long seek(long offset, int origin);

    /** The next byte, or -1 at the end of the stream. */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
    }

    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    /** Releases what the stream holds; a stream that holds nothing has nothing to release. */
    public void dispose() {
    }

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract long getLength();

    public abstract void flush();

    /** A java.io view reading this stream from its current position. */
    public InputStream toInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                int n = len == 0 ? 0 : BaseStream.this.read(b, off, len);
                return len != 0 && n <= 0 ? -1 : n;
            }
        };
    }

    /** A java.io view writing to this stream at its current position. */
    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                BaseStream.this.write(b, off, len);
            }

            @Override
            public void flush() {
                BaseStream.this.flush();
            }
        };
    }
}
