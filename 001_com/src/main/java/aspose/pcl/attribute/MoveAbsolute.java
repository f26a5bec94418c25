/*
 * Moves the composer's current position to a point operand, passing true to both move calls where
 * the relative move passes false. Without a point, apply does nothing.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;

public class MoveAbsolute extends BaseCommand
{
	private AttributeValue point;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer composer6 = (Pcl6PdfComposer) composer;
		composer.getCurrentLogicalPage();
		if (this.point != null)
		{
			// Entry 0 is the x value and entry 1 the y value.
			float[] pointValues = getPointValues(this.point);

			composer6.moveXPosition(pointValues[0],true);
			composer6.moveYPosition(pointValues[1],true);
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		if (operand.getAttributeId().equals(AttributeId.Point))
		{
			this.point = operand;
		}
	}
}
