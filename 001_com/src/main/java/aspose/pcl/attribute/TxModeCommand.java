/*
 * Translates a TxMode operand into a PatternTransparencyCommand instead of running as itself.
 */
package aspose.pcl.attribute;

import aspose.pcl.token.Instruction;
import aspose.pcl.token.command.pattern.PatternTransparencyCommand;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

import java.util.ArrayList;
import java.util.List;

public class TxModeCommand extends BaseCommand {
    private AttributeValue txMode;

    @Override
    public final List<Instruction> getSubCommands() {
        // Without a TxMode operand, getSubCommands returns null rather than the base class's
        // one-item list.
        if (txMode != null) {
            int mode = getIntValue(txMode);
            PatternTransparencyCommand tr = new PatternTransparencyCommand();
            // Mode 1 maps to transparency 0. Every other value, including 0 and out-of-range
            // numbers, maps to 1.
            if (mode == 1) {
                tr.setTransparency(0);
            } else {
                tr.setTransparency(1);
            }

            // The returned list holds only the new command, not this one, so this command's own
            // apply is not part of the result.
            List<Instruction> result = new ArrayList<>();
            result.add(tr);
            return result;
        }
        return null;
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {
        if (parameter.getAttributeId().equals(AttributeId.TxMode)) {
            txMode = parameter;
        }
    }
}
