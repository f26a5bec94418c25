/*
 * Takes no parameters: consume ignores its text, apply switches the plot to its alternate
 * character set, and toString always yields SA;.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class AlternateCharset extends Token
{
	
	@Override
	public final int consume(String s)
	{
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getPlot().selectAlternateCharset();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SA");
		sb.append(';');
		return sb.toString();
	}
}
