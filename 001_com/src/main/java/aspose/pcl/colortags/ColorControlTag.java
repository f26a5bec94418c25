package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/** 
 Controls the color states of subsequent primitives.
*/

public class ColorControlTag extends Token
{
	private int colorControl = -1;

	/** 
	 Reads color control value.
	*/

	@Override
	public final int consume(String data)
	{
		// The value lies between the two leading characters and the final letter. An empty or
		// non-numeric value makes parseInt throw.
		this.colorControl = Integer.parseInt(data.substring(2, data.length() - 1));
		return 0;
	}

	/** 
	 Controls current color states of primitives.
	*/

	@Override
	public final void apply(Composer composer)
	{
		// Only 0, 1, 2 and 6 reach the composer.
		if ((this.colorControl >= 0 && this.colorControl < 3) || this.colorControl == 6)
		{
			composer.controlColorStates(this.colorControl);
		}
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "&p#C".replace("#", String.valueOf(this.colorControl));
	}
}
