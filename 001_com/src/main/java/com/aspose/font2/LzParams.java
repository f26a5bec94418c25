/*
 * Fixed bit widths and window sizes shared by LzCompressor and LzDecompressor, plus a symbol
 * layout derived from the uncompressed length.
 */
package com.aspose.font2;

/** 
 Parameters for the LZ compression implementation
 
*/
class LzParams
{
	public static final int MIN_SYMBOL_BITS = 1;
	public static final int MAX_SYMBOL_BITS = 3;
	public static final int MIN_POS_BITS = 2;
	public static final int MAX_POS_BITS = 3;
	public static final int POS_SLOT_BITS = 3;
	public static final int LEN_BITS = 2;

	public static final int WINDOW_PREFIX = 0x1C00;
	public static final int MAX_MATCH_TABLE = 0x200;

	public int repeatSymbol2;

	public int repeatSymbol4;

	public int repeatSymbol6;

	public int maxDistance;

	public int endSymbol;

	public int maxSlot = 1;

	/** 
	 Initializes parameters of the algorithm based on the size of the compressed data
	 
	*/
	public LzParams(int size)
	{
		maxDistance = (1 << POS_SLOT_BITS * maxSlot) + 1 - 1;
		// Grows maxSlot until 8^maxSlot reaches size; size 100 stops at 3, with maxDistance 512.
		while (maxDistance < size)
		{
			maxSlot++;
			maxDistance = (1 << POS_SLOT_BITS * maxSlot) + 1 - 1;
		}

		// Repeat codes follow the match symbols 256..256+8*maxSlot-1; maxSlot 3 gives 280-282 and
		// endSymbol 283.
		repeatSymbol2 = 256 + 8 * maxSlot;
		repeatSymbol4 = repeatSymbol2 + 1;
		repeatSymbol6 = repeatSymbol4 + 1;
		endSymbol = repeatSymbol6 + 1;
	}
}
