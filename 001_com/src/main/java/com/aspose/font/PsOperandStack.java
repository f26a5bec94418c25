package com.aspose.font;

/// Class for the used operand stack in PS language
final class PsOperandStack {

    /**
     * Ints and doubles live on separate stacks. typeStack records the push order across both.
     */
    private double[] doubleStack = new double[100];
    private int doubleTop;

    private int[] intStack = new int[100];
    private int intTop;
    // type of operand - int (1) or double (2)
    private int[] typeStack = new int[100];
    int typeTop;

    /// Initializes new instance
    public PsOperandStack() {
        reset();
    }

    public final void reset() {
        // Old contents are kept but become unreachable once the tops return to -1.
        intTop = doubleTop = typeTop = -1;
    }

    /// Pushes float item on the stack
    /// <param name="arg">Operands</param>
    public final void push(double arg) {
        // Grows before the 101st push: the 100 slots become 200.
        if ((doubleTop + 1) >= doubleStack.length) {
            double[] grown = new double[doubleStack.length << 1];
            for(int i = 0; i < doubleStack.length; i++) {
                grown[i] = doubleStack[i];
            }

            doubleStack = grown;

            // typeStack must be at least as long as doubleStack, or the type push would overflow.
            if (doubleStack.length > typeStack.length) {
                int[] grownTypes = new int[doubleStack.length];
                for(int i1 = 0; i1 < typeStack.length; i1++) {
                    grownTypes[i1] = typeStack[i1];
                }

                typeStack = grownTypes;
            }
        }

        typeStack[++typeTop] = 2;
        doubleStack[++doubleTop] = arg;
    }

    /// Retrieves item from stack
    /// <returns>Item in stack</returns>
    public final double pop() {
        // On an empty stack typeTop is -1, and this index throws ArrayIndexOutOfBoundsException.
        switch (typeStack[typeTop]) {
            case 1:
                typeTop--;
                return intStack[intTop--];
            case 2:
                typeTop--;
                return doubleStack[doubleTop--];
        }

        // A type slot holding neither 1 nor 2 ends up here.
        throw new FontStateException2("Unexpected PS object type in PS program.");
    }
}
