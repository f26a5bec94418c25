package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArrayHelper;

/** 
 LZ-style compressor
 
*/
class LzCompressor
{
	/**
	 * Default limit: no candidate is dropped for being too far back.
	 */
	private static final int UNLIMITED_DISTANCE = Integer.MAX_VALUE;
	private TreeEncoder lengthEncoder;
	private TreeEncoder alignEncoder;
	private TreeEncoder literalEncoder;
	private LzParams params;
	private LzMatchNode[] hashHeads;
	private byte[] data;
	private int inputLength;
	private int maxDistance;

	/** 
	 Initializes the compressor
	 
	 @param maxWindow Data window size for the compression algorithm
	*/
	public LzCompressor(int maxWindow)
	{
		// Compared with the raw byte distance in findLongestMatch; chain entries farther than this
		// are discarded.
		this.maxDistance = maxWindow;
	}

	/** 
	 Initializes the compressor without limit on the data window size
	*/
	public LzCompressor()
	{
		this(UNLIMITED_DISTANCE);
	}

	/** 
	 Compresses data
	 
	 @param input Uncompressed data
	 @return Compressed data
	*/
	public final byte[] compress(byte[] input)
	{
		BitWriter writer = new BitWriter();
		try
		{
			// LzDecompressor.decompress reads back this layout: a leading zero bit, the 24-bit
			// input length, then tokens. Inputs must be shorter than 16,777,216 bytes to fit that
			// field.
			writer.writeBoolean(false);
			inputLength = AbstractArray.wrap(input).getLength();
			params = new LzParams(inputLength);
			lengthEncoder = new TreeEncoder(writer, 8);
			alignEncoder = new TreeEncoder(writer, 8);
			literalEncoder = new TreeEncoder(writer, params.endSymbol);
			// The input sits after the preset prefix so matches can reach into it, as in the
			// decompressor's window.
			data = new byte[LzParams.WINDOW_PREFIX + inputLength];

			ArrayHelper.copy(AbstractArray.wrap(input), 0, AbstractArray.wrap(data), LzParams.WINDOW_PREFIX, inputLength);
			encodeTokens(writer);
			writer.flushPartial();
			return writer.toByteArray();
		}
		finally
		{
			if (writer != null)
				writer.dispose();
		}
	}

	/** 
	 Main compression function
	 
	 @param writer Output
	*/
	private void encodeTokens(BitWriter writer)
	{
		int[] outDistance = new int[1];
		int end = inputLength + LzParams.WINDOW_PREFIX;
		initLiterals();
		writer.writeBits(inputLength, 24);
		int endPos = inputLength + LzParams.WINDOW_PREFIX;
		int index2 = LzParams.WINDOW_PREFIX;

		while (index2 < endPos)
		{
			int index3 = index2;
			// findMatch registers index2 itself. The loop below registers the other bytes a match
			// covers, so later searches can find them.
			int matchLength = findMatch(index2++, outDistance);
			if (matchLength > 0)
			{
				// Order matters. The length with its slot symbol comes first, then the 3-bit
				// distance groups, the order in which decodeLength and readNumber read them.
				int distSlotBits = getDistanceSlotBits(outDistance[0]);
				encodeDistance(matchLength, outDistance[0], distSlotBits);
				encodeLengthValue(outDistance[0], distSlotBits);
				for (int i = 1; i < matchLength; i++)
				{
					insertHashEntry(index2++);
				}
			}
			else
			{
				byte b = data[index3];
				// Repeat distances are tried in the order 2, 4, 6, and the first hit wins.
				if (index3 >= 2 && (b == data[index3 - 2]))
				{
					literalEncoder.update(params.repeatSymbol2);
				}
				else if (index3 >= 4 && (b == data[index3 - 4]))
				{
					literalEncoder.update(params.repeatSymbol4);
				}
				else if (index3 >= 6 && (b == data[index3 - 6]))
				{
					literalEncoder.update(params.repeatSymbol6);
				}
				else
				{
					literalEncoder.update(data[index3] & 0xFF);
				}
			}
		}
	}

	/** 
	 Initializes the window prefix and the hash table of repeated fragments
	*/
	private void initLiterals()
	{
		// There is one chain per two-byte value, so a chain hit is an exact two-byte match. The
		// prefix bytes written here must match LzDecompressor.createWindow.
		hashHeads = new LzMatchNode[65536];
		int pos = 0;
		for (int c = 0; c < 32; c++)
		{
			for (int q = 0; q < 96; ++q)
			{
				data[pos] = (byte)c;
				insertHashEntry(pos++);
				data[pos] = (byte)q;
				insertHashEntry(pos++);
			}
		}

		for (int c = 0; pos < LzParams.WINDOW_PREFIX && c < 256; c++)
		{
			data[pos] = (byte)c;
			insertHashEntry(pos++);
			data[pos] = (byte)c;
			insertHashEntry(pos++);
			data[pos] = (byte)c;
			insertHashEntry(pos++);
			data[pos] = (byte)c;
			insertHashEntry(pos++);
		}
	}

	/** 
	 Inserts an entry into the hash table of repeated fragments
	 
	 @param pos Byte index plus the offset
	*/
	private void insertHashEntry(int pos)
	{
		byte b = data[pos];
		// A node records the pair starting at pos - 1, so position 0 gets none. New nodes go at
		// the head, so chains run from newest to farthest.
		if (pos > 0)
		{
			LzMatchNode node = new LzMatchNode();
			int hash = ((data[pos - 1] & 0xFF) << 8) | (b & 0xFF);
			node.position = pos - 1;
			node.next = hashHeads[hash];
			hashHeads[hash] = node;
		}
	}

	/** 
	 Finds the best match of repeated fragment
	 
	 @param pos       Byte index plus the offset
	 @param outPositionDiff Relative position of the beginning of the match
	 @return Length of the best matching fragment
	*/
	private int findMatch(int pos, int[] outPositionDiff)
	{
        int[] matchPositionDiff = new int[1];
        int[] matchQuality = new int[1];
        int[] matchQualityNorm = new int[1];
        int startPos = pos;

        int matchLen = findLongestMatch(pos, matchPositionDiff, matchQuality, matchQualityNorm);
        // Inserted before the one-byte look-ahead so that search can see the pair ending at
        // startPos.
        insertHashEntry(pos++);

        // Quality is positive exactly when a match was found.
        if (matchQuality[0] > 0)
        {
            int[] matchPositionDiffSeek1 = new int[1];
            int[] matchQualitySeek1 = new int[1];
            int[] matchQualityNormSeek1 = new int[1];
            int matchLenSeek1 = findLongestMatch(pos, matchPositionDiffSeek1, matchQualitySeek1, matchQualityNormSeek1);

            int curLiteralQuality = literalEncoder.computeDepth(data[startPos] & 0xff);
            // Lazy match: emit a literal now if the match one byte later is at least as good and
            // cheaper per byte, blended with one literal for this byte.
            if (matchQualitySeek1[0] >= matchQuality[0] && matchQualityNorm[0] > (matchQualityNormSeek1[0] * matchLenSeek1 + curLiteralQuality) / (matchLenSeek1 + 1))
                matchLen = 0;
            else if (matchLen > 3)
            {

                // Give up the last byte when shortening this match lets the following one grow and
                // lowers the average cost per byte. The start is unchanged, so the encoded
                // distance rises by one.
                int matchLenSeek2 = findLongestMatch(startPos + matchLen, matchPositionDiffSeek1, matchQualitySeek1, matchQualityNormSeek1);
                if (matchLenSeek2 >= 2)
                {
                    int[] shorterPositionDiff = new int[1];
                    int[] shorterQuality = new int[1];
                    int[] shorterQualityNorm = new int[1];
                    int shorterMatchLen = findLongestMatch(startPos + matchLen - 1, shorterPositionDiff, shorterQuality, shorterQualityNorm);
                    if (shorterMatchLen > matchLenSeek2 && shorterQualityNorm[0] < matchQualityNormSeek1[0])
                    {
                        int sl = getDistanceSlotBits(matchPositionDiff[0] + 1);
                        int matchDataLen = estimateDistanceBitsPerHuffSymbol(matchLen - 1, matchPositionDiff[0] + 1, sl) + estimateLengthBitsPerHuffSymbol(matchPositionDiff[0] + 1, sl) + shorterQualityNorm[0] * shorterMatchLen;
                        int avgSubMatchCodeSize0 = (matchQualityNorm[0] * matchLen + matchQualityNormSeek1[0] * matchLenSeek2) / (matchLen + matchLenSeek2);
                        int avgSubMatchCodeSize1 = matchDataLen / ((matchLen - 1) + shorterMatchLen);
                        if (avgSubMatchCodeSize0 > avgSubMatchCodeSize1)
                        {
                            --matchLen;
                            ++matchPositionDiff[0];
                        }
                    }
                }
            }

            // A two-byte match competes with a repeat-2 symbol plus one literal, and is dropped
            // when it costs more.
            if (matchLen == 2)
            {
                if (startPos >= 2 && (data[startPos] == data[startPos - 2]))
                {
                    int repCost = literalEncoder.computeDepth(params.repeatSymbol2);
                    if (matchQualityNorm[0] * 2 > repCost + literalEncoder.computeDepth(data[startPos + 1] & 0xff))
                        matchLen = 0;
                }
                else if (startPos >= 1 && ((startPos + 1) < AbstractArray.wrap(data).getLength()) && (data[startPos + 1] == data[startPos - 1]))
                {
                    int repCost = literalEncoder.computeDepth(params.repeatSymbol2);
                    if (matchQualityNorm[0] * 2 > curLiteralQuality + repCost)
                        matchLen = 0;
                }
            }
        }
        outPositionDiff[0] = matchPositionDiff[0];
        return matchLen;

    }
	/** 
	 Looking for a match for the current position
	 
	 @param pos              Byte index plus the offset
	 @param outPositionDiff  distance to the matching fragment
	 @param outQuality       return match quality to allow comparisons
	 @param outQualityNorm   match encoding cost per symbol
	 @return Length of the matching fragment
	 */
	private int findLongestMatch(int pos, int[] outPositionDiff, int[] outQuality, int[] outQualityNorm)
	{
		// Literal costs are summed for at most 32 bytes, and longer matches are extrapolated from
		// the average. For example, litSize[32] = 256 and length 40 give 256 + 8 × 8 = 320.
		final int MIN_LITERAL_SYMS = 32;
		final int MAX_SCAN = 256;

		int bestMatchLen = 0;
		int bestPositionDiff = 0;
		int bestQuality = 0;
		int bestQualityNorm = 0;

		int litSize[] = new int[MIN_LITERAL_SYMS + 1];
		int numLits = 0;

		int numScanned = 0;
		int wind_size = AbstractArray.wrap(data).getLength() - pos;

		if (wind_size > 1)
		{
			int len0 = 2;
			byte x0 = data[pos];
			byte x1 = data[pos + len0 - 1];
			int hash = ((x0 & 0xFF) << 8) | (x1 & 0xFF);
			LzMatchNode node = hashHeads[hash];
			LzMatchNode prevNode = null;
			while (node != null)
			{

				int matchPosition = node.position;
				int positionDiff = pos - matchPosition;
				numScanned++;
				// Past the scan limit or the window size the rest of the chain is cut off
				if (numScanned > MAX_SCAN || positionDiff > maxDistance)
				{
					// Chains run newest first, so everything after this node is farther. The tail
					// is dropped for good, and later searches never see it.
					if (hashHeads[hash] == node)
					{
						hashHeads[hash] = null;
					}
					else
					{
						prevNode.next = null;
					}
					break;
				}

				// A match never runs into the current position or past the end of the data, so the
				// decompressor's source bytes are always already written.
				int maxMatchLen = positionDiff < wind_size ? positionDiff : wind_size;

				if (maxMatchLen >= 2)
				{
					int m = matchPosition;
					// The first two bytes already match, because the hash is the exact byte pair.
					int c = 2;
					m += c;
					while (c < maxMatchLen)
					{
						if (data[m] != data[pos + c])
							break;
						m++;
                        c++;
					}

					if (c >= len0)
					{
						int matchLen = c;
						// Distance counts from the match's last byte: pos 8000, a match at 7990
						// and length 4 give 10 - 4 + 1 = 7.
						int matchPositionDiff = positionDiff - matchLen + 1;
						if (matchPositionDiff <= params.maxDistance)
						{
							// Two-byte matches are taken only below encoded distance 512, which
							// lets encodeDistance subtract 3 instead of 2 from 512 up.
							if (matchLen != len0 || matchPositionDiff < (params.MAX_MATCH_TABLE))
							{
								// Pre-filter on length and distance. Only candidates that pass are
								// costed, and the cost comparison below picks the winner.
								if (matchLen > bestMatchLen ||
                                    (matchPositionDiff <= bestPositionDiff) || (matchLen > (bestMatchLen - 2) &&
                                    ((matchPositionDiff <= (bestPositionDiff << (params.MIN_SYMBOL_BITS + params.MIN_POS_BITS)) ||
                                    ((matchLen >= bestMatchLen ) && (matchPositionDiff <= (bestPositionDiff << (1 + params.MIN_SYMBOL_BITS + params.MIN_POS_BITS))))))))
                                {

									int quality0;
									if (matchLen > numLits)
									{
										int numToScan = matchLen;
										if (numToScan > MIN_LITERAL_SYMS)
										{
                                            numToScan = MIN_LITERAL_SYMS;
                                        }
										// Prefix sums of literal costs, extended only as far as a
										// longer match needs.
										for (int i = numLits; i < numToScan; i++)
										{
											int x = data[pos + i];
											litSize[i + 1] = litSize[i] + literalEncoder.computeDepth(x & 0xFF);
										}
										numLits = numToScan;
										if (matchLen > MIN_LITERAL_SYMS)
										{
											int estNetMatchDataSize = (litSize[MIN_LITERAL_SYMS] + (matchLen - MIN_LITERAL_SYMS) * ((litSize[MIN_LITERAL_SYMS] / MIN_LITERAL_SYMS)));
											quality0 = estNetMatchDataSize;
										}
										else
										{
											quality0 = litSize[matchLen];
										}
									}
									else
									{
										quality0 = litSize[matchLen];
									}

									if (quality0 > bestQuality)
									{
										int slotBits = getDistanceSlotBits(matchPositionDiff);
										int distBits = estimateDistanceBitsPerHuffSymbol(matchLen, matchPositionDiff, slotBits);
										int quality1 = quality0 - distBits;
										int finalQuality = quality1 - slotBits;
										if (finalQuality > bestQuality)
										{
											int matchCost = distBits + estimateLengthBitsPerHuffSymbol(matchPositionDiff, slotBits);
											// The score is the literal cost the match saves minus
											// its own coding cost.
											int finalQuality2 = quality0 - matchCost;
											if (finalQuality2 > bestQuality)
											{
												bestQuality = finalQuality2;
												bestQualityNorm = matchCost;

												bestMatchLen = matchLen;
												bestPositionDiff = matchPositionDiff;
											}
										}
									}
								}
							}
						}
					}
				}

				prevNode = node;
				node = node.next;
			}
		}

		// Cost per byte, rounded down; 0 when nothing matched.
		outQualityNorm[0] = bestMatchLen > 0 ? bestQualityNorm / bestMatchLen : 0;
		outPositionDiff[0] = bestPositionDiff;
		outQuality[0] = bestQuality;
		return bestMatchLen;
	}

	/** 
	 Number of 3-bit blocks used to store the distance value
	 
	 @param distance Distance
	 @return Slot size
	*/
	private int getDistanceSlotBits(int distance)
	{
		// Counts the 3-bit groups needed for distance - 1: distance 30 gives 29, which is five
		// bits, so two groups.
		distance--;
		int ofs_bits = BitUtils.bitLength(distance);
		int slot_bits = (ofs_bits + params.POS_SLOT_BITS - 1) / params.POS_SLOT_BITS;
		return Math.max(slot_bits, 1);
	}

	/** 
	 Encodes the match length together with the distance slot
	 
	 @param position Length of the matching fragment
	 @param dist     Real distance
	 @param slot     Number of 3-bit blocks used to store the distance
	*/
	private void encodeDistance(int position, int dist, int slot)
	{
		// This codes the match length. Length 7 below 512 becomes 5 (binary 101). That gives a
		// first symbol of 256 + 5 + 8 × (slot - 1), then align symbol 1. A 4 inside a symbol marks
		// that more groups follow.
		if (dist >= 512)
			position -= 3;
		else
			position -= 2;
        int ofsBits = BitUtils.bitLength(position);

        int x = 2;
        // Rounds the bit count up to even so the value splits into 2-bit groups from the top.
        for (;x < ofsBits; x += 2);
        int m = 1 << (x - 1);
        int sym = (ofsBits > 2) ? 2 : 0;
        if ((position & m) != 0)
            sym |= 1;
        m >>= 1;

        sym <<= 1;
        if ((position & m) != 0)
            sym |= 1;
        m >>= 1;

        literalEncoder.update(256 + sym + 8 * (slot - 1));

        for (x = ofsBits - 2; x >= 1; x -= 2)
        {
            sym = 0;
            if (x > 2)
                sym = 2;
            if ((position & m) != 0)
                sym |= 1;
            m >>= 1;

            sym <<= 1;
            if ((position & m) != 0)
                sym |= 1;
            m >>= 1;

            alignEncoder.update(sym);
        }

    }

	/** 
	 Evaluation of the match length encoding cost
	 
	 @param position Length of the matching fragment
	 @param dist     Real distance
	 @param slot     Number of 3-bit blocks used to store the distance
	 @return Encoding cost (positive value)
	*/
	private int estimateDistanceBitsPerHuffSymbol(int position, int dist, int slot)
	{
		// Must mirror encodeDistance step for step, summing code depths instead of writing
		// symbols.
		if (dist >= 512)
			position -= 3;
		else
			position -= 2;
		int ofsBits = BitUtils.bitLength(position);

        int x = 2;
        for (; x < ofsBits; x += 2);
        int m = 1 << (x - 1);
        int sym = (ofsBits > 2) ? 2 : 0;
        if ((position & m) != 0)
            sym |= 1;
        m >>= 1;

        sym <<= 1;
        if ((position & m) != 0)
            sym |= 1;
        m >>= 1;

        int cost = literalEncoder.computeDepth(256 + sym + 8 * (slot - 1));

        for (x = ofsBits - 2; x >= 1; x -= 2)
        {
            sym = 0;
            if (x > 2)
                sym = 2;
            if ((position & m) != 0)
                sym |= 1;
            m >>= 1;

            sym <<= 1;
            if ((position & m) != 0)
                sym |= 1;
            m >>= 1;

            cost += alignEncoder.computeDepth(sym);
        }

        return cost;
    }

	/** 
	 Encodes the distance value in 3-bit blocks
	 
	 @param value Real distance
	 @param slot  Number of 3-bit blocks used to store the distance
	*/
	private void encodeLengthValue(int value, int slot)
	{
		// Writes value - 1 in slot 3-bit groups, most significant first: 30 with slot 2 writes 3,
		// then 5.
		value--;
		for (int j = ((slot - 1) * params.POS_SLOT_BITS); j >= 0; j -= params.POS_SLOT_BITS)
			lengthEncoder.update((value >> j) & 7);
	}

	/** 
	 Evaluation of the distance encoding cost
	 
	 @param value Real distance
	 @param slot  Number of 3-bit blocks used to store the distance
	 @return Encoding cost (positive value)
	*/
	private int estimateLengthBitsPerHuffSymbol(int value, int slot)
	{
		// Mirrors encodeLengthValue, summing code depths.
		int cost = 0;
		value--;
		for (int j = ((slot - 1) * params.POS_SLOT_BITS); j >= 0; j -= params.POS_SLOT_BITS)
			cost += lengthEncoder.computeDepth((value >> j) & 7);
		return cost;
	}
}
