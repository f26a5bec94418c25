package com.belvovio.foundation.utils;

import com.belvovio.viewer.exception.BelvoVioViewerException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * In-memory stream: written to as an output stream, read back any number of times through new
 * input streams over its content. The content stays readable after close.
 */
public class ByteArrayStream extends ByteArrayOutputStream {

    public ByteArrayStream() {
        super();
    }

    public ByteArrayStream(byte[] data) {
        super(data == null ? 0 : data.length);
        if (data != null) {
            write(data, 0, data.length);
        }
    }

    /**
     * Copies the rest of the input stream; the input stream stays open.
     */
    public ByteArrayStream(InputStream source) {
        this(source, false);
    }

    /**
     * Copies the rest of the input stream, closing it afterwards when closeSource is true.
     */
    public ByteArrayStream(InputStream source, boolean closeSource) {
        super();
        if (source == null) {
            throw new IllegalArgumentException("source");
        }
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer)) > 0) {
                write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new BelvoVioViewerException(e);
        } finally {
            if (closeSource) {
                try {
                    source.close();
                } catch (IOException ignored) {
                    // the content has been read already
                }
            }
        }
    }

    /**
     * Returns a new input stream over the current content.
     */
    public InputStream createInputStream() {
        return new ByteArrayInputStream(buf, 0, count);
    }

    /**
     * Returns a new input stream over a copy of the current content, which needs no release of
     * this stream and may be closed on its own.
     */
    public InputStream createAutoCloseableInputStream() {
        return new ByteArrayInputStream(toByteArray());
    }

    /**
     * Writes the whole content to the destination.
     */
    public void copyContentTo(OutputStream destination) {
        try {
            writeTo(destination);
        } catch (IOException e) {
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Number of bytes held.
     */
    public int available() {
        return count;
    }

    @Override
    public void close() {
        // nothing to release: the content stays readable
    }

    public void closeIgnoringException() {
        close();
    }
}
