package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/** 
 Selects current color state for subsequent primitives.
*/

public class ColorStateTag extends Token
{
	private int colorStateId = -1;

	/** 
	 Reads color state index.
	*/

	@Override
	public final int consume(String data)
	{
		// The value lies between the two leading characters and the final letter.
		this.colorStateId = Integer.parseInt(data.substring(2, data.length() - 1));
		return 0;
	}

	/** 
	 Controls current color state.
	*/

	@Override
	public final void apply(Composer composer)
	{
		// Ids outside 0 to 0x7FFF, including the -1 default, are ignored.
		if (this.colorStateId >= 0 && this.colorStateId < 0x8000)
		{
			composer.setCurrentColorStateById(this.colorStateId);
		}
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "&p#S".replace("#", String.valueOf(this.colorStateId));
	}
}
