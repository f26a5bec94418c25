package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.diagnostics.DiagnosticLogger;

/** 
 LZ-style decompressor
 
*/
class LzDecompressor
{
	private int outputLength;
	private TreeDecoder bitReader;
	private TreeDecoder distanceDecoder;
	private TreeDecoder symbolDecoder;
	private LzParams params;

	/** 
	 Decompresses data
	 
	 @param input Compressed data
	 @return Decompressed data
	*/
	public final byte[] decompress(byte[] input)
	{
		// Must stay in step with LzCompressor.compress. The first bit is read and ignored. The
		// 24-bit output length (so below 16,777,216) fixes params, so the symbol decoder can only
		// be built after it.
		DiagnosticLogger.check(input != null);
		BitReader reader = new BitReader(input);
		reader.readBit();
		// This decoder reads the 3-bit distance groups, which the compressor writes with
		// lengthEncoder. distanceDecoder reads the later length groups, written with alignEncoder.
		bitReader = new TreeDecoder(reader, 8);
		distanceDecoder = new TreeDecoder(reader, 8);

		outputLength = reader.readBits(24);
		params = new LzParams(outputLength);
		symbolDecoder = new TreeDecoder(reader, params.endSymbol);

		return decodeBlocks(input);
	}

	/** 
	 Main decompression function
	 
	 @param input Compressed data
	 @return Decompressed data
	*/
	private byte[] decodeBlocks(byte[] input)
	{
		// The window begins with WINDOW_PREFIX preset bytes that matches may copy from. It must
		// equal the compressor's prefix byte for byte.
		byte[] window = createWindow(outputLength + LzParams.WINDOW_PREFIX);
		byte[] output = new byte[outputLength];

		int outDec = 0;
		// Every branch advances winPos and outDec together, so outDec stays winPos - WINDOW_PREFIX
		// and output is full when the loop ends.
		int winPos = LzParams.WINDOW_PREFIX;

		while (winPos < AbstractArray.wrap(window).getLength())
		{
			short symbol = symbolDecoder.decodeSymbol();
			if (symbol < 256)
			{
				byte b = (byte)symbol;
				window[winPos++] = b;
				output[outDec++] = b;
			}
			else if (symbol == params.repeatSymbol2)
			{
				// winPos is at least WINDOW_PREFIX, so looking 2, 4 or 6 bytes back never leaves
				// the window.
				byte b = window[winPos - 2];
				window[winPos++] = b;
				output[outDec++] = b;
			}
			else if (symbol == params.repeatSymbol4)
			{
				byte b = window[winPos - 4];
				window[winPos++] = b;
				output[outDec++] = b;
			}
			else if (symbol == params.repeatSymbol6)
			{
				byte b = window[winPos - 6];
				window[winPos++] = b;
				output[outDec++] = b;
			}
			else
			{
				int[] copyPos = new int[1];
				int copyLen = decodeLength(symbol, copyPos);
				int dist = readNumber(copyPos[0]);
				// Two-byte matches are only encoded at distances below 512, so from 512 up the
				// stored length is one smaller.
				if (dist >= 512)
				{
					copyLen++;
				}

				// dist counts back from the match's last byte: winPos 8000, dist 1 and copyLen 4
				// copy from 7996..7999. With dist at least 1 the source ends before winPos, so it
				// is already written.
				int copyOffset = (winPos - dist) - copyLen + 1;
				// Corrupt input fails here rather than with an index error: the match may not
				// start before the window or write past its end.
				if (copyLen <= 0 || dist <= 0 || copyOffset < 0 || copyLen > window.length - winPos)
					throw new InvalidOperationException("Incorrect match in compressed data");

				for (int i = 0; i < copyLen; i++)
				{
					byte b = window[copyOffset + i];
					window[winPos++] = b;
					output[outDec++] = b;
				}
			}
		}

		DiagnosticLogger.check(winPos == outputLength + LzParams.WINDOW_PREFIX);
		DiagnosticLogger.check(outDec == outputLength);
		return output;
	}

	/** 
	 Creates initial state for the window
	 
	 @param size Unpacked data length + WINDOW_PREFIX size
	 @return Returns array of size bytes filled with the initial window data
	*/
	private byte[] createWindow(int size)
	{
		byte[] window = new byte[size];

		int winPos = 0;
		// 32 × 96 pairs fill 6144 bytes. Four copies of each byte value then fill the remaining
		// 1024, up to WINDOW_PREFIX (7168). LzCompressor.initLiterals must build the same bytes.
		for (int c = 0; c < 32; c++)
		{
			for (int q = 0; q < 96; ++q)
			{
				window[winPos++] = (byte)c;
				window[winPos++] = (byte)q;
			}
		}

		for (int c = 0; (winPos < LzParams.WINDOW_PREFIX) && (c < 256); c++)
		{
			// Java evaluates every array index left to right before assigning, so c lands in four
			// consecutive positions.
			window[winPos++] = window[winPos++] = window[winPos++] = 
                window[winPos++] = (byte)c;
		}
		return window;
	}

	/** 
	 Reads the actual distance to the beginning of the equivalent fragment in the decompressed data
	 
	 @param magnitude Length of the distance value in 3-bit blocks
	 @return Distance
	*/
	private int readNumber(int magnitude)
	{
		// Reads magnitude 3-bit groups, most significant first, and adds one: groups 3 and 5 give
		// 30.
		int num = 0;
		int extraBits = magnitude;
		while (extraBits > 0)
		{
			num <<= 3;
			num |= bitReader.decodeSymbol();
			extraBits--;
		}
		num += 1;
		return num;
	}

	/** 
	 Decodes length of the equivalent fragment in the decompressed data
	 
	 @param symbol  Equivalent data length symbol
	 @param outMagn Distance length (in 3-bit blocks)
	 @return Equivalent data length
	*/
	private int decodeLength(short symbol, int[] outMagn)
	{
		outMagn[0] = 0;
		// Bit that marks a continuation of the length value
		int continueMask = 4;
		boolean isFirstIteration = (symbol >= 0) ? true : false;
		int quasiRandomNumber = 0;
		while (true)
		{
			int sym;
			if (isFirstIteration)
			{
				// Match symbols start at 256. Each block of eight is one distance slot, and the
				// low three bits hold the first length group.
				sym = symbol - 256;
				isFirstIteration = false;
				outMagn[0] = (sym / 8) + 1;
				DiagnosticLogger.check(outMagn[0] >= 1 && outMagn[0] <= params.maxSlot);
				sym %= 8;
			}
			else
			{
				sym = distanceDecoder.decodeSymbol();
			}
			// A 4 bit means another group follows, and the low two bits are payload. Symbols 5
			// then 1 give (1 << 2 | 1) + 2 = 7.
			boolean flag = (sym & continueMask) == 0;
			quasiRandomNumber = (quasiRandomNumber << 2) | (sym & ~continueMask);
			if (flag)
			{
				break;
			}
		}
		quasiRandomNumber += 2;
		return quasiRandomNumber;
	}
}
