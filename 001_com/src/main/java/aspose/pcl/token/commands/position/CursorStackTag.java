package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/** 
 Save and retrieve current position in the cursor stack.
*/

public class CursorStackTag extends Token
{
	private int cursorSlot = 0;

	/** 
	 Reads the stack operation.
	*/

	@Override
	public final int consume(String data)
	{
		String part = data.substring(2, data.length() - 1);
		// An empty parameter keeps slot 0, so a bare sequence pushes.
		if (part.length() > 0)
		{
			cursorSlot =  Integer.parseInt(part);
		}
		return 0;
	}

	/** 
	 Manipulates selected cursor stack element.
	*/

	@Override
	public final void apply(Composer composer)
	{
		// Only 0 pushes. Every other value pops.
		if (cursorSlot == 0) //PUSH
		{
			composer.pushCursorPosition();
		}
		else //POP
		{
			composer.popCursorPosition();
		}
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "&f#S".replace("#", String.valueOf(this.cursorSlot));
	}
}
