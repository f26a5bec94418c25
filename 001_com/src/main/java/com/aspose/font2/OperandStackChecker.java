/*
 * Answers depth questions about one operand stack without changing it; hasAtLeast(0) is always
 * true.
 */
package com.aspose.font2;

class OperandStackChecker {

    public OperandStackChecker(OperandStack stack) {
        this.stack = stack;
    }

    private OperandStack stack;

    public boolean hasItems() {
        return stack.depth() > 0;
    }

    public boolean hasAtLeastTwo() {
        return hasAtLeast(2);
    }

    public boolean hasAtLeast(int n) {
        return stack.depth() >= n;
    }

}
