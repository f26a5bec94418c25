/*
 * Sets character width and height as percentages of the plot's clip rectangle and switches the
 * plot to relative sizing. consume reads both percentages and marks the command pending. apply
 * applies default percentages when nothing was parsed, then overrides height and width with any
 * in-range value. toString writes the parsed values back.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

public class RelativeCharacterSize extends Token
{

	/**
	 * Starts one below the lowest value apply accepts, so an unparsed value is ignored there and
	 * omitted by toString.
	 */
	private float relativeWidth = -32769;
	private float relativeHeight = -32769;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			// Both numbers are required once parameter text exists; with only one, nextToken
			// throws NoSuchElementException.
			StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
			this.relativeWidth = Float.parseFloat(tokens.nextToken());
			this.relativeHeight = Float.parseFloat(tokens.nextToken());
			this.pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Every size computed below is a percentage of this rectangle's dimensions as read here.
		Rectangle2D clipRect2 = composer.getPlot().getClipRect();
		composer.getPlot().getCharSize().setRelativeSize(true);

		// Default character size is 0.75% of the clip width by 1.5% of the clip height.
		if (!this.pending)
		{
			// Default width value 0.75% of clip rectangle width
			float defaultWidth = (float) (0.75 * clipRect2.getWidth() / 100.0);
			// Default height value 1.5% of clip rectangle height
			float defaultHeight = (float) (1.5 * clipRect2.getHeight() / 100.0);
			composer.getPlot().getFontHeight().applyHeight(defaultHeight, composer.getPlot().getFontContext());
			composer.getPlot().getCharSize().applyWidth(defaultWidth);
		}

		// E.g. a height of 2 with a clip rectangle 500 units high gives 2 * 500 / 100 = 10 for
		// applyHeight.
		if ((this.relativeHeight > -32769) && (this.relativeHeight < 32768))
		{
			// Height value is relativeHeight% of clip rectangle height
			float defaultHeight = (float) (this.relativeHeight * clipRect2.getHeight() / 100.0);
			composer.getPlot().getFontHeight().applyHeight(defaultHeight, composer.getPlot().getFontContext());
		}

		// Width follows the same rule, e.g. 1 on a rectangle 400 units wide gives 4.
		if ((this.relativeWidth > -32769) && (this.relativeWidth < 32768))
		{
			// Width value is relativeWidth% of clip rectangle width
			float defaultWidth = (float) (this.relativeWidth * clipRect2.getWidth() / 100.0);
			composer.getPlot().getCharSize().applyWidth(defaultWidth);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SR");
		if (this.pending)
		{
			if (this.relativeWidth > (float) -32769)
			{
				sb.append(formatNumber(this.relativeWidth, null));
				sb.append(',');
			}

			if (this.relativeHeight > (float) -32769)
			{
				sb.append(formatNumber(this.relativeHeight, null));
			}

			// Drops the comma left when a width is written without a height.
			if (sb.charAt(sb.length() - 1) == ',')
			{
				sb.deleteCharAt(sb.length() - 1);
			}
		}

		sb.append(';');
		return sb.toString();
	}
}
