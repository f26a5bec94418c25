package com.aspose.ms.System.io;

/**
 * A stream that holds nothing. Writes and setLength are discarded, reads yield no data, and length
 * and position are always 0.
 */
final class NullStream extends BaseStream {

    public NullStream() {
        super();
    }

    /**
     * @return The value is always {@code true}.
     */
    @Override
    public final boolean canRead() {
        return true;
    }

    /**
     * @return The value is always {@code true}.
     */
    @Override
    public final boolean canWrite() {
        return true;
    }

    /**
     * @return The value is always {@code true}.
     */
    @Override
    public final boolean canSeek() {
        return true;
    }

    /**
     * Gets the length in bytes of the stream.
     *
     * @return The value is always {@code 0}.
     */
    @Override
    public final long getLength() {
        return 0;
    }

    /**
     * Gets the position within the stream.
     *
     * @return The value is always {@code 0}.
     */
    @Override
    public final long getPosition() {
        return 0;
    }

    @Override
    public final void setPosition(long value) {
        // Setting the position throws. seek accepts any offset and returns 0.
        throw new UnsupportedOperationException("The NullStream does not support setPosition operation.");
    }

    /**
     * This implementation is simply a no-op.
     */
    @Override
    public final void flush() {
    }

    /**
     * @return {@code 0}.
     */
    @Override
    public final int read(byte[] buffer, int offset, int count) {
        // Reports 0 bytes read and leaves the buffer untouched.
        return 0;
    }

    /**
     * @return Always returns {@code -1}.
     */
    @Override
    public final int readByte() {
        // -1 signals end of stream, because no byte is ever available.
        return -1;
    }

    /**
     * @return Always returns {@code 0}.
     */
    @Override
    public final long seek(long offset, int origin) {
        return 0;
    }

    /**
     * The length is ignored, so getLength still returns 0.
     */
    @Override
    public final void setLength(long value) {
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) {
    }

    @Override
    public final void writeByte(byte value) {
    }

}
