package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

/**
 * The Class ArrayToken.
 */
class ArrayToken extends BaseParser
{
	/** The text. */
	private String text;
	
	/** The buffer. */
	private StringBuilder buffer;
	
	/** The depth. */
	private int depth;

	/**
	 * Instantiates a new array token.
	 *
	 * @param parent
	 *            the parent
	 * @param input
	 *            the input
	 */
	public ArrayToken(BaseParser parent, byte[] input)
	{
		super(parent, input);

		this.greedy = true;

		this.startTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("[") };
		this.stopTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("]") };

		buffer = new StringBuilder();
	}
	
	/**
	 * Gets the text.
	 *
	 * @return  text
	 */
	public final String getText()
	{
		return this.text;
	}

	/**
	 * Clears properties to initial state.
	 *
	 */
	@Override
	public final void reset()
	{
		text = null;
		buffer = new StringBuilder();
		depth = 0;

		super.reset();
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

		byte[] token = CodePageEncoding.getASCII().getBytes("]");
		if (NumberParser.matchesAt(this.input, endPtr, token))
		{
			// A ] ends the array only at depth 0, that is, once every [ counted in onAdvance has
			// been closed. In "[1 [2] 3]" the inner pair raises depth to 1 and lowers it back to
			// 0.
			if (depth == 0)
			{
				// The stop position is on the ] itself.
				startPtr[0] = endPtr;
				return token;
			}
		}

		return null;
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
		// Depth only decides where matchKeyword accepts a ]. Brackets are still appended, so text
		// keeps the nesting.
		if ((this.input[currentPtr] & 0xFF) == 0x5B) // [
		{
			++depth;
		}
		else if ((this.input[currentPtr] & 0xFF) == 0x5D) // ]
		{
			--depth;
		}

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
		this.text = this.buffer.toString();

		super.finish();
	}
}
