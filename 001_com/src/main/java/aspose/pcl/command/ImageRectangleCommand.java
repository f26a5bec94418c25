/*
 * Parses the numeric arguments of the IR instruction and hands them to the composer's plot as a
 * rectangle. toString rebuilds the text form from the parsed values.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;

public class ImageRectangleCommand
	extends aspose.pcl.token.Token
{
	private float[] values;

	// Parses the numbers that follow the two-letter mnemonic.
	@Override
	public final int consume(String str)
	{
		if (str.length() > 2)
		{
			// Commas, spaces and plus signs split the numbers, but a minus sign is not a
			// delimiter. So "IR0,-5 100+50" yields [0, -5, 100, 50].
			java.util.StringTokenizer stringTokenizer =
				new java.util.StringTokenizer(str.substring(2), ", +");
			// If the string holds only the mnemonic, values is left as before, which may be null,
			// and apply passes that on unchanged.
			this.values = new float[stringTokenizer.countTokens()];
			int i = 0;
			while (stringTokenizer.hasMoreTokens())
			{
				this.values[i++] = Float.parseFloat(stringTokenizer.nextToken());
			}
		}

		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getPlot().setRectangle(this.values, true);
	}


	public String toString()
	{
		StringBuilder sb = new StringBuilder("IR");
		for (float val : this.values != null ? this.values : new float[0])
		{
			sb.append(formatNumber(val, null));
			sb.append(',');
		}
		// The length check strips the trailing comma only when at least one value was appended.
		// With no values the result is "IR;".
		if (sb.length() > 2)
		{
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(';');
		return sb.toString();
	}
}
