/*
 * Presents a positioned reader as a seekable, read-only stream with its own cursor. Clones made by
 * deepClone share one source, the copy constructor calling retain on it, and close calls release
 * once and drops the reference. Reads go through readAt at this stream's own position, so copies
 * never move each other's cursor.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IllegalArgumentException;

final class ReadOnlyStream extends StreamBase implements DeepCloneable {
    private PositionedReader source;
    private long position;

    private ReadOnlyStream(ReadOnlyStream src) {
        src.source.retain();
        this.source = src.source;
        this.position = src.position;
    }

    public ReadOnlyStream(ByteStream stream, boolean ownsStream) {
        source = new OwnedStreamReader(stream, ownsStream);
        // The cursor starts at the wrapped stream's current position, not at zero.
        position = stream.getPosition();
    }

    @Override
    public Object deepClone() {
        return new ReadOnlyStream(this);
    }

    @Override
    public void close() {
        if (source != null) {
            source.release();
            source = null;
        }

        super.close();
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    @Override
    public boolean canSeek() {
        return (source != null);
    }

    @Override
    public boolean canRead() {
        return (source != null);
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        return source.getLength();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        // Only negative values are rejected; a position past the length is accepted.
        if ((0 > value)) {
            throw new IllegalArgumentException("Parameter name: value");
        }

        position = value;
    }

    @Override
    public void flush() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // The position advances by the count readAt reports, so a short read moves it only that
        // far.
        int lenRead = source.readAt(position, buffer, offset, count);
        position += lenRead;
        return lenRead;
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 uses the offset as is, 1 adds the current position and 2 adds the length; for
        // example, at position 10, seek(-4, 1) gives 6, and with length 100, seek(-10, 2) gives
        // 90. A negative result throws and leaves the position unchanged.
        switch (origin) {
            case 0: {
                // relative to the beginning
                break;
            }
            case 1: {
                // relative to the current position
                offset += position;
                break;
            }
            case 2: {
                // relative to the end
                offset += getLength();
                break;
            }
            default: {
                throw new IllegalArgumentException("origin");
            }
        }

        if ((0 > offset)) {
            throw new IllegalArgumentException("Parameter name: offset");
        }

        position = offset;
        return position;
    }

    @Override
    public void setLength(long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException();
    }
}
