/*
 * A stream that holds no data. Reads return 0, or -1 from readByte, and writes and setLength
 * discard their input.
 */
package com.aspose.email.ms.System.IO;

class NullStream extends ByteStream {
    public NullStream() {

    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    /**
     * Length, position and seek results are always 0.
     */
    @Override
    public long getLength() {
        return 0L;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    /**
     * This is the one operation that throws, even though canSeek reports true, so a caller that
     * saves and restores the position (such as BinaryReader.peekChar) fails here.
     */
    @Override
    public void setPosition(long position) {
        throw new UnsupportedOperationException("The NullStream does not support setPosition operation.");
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return 0;
    }

    @Override
    public int readByte() {
        return -1;
    }

    @Override
    public long seek(long offset, int origin) {
        return 0L;
    }

    @Override
    public void setLength(long value) {
        // NullStream doesn't support set length
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        // NullStream doesn't support write array
    }

    @Override
    public void writeByte(byte value) {
        // NullStream doesn't support write byte
    }
}
