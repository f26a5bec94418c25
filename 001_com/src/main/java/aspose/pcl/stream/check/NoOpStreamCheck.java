/*
 * Stream command with no instructions: getInstructions returns null and every operand is ignored,
 * so callers have to handle a null list.
 */
package aspose.pcl.stream.check;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.token.Instruction;

import java.util.List;

/**
 * Stream command that ignores its operands.
 *
 */
public class NoOpStreamCheck extends BaseCommand {

	@Override
	public final List<Instruction> getInstructions() {
		return null;
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
		// Do nothing...
	}
}
