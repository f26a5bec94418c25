/*
 * Shifts the composer's current position by a point operand, x then y, passing false to both move
 * calls where the absolute move passes true. Without a point operand apply does nothing, and a
 * later point replaces an earlier one.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;

public class MoveRelative extends BaseCommand
{
	private AttributeValue point;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.point != null)
		{
			float[] pointValues = getPointValues(this.point);
			writer.moveXPosition(pointValues[0], false);
			writer.moveYPosition(pointValues[1], false);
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
