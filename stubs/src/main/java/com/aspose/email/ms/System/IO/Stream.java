/* Stand-in for com.aspose.email.ms.System.IO.Stream (outside email-engine internal): the
   growable in-memory byte stream the email code reads and writes ("new Stream()", "new Stream(bytes)"). */
package com.aspose.email.ms.System.IO;

import java.io.IOException;
import java.io.InputStream;

public class Stream extends ByteStream {
    private byte[] buffer;
    private int origin;
    private int length;
    private int position;
    private final boolean writable;
    private boolean closed;

    public Stream() {
        this.buffer = new byte[256];
        this.writable = true;
    }

    public Stream(byte[] data) {
        this(data, 0, data.length);
    }

    public Stream(byte[] data, int offset, int count) {
        // Unlike .NET MemoryStream over a caller's array, which cannot grow beyond it, this stub
        // swaps in a larger copy when a write passes its end.
        this.buffer = data;
        this.origin = offset;
        this.length = offset + count;
        this.position = offset;
        this.writable = true;
    }

    /** Reads the whole Java stream into a new memory stream positioned at its start. */
    public static Stream wrap(InputStream in) {
        try {
            return new Stream(in.readAllBytes());
        } catch (IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Cannot access a closed Stream.");
        }
    }

    private void ensureCapacity(int size) {
        if (size > buffer.length) {
            byte[] grown = new byte[Math.max(size, buffer.length * 2)];
            System.arraycopy(buffer, 0, grown, 0, length);
            buffer = grown;
        }
    }

    @Override
    public boolean canRead() {
        return !closed;
    }

    @Override
    public boolean canSeek() {
        return !closed;
    }

    @Override
    public boolean canWrite() {
        return writable && !closed;
    }

    @Override
    public long getLength() {
        checkOpen();
        return length - origin;
    }

    @Override
    public long getPosition() {
        checkOpen();
        return position - origin;
    }

    @Override
    public void setPosition(long value) {
        checkOpen();
        if (value < 0) {
            throw new IllegalArgumentException("position");
        }
        position = (int) (origin + value);
    }

    @Override
    public long seek(long offset, int loc) {
        checkOpen();
        // Any origin other than 0 or 1 counts as the end, where .NET throws ArgumentException.
        long base = loc == 0 ? origin : (loc == 1 ? position : length);
        long target = base + offset;
        if (target < origin) {
            throw new com.aspose.email.ms.System.IO.IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        position = (int) target;
        return position - origin;
    }

    @Override
    public void setLength(long value) {
        checkOpen();
        // A negative value is not rejected, unlike .NET, which throws ArgumentOutOfRangeException.
        int newLength = (int) (origin + value);
        ensureCapacity(newLength);
        if (newLength > length) {
            java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
        }
        length = newLength;
        if (position > length) {
            position = length;
        }
    }

    @Override
    public int read(byte[] array, int offset, int count) {
        checkOpen();
        int n = Math.min(count, length - position);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(buffer, position, array, offset, n);
        position += n;
        return n;
    }

    @Override
    public int readByte() {
        checkOpen();
        return position >= length ? -1 : buffer[position++] & 0xFF;
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        checkOpen();
        int end = position + count;
        ensureCapacity(end);
        if (position > length) {
            java.util.Arrays.fill(buffer, length, position, (byte) 0);
        }
        System.arraycopy(array, offset, buffer, position, count);
        position = end;
        if (end > length) {
            length = end;
        }
    }

    @Override
    public void writeByte(byte value) {
        checkOpen();
        ensureCapacity(position + 1);
        buffer[position++] = value;
        if (position > length) {
            length = position;
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public void dispose() {
        close();
    }

    /** The backing array; the data starts at its beginning when the stream was made empty. */
    public byte[] getBuffer() {
        // Unlike .NET, which throws UnauthorizedAccessException for an array given to the
        // constructor, this stub always returns the backing array.
        return buffer;
    }

    /** A copy of the stream's bytes. */
    public byte[] toArray() {
        byte[] copy = new byte[length - origin];
        System.arraycopy(buffer, origin, copy, 0, copy.length);
        return copy;
    }

    public byte[] toByteArray() {
        return toArray();
    }

    public byte[] getBytes() {
        return toArray();
    }
}
