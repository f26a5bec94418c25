/*
 * Ends the pending plot and rebuilds the graphics state's path from scratch out of its render
 * options and text annotations, setting the fill rule from a clip region operand. Unlike the plain
 * clip region command, any existing path is always replaced by a new empty one before the shapes
 * are copied in.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.GraphicsPath;
import aspose.pcl.document.TextItem2;
import aspose.pcl.drawing.FillRule;

public class ClipRegionClose extends BaseCommand
{
	private AttributeValue clipRegion;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.clipRegion != null)
		{
			writer.endCurrentPlot(true);
			writer.getGraphicsState().graphicsOptions = new GraphicsPath();
			if (writer.getPlotHandler().isInPath())
			{
				writer.getPlotHandler().flushGroups();
			}
			if ((writer.getGraphicsState().renderOptions != null) && (writer.getGraphicsState().renderOptions.paints.size() != 0) || (writer.getGraphicsState().annotations.size() != 0))
			{
				if (writer.getGraphicsState().renderOptions != null)
				{
					// The render options object itself is added, so the path and the graphics
					// state share it and later changes to it show in both.
					writer
						.getGraphicsState().graphicsOptions.components.add(writer
							.getGraphicsState().renderOptions);
				}
				if (writer.getGraphicsState().annotations.size() > 0)
				{
					for (TextItem2 element : writer.getGraphicsState().annotations)
					{
						writer.getGraphicsState().graphicsOptions.pathSegments
							.add(element);
					}
				}
				int domain = getIntValue(this.clipRegion);
				writer.getGraphicsState().graphicsOptions.closed = true;
				if (domain == 1)
				{
					writer
						.getGraphicsState().graphicsOptions.fillRule = FillRule.evenodd;
				}
				else
				{
					writer
						.getGraphicsState().graphicsOptions.fillRule = FillRule.winding;
				}
			}
			else
			{
				// With no paints and no annotations the fresh path is discarded, leaving the
				// graphics state with no path.
				writer.getGraphicsState().graphicsOptions = null;
			}
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		if (operand.getAttributeId().equals(AttributeId.ClipRegion))
		{
			this.clipRegion = operand;
		}
	}
}
