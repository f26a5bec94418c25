/*
 * Handles one token per step through the CharStringReader that createScanner supplies. Operator
 * names are reported to the listener, integers are pushed with pushInteger, and reals are pushed
 * with pushReal.
 */
package com.aspose.font;

final class Type1CharStringHandler extends FontProgramRunner {
    @Override
    protected final void executeStep(StreamCursor source) {
        // This cast relies on createScanner returning a CharStringReader.
        CharStringReader token = (CharStringReader) source;
        switch (token.readOperatorType()) {
            case 0:
                // operator
                String operator = token.readOperatorName();
                if (operator == null) {
                    this.reportUnsupportedOperator(operator);
                    return;
                }

                // Unknown operator codes arrive here as the name N/A.
                this.listener.report(operator);
                break;
            case 1:
                // number
                this.context.pushInteger(token.readNumber());
                break;
            case 2:
                // real
                this.context.pushReal(token.readReal());
                break;
        }
    }

    @Override
    protected final StreamCursor createScanner(SegmentReader reader) {
        return new CharStringReader(reader);
    }
}
