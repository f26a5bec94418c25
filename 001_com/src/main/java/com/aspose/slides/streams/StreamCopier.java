/*
 * Copies bytes between streams in 64 KiB chunks. readFully and readStreamFully drain a source into
 * a new ByteBuffer2 rewound to position 0. copyPartTo, copyTo and copyToStream write a Stream's
 * contents to another stream and then restore the source's position. An IOException from java.io
 * streams is rethrown as IOWrapperException.
 */
package com.aspose.slides.streams;

public class StreamCopier {
    /**
     * Creates byte buffer pre-populated by data.
     *
     * @param srcStream Stream holding source data.
     * @return Byte buffer: {@link ByteBuffer2}.
     */
    static public ByteBuffer2 readFully(java.io.InputStream srcStream) {
        if (srcStream == null) {
            throw new NullPointerException("srcStream");
        }

        ByteBuffer2 content = new ByteBuffer2();

        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int count;
            try {
                count = srcStream.read(buffer, 0, buffer.length);
            } catch (java.io.IOException e) {
                throw new IOWrapperException("exception", e);
            }

            // read returns -1 at end of stream, so any count of zero or less ends the loop.
            if (count <= 0) {
                break;
            }

            content.write(buffer, 0, count);
        }

        // Rewound so the caller reads the buffer from its first byte.
        content.setPosition(0);

        return content;
    }

    /**
     * Works like readFully but for a Stream; it does not seek the source first, so reading starts
     * at its current position.
     */
    static public ByteBuffer2 readStreamFully(Stream srcStream) {
        if (srcStream == null) {
            throw new NullPointerException("srcStream");
        }

        ByteBuffer2 content = new ByteBuffer2();

        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int count = srcStream.read(buffer, 0, buffer.length);
            if (count <= 0) {
                break;
            }

            content.write(buffer, 0, count);
        }

        content.setPosition(0);

        return content;
    }

    public static void copyTo(Stream srcStream, java.io.OutputStream dstStream) {
        copyPartTo(srcStream, dstStream, 0);
    }

    public static void copyPartTo(Stream srcStream, java.io.OutputStream dstStream, long skip) {
        if (srcStream == null) {
            throw new NullPointerException("srcStream");
        }
        if (dstStream == null) {
            throw new NullPointerException("dstStream");
        }

        // The caller's position is saved and restored after copying. The copy starts at byte
        // offset skip, e.g. skip 10 copies from the eleventh byte to the end.
        long srcStreamPosition = srcStream.getPosition();
        srcStream.setPosition(skip);

        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int count = srcStream.read(buffer, 0, buffer.length);
            if (count == 0) {
                break;
            }

            try {
                dstStream.write(buffer, 0, count);
            } catch (java.io.IOException e) {
                throw new IOWrapperException("exception", e);
            }
        }

        srcStream.setPosition(srcStreamPosition);
    }

    public static void copyToStream(Stream srcStream, Stream dstStream) {
        if (srcStream == null) {
            throw new NullPointerException("srcStream");
        }
        if (dstStream == null) {
            throw new NullPointerException("dstStream");
        }

        // Copies the whole source from position 0 whatever its current position, then restores
        // that position.
        long srcStreamPosition = srcStream.getPosition();
        srcStream.setPosition(0);

        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int count = srcStream.read(buffer, 0, buffer.length);
            if (count == 0) break;
            dstStream.write(buffer, 0, count);
        }

        srcStream.setPosition(srcStreamPosition);
    }

    public static <T> T unwrap(Wrapper<T> c) {
        return c.getValue();
    }

    public static void reset(Snapshot sp) throws CloneNotSupportedException {
        sp.restore();
    }

    /**
     * 65536 bytes, allocated once per call as the chunk buffer.
     */
    static final public int BUFFER_SIZE = 64 * 1024;
}
