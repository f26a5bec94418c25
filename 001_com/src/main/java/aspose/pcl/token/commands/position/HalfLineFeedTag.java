package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/** 
 Instructs the output device to move the carriage half a line down.
*/

public class HalfLineFeedTag extends Token
{
	/** 
	 This command has no parameters.
	*/

	@Override
	public final int consume(String data)
	{
		// The sequence is just the escape and '=', so there is nothing to read.
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.performHalfLineFeed();
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "=";
	}
}
