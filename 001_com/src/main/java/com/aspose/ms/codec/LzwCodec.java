package com.aspose.ms.codec;

import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.StringHelper;

/**
 * Shared code-table bookkeeping: the special codes and the current code width, which is capped at
 * 12 bits.
 */
abstract class LzwCodec {
    private static final int CODE_BITS_SIZE = 12;

    protected LzwCodec(int tableBitsSize, int tableRadix) {
        if (tableBitsSize > 8) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        }
        if (tableBitsSize <= 0) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        }
        initialCodeSize = tableBitsSize;
        // the minimal size of the codes table supports two-color images. It has codes [<CC>,<EOB>]
        if (initialCodeSize == 1) {
            initialCodeSize = 2;
        }
        // Codes table should not grow over 12 bits. When it is 12 bits maximal table size created - 
        // if at this time a <CC> code is not found = we should add it manually. For 12-bit table a real 
        // used bit size may be only 12 too - the table is saturated (and we can't add new codes)
        // therefor if real code length + 1 bit is bigger than allowed (so - 13) it is possible that 
        // table saturated & full already - and there is no reason to include 13th bit more
        if (initialCodeSize + 1 > CODE_BITS_SIZE) {
            throw new ArgumentOutOfRangeException("tableBitsSize",
                    StringHelper.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{CODE_BITS_SIZE}));
        }
        // Together with the first check, tableBitsSize must be 2 to 8.
        if (tableBitsSize < 2) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        }

        // At the begin we should write a minimal bit count required to code a source. Then the code bit cize - should be + 1 bit more. 
        codeSize = tableBitsSize + 1;

        // For 8 bits the clear code is 256, the end code 257 and the first string code 258, and
        // codes start 9 bits wide.
        clearCode = 1 << tableBitsSize;
        endCode = clearCode + 1;
        firstFreeCode = endCode + 1;
    }

    public int getEndCode() {
        return endCode;
    }

    public int getClearCode() {
        return clearCode;
    }

    public int getFirstFreeCode() {
        return firstFreeCode;
    }

    public int getInitialCodeSize() {
        return initialCodeSize;
    }

    /// <summary>
    /// Sets the size of the code.
    /// </summary>
    /// <value>The size of the code.</value>
    protected final void setCodeSize(int value) {
        if (value > CODE_BITS_SIZE) {
            throw new ArgumentOutOfRangeException("value", StringHelper.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{CODE_BITS_SIZE}));
        }
        if (value < 2) {
            throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
        }
        // The hook runs only on a real width change.
        if (codeSize != value) {
            codeSize = value;
            onCodeSizeChanged();
        }
    }

    protected void onCodeSizeChanged() {
    }

    /// <summary>
    /// Updates the code limit.
    /// </summary>
    protected final void updateCodeLimit() {
        // This is the number of string codes the current width can address; 9 bits with a first
        // free code of 258 give 254.
        codeLimit = mapCodeLimit((1 << codeSize) - getFirstFreeCode());
    }

    /// <summary>
    /// Resets the size of the code.
    /// </summary>
    protected final void resetCodeSize() {
        int size = getInitialCodeSize() + 1;

        if (size > CODE_BITS_SIZE) {
            size = CODE_BITS_SIZE;
        }

        setCodeSize(size);
        codeLimit = mapCodeLimit((1 << codeSize) - getFirstFreeCode());
    }

    /**
     * Subclasses may adjust the limit; the base returns it unchanged.
     */
    protected int mapCodeLimit(int limit) {
        return limit;
    }

    /// <summary>
    /// Increases the size of the code.
    /// </summary>
    protected final void increaseCodeSize() {
        int size = codeSize + 1;

        // At 12 bits the width stays put, so codeLimit stops growing and the table has to be
        // cleared instead.
        if (size > CODE_BITS_SIZE) {
            size = CODE_BITS_SIZE;
        }

        setCodeSize(size);
        codeLimit = mapCodeLimit((1 << codeSize) - getFirstFreeCode());
    }

    private final int endCode;
    private final int clearCode;
    private final int firstFreeCode;
    private int initialCodeSize;

    int codeSize;
	/// <summary>
	/// All codes in LZW table with value less than this one - are clear, with more - are holding string values.
	/// For current codeSize - is a maximal allowed value. If it is exceeded during compression - codeSize should be increased. 
	/// </summary>
    int codeLimit;

}
