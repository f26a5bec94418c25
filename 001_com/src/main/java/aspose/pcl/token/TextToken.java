package aspose.pcl.token;

/**
 * Represents a token which comprises text.
 */
public final class TextToken extends Token{

	private String text;
	
	/**
	 * Stores the consumed text.
	 * @param s character
	 * @return always 0.
	 */
	@Override
	public final int consume(String s)
	{
		// Takes the whole string as one piece and reports completion at once.
		this.text = s;
		return 0;
	}

	@Override
	public final boolean isText()
	{
		// Marks this as a character instruction, not a control command.
		return true;
	}

	/**
	 * Applies a {@link aspose.pcl.token.TextToken} event; does nothing.
	 * @param composer Composer.
	 */
	@Override
	public final void  apply(aspose.pcl.composer.Composer composer)
	{
	}

	/**
	 * Returns a {@link String} that represents the current {@link aspose.pcl.token.TextToken}.
	 * @return A {@link String} that represents the current {@link aspose.pcl.token.TextToken}.
	 */
	@Override
	public final String toString()
	{
		// Returns null until consume or setText has stored text.
		return this.text;
	}

	/**
	 * returns the token text.
	 * @return text
	 */
	public final String  getText()
	{
		return text;
	}

	/**
	 * Saves the token text. 
	 * @param text token text
	 */
	public final void  setText(String text)
	{
		this.text = text;
	}

}
