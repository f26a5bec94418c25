/*
 * Draws a bounding box operand as a filled rectangle through the composer's renderer, adds the
 * render options to the graphics state's path and ends the plot, then sets that path's fill rule
 * from an optional clip region operand. applyOperand keeps the two operands by attribute id, a
 * later one replacing an earlier one, and apply reads them afterwards.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.GraphicsPath;
import aspose.pcl.drawing.CanvasRenderer;
import aspose.pcl.drawing.FillRule;

import java.awt.geom.Rectangle2D;

public class ClipBoundingBox extends BaseCommand
{
	private AttributeValue clipRegion;
	private AttributeValue boundingBox;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer st2 = null;
		st2 = (Pcl6PdfComposer) composer;
		// Without a bounding box nothing happens, and a clip region given alone is ignored,
		// because the fill rule is set only inside this branch.
		if (this.boundingBox != null)
		{
			if (st2.getGraphicsState().graphicsOptions == null)
			{
				// A path is created only when none exists yet, so shapes already in the path are
				// kept.
				st2.getGraphicsState().graphicsOptions = new GraphicsPath();
			}
			float[] figures = getBoxValues(this.boundingBox);
			Rectangle2D.Float clipPath = toRectangle(figures);
			st2.getPlotHandler().reset();
			((CanvasRenderer) composer.getPlot())
				.fillRectangle(clipPath, true);
			st2.getPlotHandler().flushGroups();
			st2
				.getGraphicsState().graphicsOptions.components.add(st2
					.getGraphicsState().renderOptions);
			st2.endCurrentPlot(true);
			if (this.clipRegion != null)
			{
				int domain = getIntValue(this.clipRegion);
				st2.getGraphicsState().graphicsOptions.closed = true;
				// A value of 1 selects even-odd; 0 or any other value falls back to winding.
				if (domain == 1)
				{
					st2
						.getGraphicsState().graphicsOptions.fillRule = FillRule.evenodd;
				}
				else
				{
					st2
						.getGraphicsState().graphicsOptions.fillRule = FillRule.winding;
				}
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
		if (operand.getAttributeId().equals(AttributeId.BoundingBox))
		{
			this.boundingBox = operand;
		}
	}
}
