/*
 * Returns null when asked for sub-commands and keeps none of its operands, including a scan line
 * count, so the command holds no state and adds nothing to the output.
 */
package aspose.pcl.raster;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.token.Instruction;

import java.util.List;

public class ScanLinesCommand extends BaseCommand
{
    @Override
    public final List<Instruction> getSubCommands()
    {
        return null;
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        // NumberOfScanLines is recognised but not stored
        attribute.getAttributeId().equals(AttributeId.NumberOfScanLines);
    }
}
