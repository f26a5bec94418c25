package com.aspose.ms.imagecodecs.lzw;

/// <summary>
/// Represents LZW stream encoder.
/// </summary>
public class LzwEncoder extends BitWriter
{
	private static final int maxBlockLength = 255;

	/// <summary>
	/// Initializes new instance of the {@link LzwEncoder} class.
	/// </summary>
	/// <param name="sink">The sink to write encoded data.</param>
	/// <param name="codeSize">Initial size of code words.</param>
	public LzwEncoder(ChunkWriter sink, int codeSize)
	{
		// Argument order is (headerSize, clearCode), the reverse of LzwDecoder's constructor.
		this(sink, codeSize, 1, 0);
	}

	protected LzwEncoder(ChunkWriter sink, int codeSize, int headerSize, int clearCode)
	{
		super(sink, codeSize, clearCode);
		this.headerSize = headerSize;
		// A block holds at most 255 data bytes after the header.
		this.blockBuffer= new byte[maxBlockLength + this.headerSize];
		this.bufferPos = this.headerSize;
		this.bufferLimit = blockBuffer.length;
		this.codeMask = (1 << getCodeWidth()) - 1;
	}

	protected byte[] getBlockBuffer()
	{
		return blockBuffer;
	}

	/**
	 * Writes the given code to the stream.
	 * @param code The code to write.
	 */
	public void writeCode(int code)
	{
		// After the code itself, writes the end code, flushes the partial block and leftover bits,
		// writes the zero-length terminator, and then writes code as an int.
		super.writeCode(code);
		writeBits(getEndCode());

		if (bufferPos != headerSize)
		{
			if (bitCount != 0)
			{
				// Leftover bits join the current block if there is room. Otherwise the block is
				// written, and they go out as their own one-byte block.
				if (bufferPos < bufferLimit)
				{
					blockBuffer[bufferPos++] = (byte) (bitBuffer & 0xFF);
					writeBlock(bufferPos-headerSize);
				}
				else
				{
					writeBlock(bufferPos-headerSize);
					flushBuffer();
				}
			}
			else
			{
				writeBlock(bufferPos-headerSize);
			}
		}
		else
		{
			// With no block data, the pending bits are still written.
			if (bitCount != 0)
			{
				flushBuffer();
			}
		}

		writeEndBlock();

		getSink().writeInt(code);
	}

	protected void writeBits(int code)
	{
		int masked = code & codeMask;
		// LSB-first packing matches LzwDecoder.readCode.
		bitBuffer |= masked << bitCount;

		bitCount += this.getCodeWidth();
		while (bitCount >= 8)
		{
			if (bufferPos < bufferLimit)
			{
				blockBuffer[bufferPos++] = (byte) (bitBuffer & 0xFF);
				bitBuffer >>= 8;
				bitCount -= 8;
			}
			else
			{
				writeBlock(bufferPos-headerSize);
				bufferPos = headerSize;
			}
		}
	}

	/// <summary>
	/// Updates the code width.
	/// </summary>
	protected void updateCodeWidth()
	{
		// The mask must change before the base class acts on the new width.
		this.codeMask = (1 << this.getCodeWidth()) - 1;
		super.updateCodeWidth();
	}

	protected void writeBlock(int length)
	{
		// First byte of block is length
		blockBuffer[0] = (byte)length;
		getSink().writeBytes(blockBuffer, length + 1);
	}

	protected void writeEndBlock()
	{
		// A zero-length block ends the data
		getSink().writeBytes(new byte[1], 1);
	}

	private final int bufferLimit;
	private final byte[] blockBuffer;
	private int bitCount;
	private int bitBuffer;
	private int bufferPos;
	private int codeMask;

	/**
	 * With a header, emits a one-byte block {1, bits}. Without one, emits just the raw byte.
	 */
	private void flushBuffer()
	{
		byte[] buf;
		if (headerSize > 0)
		{
			buf = new byte[2];
			buf[0] = 1;
			buf[1] = (byte) (bitBuffer & 0xff);
		}
		else
		{
			buf = new byte[1];
			buf[0] = (byte)(bitBuffer & 0xff);
		}
		getSink().writeBytes(buf, buf.length);
	}

	private int headerSize = 1;  // offset of the block data in the block buffer

	public void transferBytes(byte[] bytes, int length)
	{
		super.transferBytes(bytes, length);
	}

	/**
	 * Flushes pending data to the underlying stream.
	 */
	@Override
	public void flushOutput()
	{
		super.flushOutput();
	}

	/**
	 * Gets the initial size of code words.
	 */
	@Override
	public int getCodeSize()
	{
		return super.getCodeSize();
	}

	/**
	 * Gets maximum number of codes can be used.
	 */
	@Override
	public int getCodeCount()
	{
		return super.getCodeCount();
	}

	/**
	 * Gets the clear code.
	 */
	@Override
	public int getClearCode()
	{
		return super.getClearCode();
	}

	/**
	 * Gets the end code.
	 */
	@Override
	public int getEndCode()
	{
		return super.getEndCode();
	}

	/**
	 * Gets the next code.
	 */
	@Override
	public int getNextCode()
	{
		return super.getNextCode();
	}
}
