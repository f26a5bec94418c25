/*
 * Reads a value code. When the code is 8 and the token holds exactly eight data bytes, two values
 * read from those bytes set the current color state's brightness and contrast.
 */
package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.token.Token;

import com.aspose.text.c_2;

/** 
 Inserts user-defined coefficients into current color rendering state.
*/

public class ColorValuesTag extends Token
{
	private int valueCode = -1;

	/** 
	 Reads the coefficient index.
	*/

	@Override
	public final int consume(String data)
	{
		this.valueCode = Integer.parseInt(data.substring(2, data.length() - 1));
		// Unlike the other tags here, this returns the parsed code rather than 0.
		return this.valueCode;
	}

	/** 
	 Controls current color values.
	*/

	@Override
	public final void apply(Composer composer)
	{
		if (this.valueCode == 8)
		{
			byte[] colorData = this.data;
			RenderSettings colorState = composer.getCurrentColorState();
			if (colorData != null && colorData.length == 8)
			{
				c_2 rd = new c_2(new com.aspose.ms.System.d.m(colorData));

				// Reads run in order: the first value is brightness, the next is contrast.
				colorState.brightness = rd.e();
				colorState.contrast = rd.e();
			}
		}
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "*i#W".replace("#", String.valueOf(this.valueCode));
	}
}
