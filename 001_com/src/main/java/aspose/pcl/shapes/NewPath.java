/*
 * Expands into a single ModeCommand set to mode 1 as its only sub-command; it takes no operands.
 */
package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.token.Instruction;
import aspose.pcl.token.command.ModeCommand;
import aspose.pcl.commands.BaseCommand;

import java.util.ArrayList;
import java.util.List;

public class NewPath extends BaseCommand {

    @Override
    protected final void applyOperand(AttributeValue attribute) {
    }

    @Override
    public final List<Instruction> getSubCommands() {
        List<Instruction> instructions = new ArrayList<Instruction>();
        ModeCommand modeCommand = new ModeCommand();
        // A new list and command are built on each call, so a caller that changes them does not
        // affect later calls.
        modeCommand.setMode(1);
        instructions.add(modeCommand);

        return instructions;
    }
}
