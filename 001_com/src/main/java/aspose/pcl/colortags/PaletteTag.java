package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/** 
 Selects the palette control id for the graphics engine.
*/

public class PaletteTag extends Token
{
	private int paletteId = -1;

	/** 
	 Reads the palette id.
	*/

	@Override
	public final int consume(String data)
	{
		// The value lies between the two leading characters and the final letter. It must be a
		// plain integer.
		this.paletteId = Integer.parseInt(data.substring(2, data.length() - 1));
		return 0;
	}

	/** 
	 Controls current palette of graphic primitives.
	*/

	@Override
	public final void apply(Composer composer)
	{
		// Ids outside 0 to 0x7FFF, including the -1 default, are ignored.
		if (this.paletteId >= 0 && this.paletteId < 0x8000)
		{
			composer.setPaletteControlId(this.paletteId);
		}
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "&p#I".replace("#", String.valueOf(this.paletteId));
	}
}
