/*
 * Reads a fixed byte range of a stream in chunks of at most the buffer length. Each readNextChunk
 * seeks to the tracked position, fills the buffer and advances, and returns false once the range
 * end is reached.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.common.common.core.core.core.types.common.BitMath;

public class StreamChunkReader {
	private final Stream stream;
	private final long end;
	private final byte[] buffer;
	private int bytesRead;
	private long position;

	public StreamChunkReader(Stream stream, long position, long bytesCount) {
		if (stream == null) {
			throw new ArgumentNullException2("stream");
		}

		if (bytesCount <= 0L) {
			throw new ArgumentOutOfRangeException3("bytesCount", "Must be positive number more than 0.");
		}

		this.stream = stream;

		this.position = position;
		this.buffer = ArrayAllocator.allocateBytes(bytesCount);
		// end is exclusive: the range covers position up to but not including end.
		this.end = this.position + bytesCount;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public int getBytesRead() {
		return bytesRead;
	}

	public boolean readNextChunk() {
		boolean result = false;
		// The last chunk is clipped to the bytes left in the range; zero or less means the range
		// is done.
		int length = (int) (MathUtil2.min(buffer.length, this.end - this.position));
		if (length > 0) {
			// Seeking on every call makes each read independent of wherever the stream was left.
			stream.seek(this.position, 0);
			// A short read is treated as an error rather than a partial chunk, so bytesRead always
			// equals the length requested.
			if (stream.read(buffer, 0, length) != length) {
				throw new IllegalStateException(StringHelper.concatObjects(new Object[] { "Cannot read ",
						BitMath.box(length), " bytes from stream." }));
			}

			this.position += length;
			bytesRead = length;
			result = true;
		}

		return result;
	}
}
