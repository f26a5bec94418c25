/*
 * Executes Type 1 charstring programs on top of PostScriptInterpreter: createProgramReader wraps
 * each buffer in a Type1CharStringToken, and executeStep, run once per token, pushes integer
 * operands onto the operand stack and hands each operator, by name, to the wrapper's callOperator.
 */
package com.aspose.font2;

class Type1CharStringHandler extends PostScriptInterpreter {
	public Type1CharStringHandler() {
	}

	public Type1CharStringHandler(ByteArrayHolderList charstringData) {
		super(charstringData);
	}

	@Override
	protected void executeStep(SequenceCursor sequence) throws CloneNotSupportedException {
		// The cast holds because createProgramReader below supplies this kind of cursor.
		Type1CharStringToken token = (Type1CharStringToken) sequence;

		// token kinds: 0 = operator, 1 = integer, 2 = real
		switch (token.getTokenKind()) {
		case 1:
			operandStack.push(token.readIntOperand());
			break;
		case 2:
			operandStack.push(token.getRealValue());
			break;
		case 0: {
			String operatorName = token.getOperatorName();
			if (operatorName != null) {
				getWrapper().callOperator(operatorName);
			} else {
				reportUnsupportedOperator(operatorName);
			}
			break;
		}
		}
	}

	@Override
	protected SequenceCursor createProgramReader(SegmentedBuffer sequence) {
		return new Type1CharStringToken(sequence);
	}
}
