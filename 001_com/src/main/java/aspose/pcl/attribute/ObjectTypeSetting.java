/*
 * Stores a ShadingMode chosen by an all object types operand as the graphics state's blend mode.
 * Without the operand, apply does nothing.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.imaging.ShadingMode;

public class ObjectTypeSetting extends BaseCommand
{
	private AttributeValue allObjectTypes;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.allObjectTypes != null)
		{
			int value = 0;
			value = getIntValue(this.allObjectTypes);
			// The value indexes ShadingMode.all() directly, so a value outside the table throws
			// ArrayIndexOutOfBoundsException.
			ShadingMode shadingMode = ShadingMode.all()[value];
			writer.getGraphicsState().blendMode = shadingMode;
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		if (operand.getAttributeId().equals(AttributeId.AllObjectTypes))
		{
			this.allObjectTypes = operand;
		}
	}
}
