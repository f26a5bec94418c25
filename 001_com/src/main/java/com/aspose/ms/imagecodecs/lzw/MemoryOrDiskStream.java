/*
 * Wraps another stream so that temporary storage can be tracked and moved between memory and disk.
 * Reads, seeks and position calls go straight to the backing stream. Every write or length change
 * first passes the new size to TempStorageManager.adjustBlock, which may move the contents to a
 * temporary file through replaceBacking. The wrapper then records that size as allocated. Closing
 * the stream disposes the backing stream and removes the block from the manager's list.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.streams.Stream;

final class MemoryOrDiskStream extends Stream
{
	/**
	 * Kind 0 blocks count toward TempStorageManager's memory total and kind 1 blocks toward its
	 * disk total.
	 */
	private int storageKind;
	/**
	 * The size last approved through the manager, and the figure the manager sums and measures
	 * growth against.
	 */
	private long allocatedLength;
	private Stream backingStream;

	public MemoryOrDiskStream(Stream backing, int storageKind)
	{
		backingStream = backing;
		this.storageKind = storageKind;
		allocatedLength = backingStream.getLength();
	}

	public int getKind()
	{
		return storageKind;
	}

	public long getAllocated()
	{
		return allocatedLength;
	}

	@Override
	public long getLength()
	{
		return backingStream.getLength();
    }

    @Override
    public  boolean canRead()
	{
		return backingStream.canRead();
    }

    @Override
    public  boolean canWrite()
	{
		return backingStream.canWrite();
    }

    @Override
    public  boolean canSeek()
	{
		return backingStream.canSeek();
    }

    @Override
    public long getPosition()
	{
		return backingStream.getPosition();
	}

	@Override
    public void setPosition(long value)
	{
		backingStream.setPosition(value);
    }

	/**
	 * The old backing stream is disposed at once, so the caller must already have copied its
	 * contents, as resizeBlock does before calling this.
	 */
	public void replaceBacking(Stream newBacking, int newStorageKind)
	{
		releaseBacking();
		backingStream = newBacking;
		storageKind = newStorageKind;
	}

	@Override
    public void write(byte[] buf, int offsetIn, int countIn)
	{
		// Only valid arguments count towards the size; invalid ones are left to the backing stream to reject
		int count = 0;
		if (buf != null && offsetIn >= 0 && countIn >= 0 && offsetIn + countIn <= buf.length)
		{
			count = countIn;
		}

		// The block only grows when the write runs past the current end. Position 10, count 5 and
		// length 12 give 15. Position 2, count 5 and length 12 give 12, an overwrite inside the
		// block.
		long reqSize = MathUtil2.max(getPosition() + count, getLength());
		// The check and any move to disk happen before any bytes are written. If it throws,
		// nothing is written and allocatedLength keeps its old value.
		TempStorageManager.adjustBlock(this, reqSize);
		backingStream.write(buf, offsetIn, countIn);
		allocatedLength = reqSize;
    }

	@Override
	public void writeByte(byte value)
	{
		long reqSize = MathUtil2.max(getPosition() + 1, getLength());
		TempStorageManager.adjustBlock(this, reqSize);
		backingStream.writeByte(value);
		allocatedLength = reqSize;
	}

	@Override
	public void flush()
	{
		backingStream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int size)
	{
		return backingStream.read(buffer, offset, size);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return backingStream.seek(offset, origin);
	}

	@Override
	public void setLength(long value)
	{
		// An unchanged length skips the manager. A shrink still calls adjustBlock, which only acts
		// on growth, and the smaller size is recorded.
		if (value != backingStream.getLength())
		{
			TempStorageManager.adjustBlock(this, value);
			backingStream.setLength(value);
			allocatedLength = value;
		}
	}

	@Override
	protected void onClose(boolean disposing)
	{
		if (disposing)
		{
			try
			{
				releaseBacking();
			}
			finally
			{
				// Runs in a finally block, so the block leaves the manager's list even if
				// disposing the backing stream throws.
				TempStorageManager.releaseBlock(this);
			}
		}

		super.onClose(disposing);
	}

	private void releaseBacking()
	{
		backingStream.dispose();
	}
}
