/*
 * Ignores its comment-data operand and returns null in place of a sub-command list, so nothing is
 * stored or expanded from this command.
 */
package aspose.pcl.pagesetup;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.token.Instruction;
import aspose.pcl.commands.BaseCommand;

import java.util.List;

public class Comment extends BaseCommand {
    @Override
    public final List<Instruction> getSubCommands() {
        return null;
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.CommentData)) {
        }
    }
}
