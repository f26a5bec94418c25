package com.aspose.font;

import com.aspose.ms.System.encoding.CodePageEncoding;

/**
 * The Class NameToken.
 */
class NameToken extends BaseParser
{
	/** The text. */
	private String text;
	
	/** The buffer. */
	private StringBuilder buffer;

	/**
	 * Instantiates a new name token.
	 *
	 * @param parent
	 *            the parent
	 * @param input
	 *            the input
	 */
	public NameToken(BaseParser parent, byte[] input)
	{
		super(parent, input);

		// No start tokens: matchPrefix below accepts any position with an empty prefix, so a name
		// can begin wherever the parent tries it.
		this.startTokens = new byte[0][];
		// A name ends at whitespace or where a procedure brace or an array bracket opens.
		this.stopTokens = new byte[][] { 
				CodePageEncoding.getASCII().getBytes(" "), 
				CodePageEncoding.getASCII().getBytes("{"),
				CodePageEncoding.getASCII().getBytes("["),
				CodePageEncoding.getASCII().getBytes("\r"),
				CodePageEncoding.getASCII().getBytes("\n")
		};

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
		endPtr[0] = startPtr;
		mathced[0] = new byte[0];
		return true;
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
		byte[] token;

		if ((token = super.matchKeyword(endPtr, startPtr)) != null)
		{
			if ((this.input[startPtr[0]] == CodePageEncoding.getASCII().getBytes(" ")[0])
					|| (this.input[startPtr[0]] == CodePageEncoding.getASCII().getBytes("\r")[0])
					|| (this.input[startPtr[0]] == CodePageEncoding.getASCII().getBytes("\n")[0]))
			{
				// whitespace terminator: position stays as matched
			}
			else
			{
				// For { or [ the stop position becomes the byte before endPtr, so the brace or
				// bracket is not counted as part of the name.
				startPtr[0] = endPtr - 1;
			}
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
		// Spaces are dropped, so blanks never reach the name text.
		if ((input[currentPtr] & 0xFF) != 0x20) // Space
		{
			this.buffer.append(CodePageEncoding.getASCII().getString(new byte[] {input[currentPtr]}));
		}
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

		// Disabled after one match; DictParser.reset re-enables it, so each entry yields at most
		// one name.
		this.enabled = false;

		super.finish();
	}
}
