package aspose.pcl.token;

/**
 * Encloses the end of file scenario.
 */
public final class EndOfFileToken extends Token  {
	/**
	 * Consumes nothing.
	 * @param s s
	 * @return 0
	 */
	@Override
	public final int consume(String s)
	{
		// Needs no characters, so it is complete immediately.
		return 0;
	}

	/**
	 * Returns whether the end of file is reached.
	 * @return always true
	 */
	@Override
	public final boolean isEndOfFile()
	{
		// Overrides Token's default of false to signal end of input.
		return true;
	}

	/**
	 * Applies the event of end of file.
	 * @param composer Composer.
	 */
	@Override
	public final void  apply(aspose.pcl.composer.Composer composer)
	{
	}

	/**
	 * Returns the details about current end of file.
	 * @return "EOF"
	 */
	@Override
	public final String toString()
	{
		return "EOF";
	}
}
