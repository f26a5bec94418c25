/*
 * Keeps static, process-wide state for temporary storage blocks: a list of the live blocks, memory
 * and disk limits, a storage mode and a temp directory. allocate creates a MemoryOrDiskStream in
 * memory or in a new temp file and registers it. Each block then calls adjustBlock before it grows
 * and releaseBlock when it closes. Usage totals are recomputed by walking the list by kind. When a
 * memory block would pass the memory limit as it grows, its contents are copied to a new temp file
 * and it goes on as a disk block.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Directory;
import com.aspose.slides.runtime.arrays.streams.DirectoryNotFoundException;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.compat.net.system.core.lang.collections.helpers.CollectionIterators;
import com.aspose.slides.compat.net.system.core.lang.collections.helpers.LongKeys;

import java.util.Iterator;

public class TempStorageManager
{
	/**
	 * Every block allocate has created and that has not yet been closed.
	 */
	private static final List<MemoryOrDiskStream> storedBlocks = new List<MemoryOrDiskStream>();
	private static int memoryLimit;
	private static int diskLimit;
	private static int storageMode;
	private static String tempDirectory = PathUtils.getTempPath();
	/**
	 * Gates only the growth checks in resizeBlock. allocate does not read it.
	 */
	private static boolean storageEnabled;

	public static boolean isEnabled()
	{
		return storageEnabled;
	}

	public static void setEnabled(boolean value)
	{
		storageEnabled = value;
	}

	public static String getTempDirectory()
	{
		return tempDirectory;
	}

	public static void setTempDirectory(String value)
	{
		// Both checks run before assignment, so a rejected value leaves the old directory in
		// place.
		if (value == null)
		{
			throw new ArgumentNullException2("value");
		}

		if (!Directory.directoryExists(value))
		{
			throw new DirectoryNotFoundException(StringHelper.format("The specified directory '{0}' does not exist.", value));
		}

		tempDirectory = value;
	}

	/**
	 * Recomputed on each call by summing the allocated sizes of the kind 0 blocks.
	 */
	public static long memoryUsed()
	{
		long sum = 0;
		Iterator iterator = CollectionIterators.getIterator(storedBlocks);
		while (iterator.hasNext())
		{
			MemoryOrDiskStream block = (MemoryOrDiskStream) iterator.next();
			if (block.getKind() == 0)
			{
				sum = sum + block.getAllocated();
			}
		}

		return sum;
	}

	public static long diskUsed()
	{
		long sum = 0;
		Iterator iterator = CollectionIterators.getIterator(storedBlocks);
		while (iterator.hasNext())
		{
			MemoryOrDiskStream block = (MemoryOrDiskStream) iterator.next();
			if (block.getKind() == 1)
			{
				sum = sum + block.getAllocated();
			}
		}

		return sum;
	}

	public static int getMemoryLimit()
	{
		return memoryLimit;
	}

	public static void setMemoryLimit(int value)
	{
		memoryLimit = value;
	}

	public static int getDiskLimit()
	{
		return diskLimit;
	}

	public static void setDiskLimit(int value)
	{
		diskLimit = value;
	}

	public static int getStorageMode()
	{
		return storageMode;
	}

	public static void setStorageMode(int value)
	{
		storageMode = value;
	}

	/**
	 * Restores the settings only. Blocks already registered stay in the list.
	 */
	public static void reset()
	{
		memoryLimit = 0;
		diskLimit = 0;
		storageMode = 0;
		tempDirectory = PathUtils.getTempPath();
		storageEnabled = false;
	}

	public static SubStream allocate(long size)
	{
		MemoryOrDiskStream backing = null;
		// Mode 2 uses memory only, mode 0 tries memory first, and mode 1 skips this branch.
		if (storageMode == 2 || storageMode == 0)
		{
			// A limit of 0 means no limit. With a limit of 1000, 700 used and a request of 400,
			// the total 1100 exceeds the limit: mode 0 falls through to disk and mode 2 throws.
			if (getMemoryLimit() == 0 || memoryUsed() + size <= getMemoryLimit())
			{
				try
				{
					backing = new MemoryOrDiskStream(new ByteBuffer2(), 0);
					// The length is set while the block is still unregistered, so the memory total
					// checked during that resize leaves the block itself out.
					backing.setLength(size);
					storedBlocks.addItem(backing);
				}
				catch (ComparerException ex)
				{
					// In mode 0 a failed memory block is discarded and backing stays null, so the
					// disk path runs instead.
					if (backing != null)
					{
						backing.dispose();
						backing = null;
					}

					if (storageMode == 2)
					{
						throw ex;
					}
				}
			}
			else if (storageMode == 2)
			{
				throw new ArgumentOutOfRangeException(StringHelper.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", LongKeys.box(size)));
			}
		}

		// Fall back to a temporary file when memory was not used
		if (backing == null && (storageMode == 1 || storageMode == 0))
		{
			// allocateOnDisk checks the disk limit itself and may throw before any block is
			// created.
			Stream diskStream = allocateOnDisk(size);
			try
			{
				backing = new MemoryOrDiskStream(diskStream, 1);
				storedBlocks.addItem(backing);
			}
			catch (ComparerException ex)
			{
				if (backing != null)
				{
					backing.dispose();
				}

				diskStream.dispose();
				throw ex;
			}
		}

		return new SubStream(backing, true);
	}

	private static Stream allocateOnDisk(long size)
	{
		String path;
		Stream diskStream = null;
		// The check counts the registered disk blocks plus the requested size.
		if (diskLimit != 0 && diskUsed() + size > diskLimit)
		{
			throw new ArgumentOutOfRangeException(StringHelper.format("Cannot allocate {0} bytes on disk as upper limit has reached.", LongKeys.box(size)));
		}

		try
		{
			// Pick a random file name that does not exist yet
			do
			{
				// Retries with a fresh GUID-based name until no file with that name exists.
				path = PathUtils.combine(tempDirectory, StringHelper.concatAll(Guid.newGuid().toString(), ".tmp"));
			}
			while (FileUtils.exists(path));

			diskStream = FileUtils.create(path);
			// The file is sized up front so that its length matches the requested block size.
			diskStream.setLength(size);
		}
		catch (ComparerException ex)
		{
			if (diskStream != null)
			{
				diskStream.dispose();
			}

			throw ex;
		}

		return diskStream;
	}

	private static void removeBlock(MemoryOrDiskStream accessor)
	{
		storedBlocks.removeItem(accessor);
	}

	private static void resizeBlock(MemoryOrDiskStream accessor, long newSize)
	{
		// Growth is measured against the approved size. Shrinking or keeping the same size is
		// never checked.
		long delta = newSize - accessor.getAllocated();
		if (storageEnabled && delta > 0)
		{
			if (accessor.getKind() == 0)
			{
				// A memory block that would pass the limit is moved to disk rather than refused.
				// The disk check uses the whole newSize because the whole block ends up on disk.
				// With a memory limit of 1000, 900 used, a block allocated at 300 and a newSize of
				// 500, the delta of 200 gives 1100, so the block moves.
				if (getMemoryLimit() != 0 && memoryUsed() + delta > getMemoryLimit())
				{
					// Move the in-memory block to disk, keeping the current position
					if (diskLimit != 0 && diskUsed() + newSize > diskLimit)
					{
						throw new ArgumentOutOfRangeException(StringHelper.format("Cannot allocate {0} bytes on disk as upper limit has reached.", LongKeys.box(newSize)));
					}

					// The file is sized to the current contents. The write or setLength that
					// triggered this call then extends it.
					Stream diskStream = allocateOnDisk(accessor.getLength());
					try
					{
						// After replaceBacking the accessor delegates to diskStream, so setting
						// the file's position restores the caller's position. replaceBacking also
						// disposes the memory buffer and makes the block count toward disk.
						long backupPos = accessor.getPosition();
						accessor.seek(0, 0);
						copyStream(accessor, diskStream);
						diskStream.setPosition(0);
						accessor.replaceBacking(diskStream, 1);
						diskStream.setPosition(backupPos);
					}
					catch (ComparerException ex)
					{
						diskStream.dispose();
						throw ex;
					}
				}
			}
			else
			{
				// Disk blocks only need room for the added bytes.
				if (diskLimit != 0 && diskUsed() + delta > diskLimit)
				{
					throw new ArgumentOutOfRangeException(StringHelper.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", LongKeys.box(delta)));
				}
			}
		}
	}

	private static void copyStream(Stream src, Stream dst)
	{
		final int recommendedCopyBufferSize = 0x1000;
		long left = src.getLength();
		copyStreamChunked(src, dst, recommendedCopyBufferSize, left);
	}

	private static void copyStreamChunked(Stream src, Stream dst, int bufferSize, long left)
	{
		// The buffer is never larger than the bytes left: 100 bytes left gives a 100-byte buffer.
		// With 0 left the loop never runs.
		byte[] buffer = new byte[(int)Math.min(bufferSize, left)];
		int read;
		// Stops when the expected length has been copied or when a read returns nothing.
		while (left > 0 && (read = src.read(buffer, 0, (int)MathUtil2.min(buffer.length, left))) > 0)
		{
			dst.write(buffer, 0, read);
			left = left - read;
		}
	}

	/**
	 * Entry point for MemoryOrDiskStream, called before each growth or length change.
	 */
	static void adjustBlock(MemoryOrDiskStream accessor, long newSize)
	{
		resizeBlock(accessor, newSize);
	}

	static void releaseBlock(MemoryOrDiskStream accessor)
	{
		removeBlock(accessor);
	}
}
