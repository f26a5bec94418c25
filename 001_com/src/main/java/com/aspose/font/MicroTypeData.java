/*
 * Keeps the three blocks of a BlockedFontData as byte arrays, and sums 32-bit words for a
 * checksum.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

final class MicroTypeData
{
	byte[] part1;
	byte[] part2;
	byte[] part3;

	public MicroTypeData(BlockedFontData blockedFontData)
	{
		// A null argument fails this check before any block is read.
		com.aspose.ms.System.diagnostics.Assertions.check(blockedFontData != null, "MicroType Font can not be empty");
		part1 = NumberParser.toByteArray(blockedFontData.firstBlock);
		part2 = NumberParser.toByteArray(blockedFontData.secondBlock);
		part3 = NumberParser.toByteArray(blockedFontData.thirdBlock);
	}

	static long computeChecksum(ByteReader dataReader, int length)
	{
		long sum = 0L;
		// Reads one 32-bit word per 4 bytes of length, rounding up, so a length of 6 reads 2
		// words.
		for (int i = 0; i < length; i += 4)
		{
			// The sum wraps at 32 bits. For example, 0xFFFFFFFF + 2 gives 1.
			sum = (sum & 0xffffffffL) + (dataReader.readUInt32() & 0xffffffffL);
		}
		return sum & 0xffffffffL;
	}
}
