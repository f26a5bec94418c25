/*
 * Builds a source-transparency instruction from the text mode operand and returns it from
 * getSubCommands for the caller to run, without touching a composer itself.
 */
package aspose.pcl.attribute;

import aspose.pcl.token.Instruction;
import aspose.pcl.commands.output.graphics.SourceTransparencyInstruction;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

import java.util.ArrayList;
import java.util.List;

public class TextModeAttribute extends BaseCommand
{
    @Override
    public final List<Instruction> getSubCommands()
    {
        // Stays null when no mode operand arrived, so callers receive null rather than an empty
        // list.
        List<Instruction> instructions = null;

        if (txMode != null)
        {
            int mode = getIntValue(txMode);

            SourceTransparencyInstruction gstate = new SourceTransparencyInstruction();

            // Mode 1 maps to transparency 0, and any other value, such as 0 or 2, maps to
            // transparency 1.
            if (mode == 1)
            {
                gstate.setSourceTransparency(0);
            }
            else
            {
                gstate.setSourceTransparency(1);
            }

            instructions = new ArrayList<Instruction>();
            instructions.add(gstate);
        }

        return instructions;
    }

    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        // Only the TxMode id is kept, and a later one replaces the earlier one.
        if (attribute.getAttributeId().equals(AttributeId.TxMode))
        {
            this.txMode = attribute;
        }
    }

    private AttributeValue txMode;

}
