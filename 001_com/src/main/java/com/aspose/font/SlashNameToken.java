package com.aspose.font;

import com.aspose.ms.System.encoding.CodePageEncoding;

/**
 * The Class SlashNameToken.
 */
class SlashNameToken extends BaseParser
{
	/** The text. */
	private String text;
	
	/** The buffer. */
	private StringBuilder buffer;

	/**
	 * Instantiates a new slash name token.
	 *
	 * @param parent
	 *            the parent
	 * @param input
	 *            the input
	 */
	public SlashNameToken(BaseParser parent, byte[] input)
	{
		super(parent, input);
		// A slash name begins at "/" and runs to a space; DictParser stores its text as the entry
		// value with index 0.
		this.startTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("/") };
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
	 * Advances current pointer.
	 *
	 * @param currentPtr
	 *            the current ptr
	 */
	@Override
	protected final void onAdvance(int currentPtr)
	{
		// Each advanced byte is appended as one ASCII character, unfiltered.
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
