/*
 * Checks operands for SourceType and DataOrg without storing them. getSubCommands returns null
 * instead of the base class's list containing this command.
 */
package aspose.pcl.commands.basic;

import aspose.pcl.token.Instruction;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

import java.util.List;

public class DataSourceCommand extends BaseCommand {

    @Override
    public final List<Instruction> getSubCommands() {
        return null;
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {
        if (parameter.getAttributeId().equals(AttributeId.SourceType)) {

        } else if (parameter.getAttributeId().equals(AttributeId.DataOrg)) {

        }
    }
}
