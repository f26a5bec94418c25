package aspose.pcl.token;

/**
 * This instruction represents the building block common to control tokens and
 * text tokens. Once consumed it can be applied to the composer.
 */
public interface Instruction {
	/**
	 * Returns the count of remaining characters and a value of zero indicates the command is now complete.
	 * @param c Character
	 * @return the count of remaining characters.
	 */
	int consume(String c);
	
	/**
	 * Returns the true if character instruction; otherwise, it is control command.
	 * @return True if character instruction; otherwise, it is control command.
	 */
	boolean isText();
	
	/**
	 * Returns true if end of file command is reached.
	 * @return True if end of file command is reached.
	 */
	boolean isEndOfFile();
	
	/**
	 * Applies intstruction to the composer.
	 * @param composer Composer.
	 */
	void apply(aspose.pcl.composer.Composer composer);
	
	/**
	 * Returns the instruction data
	 * @return data
	 */
	public byte[] getData();
	
	/**
	 * Sets the data
	 * @param data data
	 */
	public void setData(byte[] data);
}
