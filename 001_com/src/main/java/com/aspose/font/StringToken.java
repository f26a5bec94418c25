package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

/**
 * The Class StringToken.
 */
class StringToken extends BaseParser
{
	/** The text. */
	private String text;
	
	/** The buffer. */
	private StringBuilder buffer;
	
	/** The depth. */
	private int depth;

	/**
	 * Instantiates a new string token.
	 *
	 * @param parent
	 *            the parent
	 * @param input
	 *            the input
	 */
	public StringToken(BaseParser parent, byte[] input)
	{
		super(parent, input);
		this.greedy = true;

		this.startTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("(") };
		// No stop tokens: matchKeyword alone finds the closing ) by depth.
		this.stopTokens = new byte[0][];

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
		depth = 0;
		buffer = new StringBuilder();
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

		byte[] token = CodePageEncoding.getASCII().getBytes(")");
		if (NumberParser.matchesAt(this.input, endPtr, token))
		{
			// A ) closes the string only at depth 0, so balanced parentheses inside, as in
			// "(a(b)c)", stay part of the text.
			if (depth == 0)
			{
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
		// Parentheses in the body change depth and are still appended to the text.
		if ((this.input[currentPtr] & 0xFF) == 0x28) // (
		{
			++depth;
		}
		else if ((this.input[currentPtr] & 0xFF) == 0x29) // )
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
