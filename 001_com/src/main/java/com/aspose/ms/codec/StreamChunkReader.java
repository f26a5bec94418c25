/*
 * Reads a fixed byte range of a BaseStream in successive chunks no larger than its buffer. Each
 * readChunk call seeks to its saved position, fills buffer and records the count in bytesRead. It
 * returns false once the range is used up.
 */
package com.aspose.ms.codec;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.BaseStream;

public final class StreamChunkReader {
    // Fields
    private final BaseStream stream;
    private final long endPosition;
    public final byte[] buffer;
    public int bytesRead;
    private long position;

    // Constructors
    public StreamChunkReader(BaseStream stream, long startPosition, long bytesCount) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (bytesCount <= 0) {
            throw new ArgumentOutOfRangeException(
                    "bytesCount",
                    "Must be positive number more than 0.");
        }
        this.stream = stream;
        this.position = startPosition;
        this.buffer = aspose.pdf.util.ArrayAllocator.allocateBytes(bytesCount);
        // Exclusive end of the range, so readChunk never reads past it.
        this.endPosition = this.position + bytesCount;
    }

    // Methods
    public final boolean readChunk() {
        boolean result = false;
        int bytes;
        // With a 4096-byte buffer and a 10000-byte range, calls read 4096, 4096 and 1808 bytes,
        // then return false. The cast cannot truncate, because the value is at most buffer.length.
        if ((bytes = (int) PclUtils.min(this.buffer.length, this.endPosition - this.position)) > 0) {
            // Seeking on every call keeps the chunks in order even if other code moves the stream
            // between calls.
            this.stream.seek(this.position, 0);

            // A short read is treated as an error, not as a partial chunk.
            if (this.stream.read(this.buffer, 0, bytes) != bytes) {
                throw new IllegalStateException(StringHelper.concatObjects(new Object[]{"Cannot read ", Integer.valueOf(bytes),
                        " bytes from stream."}));
            }
            this.position += (long) bytes;
            // After a false return, bytesRead still holds the size of the last chunk read.
            this.bytesRead = bytes;
            result = true;
        }
        return result;
    }
}
