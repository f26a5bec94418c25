/*
 * Wraps a BaseStream and shifts positions, lengths and origin-0 seeks by where the stream stood at
 * construction, while reads and writes pass straight through. Every method except the constructors
 * checks disposal first. Disposal disposes the wrapped stream only when that was requested at
 * construction.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.io.BaseStream;

// Exposes a stream with positions relative to the position it had when wrapped.
public class OffsetStream extends DisposableBase {
    private final BaseStream stream;
    private final boolean disposeStream;
    private final long baseOffset;

    public OffsetStream(BaseStream stream) {
        this(stream, false);
    }

    public OffsetStream(BaseStream stream, boolean disposeStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        this.disposeStream = disposeStream;
        // Captured once, so later moves of the wrapped stream do not change it. Wrapping at 100
        // makes setPosition(20) move to 120, and a 500-byte stream reports a length of 400.
        this.baseOffset = this.stream.getPosition();
    }

    // Methods
    public final long getPosition() {
        checkNotDisposed();
        return this.stream.getPosition() - this.baseOffset;
    }

    public final void setPosition(long value) {
        checkNotDisposed();
        this.stream.setPosition(value + this.baseOffset);
    }

    public final BaseStream getBaseStream() {
        checkNotDisposed();
        return this.stream;
    }

    public final long getLength() {
        checkNotDisposed();
        return this.stream.getLength() - this.baseOffset;
    }

    public final void setLength(long value) {
        checkNotDisposed();
        // The requested length is relative, so the wrapped stream is set to baseOffset plus value.
        this.stream.setLength(value + this.baseOffset);
    }

    public final void write(byte[] bytes) {
        checkNotDisposed();
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        this.stream.write(bytes, 0, bytes.length);
    }

    public final void writeByte(byte value) {
        checkNotDisposed();
        this.stream.writeByte(value);
    }

    public final int readFully(byte[] bytes) {
        checkNotDisposed();
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        // Makes one read call and returns its count unchanged; nothing here loops to fill the
        // array.
        return this.stream.read(bytes, 0, bytes.length);
    }

    public final int read(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        return this.stream.read(buffer, offset, count);
    }

    public final int readByte() {
        checkNotDisposed();
        return this.stream.readByte();
    }

    public final long seekTo(long pos, int options) {
        checkNotDisposed();
        // Origin 0 is relative to the base offset.
        if (options == 0) {
            this.stream.seek(pos + this.baseOffset, options);
        } else {
            // Any other option passes pos through unchanged, but the returned position is still
            // relative to baseOffset.
            this.stream.seek(pos, options);
        }
        return getPosition();
    }

    public final void rewind() {
        checkNotDisposed();
        // Returns to the position the stream had when wrapped, which is relative position 0.
        this.stream.seek(this.baseOffset, 0);
    }

    public final void writeRange(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        this.stream.write(buffer, offset, count);
    }

    @Override
    protected final void releaseResources() {
        // The finally block lets the base class release its state even if disposing the wrapped
        // stream throws.
        try {
            if (this.disposeStream) {
                this.stream.dispose();
            }
        } finally {
            super.releaseResources();
        }
    }
}
