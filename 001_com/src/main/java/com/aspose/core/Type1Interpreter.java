/*
 * Runs a DICT program by reading each token with a NumberConverter, pushing numbers on the operand
 * stack and passing operator names to the wrapper.
 */
package com.aspose.core;

class Type1Interpreter extends PostScriptInterpreter {
	protected void executeStep(SequenceCursor token) throws CloneNotSupportedException {
		// The cast holds for tokens made by createProgramReader below.
		NumberConverter numberToken = (NumberConverter) token;
		switch (numberToken.getKind()) {
			case 0:
				String name = numberToken.getOperatorName();
				if (name != null) {
					getWrapper().executeOperator(name);
				} else {
					reportUnsupportedOperator(name);
				}

				break;
			case 1:
				operandStack.push(numberToken.getInt());
				break;
			case 2:
				operandStack.push(numberToken.getReal());
				break;
			default:
				break;
		}
	}

	protected SequenceCursor createProgramReader(SegmentedBuffer sequence) {
		return new NumberConverter(sequence);
	}
}
