/*
 * Presents an ImageIO ImageInputStream as a java.io InputStream by forwarding reads, skips, close
 * and mark/reset to the wrapped stream.
 */
package com.aspose.ms.imagecodecs.jpeg;

import java.io.FilterInputStream;
import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

/**
 * An InputStream that reads from an underlying ImageInputStream.
 */

public class ImageInputStreamAdapter extends FilterInputStream {

    private final ImageInputStream stream;

    /**
     * Constructs an ImageInputStreamAdapter that wraps a given
     * ImageInputStream.
     *
     * @param stream the ImageInputStream to be wrapped.
     */
    public ImageInputStreamAdapter(ImageInputStream stream) {
        // The inherited in field stays null; every overridden method uses stream instead.
        super(null);
        this.stream = stream;
    }

    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return stream.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException {
        return stream.skipBytes(n);
    }

    @Override
    public int available() throws IOException {
        // Counts remaining bytes only for cached streams; a length() of -1 makes the difference
        // negative, which is clamped to 0, and large values are capped at Integer.MAX_VALUE.
        return (stream.isCached() ? (int) Math.max(0, Math.min(Integer.MAX_VALUE, stream.length() - stream.getStreamPosition())) : 0);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    synchronized public void mark(int readlimit) {
        // readlimit is ignored; the wrapped stream saves its position for the matching reset.
        stream.mark();
    }

    @Override
    synchronized public void reset() throws IOException {
        stream.reset();
    }

    @Override
    public boolean markSupported() {
        return true;
    }
}
