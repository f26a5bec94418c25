/*
 * Declares a slot number alongside a long value that can be read and written.
 */
package com.aspose.email;

interface SlotHolder {
    int getSlot();

    long getValue();

    void setValue(long value);
}
