package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;

/**
 * A first-in, first-out byte queue of linked chunks. Drained chunks move to a free list and are
 * reused before any new one is allocated.
 */
class ChunkedBuffer
{
	static class Chunk
	{
		private byte[] data;
		private int size;
		private Chunk next;
		private int offset;

		public Chunk(int minSize)
		{
			allocate(minSize);
		}

		private void allocate(int minSize)
		{
			if (minSize < 2048)
				minSize = 2048;
			// Capacity is at least twice the request, rounded up to a multiple of 1024. Example:
			// 3000 becomes 6000, rounded to 6144. The 2048 minimum gives 4096.
			data = new byte[(((minSize * 2) + (1024 - 1)) / 1024) * 1024];
		}

		public void commitWrite(int value)
		{
			size += value;
		}

		public boolean tryGetWriteRegion(int minSize, byte[][] array, int[] startIndex)
		{
			// An empty chunk restarts at offset 0. If it is still too small, its array is
			// replaced.
			if (size == 0)
			{
				offset = 0;
				if (data.length < minSize)
				{
					// just allocate a new buffer and leave the old one for the GC
					allocate(minSize);
				}
			}
			if (data.length - (offset + size) >= minSize)
			{
				// We have enough memory at the end
				array[0] = data;
				startIndex[0] = offset + size;
				return true;
			}
			// Data is moved to the front only when fewer than 64 bytes are live, which keeps the
			// copy small.
			if ((size < 64) && (data.length - size >= minSize))
			{
				// We can move the existing data and get enough space at the end
				ArrayCopy.copy(data, offset, data, 0, size);
				offset = 0;
				array[0] = data;
				startIndex[0] = offset + size;
				return true;
			}
			// We don't have enough room at the start or the end, give up and let the caller deal with this
			array[0] = null;
			startIndex[0] = 0;
			return false;
		}

		public void getReadRegion(byte[][] array, int[] startIndex, int[] endIndex)
		{
			array[0] = data;
			startIndex[0] = offset;
			// endIndex receives the count of readable bytes, starting at startIndex.
			endIndex[0] = size;
		}

		public int read(byte[] buffer, int index, int count)
		{
			int toCopy = Math.min(count, size);

			ArrayCopy.copy(data, offset, buffer, index, toCopy);
			size -= toCopy;
			offset += toCopy;
			count -= toCopy;
			index += toCopy;
			return toCopy;
		}

		/**
		 * count must not exceed size.
		 */
		public void skip(int count)
		{
			offset += count;
			size -= count;
		}

		/**
		 * Only size is reset. tryGetWriteRegion resets offset on the next write.
		 */
		public void clear()
		{
			size = 0;
		}

		public int getSize()
		{
			return size;
		}

		public Chunk getNext()
		{
			return next;
		}

		public void setNext(Chunk value)
		{
			next = value;
		}
	}
	private Chunk freeChunks;
	private Chunk head;
	private Chunk tail;
	private int totalSize;

	private void appendChunk(int size)
	{
		Chunk chunk = freeChunks;
		if (chunk != null)
		{
			// Try to reuse old chunk
			freeChunks = chunk.getNext();
			chunk.setNext(null);
		}
		else
		{
			// A reused chunk may be smaller than size. prepareWrite still succeeds, because an
			// empty chunk reallocates in tryGetWriteRegion.
			chunk = new Chunk(size);
		}
		// Append chunk
		if (tail != null)
		{
			// Append to the end of list
			tail.setNext(chunk);
		}
		else
		{
			// This is the first chunk
			head = chunk;
		}
		tail = chunk;
	}

	/**
	 * tail must exist, and count must not exceed the region handed out by prepareWrite.
	 */
	public void commitWrite(int count)
	{
		tail.commitWrite(count);
		totalSize += count;
	}

	/**
	 * The caller writes into array[0] starting at startIndex[0], then calls commitWrite with the
	 * byte count. The second attempt always succeeds, because the new tail is empty and is sized
	 * to at least minSize.
	 */
	public void prepareWrite(int minSize, byte[][] array, int[] startIndex)
	{
		if ((tail == null) || !tail.tryGetWriteRegion(minSize, array, startIndex))
		{
			appendChunk(minSize);
			tail.tryGetWriteRegion(minSize, array, startIndex);
		}
	}

	/**
	 * The queue must hold at least one chunk.
	 */
	public void getReadRegion(byte[][] array, int[] startIndex, int[] endIndex)
	{
		head.getReadRegion(array, startIndex, endIndex);
	}

	/**
	 * Reads across chunks and stops early once the queue is empty, so it can return less than
	 * count. At least one chunk is needed when count is nonzero.
	 */
	public int read(byte[] buffer, int index, int count)
	{
		int totalRead = 0;
		while (count != 0)
		{
			int currRead = head.read(buffer, index, count);
			index += currRead;
			count -= currRead;
			totalRead += currRead;
			totalSize -= currRead;
			if (head.getSize() == 0)
			{
				// Move used chunk to the free list
				Chunk chunk = head;
				head = head.getNext();
				if (head == null)
					tail = null;
				chunk.setNext(freeChunks);
				freeChunks = chunk;
			}
			if (head == null)
				break;
		}
		return totalRead;
	}

	/**
	 * value must fit inside the head chunk, because skipping never crosses into the next chunk.
	 */
	public void skip(int value)
	{
		head.skip(value);
		totalSize -= value;
		if (head.getSize() == 0)
		{
			// Move used chunk to the free list
			Chunk chunk = head;
			head = head.getNext();
			if (head == null)
				tail = null;
			chunk.setNext(freeChunks);
			freeChunks = chunk;
		}
	}

	public void clear()
	{
		// The loop variable is reloaded from head on each pass. Every chunk is emptied and pushed
		// onto the free list for later writes.
		for (Chunk chunk = head; chunk != null; chunk = head)
		{
			head.clear();
			head = head.getNext();
			if (head == null)
				tail = null;
			chunk.setNext(freeChunks);
			freeChunks = chunk;
		}
		totalSize = 0;
	}

	public int getSize()
	{
		return totalSize;
	}
}
