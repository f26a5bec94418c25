package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * Creates an arc whose center is given in absolute coordinates.
 */
public class AbsoluteArc extends Token
{
	
	// Sets the center of the arc along the x axis
	private float centerX = -1073741824;
	// Sets the center of the arc along the y axis.
	private float centerY = -1073741824;
	// Sets the radius of the arc.
	private float radius = -32768;
	// This parameter defines the sweep angle.
	private float sweepAngle = 0;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
			// Center and radius are required; the sweep angle is optional and stays 0 when absent.
			this.centerX = Float.parseFloat(tokens.nextToken());
			this.centerY = Float.parseFloat(tokens.nextToken());
			this.radius = Float.parseFloat(tokens.nextToken());
			if (tokens.hasMoreTokens())
			{
				this.sweepAngle = Float.parseFloat(tokens.nextToken());
			}
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// The last argument is false here and true in RelativeArc; nothing else differs when
		// drawing.
		composer.getPlot().drawArc(this.centerX, this.centerY, this.radius, this.sweepAngle, false);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AA");
		sb.append(formatNumber(centerX, null));
		sb.append(',');
		sb.append(formatNumber(centerY, null));
		sb.append(',');
		// The radius uses Float's own text form rather than formatNumber, so 5 is written as
		// "5.0".
		sb.append(radius);
		// The sweep angle is written unless it is -1 or below, so the default 0 is included.
		if (sweepAngle > -1)
		{
			sb.append(',');
			sb.append(formatNumber(sweepAngle, null));
		}
		sb.append(';');
		return sb.toString();
	}
}
