/*
 * Fills the graphics state's path from its render options and text annotations and sets the path's
 * fill rule from a clip region operand. applyOperand stores the operand, and apply, which does
 * nothing without it, creates a path if none exists and copies the pending shapes into it. When
 * there is nothing to copy, it clears the path instead.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.GraphicsPath;
import aspose.pcl.document.PathComponent;
import aspose.pcl.document.TextItem2;
import aspose.pcl.drawing.FillRule;
import aspose.pcl.encoder.GraphicsState;

public class ClipRegion extends BaseCommand
{
	private AttributeValue clipRegion;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.clipRegion != null)
		{
			GraphicsState state = writer.getGraphicsState();
			if (state.graphicsOptions == null)
			{
				writer.getGraphicsState().graphicsOptions = new GraphicsPath();
			}
			// By operator precedence this reads (render options present with at least one paint)
			// or annotations not empty, so annotations alone are enough to take this branch.
			if ((writer.getGraphicsState().renderOptions != null) && (writer.getGraphicsState().renderOptions.paints.size() != 0) || (writer.getGraphicsState().annotations.size() != 0))
			{
				if (writer.getGraphicsState().renderOptions != null)
				{
					// The path receives the result of clone(), not the render options object
					// itself as in the close variant.
					writer
						.getGraphicsState().graphicsOptions.components.add((PathComponent) writer
							.getGraphicsState().renderOptions.clone());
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
					writer.getGraphicsState().graphicsOptions.fillRule = FillRule.evenodd;
				}
				else
				{
					writer.getGraphicsState().graphicsOptions.fillRule = FillRule.winding;
				}
			}
			else
			{
				// With no paints and no annotations the path is dropped even if it already held
				// shapes.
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
