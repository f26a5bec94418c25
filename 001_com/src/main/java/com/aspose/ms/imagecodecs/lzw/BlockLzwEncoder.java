package com.aspose.ms.imagecodecs.lzw;

/// <summary>
/// Represents LZW stream encoder.
/// </summary>
public class BlockLzwEncoder extends BitWriter
{

	/// <summary>
	/// Initializes new instance of the {@link BlockLzwEncoder} class.
	/// </summary>
	/// <param name="sink">The sink to write encoded data.</param>
	/// <param name="codeSize">Initial size of code words.</param>
	public BlockLzwEncoder(ChunkWriter sink, int codeSize)
	{
		// The clear code 2 matches BufferLzwDecoder.
		super(sink, codeSize, 2); // Clear code is 2.
		blockBuffer = new byte[255];
	}

	/**
	 * Writes the given code to the stream.
	 *
	 * @param code The code to write.
	 */
	public void writeCode(int code)
	{
		super.writeCode(code);
		writeBits(getEndCode());

		if ((blockLength & 0xFF) > 0)
		{
			writeBlockOfLength(blockLength);
		}

		blockLength = 0;

		if (bitCount > 0)
		{
			// Leftover bits are left-aligned in the last byte and padded with zeros. For example,
			// 3 bits are shifted left by 5.
			blockBuffer[blockLength++ & 0xFF] = (byte) (bitBuffer << (8 - bitCount));
		}

		// Blocks here carry no length prefix; only raw bytes are written.
		getSink().writeBytes(blockBuffer, blockLength & 0xFF);
		getSink().writeInt(code);

		// State is cleared so the next writeCode starts a fresh block.
		bitCount = 0;
		blockLength = 0;
		bitBuffer = 0;
	}

	protected void writeBits(int code)
	{
		// MSB-first packing matches BufferLzwDecoder.readCode.
		bitBuffer = (bitBuffer << this.getCodeWidth()) | code;

		bitCount += this.getCodeWidth();
		while (bitCount >= 8)
		{
			// Emits the top 8 pending bits. At 255 bytes the block is written and a new buffer is
			// started.
			blockBuffer[blockLength++ & 0xFF] = (byte) (bitBuffer >> (bitCount - 8));
			if ((blockLength & 0xFF) == blockBuffer.length)
			{
				writeBlockOfLength(blockLength);
				blockBuffer = new byte[255];
				blockLength = 0;
			}

			bitCount -= 8;
		}
	}

	private void writeBlockOfLength(byte length)
	{
		getSink().writeBytes(blockBuffer, length & 0xFF);
	}

	private int bitBuffer;
	private int bitCount;
	/**
	 * Stored as a byte, so 255 is held as -1. Reads use & 0xFF.
	 */
	private byte blockLength;
	private byte[] blockBuffer;

	/// <summary>
	/// Returns the given code decreased by one.
	/// </summary>
	protected int decrementCode(int code)
	{
		return code - 1;
	}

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
