/*
 * Exposes, as a read-only forward-only stream, the bytes an RtfTokenizer has buffered but not yet
 * consumed, followed by whatever the source stream still yields. read drains the tokenizer buffer
 * from offset up to its end, releases the tokenizer once it is drained, then passes the rest of
 * the request to source. Seeking, length, position, writing and flushing all throw
 * UnsupportedOperationException.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.IO.ByteStream;

class RtfStreamReader extends ByteStream  {
    ByteStream source;
    RtfTokenizer tokenizer;
    /**
     * Read cursor into the tokenizer buffer; the value Integer.MAX_VALUE makes read return 0
     * without touching tokenizer or source.
     */
    int offset;
    private int flags;

    @Override
    public void close() {
        source.close();
        source = null;
        tokenizer = null;
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    @Override
    public void flush() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        assert this.source != null;

        int total = 0;

        if (this.offset != Integer.MAX_VALUE) {
            // Bytes already buffered by the tokenizer are returned first.
            if (tokenizer != null && this.offset < tokenizer.getEnd()) {
                // Example: tokenizer end 100, offset 90, count 25 copies 10 buffered bytes, then
                // asks source for the other 15 at the caller's offset plus 10.
                int copyCount = Math.min(tokenizer.getEnd() - this.offset, count);
                ArrayCopy.copy(tokenizer.getBuffer(), this.offset, buffer, offset, copyCount);
                this.offset += copyCount;
                count -= copyCount;
                offset += copyCount;
                total += copyCount;

                // Once every buffered byte has been handed out, the tokenizer is dropped, so later
                // calls go straight to source.
                if (this.offset == tokenizer.getEnd()) {
                    tokenizer = null;
                }
            }

            if (count != 0) {
                total += source.read(buffer, offset, count);
            }
        }

        return total;
    }

    @Override
    public long seek(long offset, int origin) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLength(long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    int getFlags() {
        return this.flags;
    }

    @Override
    public long getLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getPosition() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPosition(long value) {
        throw new UnsupportedOperationException();
    }
}
