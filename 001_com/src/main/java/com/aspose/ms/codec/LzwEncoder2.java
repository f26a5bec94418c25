package com.aspose.ms.codec;

import com.aspose.ms.System.ArgumentNullException;

abstract class LzwEncoder2 extends LzwCodec {
	private int clearCode2;
	private int endCode2;
	/**
	 * A flat trie where each code owns endCode2 slots. The first slot holds the code, and slot 1 +
	 * b holds the relative offset to the child for byte b, with 0 meaning no child. With 8-bit
	 * symbols, literal 65 sits at 16705.
	 */
	private int[] hashTable;
	private int entryCount = -1;
	private int nextFreeSlot;

	private boolean started;
	private int prefixCode;

	final ByteSink output;

	protected LzwEncoder2(ByteSink bufferProcessor, int tableBitSize, int colorsCount) {
        super(tableBitSize, colorsCount);

        if (bufferProcessor == null) {
            throw new ArgumentNullException("bufferProcessor");
        }

        output = bufferProcessor;
    }

    /// <summary>
    /// Prepares encoder to encode new data
    /// </summary>	
    public void startEncoding() {
        setCodeSize(getInitialCodeSize() + 1);

        clearCode2 = (1 << getInitialCodeSize());
        endCode2 = clearCode2 + 1;

        resetTable();
        updateCodeLimit();

        started = false;
    }

	/**
	 Adds final encoder code to the output stream
	 @param counter Codes counter
	*/
    public void flush(int counter) {
        writeCode(hashTable[prefixCode]);
    }

    /// <summary>
    /// Encodes input brightness values to LZW codes
    /// </summary>
    /// <param name="values">Array of values to encode</param>
    /// <param name="count">Amount of symbols to encode</param>
    /// <remarks>The method takes reading symbols that belongs to source stream described by bitsCount and colors, not palette symbols</remarks>
    public void encode(byte[] values, int count) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }

        // entryCount stays -1 until startEncoding builds the table.
        if (entryCount == -1) {
            throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");
        }

        if (count <= 0) {
            return;
        }

        int val;
        int i = 0;

        if (!started) {
            writeCode(getClearCode());

            prefixCode = (values[i++] & 0xff) * endCode2;

            started = true;
        }

        for (; i < count; i++) {
            val = (values[i] & 0xff);
            // Child lookup for byte val of the current string.
            int slot = prefixCode + val + 1;
            int c;

            if ((c = hashTable[slot]) != 0) {
                prefixCode = c + slot;
            } else {
                // The child is stored relative to the slot. A new node always lies beyond it, so
                // the offset is never 0.
                c = (nextFreeSlot - slot);
                hashTable[slot] = c;

                hashTable[nextFreeSlot] = getFirstFreeCode() + (entryCount++);
                nextFreeSlot = ((clearCode2 + entryCount) * endCode2);

                // Emits the longest matched string; matching then restarts from val.
                writeCode(hashTable[prefixCode]);

                if (entryCount > codeLimit) {
                    increaseCodeSize();
                }

                // When the table is full at 12 bits, a clear code is written, followed by a fresh
                // table and width.
                if (codeSize == 12 && entryCount == codeLimit) {
                    writeCode(getClearCode());
                    resetCodeSize();

                    resetTable();
                }

                prefixCode = val * endCode2;
            }
        }
    }

    private void resetTable() {
        hashTable = new int[4095 * endCode2];
        for (int i = 0; i < clearCode2; i++) {
            hashTable[i * endCode2] = i;
        }

        entryCount = 0;
        nextFreeSlot = (clearCode2 * endCode2);
    }

    protected abstract void writeCode(int code);
}
