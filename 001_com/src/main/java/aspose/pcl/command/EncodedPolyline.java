/*
 * Keeps the text after the two-letter name unparsed, hands it with the plot to
 * PolylineEncoder.drawEncodedPolyline in apply, and echoes it back in toString when pending.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.PolylineEncoder;
import aspose.pcl.token.Token;

public class EncodedPolyline extends Token
{
	
	private String text;

	@Override
	public final int consume(String s)
	{
		if (s.length() > 2)
		{
			// Without parameters text stays null, and apply passes that null on.
			this.text = s.substring(2);
			this.pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		PolylineEncoder.drawEncodedPolyline(composer.getPlot(), this.text);
	}

	@Override
	public String toString()
	{
		if (this.pending)
		{
			return new StringBuilder("PE").append(new String(this.text)).append(";").toString();
		}
		return "PE;";
	}
}
