package com.aspose.ms.imagecodecs.lzw;

/**
 * The LZW Decoder.
 */
public class LzwDecoder extends BitReader
{
	/**
	 * Initializes new instance of the {@link LzwDecoder} class.
	 *
	 * @param stream the stream to read decoded data.
	 */
	public LzwDecoder(SubStream stream, int codeSize)
	{
		// Defaults are clear code 0 and a one-byte header that holds the block length.
		this(stream, codeSize, 0, 1);
	}

	protected LzwDecoder(SubStream stream, int codeSize, int clearCode, int headerSize)
	{
		super(codeSize, clearCode);
		if (stream == null)
		{
			throw new com.aspose.slides.arrays.ArgumentNullException2("streamContainer");
		}

		this.stream = stream;
		this.headerSize = headerSize;
		// A block holds at most 255 data bytes after the header.
		this.blockBuffer= new byte[255 + this.headerSize];
		// For example, a width of 9 bits gives a mask of 0x1FF.
		this.codeMask = (1 << getCodeWidth()) - 1;
		// The buffer starts empty, so the first readCode loads a block.
		this.blockEnd = this.headerSize;
		this.bufferPos = this.headerSize;
	}

	protected byte[] getBlockBuffer()
	{
		return blockBuffer;
	}

	protected void setBlockBuffer(byte[] value)
	{
		blockBuffer = value;
	}

	protected SubStream getStream()
	{
		return stream;
	}

	/**
	 * Advances the bit pointer and returns the next code from the source stream.
	 *
	 * @return the next code in the stream, or the end code if no more data is available.
	 */
	protected int readCode()
	{
		int code = getEndCode();

		// Bytes are packed LSB-first: each new byte goes above the bits already held.
		while (this.bitCount < this.getCodeWidth())
		{
			if (this.bufferPos < this.blockEnd)
			{
				this.bitBuffer |= ((blockBuffer[this.bufferPos++] & 0xFF) << this.bitCount);
				this.bitCount += 8;
			}
			else
			{
				// A zero-length block ends the data, and readCode then returns the end code. The
				// header is added because data starts after the length byte.
				this.blockEnd = this.readBlock();
				if (this.blockEnd <= 0)
					break;
				this.blockEnd += headerSize;
				this.bufferPos = headerSize;
			}
		}

		if (this.blockEnd > 0)
		{
			code = this.bitBuffer & this.codeMask;
			this.bitBuffer >>= this.getCodeWidth();

			this.bitCount -= this.getCodeWidth();
		}

		return code;
	}

	/// <summary>
	/// Updates the code width.
	/// </summary>
	protected void updateCodeWidth()
	{
		// Must be called after the width changes, or codes stay masked to the old width.
		this.codeMask = (1 << this.getCodeWidth()) - 1;
	}

	/**
	 * Reads the length byte and then exactly that many bytes into the buffer at index 1. A short
	 * read of either throws IllegalStateException.
	 */
	protected int readBlock()
	{
		// First byte of block is length
		int amount = this.stream.readInto(this.blockBuffer, 0, 1);

		if (amount != 1)
			throw new IllegalStateException("LzwCompressorException:Unexpected end of stream. Cannot decompress data.");

		amount = this.stream.readInto(this.blockBuffer, 1, this.blockBuffer[0] & 0xFF);

		if (amount != (this.blockBuffer[0] & 0xFF))
			throw new IllegalStateException("LzwCompressorException:Unexpected end of stream. Cannot decompress data.");

		return this.blockBuffer[0] & 0xFF;
	}

	private final int headerSize; // offset of the block data in the block buffer
	private final SubStream stream;
	private byte[] blockBuffer;
	private int bitBuffer;
	private int bitCount;
	private int bufferPos;
	private int codeMask;
	private int blockEnd;

	public int transferBytes(byte[] buffer, int length)
	{
		return super.transferBytes(buffer, length);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void reset()
	{
		super.reset();
	}

	/**
	 * Gets the initial size of code words.
	 */
	@Override
	public int getCodeSize()
	{
		return super.getCodeSize();
	}

	/// <summary>
	/// Gets maximum number of codes can be used.
	/// </summary>
	@Override
	public int getCodeCount()
	{
		return super.getCodeCount();
	}

	/// <summary>
	/// Gets the clear code.
	/// </summary>
	@Override
	public int getClearCode()
	{
		return super.getClearCode();
	}

	/// <summary>
	/// Gets the end code.
	/// </summary>
	@Override
	public int getEndCode()
	{
		return super.getEndCode();
	}

	/// <summary>
	/// Gets the next code.
	/// </summary>
	@Override
	public int getNextCode()
	{
		return super.getNextCode();
	}
}
