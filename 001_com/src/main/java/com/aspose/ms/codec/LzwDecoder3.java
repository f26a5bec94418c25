package com.aspose.ms.codec;

/**
 * Decodes LZW codes into bytes. When the output array fills mid-string, the rest of the string is
 * carried into the next call.
 */
abstract class LzwDecoder3 extends LzwCodec {
	/**
	 * Each entry stores the last byte in colorType, the string length minus one in length, and the
	 * first byte in bitDepth. offset is the step back to the prefix entry; a negative result marks
	 * a literal prefix.
	 */
	private PixelSpec[] table;
	private int tableLimit;
	private int prevCode;
	private int nextCode;
	private int lastEntry;
	private int pendingCount;
	private boolean expectingStart = true;

	
    protected LzwDecoder3(int tableBitSize, int colorsCount) {
        super(tableBitSize, colorsCount);
    }

    public int decode(byte[] array, int count) {
        int curCode;
        int arrIndex = 0;

        if (expectingStart) {
            if ((curCode = readCode()) == getClearCode()) {
                resetCodeSize();

                // There is one entry per string code up to 12 bits, so 4096 - 258 = 3838 for 8-bit
                // symbols.
                int tableSize = 0x1000 - getFirstFreeCode();

                PixelSpec[] tableValues = new PixelSpec[tableSize];
                for (int i = 0; i < tableSize; i++) {
                    tableValues[i] = new PixelSpec();
                }
                table = tableValues;

                prevCode = -1;
                nextCode = 0;
                // A prevCode below tableLimit is a literal byte and one at or above it is
                // tableLimit plus a table index. -1 means there is no previous code yet.
                tableLimit = (1 << getInitialCodeSize());
            } else if (curCode != getEndCode()) {
                throw new IllegalStateException("LzwCompressorException:Failed to decode. The first compression code should be <CC>. Table is not ready.");
            }
            expectingStart = false;
        } else {
            // finish writing a string left over from the previous call
            int[] arrBox = {arrIndex};
            flushPending(array, arrBox, count);
            arrIndex = arrBox[0];
        }

        while (arrIndex < count) {
            // The width grows before reading, once the table holds as many entries as the current
            // width can address.
            if (nextCode >= codeLimit) {
                increaseCodeSize();
            }

            if ((curCode = readCode()) == getClearCode()) {
                resetCodeSize();

                prevCode = -1;
                nextCode = 0;
            } else if (curCode == getEndCode()) {
                break;
            } else if (curCode < getClearCode()) {
                array[arrIndex++] = (byte)curCode;

				int[] boxNextCode = {nextCode};
				addEntry((byte)curCode, table, boxNextCode, prevCode, tableLimit);
				nextCode = boxNextCode[0];

                prevCode = curCode;
            } else {
                int curCodeEntry = curCode - getFirstFreeCode();
                // For a known string, output it, then add the previous string plus this string's
                // first byte.
                if (curCodeEntry < nextCode) {
					int[] boxArrIndex = {arrIndex};
					byte suffix = emitString(curCodeEntry, array, boxArrIndex, count);
					arrIndex = boxArrIndex[0];
					int[] boxNextCode = {nextCode};
					addEntry(suffix, table, boxNextCode, prevCode, tableLimit);
					nextCode = boxNextCode[0];
                }
                else if (curCodeEntry == nextCode) {
                    // the code is not contained in the string table yet. We should first, add value of the current string to the table
                    if (prevCode >= tableLimit) {
                        // in this case, prefix part is also contained in the string table, at prevCode - tableLimit position.
                        // Because all symbols < tableLimit are not saved in the table, they are just codes. 
                        PixelSpec pixelSpec = table[prevCode - tableLimit].duplicate();
						// find the first char of the new value. Result will be added as suffix.

						int[] boxNextCode = {nextCode};
						addEntry(pixelSpec.bitDepth, table, boxNextCode, prevCode, tableLimit);
						nextCode = boxNextCode[0];
                    } else if (prevCode >= 0) {
						int[] boxNextCode = {nextCode};
						addEntry((byte)prevCode, table, boxNextCode, prevCode, tableLimit);
						nextCode = boxNextCode[0];
                        // in this case, prevCode value is a first char being read from the string table. It is one of clear values. No need to map by tableLimit 
                    } else {
                        throw new IllegalStateException("LzwCompressorException:The first compressed code is incorrect. String table is not created yet.");
                    }

					int[] boxArrIndex = {arrIndex};
					// now read the string composed in the table recently
					emitString(nextCode - 1, array, boxArrIndex, count);
					arrIndex = boxArrIndex[0];

                } else {
                    throw new IllegalStateException("LzwCompressorException:Failed to decode. Compression code was not expected.");
                }

                // save previous code number. Add tableLimit to distinguish clearCode values and code numbers in the table  
                prevCode = (tableLimit + curCodeEntry);
            }
        }

        // Returns the bytes written, which can be fewer than count when the end code is read.
        return arrIndex;
    }

    private static void addEntry(byte value, PixelSpec[] table, int[] location, int searchFor, int tableLimit) {
        if (location[0] >= table.length) {
            // the table is full; codes are read without adding entries until the next clear code
            return;
        }
        if (searchFor >= tableLimit) {
            int idx = searchFor - tableLimit;
            PixelSpec searchForSpec = table[idx].duplicate();
            // now set the prev's code as an offset for the new value
            PixelSpec destSpec = new PixelSpec();
            destSpec.colorType = value;
            destSpec.length = searchForSpec.length + 1;
            // The new entry steps back to its prefix entry by this offset.
            destSpec.offset = location[0] - idx;
            destSpec.bitDepth = searchForSpec.bitDepth;
            destSpec.copyTo(table[location[0]++]);
        } else if (searchFor >= 0) {
            // prevCode value is a first char being read from the string table. It is one of clear values. No need to map by tableLimit
            PixelSpec destSpec = new PixelSpec();
            destSpec.colorType = value;
            // With a literal prefix, the offset takes the walk below zero after this entry, which
            // ends the chain.
            destSpec.offset = location[0] + searchFor + 1;
            destSpec.length = 1;
            destSpec.bitDepth = (byte)searchFor;
            destSpec.copyTo(table[location[0]++]);
        }
    }

    protected abstract int readCode();

	/**
	 Flushes the pending string from buffer to the output array if space allows
	 @param array Output array to fill
	 @param arrIndex Index in output array to start from
	 @param count Output array length
	*/
    private void flushPending(byte[] array, int[] arrIndex, int count) {
        if (pendingCount <= 0) {
            return;
        }

        // save the first byte 	
        PixelSpec pixelSpec = table[lastEntry].duplicate();
        int newPending = 0;

        int curEntry = lastEntry;
        // When the tail still does not fit, bytes past count are skipped and stay pending for the
        // next call.
        while (pendingCount > count) {
            pendingCount--;

            curEntry -= pixelSpec.offset;
            newPending++;

            if (curEntry < 0) {
                break;
            }

            table[curEntry].copyTo(pixelSpec);
        }

        // Pending bytes are the string's tail, so they go to the start of array, written back to
        // front.
        for (arrIndex[0] = pendingCount - 1; arrIndex[0] >= 0; arrIndex[0]--) {
            array[arrIndex[0]] = pixelSpec.colorType;
            curEntry -= pixelSpec.offset;

            if (curEntry < 0) {
                break;
            }

            table[curEntry].copyTo(pixelSpec);
        }

        arrIndex[0] = pendingCount;
        pendingCount = newPending;

    }

    private byte emitString(int code, byte[] array, int[] arrIndex, int count) {
        PixelSpec pixelSpec = table[code].duplicate();
        int curEntry = code;
        // Strings are written back to front from their last byte. Three bytes at arrIndex 0 fill
        // 2, then 1, then 0 from bitDepth.
        int writeIndex = arrIndex[0] + pixelSpec.length;
        int spaceAvailable = pixelSpec.length + 1;

        // Bytes beyond count are skipped and remembered through lastEntry and pendingCount for
        // flushPending.
        if (writeIndex >= count) {
            pendingCount = writeIndex - count + 1;
            spaceAvailable -= pendingCount;

            lastEntry = code;

            while (writeIndex >= count) {
                writeIndex--;

                curEntry -= pixelSpec.offset;

                if (curEntry < 0) {
                    break;
                }

                table[curEntry].copyTo(pixelSpec);
            }
        } else {
            pendingCount = 0;

            array[writeIndex--] = pixelSpec.colorType;
            curEntry -= pixelSpec.offset;
        }

        while (curEntry >= 0) {
            table[curEntry].copyTo(pixelSpec);

            array[writeIndex--] = pixelSpec.colorType;
            curEntry -= pixelSpec.offset;
        }

        // we will use it in addEntry method to build a new value in the table, where first symbol is equalent with the first symbol in current
        array[arrIndex[0]] = pixelSpec.bitDepth;

        arrIndex[0] += spaceAvailable;

        // The first byte is returned so the caller can use it as the suffix of the next entry.
        return pixelSpec.bitDepth;
    }
}
