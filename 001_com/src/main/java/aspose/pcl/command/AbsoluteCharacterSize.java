/*
 * Parses a command giving character width and height, applies them to the plot's font height and
 * character size, and switches the plot to absolute sizing. consume fills both fields from the
 * text after the two-letter name and marks the command pending. apply resets to default sizes only
 * when nothing was parsed, then converts each in-range value with LayoutMath.cmToPoints. toString
 * rebuilds the command text from the same fields.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class AbsoluteCharacterSize extends Token
{
	
	/**
	 * Starts one below the lowest value apply accepts, so an unparsed width is skipped there and
	 * left out by toString.
	 */
	private float width = -32769;
	private float height = -32769;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			// Commas, spaces and plus signs all separate numbers; once any parameter text exists
			// both width and height must be present, or nextToken throws NoSuchElementException.
			StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
			this.width = Float.parseFloat(tokens.nextToken());
			this.height = Float.parseFloat(tokens.nextToken());
			this.pending = true;
		}
		
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getPlot().getCharSize().setRelativeSize(false);
		
		// Restore the default character size
		if (!this.pending)
		{
			// A bare command falls back to height 11.5, scale 1 and width 0, and the range checks
			// below then skip both unparsed fields.
			composer.getPlot().getFontHeight().applyHeight(11.5F, composer.getPlot().getFontContext());
			composer.getPlot().getCharSize().applyScale(1.0F);
			composer.getPlot().getCharSize().applyWidth(0.0F);
		}
		
		float non;
		
		// Only values strictly between -32769 and 32768 are applied, so a height of 0.5 is
		// converted and applied while the initial -32769 never is.
		if ((this.height > -32769) && (this.height < 32768))
		{
			non = LayoutMath.cmToPoints(this.height);
			composer.getPlot().getFontHeight().applyHeight(non, composer.getPlot().getFontContext());
		}
		
		if ((this.width > -32769) && (this.width < 32768))
		{
			non = LayoutMath.cmToPoints(this.width);
			composer.getPlot().getCharSize().applyWidth(non);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SI");
		if (this.pending)
		{
			if (this.width > -32769)
			{
				sb.append(this.width).append(',');
			}
			
			if (this.height > -32769)
			{
				sb.append(this.height);
			}
			
			// Drops the trailing comma left when a width was written but the height was not.
			if (sb.charAt(sb.length() - 1) == ',')
			{
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		
		sb.append(';');
		
		return sb.toString();
	}

	public final void setWidth(float width)
	{
		this.width = width;
	}

	public final void setHeight(float height)
	{
		this.height = height;
	}
}
