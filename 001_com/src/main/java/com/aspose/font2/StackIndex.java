/*
 * Mutable int holder; CharStringExecutor stores the subroutine bias here.
 */
package com.aspose.font2;

class StackIndex {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
