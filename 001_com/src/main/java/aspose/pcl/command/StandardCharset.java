/*
 * Takes no parameters: consume ignores its text, apply switches the plot to its standard character
 * set, and toString always yields SS;.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class StandardCharset extends Token
{
	@Override
	public final int consume(String s)
	{
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getPlot().selectStandardCharset();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SS");
		sb.append(';');
		return sb.toString();
	}
}
