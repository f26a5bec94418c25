/*
 * Wraps a base stream and passes data through a TransferEncoder. In read mode (0), it pulls raw
 * bytes from the base into a 4096-byte buffer and converts them into the caller's array. In write
 * mode (1), it converts the caller's bytes into the buffer and writes the result to the base.
 * Position counts bytes on the caller's side. Seeking works only when reading over a seekable
 * base: a backward seek restarts from the base's start and replays forward by reading. An unknown
 * length is found by reading a deep clone to its end.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.private_.conversion.ObjectConverter;

class EncoderStream extends ByteStream implements DeepCloneable, Cloneable {
    // Base, encoded, stream.
    private ByteStream baseStream;
    // Must be either Read (0) or Write (1).
    private byte mode;
    // The transfer encoder that is used to encode / decode data.
    private TransferEncoder encoder;
    // Encode / decode buffer.
    private byte[] buffer;
    // Current offset within buffer.
    private int bufferOffset;
    // Number of bytes in buffer.
    private int bufferCount;
    // Position within the stream.
    private long position;
    /**
     * Handed to the ReadOnlyStream wrapper that deepClone creates; it is set true both in the
     * constructor and after that wrap.
     */
    private boolean seekable;
    // Stream length; used by read-only streams.
    private long length;
    // Indicates whether all bytes from the stream have been read.
    private boolean endOfStream;

    public EncoderStream(ByteStream stream, TransferEncoder encoder, byte mode) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        if (encoder == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("encoder");
        }

        if (mode == 0) {
            if (!stream.canRead()) {
                throw new UnsupportedOperationException();
            }
        } else {
            if (!stream.canWrite()) {
                throw new UnsupportedOperationException();
            }
        }

        this.baseStream = stream;
        this.encoder = encoder;
        this.mode = mode;
        this.seekable = true;
        // Long.MAX_VALUE marks the length as unknown; seek and getLength replace it once the end
        // is found.
        this.length = Long.MAX_VALUE;
        // Holds raw input in read mode and converted output in write mode.
        this.buffer = new byte[4096];
    }

    private void ensureOpen() {
        if (!isOpen()) {
            throw new ObjectDisposedException("EncoderStream");
        }
    }

    @Override
    public Object deepClone() {
        ensureOpen();
        if (1 == mode) {
            throw new UnsupportedOperationException();
        }

        DeepCloneable cloneable = ObjectConverter.asType(baseStream, DeepCloneable.class);
        // A seekable base that cannot deep clone is replaced, for this stream too, by a
        // ReadOnlyStream wrapper, which is then checked again for DeepCloneable.
        if (cloneable == null && baseStream.canSeek()) {
            baseStream = new ReadOnlyStream(baseStream, seekable);
            seekable = true;
            cloneable = ObjectConverter.asType(baseStream, DeepCloneable.class);
        }
        if (cloneable == null) {
            throw new UnsupportedOperationException();
        }
        EncoderStream result = null;

        try {
            // super.clone copies fields as they are, including position and buffer counters, so
            // buffer, base and encoder are replaced below to give the clone its own state.
            result = ObjectConverter.asType(super.clone(), EncoderStream.class);
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        result.buffer = ObjectConverter.asType(buffer.clone(), byte[].class);
        result.baseStream = (ByteStream) cloneable.deepClone();
        try {
            result.encoder = this.encoder.cloneEncoder();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        return result;
    }

    @Override
    public final void dispose() {
        // A null base marks the stream as closed, so only the first dispose does any work.
        if (isOpen()) {
            if (canWrite()) {
                // In write mode, the encoder's remaining output is written with finish set before
                // the base is released.
                writeEncoded(true);
            }

            this.baseStream = null;
            this.encoder.dispose();
            this.encoder = null;
            super.dispose();
        }
    }

    @Override
    protected void disposeResources(boolean bDisposing) {
        super.disposeResources(bDisposing);
    }

    @Override
    public final void flush() {
        ensureOpen();
        if (!canWrite()) {
            throw new UnsupportedOperationException();
        }

        writeEncoded(true);
        baseStream.flush();
    }

    private void writeEncoded(boolean finish) {
        CodecState state = new CodecState();
        for (; ; ) {
            // No new input is given. Each pass drains output the encoder still holds, until a pass
            // produces nothing or reports end.
            this.encoder.encodeBlock(null, 0, 0, this.buffer, 0, this.buffer.length, finish, state);
            this.baseStream.write(this.buffer, 0, state.getPosition());
            if (state.getPosition() <= 0 || state.getEof()) {
                break;
            }
        }
    }

    @Override
    public final int read(byte[] array, int offset, int count) {
        ensureOpen();
        if (!canRead()) {
            throw new UnsupportedOperationException();
        }

        if (array == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("array");
        }

        if (offset + count > array.length) {
            throw new com.aspose.email.ms.System.IllegalArgumentException();
        }

        if (offset < 0 || count < 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException(
                    "Parameter name: " + ((offset < 0) ? "offset" : "count"));
        }

        int cnt = 0;
        // Returns fewer bytes than requested only once endOfStream is set.
        while (!this.endOfStream && count != 0) {
            CodecState state = new CodecState();
            // The buffer is refilled only when empty. An empty refill sets the encoder's finish
            // flag on the next call.
            if (this.bufferCount == 0) {
                this.bufferOffset = 0;
                this.bufferCount = baseStream.read(this.buffer, 0, 4096);
            }

            this.encoder.encodeBlock(this.buffer, this.bufferOffset, this.bufferCount, array, offset, count,
                    this.bufferCount == 0, state);
            // End needs both an empty base read and eof from the encoder, so output the encoder
            // held back is still delivered.
            if (this.bufferCount == 0 && state.getEof()) {
                this.endOfStream = true;
            }

            count -= state.getPosition();
            offset += state.getPosition();
            cnt += state.getPosition();
            this.position += state.getPosition();
            // getCount is the input consumed from the buffer, and getPosition is the output
            // written into the array.
            this.bufferOffset += state.getCount();
            this.bufferCount -= state.getCount();
        }

        return cnt;
    }

    @Override
    public final long seek(long offset, int origin) {
        long pos;
        ensureOpen();
        if (!canSeek()) {
            throw new UnsupportedOperationException();
        }

        // Origin 1 is relative to position, 2 to the end, and any other value is absolute. For
        // example, seek(-10, 1) at position 100 targets 90.
        if (origin == 1) {
            offset += this.position;
        } else if (origin == 2) {
            // For unknown length, pretend seek to end is infinity
            if (this.length == Long.MAX_VALUE && offset == 0) {
                offset = Long.MAX_VALUE;
            } else {
                offset += this.getLength();
            }
        }

        if (offset < 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: offset");
        }

        // Reset to beginning if we need to seek backwards
        if (offset < this.position) {
            this.bufferOffset = 0;
            this.bufferCount = 0;
            this.endOfStream = false;
            this.encoder.flush();
            this.baseStream.seek(0L, 0);
            this.position = 0;
        }

        // Now seek forward
        if (offset > this.position) {
            pos = offset - this.position;
            byte[] buffer = new byte[4096];
            // A forward seek reads and discards up to 4096 bytes per pass.
            for (long n; pos > 0; pos -= n) {
                n = this.read(buffer, 0, (int) Math.min(pos, 4096L));
                // A zero read means the end came before the target, so the actual position is
                // returned instead of the offset.
                if (n == 0) {
                    // Update length of unknown length stream
                    if (length == Long.MAX_VALUE) {
                        this.length = this.position;
                    }
                    return this.position;
                }
            }
        }

        return offset;
    }

    @Override
    public final void setLength(long value) {
        ensureOpen();
        throw new UnsupportedOperationException(); // Setting the length is not possible
    }

    @Override
    public final void write(byte[] array, int offset, int count) {
        ensureOpen();
        if (!canWrite()) {
            throw new UnsupportedOperationException();
        }

        if (array == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("array");
        }

        if (count + offset > array.length) {
            throw new com.aspose.email.ms.System.IllegalArgumentException();
        }

        if (offset < 0 || count < 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException(
                    "Parameter name: " + ((offset < 0) ? "offset" : "count"));
        }

        // Each pass converts as much input as fits in the buffer and writes that output at once.
        // Finishing output goes out only through writeEncoded, from flush or dispose.
        while (count != 0) {
            CodecState state = new CodecState();
            this.encoder.encodeBlock(array, offset, count, this.buffer, 0, this.buffer.length, false, state);
            count -= state.getCount();
            offset += state.getCount();
            // Counts input bytes accepted, so getLength in write mode is the unencoded byte count.
            this.position += state.getCount();
            this.baseStream.write(this.buffer, 0, state.getPosition());
        }
    }

    @Override
    public final boolean canRead() {
        if (this.mode == 0 && isOpen()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean canSeek() {
        // Requires a seekable base because backward seeks rewind it to the start.
        if (this.mode == 0 && isOpen() && baseStream.canSeek()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean canWrite() {
        if (1 == this.mode && isOpen()) {
            return true;
        }
        return false;
    }

    private boolean isOpen() {
        if (baseStream != null) {
            return true;
        }
        return false;
    }

    @Override
    public final long getLength() {
        ensureOpen();
        if (this.mode != 0) {
            // Position equals length for encoding
            return this.position;
        } else if (Long.MAX_VALUE == this.length) {
            // Determine length through cloned instance
            ByteStream clone = (ByteStream) this.deepClone();
            // The clone carries the same position and buffered bytes, so reading it to the end
            // counts the remaining bytes without moving this stream.
            long len = this.position;
            byte[] buf = new byte[4096];
            long n;
            do {
                n = clone.read(buf, 0, 4096);
                len += n;
            }
            while (n > 0);
            length = len;
        }

        return this.length;
    }

    @Override
    public final long getPosition() {
        ensureOpen();
        return this.position;
    }

    @Override
    public final void setPosition(long value) {
        ensureOpen();
        // An absolute seek can stop early at the end, so the position may end up below value.
        this.seek(value, 0);
    }
}
