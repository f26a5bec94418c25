package com.aspose.font;

import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.regex.Regex;

/**
 * The Class IdentifierToken.
 */
class IdentifierToken extends BaseParser
{
	/** The text. */
	private String text;
	
	/** The buffer. */
	private StringBuilder buffer;

	/**  Letter Pattern. */
	private static Regex LETTER_PATTERN = new Regex("[a-zA-Z]", 0);

	/**
	 * Instantiates a new identifier token.
	 *
	 * @param parent
	 *            the parent
	 * @param input
	 *            the input
	 */
	public IdentifierToken(BaseParser parent, byte[] input)
	{
		super(parent, input);

		this.startTokens = new byte[0][];
		// Ends only at a space, not at CR or LF.
		this.stopTokens = new byte[][] { CodePageEncoding.getASCII().getBytes(" ") };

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
		// An identifier starts on an ASCII letter; any other byte falls back to the base
		// matchPrefix, which has no start tokens here.
		if (LETTER_PATTERN.isMatch(CodePageEncoding.getASCII().getString(new byte[]{this.input[startPtr]})))
		{
			endPtr[0] = startPtr;
			mathced[0] = new byte[0];
			return true;
		}
		else
		{
			return super.matchPrefix(startPtr, mathced, endPtr);
		}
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
		// Unlike NameToken, every advanced byte is kept, spaces included.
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
