/*
 * Executes charstring tokens by reading them from a CharStringToken cursor. Operators are
 * forwarded by name to the wrapper, and integer and real tokens are pushed as operands. Each
 * reader it creates receives maskByteCount.
 */
package com.aspose.font2;

class HintMaskHandler extends PostScriptInterpreter {
    private int maskByteCount;

    public HintMaskHandler(int maskByteCount) {
        this.maskByteCount = maskByteCount;
    }

    public HintMaskHandler(ByteArrayHolderList items, int maskByteCount) {
        super(items);
        this.maskByteCount = maskByteCount;
    }

    /**
     * Token type 0 is an operator, 1 an integer, and 2 a real.
     */
    protected void executeStep(SequenceCursor cursor) throws CloneNotSupportedException {
        CharStringToken token = (CharStringToken) cursor;
        switch (token.getType()) {
            case 0: {
                String operator = token.getOperator();
                if (operator == null) {
                    reportUnsupportedOperator(operator);
                } else {
                    getWrapper().executeOperator(operator);
                    // Mask operators are followed by the mask bytes themselves.
                    if (("hintmask".equals(operator) || "cntrmask".equals(operator)) && operandStack.size() > 0) {
                        long count = (long) operands().pop();
                        if (count != 0) {
                            for (int i = 0; i < count; i++) {
                                token.readNext();
                                operandStack.push(token.getByte());
                            }
                        }

                        getWrapper().executeOperator("pickupyourfreakingmask");
                    }
                }

                break;
            }
            case 1: {
                operandStack.push(token.getIntValue());
                break;
            }
            case 2: {
                operandStack.push(token.getFloatValue());
                break;
            }
        }
    }

    protected SequenceCursor createProgramReader(SegmentedBuffer buffer) {
        return new CharStringToken(buffer, maskByteCount);
    }
}
