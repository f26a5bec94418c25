package com.belvovio.foundation.utils.wrapper.stream;

import com.aspose.ms.System.IO.MemoryStream;
import com.aspose.ms.System.IO.Stream;
import com.belvovio.foundation.exception.BelvoVioException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BelvoVio output stream
 *
 */
public class BelvoVioOutputStream extends BelvoVioStream {
    /**
     * Output stream instance
     */
    private Stream _outputStream;

    /**
     * Java output stream filled on close
     */
    private OutputStream _javaOutputStream;

    /**
     * Create output stream instance
     */
    public BelvoVioOutputStream() {
        // All writes land in this in-memory buffer, not in any destination.
        super(new MemoryStream());
    }

    /**
     * Create output stream instance using java output stream
     * @param outStream Java output stream, filled on close
     */
    public BelvoVioOutputStream(OutputStream outStream) {
        this();
        _javaOutputStream = outStream;
    }
    
    /**
     * Create output stream instance using input stream
     * @param outStream Aspose stream
     */
    public BelvoVioOutputStream(Stream outStream) {
        // Chains to the no-argument constructor, so WrappedStream is a fresh MemoryStream.
        // outStream is only the destination filled on close.
        this();
        _outputStream = outStream;
    }

    /**
     * Writes count bytes from the buffer to the wrapped stream.
     *
     * @param buffer Input array of bytes
     * @param offset Offset for writing
     * @param count Number of bytes to write
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        WrappedStream.write(buffer, offset, count);
    }

    /**
     * Gets whether stream supports reading
     * @return always false for output stream
     */
    @Override
    public boolean canRead() {
        return false;
    }

    /**
     * Gets whether stream supports writing
     * @return true when stream supports writing
     */
    public boolean canWrite() {
        return true;
    }

    /**
     * Closes the current stream and releases any resources (such as sockets and file handles) associated with the current stream. Writes internal content as well.
     */
    @Override
    public void close() {
        // The copy runs only when a destination is set. Through the no-argument constructor, the
        // bytes stay in memory and are lost at close unless toBytes() was called first.
        if (_outputStream != null && WrappedStream.canSeek() && WrappedStream.canRead()) {
            // Rewind so the whole buffer is copied, not just the bytes after the last write.
            WrappedStream.seek(0, 0 /* from the beginning */);
            // Copies in 16384-byte chunks. A read returning 0 ends the loop.
            byte[] buffer = new byte[16384];
            int bytesRead;
            while ((bytesRead = WrappedStream.read(buffer, 0, buffer.length)) > 0) {
                _outputStream.write(buffer, 0, bytesRead);
            }
            _outputStream.flush();
            _outputStream.close();
        }
        // A java output stream receives the whole buffer the same way and is closed.
        if (_javaOutputStream != null) {
            try {
                _javaOutputStream.write(toBytes());
                _javaOutputStream.close();
            } catch (IOException ex) {
                throw new BelvoVioException(ex);
            }
        }

        // super.close() also reaches dispose(true), which closes WrappedStream again.
        WrappedStream.close();
        super.close();
    }
}
