/*
 * Parses four scaling values, an optional mapping mode ordinal and, for isotropic mode, two more
 * numbers, then installs a Mapping on the plot. A bare command turns scaling off; isotropic mode
 * goes through setIsotropicMapping with the extra numbers, and any other mode through setMapping.
 * toString writes the fields back, and the setters let callers build the command without parsing.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.Mapping;
import aspose.pcl.drawing.MappingMode;
import aspose.pcl.drawing.ValueLookup;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class ScaleCommand extends Token
{
	
	private float[] scaleValues;
	private MappingMode mode = MappingMode.Anisotropic;
	private float xUnits = -1;
	private float yUnits = -1;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");

			// Exactly four values are read first; fewer make nextToken throw
			// NoSuchElementException.
			this.scaleValues = new float[4];

			for (int i = 0; i < 4; i++)
			{
				this.scaleValues[i] = Float.parseFloat(tokens.nextToken());
			}

			if (tokens.hasMoreTokens())
			{
				// The integer is resolved through ValueLookup.fromOrdinal; when omitted, the mode
				// keeps its anisotropic default.
				this.mode = ValueLookup.fromOrdinal(Integer.parseInt(tokens.nextToken()));
			}

			// Units are read only for isotropic mode, and then both must be present or nextToken
			// throws; otherwise the -1 defaults remain.
			if (tokens.hasMoreTokens() && this.mode.equals(MappingMode.Isotropic))
			{
				xUnits = Float.parseFloat(tokens.nextToken());
				yUnits = Float.parseFloat(tokens.nextToken());
			}
		}

		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		if (this.scaleValues == null)
		{
			composer.getPlot().setScalingEnabled(false);
		}
		else
		{
			if (this.mode.equals(MappingMode.Isotropic))
			{
				composer.getPlot().setIsotropicMapping(new Mapping(this.scaleValues, this.mode, xUnits, yUnits));
			}
			else
			{
				composer.getPlot().setMapping(new Mapping(this.scaleValues, this.mode));
			}
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SC");
		if (this.scaleValues != null)
		{
			for (float value : this.scaleValues)
			{
				sb.append(formatNumber(value, null));
				sb.append(',');
			}

			sb.deleteCharAt(sb.length() - 1);

			// The mode is written whenever it is set, so a parsed SC with only four values comes
			// back with the default mode's ordinal appended.
			if (this.mode != null)
			{
				sb.append(',');
				sb.append(this.mode.ordinal());
			}

			// The unit pair is written only when xUnits differs from its -1 default.
			if (this.xUnits != -1)
			{
				sb.append(',');
				sb.append(formatNumber(this.xUnits, null));
				sb.append(',');
				sb.append(formatNumber(this.yUnits, null));
			}
		}

		sb.append(';');
		return sb.toString();
	}

	public final void setScaleValues(float[] scaleValues)
	{
		this.scaleValues = scaleValues;
	}

	public final void setMode(MappingMode mode)
	{
		this.mode = mode;
	}
}
