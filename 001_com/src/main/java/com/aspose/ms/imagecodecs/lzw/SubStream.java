/*
 * Presents a base Stream as a view that starts where the base stream stood when the view was
 * built. Positions, lengths and seeks with origin 0 are translated by that stored origin, while
 * reads and writes go straight to the base stream at its current position. On top of plain
 * delegation it reads byte ranges, moves the tail of the data forward or backward in place, and
 * copies data to other streams or to a file. Disposing the view disposes the base stream only when
 * ownsStream was set, running hooks before and after.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.FileStreamWriter;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.internal.system.system.system.lang.internal.BitMath;

public class SubStream extends DisposableBase {
    private final Stream baseStream;
    /**
     * When true, disposal also disposes baseStream; the one-argument constructor leaves it false.
     */
    private final boolean ownsStream;
    /**
     * Base position captured at construction. Example: a base stream at 100 with length 500 gives
     * a view of length 400, and setPosition(10) moves the base stream to 110.
     */
    private final long origin;
    /**
     * Equals the literal 4096 used by shiftData, copyToStream and saveToFile.
     */
    public static final int DEFAULT_BUFFER_SIZE = 4096;
    /**
     * Filled lazily in copyTo with the component type of a ByteBuffer2 array, which is
     * ByteBuffer2's class, and reused for later casts.
     */
    static Class byteArrayClass;

    public SubStream(Stream stream) {
        this(stream, false);
    }

    public SubStream(Stream stream, boolean ownsStream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        this.baseStream = stream;
        this.ownsStream = ownsStream;
        this.origin = this.baseStream.getPosition();
    }

    public long getPosition() {
        checkNotDisposed();
        return this.baseStream.getPosition() - this.origin;
    }

    public void setPosition(long setmethodparam) {
        checkNotDisposed();
        this.baseStream.setPosition(setmethodparam + this.origin);
    }

    public Stream getBaseStream() {
        checkNotDisposed();
        return this.baseStream;
    }

    public boolean isOwnsStream() {
        checkNotDisposed();
        return this.ownsStream;
    }

    public long getLength() {
        checkNotDisposed();
        return this.baseStream.getLength() - this.origin;
    }

    public void setLength(long setmethodparam) {
        checkNotDisposed();
        // Lengths are view-relative as well: setLength(50) on a view with origin 100 makes the
        // base stream 150 bytes long.
        this.baseStream.setLength(setmethodparam + this.origin);
    }

    public boolean canWrite() {
        checkNotDisposed();
        return this.baseStream.canWrite();
    }

    public boolean canRead() {
        checkNotDisposed();
        return this.baseStream.canRead();
    }

    public boolean canSeek() {
        checkNotDisposed();
        return this.baseStream.canSeek();
    }

    /**
     * Static, accepts null and skips the disposal check, so it returns the base stream even for a
     * disposed view.
     */
    public static Stream unwrapStream(SubStream stream) {
        Stream baseStream = null;
        if (stream != null) {
            baseStream = stream.baseStream;
        }
        return baseStream;
    }

    public void flush() {
        checkNotDisposed();
        this.baseStream.flush();
    }

    /**
     * Like the other plain reads and writes, it acts at the base stream's current position with no
     * origin arithmetic.
     */
    public void writeAll(byte[] bytes) {
        checkNotDisposed();
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        this.baseStream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        checkNotDisposed();
        this.baseStream.writeByte(value);
    }

    public int readBytes(byte[] bytes) {
        checkNotDisposed();
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        return this.baseStream.read(bytes, 0, bytes.length);
    }

    /**
     * On an empty view this throws, because readBytesAt rejects position 0 when the length is 0.
     */
    public byte[] toByteArray() {
        checkNotDisposed();
        return this.readBytesAt(0, this.getLength());
    }

    /**
     * Moves every byte from the current position to the end by shift bytes, growing the length
     * first for a forward shift and cutting it last for a backward one. The position must lie
     * inside [0, length), and a backward shift must not reach before 0. Example: length 10,
     * position 4 and shift 3 set the length to 13 and copy bytes 4..9 to 7..12 in one block, while
     * bytes 4..6 keep their old values.
     */
    public void shiftData(long shift) {
        long position;
        if ((this.getPosition() >= this.getLength()) || (this.getPosition() < 0L)) {
            throw new IllegalStateException("Cannot perform shift as position is out of stream bounds.");
        }
        if (shift == 0) {
            return;
        }
        long currentLength = this.getLength();
        if (shift > 0) {
            this.setLength(currentLength + shift);
        }
        if (this.getPosition() + shift < 0L) {
            throw new ArgumentOutOfRangeException3("shift", "The backward shift causes data to pass stream beginning. Cannot proceed.");
        }
        byte[] buffer = new byte[4096];
        long start = this.getPosition();
        long end = currentLength;
        // Walking against the shift direction means no block overwrites bytes that have not been
        // read yet. Example: 10000 bytes from position 0 shifted by 100 are copied as blocks
        // starting at 5904, 1808 and 0.
        int currentReadLen = (int) MathUtil2.min(buffer.length, end - start);
        if (shift > 0) {
            position = end - currentReadLen;
        } else {
            position = start;
        }
        // Forward shifts copy blocks from the end backwards, backward shifts from the start forwards.
        while (currentReadLen > 0) {
            long nextPosition;
            this.setPosition(position);
            if (this.baseStream.read(buffer, 0, currentReadLen) != currentReadLen) {
                throw new IllegalStateException("Shift error occured. Cannot proceed. The data may be corrupted.");
            }
            this.setPosition(position + shift);
            this.baseStream.write(buffer, 0, currentReadLen);
            if (shift < 0L) {
                nextPosition = position + currentReadLen;
                currentReadLen = (int) MathUtil2.min(buffer.length, end - nextPosition);
                position = nextPosition;
                continue;
            }
            nextPosition = position;
            currentReadLen = (int) MathUtil2.min(buffer.length, nextPosition - start);
            position = nextPosition - currentReadLen;
        }
        // Cutting the length comes last so the tail is moved before the old end is removed.
        if (shift < 0L) {
            this.setLength(this.getLength() + shift);
        }
    }

    /**
     * Checks against the view length: position must be in [0, length), and position plus
     * bytesCount must not pass the end, so length 10 accepts (4, 6) and rejects (4, 7). A seekable
     * base stream is moved to the position; otherwise the view must already stand there.
     */
    public byte[] readBytesAt(long position, long bytesCount) {
        byte[] bytes;
        checkNotDisposed();
        if ((position >= this.getLength()) || (position < 0L)) {
            throw new ArgumentOutOfRangeException3("position", "The starting position is out of stream bounds.");
        }
        if (bytesCount > this.getLength()) {
            throw new ArgumentOutOfRangeException3("bytesCount", "The stream does not contain so many bytes.");
        }
        if ((bytesCount + position > this.getLength()) && (bytesCount > 0)) {
            throw new ArgumentOutOfRangeException2("Reading so many bytes will cause passing the stream end.");
        }
        if (this.baseStream.canSeek()) {
            this.setPosition(position);
        } else if (this.getPosition() != position) {
            throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        bytes = new byte[(int) bytesCount];
        this.baseStream.read(bytes, 0, bytes.length);

        return bytes;
    }

    public int readInto(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        return this.baseStream.read(buffer, offset, count);
    }

    public int readByte() {
        checkNotDisposed();
        return this.baseStream.readByte();
    }

    /**
     * Only origin 0 is shifted by the view's origin; other origin values reach the base stream
     * unchanged. The parameter hides the field, which is reached as this.origin, and the result is
     * the view-relative position.
     */
    public long seek(long offset, int origin) {
        checkNotDisposed();
        if (origin == 0) {
            long focusedOffset = offset + this.origin;
            this.baseStream.seek(focusedOffset, origin);
        } else {
            this.baseStream.seek(offset, origin);
        }
        return this.getPosition();
    }

    /**
     * Returns to the view's start, relative position 0.
     */
    public void reset() {
        checkNotDisposed();
        this.baseStream.seek(this.origin, 0);
    }

    public void writeRange(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        this.baseStream.write(buffer, offset, count);
    }

    /**
     * Copies getLength() bytes from the current position in 4096-byte blocks.
     */
    public void copyToStream(Stream destinationStream) {
        this.copyToStreamRange(destinationStream, 4096, this.getLength());
    }

    public void copyToStreamWithBuffer(Stream destinationStream, int bufferSize) {
        this.copyToStreamRange(destinationStream, bufferSize, this.getLength());
    }

    /**
     * Copies up to bytesCount bytes from the base stream's current position without rewinding,
     * stopping early when a read returns 0. The buffer is the smaller of bufferSize and
     * bytesCount, so a bytesCount of 0 copies nothing. Writing into the base stream itself is
     * rejected by reference, and prepareDestination runs before any byte moves.
     */
    public void copyToStreamRange(Stream destinationStream, int bufferSize, long bytesCount) {
        checkNotDisposed();
        if (destinationStream == null) {
            throw new ArgumentNullException2("destinationStream");
        }
        if (destinationStream == this.baseStream) {
            throw new IllegalStateException("Saving to the same stream is not allowed.");
        }
        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException3("bufferSize", "The buffer must be positive.");
        }
        this.prepareDestination(destinationStream);
        byte[] buffer = new byte[(int) Math.min(bufferSize, bytesCount)];
        int len = 0;
        while ((bytesCount > 0) && ((len = this.baseStream.read(buffer, 0, (int) MathUtil2.min(buffer.length, bytesCount))) > 0)) {
            destinationStream.write(buffer, 0, len);
            bytesCount -= len;
        }
    }

    public void saveToFile(String filePath) {
        this.saveToFileRange(filePath, 4096, this.getLength());
    }

    public void saveToFileWithBuffer(String filePath, int bufferSize) {
        this.saveToFileRange(filePath, bufferSize, this.getLength());
    }

    /**
     * Copying starts at position 0 of the base stream itself, and the file writer is disposed in
     * the finally block even when the copy throws.
     */
    public void saveToFileRange(String filePath, int bufferSize, long bytesCount) {
        checkNotDisposed();
        if (filePath == null) {
            throw new ArgumentNullException2("filePath");
        }
        this.baseStream.setPosition(0L);
        FileStreamWriter destinationStream = FileUtils.createWriter(filePath);
        try {
            this.copyToStreamRange(destinationStream, bufferSize, bytesCount);
        } finally {
            if (destinationStream != null) {
                destinationStream.dispose();
            }
        }
    }

    /**
     * Copies the bytes between the current position and the end of the view.
     */
    public void copyRemainingTo(SubStream destinationStream) {
        this.copyTo(destinationStream, this.getLength() - this.getPosition());
    }

    /**
     * For a ByteBuffer2 base the bytes go straight from its backing array, starting at its
     * position, to the destination's base stream in one write. Other bases are read and written in
     * chunks no larger than the allocated buffer, and any short read throws.
     */
    public void copyTo(SubStream destinationStream, long bytesCount) {
        if (this.baseStream instanceof ByteBuffer2) {
            ByteBuffer2 myStream = (ByteBuffer2) ClassUtil.cast(this.baseStream, byteArrayClass == null ? (byteArrayClass = ((new ByteBuffer2[0]).getClass().getComponentType())) : byteArrayClass);
            byte[] streamBuffer = myStream.getBuffer();
            destinationStream.baseStream.write(streamBuffer, (int) myStream.getPosition(), (int) bytesCount);
        } else {
            byte[] buffer = ArrayAllocator.allocateBytes(bytesCount);
            while (bytesCount > 0L) {
                int loopLen = (int) MathUtil2.min(buffer.length, bytesCount);
                if (this.baseStream.read(buffer, 0, loopLen) != loopLen) {
                    throw new IllegalStateException(StringHelper.concatObjects(new Object[]{"Copy operation cannot complete. Cannot read ", 
                    		BitMath.toText(loopLen), " bytes."}));
                }
                bytesCount -= loopLen;
                destinationStream.writeRange(buffer, 0, loopLen);
            }
        }
    }

    /**
     * Empty hook that copyToStreamRange calls before copying, for subclasses to prepare the
     * destination.
     */
    protected void prepareDestination(Stream destinationStream) {
    }

    /**
     * Empty hooks around disposal of an owned base stream: beforeDispose2 runs first, and
     * afterDispose2 runs even when that disposal throws.
     */
    protected void afterDispose2() {
    }

    protected void beforeDispose2() {
    }

    /**
     * Disposes an owned stream first, then always runs the base class cleanup, even if disposing
     * the stream throws.
     */
    protected void afterDispose() {
        try {
            this.disposeStream();
        } finally {
            super.afterDispose();
        }
    }

    /**
     * A view that does not own its stream disposes nothing here, and neither hook runs.
     */
    private void disposeStream() {
        if (this.ownsStream) {
            this.beforeDispose2();
            try {
                this.baseStream.dispose();
            } finally {
                this.afterDispose2();
            }
        }
    }
}
