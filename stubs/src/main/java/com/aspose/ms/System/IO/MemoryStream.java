/* Stand-in for com.aspose.ms.System.IO.MemoryStream (outside runtime helper): a growable byte array stream;
   a stream made over a given array is fixed in size and may be read-only. */
package com.aspose.ms.System.IO;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.NotSupportedException;
import com.aspose.ms.System.ObjectDisposedException;

import java.util.Arrays;

public class MemoryStream extends Stream {
    private byte[] buffer;
    private final int origin;
    private int position;
    private int length;
    private final boolean expandable;
    private final boolean writable;
    private boolean closed;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentException("Capacity must be non-negative.");
        }
        this.buffer = new byte[capacity];
        this.origin = 0;
        this.expandable = true;
        this.writable = true;
    }

    public MemoryStream(byte[] buffer) {
        this(buffer, 0, checkBuffer(buffer).length, true, false);
    }

    public MemoryStream(byte[] buffer, boolean writable) {
        this(buffer, 0, checkBuffer(buffer).length, writable, false);
    }

    public MemoryStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true, false);
    }

    public MemoryStream(byte[] buffer, int index, int count, boolean writable) {
        this(buffer, index, count, writable, false);
    }

    /**
     * publiclyVisible is ignored in this stub; in .NET it decides whether GetBuffer may hand out
     * the wrapped array.
     */
    public MemoryStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible) {
        checkBuffer(buffer);
        // A negative index or count throws ArgumentException here, where .NET throws
        // ArgumentOutOfRangeException for those and ArgumentException only when index plus count
        // passes the array end.
        if (index < 0 || count < 0 || index + count > buffer.length) {
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        }
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        this.length = index + count;
        this.expandable = false;
        this.writable = writable;
    }

    private static byte[] checkBuffer(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        return buffer;
    }

    private void checkOpen() {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed Stream.");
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
        return !closed && writable;
    }

    @Override
    public long getLength() {
        checkOpen();
        return length - origin;
    }

    @Override
    public void setLength(long value) {
        checkOpen();
        checkWritable();
        // No range check on value in this stub, while .NET throws ArgumentOutOfRangeException for
        // a negative length or one beyond Int32.MaxValue from the origin.
        ensureCapacity(origin + (int) value);
        if (origin + value > length) {
            Arrays.fill(buffer, length, origin + (int) value, (byte) 0);
        }
        length = origin + (int) value;
        if (position > length) {
            position = length;
        }
    }

    @Override
    public long getPosition() {
        checkOpen();
        return position - origin;
    }

    @Override
    public void setPosition(long value) {
        checkOpen();
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new com.aspose.ms.System.ArgumentException("Specified argument was out of the range of valid values.", "value");
        }
        position = origin + (int) value;
    }

    @Override
    public int read(byte[] dest, int offset, int count) {
        checkOpen();
        // No checks on dest, offset or count in this stub, unlike .NET, which throws
        // ArgumentNullException or ArgumentOutOfRangeException; a negative count here just returns
        // 0.
        int n = Math.min(count, length - position);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(buffer, position, dest, offset, n);
        position += n;
        return n;
    }

    @Override
    public void write(byte[] src, int offset, int count) {
        // Like read, this stub skips the null and range checks on src, offset and count that .NET
        // performs.
        checkOpen();
        checkWritable();
        int end = position + count;
        ensureCapacity(end);
        if (position > length) {
            Arrays.fill(buffer, length, position, (byte) 0);
        }
        System.arraycopy(src, offset, buffer, position, count);
        position = end;
        if (end > length) {
            length = end;
        }
    }

    @Override
    public long seek(long offset, int loc) {
        checkOpen();
        long base;
        switch (checkOrigin(loc)) {
            case 0:
                base = origin;
                break;
            case 1:
                base = position;
                break;
            default:
                base = length;
                break;
        }
        long p = base + offset;
        if (p < origin) {
            throw new IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        position = (int) p;
        return position - origin;
    }

    @Override
    public void flush() {
    }

    private void checkWritable() {
        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }

    private void ensureCapacity(int needed) {
        if (needed <= buffer.length) {
            return;
        }
        if (!expandable) {
            throw new NotSupportedException("Memory stream is not expandable.");
        }
        buffer = Arrays.copyOf(buffer, Math.max(needed, Math.max(256, buffer.length * 2)));
    }

    /** A copy of the content, whatever the position; also after close. */
    public byte[] toArray() {
        return Arrays.copyOfRange(buffer, origin, length);
    }

    @Override
    public void close() {
        closed = true;
    }
}
