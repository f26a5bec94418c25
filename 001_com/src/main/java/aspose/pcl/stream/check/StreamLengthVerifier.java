/*
 * getInstructions returns null. A StreamDataLength operand is matched but nothing is stored, so no
 * operand leaves any state behind.
 */
package aspose.pcl.stream.check;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.token.Instruction;

import java.util.List;

/**
 * Stream command that only inspects its stream data length operand.
 *
 */
public class StreamLengthVerifier extends BaseCommand {

	@Override
	public final List<Instruction> getInstructions() {
		return null;
	}

	@Override
	protected final void applyOperand(AttributeValue av) {
		if (av.getAttributeId().equals(AttributeId.StreamDataLength)) {
		}
	}
}
