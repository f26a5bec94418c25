/*
 * Expands into a single EndRasterOpenCommand: each getSubCommands call builds a new one-element
 * list holding a new command, so no list or command is shared between calls. Operands are ignored.
 */
package aspose.pcl.raster;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.command.raster.EndRasterOpenCommand;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.token.Instruction;

import java.util.ArrayList;
import java.util.List;

public class ScanSetupCommand extends BaseCommand
{
    @Override
    public final List<Instruction> getSubCommands()
    {
        List<Instruction> list = new ArrayList<Instruction>();
        list.add(new EndRasterOpenCommand());
        return list;
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
    }
}
