/*
 * Creates scratch streams of a given size, as ColorBuffer does, preferring memory and falling back
 * to a temporary file. open wraps a MemoryStream, or failing that a new file in the system temp
 * directory, in a CacheStream, records it in the static openStreams list and returns it inside an
 * OffsetStream. CacheStream forwards reads, seeks and writes to the wrapped stream, tracks the
 * furthest length reached, and removes itself from openStreams when disposed.
 */
package com.aspose.ms.codec;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.SystemException;
import com.aspose.ms.System.collections.generic.List;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.MemoryStream;
import com.aspose.ms.System.io.PathUtil;

public final class StreamCache {

    /**
     * Shared by all callers; entries stay until their CacheStream is disposed.
     */
    private static final List<CacheStream> openStreams = new List<CacheStream>();

    private static String tempDirectory = PathUtil.getTempPath();

    public static OffsetStream open(long size) {
        BaseStream tempStm = null;
        CacheStream rv;

        rv = null;
        // try to keep the data in memory first
        try {
            // Kind 0 marks a memory-backed stream. Setting the length up front reserves size
            // bytes; a SystemException here disposes the partial stream and selects the file
            // route.
            rv = new CacheStream(new MemoryStream(), 0);
            rv.setLength(size);
            openStreams.add(rv);
        } catch (SystemException internalException) {
            if (rv != null) {
                rv.dispose();
                rv = null;
            }
        }

        // fall back to a temporary file
        if (rv == null) {
            // Kind 1 marks a file-backed stream. If wrapping fails, both streams are disposed and
            // the exception goes back to the caller.
            tempStm = createTempStream(size);
            try {
                rv = new CacheStream(tempStm, 1);
                openStreams.add(rv);
            } catch (SystemException internalException) {
                if (rv != null) {
                    rv.dispose();
                }
                tempStm.dispose();
                throw internalException;
            }
        }
        return new OffsetStream(rv, true);
    }

    private static BaseStream createTempStream(long size) {
        BaseStream rv;
        String tempFile;

        rv = null;

        try {
            // Random GUID names are drawn until one names no existing file; that file is then
            // created for reading and writing and sized to size bytes.
            do {
                tempFile = PathUtil.combine(tempDirectory, StringHelper.concat(new String[]{Guid.newGuid().toString(), ".tmp"}));
            } while (PclUtils.isExistingFile(tempFile));

            rv = PclUtils.createReadWrite(tempFile);
            rv.setLength(size);
            return rv;
        } catch (SystemException internalException) {
            // A stream opened before the failure is disposed before rethrowing.
            if (rv != null) {
                rv.dispose();
            }
            throw internalException;
        }
    }

    static final class CacheStream extends BaseStream {
        /**
         * 0 for memory, 1 for a temporary file, as passed by open.
         */
        private int kind;
        // length reached through this stream
        private long position;

        private BaseStream baseStream;

        public CacheStream(BaseStream baseStm, int kind) {
            this.baseStream = baseStm;
            this.kind = kind;
            // Starts at the wrapped stream's current length.
            this.position = baseStream.length();
        }

        /**
         * Returns the tracked field; position() reports the wrapped stream's position instead.
         */
        public final long getPosition() {
            return this.position;
        }

        @Override
        public final long length() {
            return this.baseStream.length();
        }

        @Override
        public final boolean canRead() {
            return this.baseStream.canRead();
        }

        @Override
        public final boolean canWrite() {
            return this.baseStream.canWrite();
        }

        @Override
        public final boolean canSeek() {
            return this.baseStream.canSeek();
        }

        @Override
        public final long position() {
            return this.baseStream.position();
        }

        @Override
        public final void setPosition(long value) {
            this.baseStream.setPosition(value);
        }

        @Override
        public final void write(byte[] buffer, int offset, int count) {
            int addLength;

            // Invalid arguments count as zero bytes here, so they do not move the tracked value,
            // while the wrapped write still receives the original arguments.
            addLength =
                    buffer == null || offset < 0 || count < 0 || offset + count > buffer.length
                            ? 0
                            : count;
            // Example: wrapped position 100, length 80 and 16 bytes give 116; position 10 with the
            // same length gives 80.
            long newPos = PclUtils.max(this.baseStream.position() + addLength, this.length());
            this.getPosition();

            this.baseStream.write(buffer, offset, count);
            this.position = newPos;
        }

        @Override
        public final void writeByte(byte value) {
            long newPos = PclUtils.max(this.baseStream.position() + 1L, this.length());
            this.getPosition();

            this.baseStream.writeByte(value);
            this.position = newPos;
        }

        @Override
        public final void flush() {
            this.baseStream.flush();
        }

        @Override
        public final int read(byte[] buffer, int offset, int count) {
            return this.baseStream.read(buffer, offset, count);
        }

        @Override
        public final long seek(long offset, int origin) {
            return this.baseStream.seek(offset, origin);
        }

        @Override
        public final void setLength(long value) {
            // Only a real change resizes the stream, and the tracked value then follows the new
            // length, shrinking as well as growing.
            if (value != this.baseStream.length()) {
                this.getPosition();
                this.baseStream.setLength(value);
                this.position = value;
            }
        }

        @Override
        protected final void dispose(boolean disposing) {
            if (disposing) {
                // Removal sits in finally, so the entry leaves openStreams even if disposing the
                // wrapped stream throws.
                try {
                    this.baseStream.dispose();
                } finally {
                    StreamCache.openStreams.remove(this);
                }
            }

            super.dispose(disposing);
        }
    }
}
