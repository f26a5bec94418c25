/* Stand-in for com.aspose.email.StreamAdapter (outside email-engine internal): a byte
   stream that passes every operation on to the stream it wraps, except that closing it leaves that stream open;
   subclasses change some of them. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

class StreamAdapter extends ByteStream {
    private ByteStream stream;

    /** An adapter whose stream is set later with setStream. */
    StreamAdapter() {
    }

    void setStream(ByteStream value) {
        stream = value;
    }

    StreamAdapter(ByteStream stream) {
        this.stream = stream;
    }

    public ByteStream getStream() {
        return stream;
    }

    @Override
    public boolean canRead() {
        return stream.canRead();
    }

    @Override
    public boolean canSeek() {
        return stream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return stream.canWrite();
    }

    @Override
    public long getLength() {
        return stream.getLength();
    }

    @Override
    public long getPosition() {
        return stream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        stream.setPosition(value);
    }

    @Override
    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        stream.setLength(value);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    @Override
    public int readByte() {
        return stream.readByte();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    @Override
    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    @Override
    public void flush() {
        stream.flush();
    }

    /** The wrapped stream belongs to whoever handed it in (a MIME part's content is written into its parent's stream): it is flushed, not closed. */
    @Override
    public void close() {
        stream.flush();
    }
}
