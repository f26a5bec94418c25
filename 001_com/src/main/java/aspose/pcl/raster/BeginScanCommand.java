/*
 * Logs a line to standard output each time its sub-commands are requested, and returns null
 * instead of a list; operands are ignored.
 */
package aspose.pcl.raster;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.token.Instruction;

import java.util.List;

public class BeginScanCommand extends BaseCommand
{
    @Override
    public final List<Instruction> getSubCommands()
    {
        System.out.println("BeginScanCommand is executed");
        return null;
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
    }
}
