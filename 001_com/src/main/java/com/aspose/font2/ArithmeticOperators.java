/*
 * Performs two-operand arithmetic on the operand stack of the wrapped font context. When fewer
 * than two operands are present, it reports an error and leaves the stack untouched. Generic
 * dispatch by operator name throws, and the hint and flex operators do nothing.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.NotSupportedException;

class ArithmeticOperators extends DelegatingFontContext {

    /**
     * Field initializers run after the superclass constructor has stored the context, so the
     * checker keeps the stack object returned at that point.
     */
    private OperandStackChecker operandChecker = new OperandStackChecker(getOperandStack());

    public ArithmeticOperators(FontContext context) {
        super(context);
    }

    @Override
    public void executeOperator(String name) {
        throw new NotSupportedException();
    }

    @Override
    public void add() {
        if (operandChecker.hasAtLeastTwo()) {
            // The top is popped first, so a is the deeper operand: with 7 pushed before 2,
            // subtract receives (7, 2).
            double b = getOperandStack().popNumber();
            double a = getOperandStack().popNumber();
            double result = MathHelper.add(a, b);
            getOperandStack().pushReal(result);
        } else
            getErrorHandler().reportError("PostScript error. Wrong operands for operator (see a stack for operator name).");
    }

    @Override
    public void subtract() {
        if (operandChecker.hasAtLeastTwo()) {
            double b = getOperandStack().popNumber();
            double a = getOperandStack().popNumber();
            double result = MathHelper.subtract(a, b);
            getOperandStack().pushReal(result);
        } else
            getErrorHandler().reportError("PostScript error. Wrong operands for operator (see a stack for operator name).");
    }

    @Override
    public void noopHint() {
        // DO NOTHING
    }

    @Override
    public void noopFlex() {
        // DO NOTHING
    }
}
