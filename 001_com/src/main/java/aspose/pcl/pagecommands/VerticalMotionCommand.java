/*
 * Parses an integer from a page token, skipping its first two characters and its last, stores it
 * as the current logical page's vertical motion, and prints it back with the value in place of
 * '#'.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class VerticalMotionCommand extends Token
{
	private int verticalMotion;

	@Override
	public final int consume(String str)
	{
		verticalMotion = Integer.parseInt(str.substring(2, str.length()-1));
    	return 0;
	}

	@Override
	 public final boolean isEndOfFile()
	{
		return false;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getCurrentLogicalPage().setVerticalMotion(verticalMotion);
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&l#F".replace("#", String.valueOf(verticalMotion));
	}
}
