/*
 * Accepts and discards every operand, and otherwise keeps BaseCommand's defaults.
 */
package aspose.pcl.commands.basic;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.attribute2.AttributeValue;

public class NoOpCommand extends BaseCommand {

    @Override
    protected final void applyOperand(AttributeValue parameter) {

    }
}
