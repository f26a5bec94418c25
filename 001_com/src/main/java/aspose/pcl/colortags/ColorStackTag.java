package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/** 
 Saves or restores current color state.
*/

public class ColorStackTag extends Token
{
	private int stackOp = -1;

	/** 
	 Reads the stack operation to execute.
	*/

	@Override
	public final int consume(String data)
	{
		// The value lies between the two leading characters and the final letter.
		this.stackOp = Integer.parseInt(data.substring(2, data.length() - 1));
		return 0;
	}

	/** 
	 Executes requested stack operation.
	*/

	@Override
	public final void apply(Composer composer)
	{
		//Push current color state
		if (this.stackOp == 0)
		{
			// Only 0 pushes and 1 pops. Any other value, including the -1 default, does nothing.
			composer.pushCurrentColorState();
		}
		else if (this.stackOp == 1) //Pop current color state
		{
			composer.popCurrentColorState();
		}
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "*p#P".replace("#", String.valueOf(this.stackOp));
	}
}
