package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.imaging.DitherMethod;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.token.Token;

/** 
 Selects the render method of the current color state.
*/

public class ColorTypeTag extends Token
{

	private int colorType = -1;

	/** 
	 Reads color type
	*/

	@Override
	public final int consume(String data)
	{
		this.colorType = Integer.parseInt(data.substring(2, data.length() - 1));
		return 0;
	}

	/** 
	 Changes current color type.
	*/

	@Override
	public final void apply(Composer composer)
	{
		RenderSettings settings = composer.getCurrentColorState();
		// colorType is used directly as an index into the DitherMethod values; values
		// outside that range are ignored.
		DitherMethod[] methods = DitherMethod.copyValues();
		if (this.colorType < 0 || this.colorType >= methods.length)
		{
			return;
		}
		DitherMethod rendering = methods[this.colorType];
		// The change is written into the object returned by getCurrentColorState.
		settings.rendering = rendering;
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "*t#J".replace("#", String.valueOf(this.colorType));
	}
}
