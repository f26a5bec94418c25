/*
 * Reads an 'mAB ' lut tag through the inherited reader, which calls verifyHeader right after
 * reading the signature.
 */
package com.aspose.icc;

/**
 * The lutAtoB tag ('mAB ').
 */
public final class LutCurveTag extends LutTagBase {
    /**
     * Constructor
     */
    public LutCurveTag() {
        isBToA = false;
    }

    @Override
    protected final void verifyHeader() {
        if (signature != 1832993312) // 'mAB '
        {
            throw new SignatureMismatchException();
        }
    }
}
