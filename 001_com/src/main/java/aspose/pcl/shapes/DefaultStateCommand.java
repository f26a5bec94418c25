/*
 * Expands into one ModeCommand set to mode 0, placed in a new list on every getSubCommands call;
 * operands are ignored.
 */
package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.token.Instruction;

import java.util.ArrayList;
import java.util.List;

public class DefaultStateCommand extends BaseCommand
{
    @Override
    public final List<Instruction> getSubCommands()
    {
        List<Instruction> list = new ArrayList<Instruction>();
        aspose.pcl.commands.control.ModeCommand modeCommand = new aspose.pcl.commands.control.ModeCommand();
        // The mode is set before the command is added, so the returned command already carries
        // mode 0.
        modeCommand.setMode(0);
        list.add(modeCommand);
        return list;
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
	}
}
