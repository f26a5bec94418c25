package com.aspose.ms.imagecodecs.lzw;

/**
 * The LZW Decoder.
 */
public class BufferLzwDecoder extends BitReader
{
	private final TileDecoder bufferReader;

	protected int decrementCode(int code)
	{
		return code - 1;
	}

	/**
	 * Initializes new instance of the {@link BufferLzwDecoder} class.
	 * @param bufferReader The buffer reader.
	 * @param codeSize Initial size of code words.
	 */
	public BufferLzwDecoder(TileDecoder bufferReader, int codeSize)
	{
		// The clear code 2 matches BlockLzwEncoder.
		super(codeSize, 2); // Clear code is 2.
		if (bufferReader == null)
		{
			throw new com.aspose.slides.arrays.ArgumentNullException2("bufferReader");
		}

		this.bufferReader = bufferReader;

		// tryDecode returns the buffer and length through one-element arrays.
		byte[][] lb = {buffer};
		int[] li = {bufferLength};
		this.bufferReader.tryDecode(lb, li);
		buffer = lb[0];
		bufferLength = li[0];

		if (buffer == null)
		{
			throw new IllegalStateException("The buffer was not allocated. Cannot proceed.");
		}

		// The first byte is preloaded with bitCount 0.
		bitBuffer = (buffer[bufferPos++] & 0xFF);
		codeMask = (1 << this.getCodeWidth()) - 1;
	}

	/**
	 * Advances the bit pointer and returns the next code from the source stream.
	 *
	 * @return the next code in the stream, or the end code if no more data is available.
	 */
	protected int readCode()
	{
		// Packing is MSB-first. For example, with width 9 the first call needs one more byte,
		// leaving bitCount 1. Shifting right by 7 then yields the top 9 of the 16 bits.
		bitCount += this.getCodeWidth();
		while (bitCount > 8)
		{
			if (bufferPos < bufferLength)
			{
				// Older bits pushed past the code are removed by codeMask.
				bitBuffer = ((bitBuffer << 8) | (buffer[bufferPos++] & 0xFF));
				bitCount -= 8;
			}
			else
			{
				byte[][] lb = {buffer};
				int[] li = {bufferLength};
				// False with a buffer means the data ended, so the end code is returned. A null
				// buffer throws in either case.
				boolean eof = !bufferReader.tryDecode(lb, li);
				buffer = lb[0];
				bufferLength = li[0];
				if (eof)
				{
					if (buffer == null)
					{
						throw new IllegalStateException("The stream reader has passed over the data boundary. The data is corrupt");
					}
					else
					{
						return this.getEndCode();
					}
				}
				else
				{
					if (buffer == null)
					{
						throw new IllegalStateException("The stream reader has passed over the data boundary. The data is corrupt");
					}
				}

				// Reading restarts at the start of the new buffer.
				bufferPos = 0;
			}
		}

		return (bitBuffer >> (8 - bitCount)) & codeMask;
	}

	protected void updateCodeWidth()
	{
		codeMask = (1 << this.getCodeWidth()) - 1;
	}

	private byte[] buffer;
	private int bufferLength;
	private int bitBuffer;
	private int bitCount;
	private int bufferPos;
	private int codeMask;

	public int transferBytes(byte[] bytes, int length)
	{
		return super.transferBytes(bytes, length);
	}

	/**
	 * {@inheritDoc}
	 */
	public void reset()
	{
		super.reset();
	}

	/**
	 * Gets the initial size of code words.
	 *
	 */
	public int getCodeSize()
	{
		return super.getCodeSize();
	}

	/**
	 * Gets maximum number of codes can be used.
	 */
	public int getCodeCount()
	{
		return super.getCodeCount();
	}

	/**
	 * Gets the clear code.
	 */
	public int getClearCode()
	{
		return super.getClearCode();
	}

	/**
	 * Gets the end code.
	 */
	public int getEndCode()
	{
		return super.getEndCode();
	}

	/**
	 * Gets the next code.
	 */
	public int getNextCode()
	{
		return super.getNextCode();
	}
}
