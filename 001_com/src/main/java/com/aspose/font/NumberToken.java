package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

/**
 * The Class NumberToken.
 */
class NumberToken extends BaseParser
{
	/** The number. */
	private double number;
	
	/** The buffer. */
	private StringBuilder buffer;

	/**
	 * Instantiates a new number token.
	 *
	 * @param parent
	 *            the parent
	 * @param input
	 *            the input
	 */
	public NumberToken(BaseParser parent, byte[] input)
	{
		super(parent, input);

		this.startTokens = new byte[0][];
		// No stop tokens: matchKeyword ends the number at the first byte that is not a number
		// character.
		this.stopTokens = new byte[0][];

		buffer = new StringBuilder();
	}
	
	/**
	 * Gets the number.
	 *
	 * @return  number
	 */
	public final double getNumber()
	{
		return this.number;
	}

	/**
	 * Clears properties to initial state.
	 *
	 */
	@Override
	public final void reset()
	{
		// Sentinel value; getNumber returns -Double.MAX_VALUE until finish has parsed a number.
		number = -1.0 * Double.MAX_VALUE;
		buffer = new StringBuilder();

		super.reset();
	}

	/**
	 * Matches start of token.
	 *
	 * @param startPtr
	 *            the start ptr
	 * @param mathced
	 *            the mathced
	 * @param endPtr
	 *            the end ptr
	 * @return true if matches
	 */
	@Override
	protected final boolean matchPrefix(int startPtr, byte[][] mathced, int[] endPtr)
	{
		endPtr[0] = -1;
		mathced[0] = null;

		// Matches only when the byte at startPtr is itself a number character.
		if (NumberParser.isNumberChar(this.input, startPtr))
		{
			endPtr[0] = startPtr;
			mathced[0] = new byte[0];
			return true;
		}

		return false;
	}

	/**
	 * Matches end of token.
	 *
	 * @param endPtr
	 *            the end ptr
	 * @return the byte[]
	 */
	@Override
	protected final byte[] matchKeyword(int endPtr, int[] startPtr)
	{
		startPtr[0] = -1;

		byte[] token = null;

		if (!NumberParser.isNumberChar(this.input, endPtr))
		{
			// The stop position is the last number byte, not the terminator: for "12 " with endPtr
			// 2 (the space), startPtr becomes 1.
			startPtr[0] = endPtr - 1;
			token = new byte[0];
		}

		return token;
	}

	/**
	 * Advances current pointer.
	 *
	 * @param currentPtr
	 *            the current ptr
	 */
	@Override
	protected final void onAdvance(int currentPtr)
	{
		this.buffer.append(CodePageEncoding.getASCII().getString(new byte[] {this.input[currentPtr]}));

		super.onAdvance(currentPtr);
	}

	/**
	 * Makes the finalization on successful match of token.
	 *
	 */
	@Override
	protected final void finish()
	{
		number = NumberParser.parseNumber(buffer.toString());

		super.finish();
	}
}
