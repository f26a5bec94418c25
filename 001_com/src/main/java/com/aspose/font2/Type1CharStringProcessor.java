package com.aspose.font2;

/**
 * Reads and interprets PS programs of a Type1 font.
 */
class Type1CharStringProcessor extends PostScriptInterpreter {
    /** 
     Reads next PS object in PS program and actually executes action represented by it
    */
    protected void executeStep(SequenceCursor reader) throws CloneNotSupportedException {
        // The cast only holds for readers made by createProgramReader.
        Type1CharStringReader psReader = (Type1CharStringReader) reader;
        // Type 1 is an integer, type 2 is a real and type 0 is an operator. Any other value is
        // ignored.
        switch (psReader.peekOperandType()) {
        case 1: {
            operandStack.push(psReader.readInt());
            break;
        }
        case 2: {
            operandStack.push(psReader.readReal());
            break;
        }
        case 0: {
            String operatorName = psReader.readOperatorName();
            if (operatorName == null) {
                reportUnsupportedOperator(operatorName);
                break;
            }

            // Unrecognised operator bytes arrive here as the name "N/A", not as null.
            getWrapper().executeOperator(operatorName);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Creates a reader for the given program.
     */
    protected SequenceCursor createProgramReader(SegmentedBuffer buffer) {
        // executeStep casts the reader back to this type.
        return new Type1CharStringReader(buffer);
    }
}
