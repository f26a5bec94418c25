/*
 * Parses the IW instruction's numbers, passes them to the plot as a window, and can print them
 * back in the same text form.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;

public class ImageWindowCommand
	extends aspose.pcl.token.Token
{
	private float[] values;

	public final void setValues(float[] value)
	{
		this.values = value;
	}

	// Parses the numbers that follow the two-letter mnemonic; only a full set of four is written back.
	@Override
	public final int consume(String str)
	{
		if (str.length() > 2)
		{
			java.util.StringTokenizer stringTokenizer =
				new java.util.StringTokenizer(str.substring(2), ", +");
			// Fewer or more than four numbers are still stored and later passed to setWindow, but
			// pending stays unset for them.
			this.values = new float[stringTokenizer.countTokens()];
			int i = 0;
			while (stringTokenizer.hasMoreTokens())
			{
				this.values[i++] = Float.parseFloat(stringTokenizer.nextToken());
			}

			if (this.values.length == 4)
			{
				this.pending = true;
			}
		}

		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// The values are passed as parsed, whatever their count. They may also be null if consume
		// saw only the mnemonic and setValues was never called.
		composer.getPlot().setWindow(this.values);
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("IW");
		// Without pending, the output is just "IW;". A full set of four prints as, for example,
		// "IW0,0,10,10;".
		if (this.pending)
		{
			for (float val : this.values)
			{
				sb.append(formatNumber(val, null));
				sb.append(',');
			}
			if (sb.charAt(sb.length() - 1) == ',')
			{
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		sb.append(';');
		return sb.toString();
	}
}
