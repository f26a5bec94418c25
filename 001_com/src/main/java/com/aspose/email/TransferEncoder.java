/*
 * Abstract base for byte encoders, bundling shared byte helpers, lookup tables and a stream
 * driver. encodeStream wraps the destination in an EncoderStream tied to this encoder and pumps
 * the source through it in 4096-byte chunks. It then flushes the wrapper and disposes it, while
 * the transformation itself is left to the abstract encodeBlock and flush. The static helpers do
 * ASCII case-insensitive matching, clamped array copies, whitespace tests and argument checks.
 * Base64Tables builds its lookup arrays once, on first use, as public static non-final fields
 * shared by every caller.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

abstract class TransferEncoder implements IDisposable
{
	/**
	 * Lowercase encoding names; the three uuencode spellings are kept as separate constants.
	 */
	private static String BASE64_NAME = "base64";
	private static String MAC_BINHEX40_NAME = "mac-binhex40";
	private static String QUOTED_PRINTABLE_NAME = "quoted-printable";
	private static String UUENCODE_NAME = "uuencode";
	private static String X_UUENCODE_NAME = "x-uuencode";
	private static String X_UUE_NAME = "x-uue";
	/**
	 * Two-byte line break, carriage return then line feed. The static array is not final, so any
	 * class in the package could change its contents; callers should only read it.
	 */
	static byte[] CRLF = new byte[] { (byte)'\r', (byte)'\n' };
	/**
	 * Sixteen ASCII bytes in value order, so HEX_DIGITS[n] is the uppercase digit for n in 0..15.
	 * For example 0xAB gives HEX_DIGITS[0xA] = 'A', then HEX_DIGITS[0xB] = 'B'.
	 */
	static byte[] HEX_DIGITS = CodePage.ASCII.getBytes("0123456789ABCDEF");
	
	/**
	 * Hook that dispose calls with true. The base body does nothing, so a subclass with resources
	 * to free overrides it.
	 */
	protected void release(boolean disposing)
	{
	}
	
	/**
	 * Returns true when the bytes at offset start with the whole of match, within the first length
	 * bytes, comparing ASCII letters case-insensitively. For example, buffer "Base64" with match
	 * "base64" and length 6 matches, because 'B' (66) OR 0x20 is 98, which is 'b'. The caller must
	 * ensure buffer holds offset plus min(length, match.length) bytes, since indexes are not
	 * checked.
	 */
	static boolean regionMatches(byte[] buffer, int offset, byte[] match, int length)
	{
		int i;

		/* Could fail if offset + i is greater than Integer.MAX_VALUE */
		for (i = 0; (i & 0xffffffffL) < length && (i & 0xffffffffL) < match.length; i++)
		{
			// A mismatch counts only when the bytes differ and are not the same letter in two
			// cases. OR-ing 0x20 lowercases A–Z, and the 97–122 test on the match byte keeps
			// non-letters exact, so '@' (64) and '`' (96) never match although they differ only by
			// 0x20.
			if (buffer[(int)(offset + (i & 0xffffffffL))] != match[i]
					&& ((match[i] & 0xff | 0x20) < 97 || (match[i] & 0xff | 0x20) > 122
							|| (buffer[(int)(offset + (i & 0xffffffffL))] & 0xff | 0x20) != (match[i] & 0xff | 0x20)))
			{
				return false;
			}
		}

		// True only when every byte of match was compared. An empty match returns true for any
		// length, while length 3 against a six-byte match stops at i = 3 and returns false.
		if ((i & 0xffffffffL) == match.length)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Copies up to size bytes from source into destination, checking the destination range and
	 * shortening the copy when the source runs out.
	 */
	static void copyRegion(byte[] source, int sourceIndex, byte[] destination, int destinationIndex, int size)
	{
		int bytesToCopy;
		
		// The destination check uses the full requested size, before clamping. The destination
		// must have room for size bytes even when the source supplies fewer.
		if (destinationIndex < 0 || size < 0 || destinationIndex + size > destination.length)
		{
			throw new EncodingException("internal error");
		}
		bytesToCopy = size;
		// Clamp to what the source holds after sourceIndex: source length 10, sourceIndex 7 and
		// size 5 give bytesToCopy 3. sourceIndex itself is not range-checked here.
		if (bytesToCopy > source.length - sourceIndex)
		{
			bytesToCopy = source.length - sourceIndex;
		}
		ArrayCopy.copy(source, sourceIndex, destination, destinationIndex, bytesToCopy);		
	}

	/**
	 * True only for bytes up to 32 whose CHAR_FLAGS entry has the lowest bit set.
	 */
	static boolean isWhiteSpace(byte c)
	{
		// The > 32 test runs first and short-circuits, so only bytes 0–32 ever index the 128-entry
		// CHAR_FLAGS table. A byte such as 200 returns false with no lookup.
		if ((c & 0xFF) > 32 || (Base64Tables.CHAR_FLAGS[c & 0xFF] & 1) == 0)
			return false;
				
		return true;
	}
	
	/**
	 * Calls the release hook with true, then asks the runtime helper to skip finalization for this
	 * object.
	 */
	public @Override void dispose()
	{
		release(true);
		GC.suppressFinalize(this);
	}

	/**
	 * The base version always throws UnsupportedOperationException, so an encoder can be copied
	 * only if it overrides this.
	 */
	TransferEncoder cloneEncoder() throws CloneNotSupportedException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Reads sourceStream to its end and writes everything through an EncoderStream built on
	 * destinationStream and this encoder. The wrapper is disposed even when a read or write
	 * throws.
	 */
	void encodeStream(ByteStream sourceStream, ByteStream destinationStream)
	{		
		ByteStream encoderStream;

		// Only the source is null-checked; destinationStream goes to the EncoderStream constructor
		// as given.
		if (sourceStream == null)
		{
			throw new IllegalArgumentException("sourceStream");
		}
		encoderStream = new EncoderStream(destinationStream, this, (byte)1);
		try
		{
			byte[] buffer;
			int bytesRead;
			
			// One 4096-byte buffer is reused for every read, and each pass writes only its first
			// bytesRead bytes.
			buffer = new byte[4096];
			while (true)
			{
				bytesRead = sourceStream.read(buffer, 0, buffer.length);
				// Only a return of 0 ends the loop, so the source must report its end as 0. A
				// short positive read just continues.
				if (bytesRead == 0)
				{
					break;
				}
				encoderStream.write(buffer, 0, bytesRead);
			}
			// The flush is inside try, so buffered output is pushed on normal completion. After an
			// exception the finally still disposes the wrapper, but no flush is attempted.
			encoderStream.flush();
		}
		finally
		{
			if (encoderStream != null)
				encoderStream.dispose();
		}
	}
	
	/**
	 * Validates the arguments of a block call and throws IllegalArgumentException naming the first
	 * bad one. Input is checked before output.
	 */
	static void checkBuffers(byte[] input, int inputOffset, int inputSize, byte[] output, int outPutOffset, int outputSize)
	{
		// With inputSize 0 the input array is not examined, so a null or empty input passes. With
		// a non-zero size, an empty input fails the offset test.
		if (inputSize != 0)
		{
			if (input == null)
			{
				throw new IllegalArgumentException("input");
			}
			if (inputOffset < 0 || inputOffset >= input.length)
			{
				throw new IllegalArgumentException("Parameter name: inputIndex");
			}
			if (inputSize < 0 || inputSize > input.length - inputOffset)
			{
				throw new IllegalArgumentException("Parameter name: inputSize");
			}
		}
		if (output == null)
		{
			throw new IllegalArgumentException("output");
		}
		// The offset must lie inside the array, so an empty output array is always rejected.
		if (outPutOffset < 0 || outPutOffset >= output.length)
		{
			throw new IllegalArgumentException("Parameter name: outputIndex");
		}
		// At least one output byte must fit. Output length 8 with offset 6 accepts size 1 or 2 but
		// rejects 3.
		if (outputSize < 1 || outputSize > output.length - outPutOffset)
		{
			throw new IllegalArgumentException("Parameter name: outputSize");
		}
	}

	/**
	 * Supplied by each concrete encoder. The CodecState argument gives it count, position and eof
	 * fields to read and update between calls.
	 */
	abstract void encodeBlock(byte[] input, int sourceOffset, int sourceOffsetLimit, byte[] output, int outputOffset, int outputOffsetLimit, boolean flags, CodecState state);
	
	abstract void flush();

	/**
	 * Static lookup tables, built in one static initializer the first time any of their fields is
	 * read. For example, the first isWhiteSpace call builds them.
	 */
	static class Base64Tables
	{
		/**
		 * Sixty-five ASCII bytes: the 64 base64 characters in value order, then a space at index
		 * 64.
		 */
		public static byte[] ENCODE_ALPHABET = CodePage.ASCII.getBytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ ");
		public static byte[] BASE64_DECODE_TABLE;
		public static byte[] HEX_DECODE_TABLE;
		public static int[] CHAR_FLAGS;
		
		static
		{
			// Slots that are never assigned below keep Java's default of 0.
			byte[] base64Table = new byte[128];
			
			base64Table[0] = 64;
			base64Table[1] = 64;
			base64Table[2] = 64;
			base64Table[3] = 64;
			base64Table[4] = 64;
			base64Table[5] = 64;
			base64Table[6] = 64;
			base64Table[7] = 64;
			base64Table[8] = 64;
			base64Table[9] = 64;
			base64Table[10] = 64;
			base64Table[11] = 64;
			base64Table[12] = 64;
			base64Table[13] = 64;
			base64Table[14] = 64;
			base64Table[15] = 64;
			base64Table[16] = 64;
			base64Table[17] = 64;
			base64Table[18] = 64;
			base64Table[19] = 64;
			base64Table[20] = 64;
			base64Table[21] = 64;
			base64Table[22] = 64;
			base64Table[23] = 64;
			base64Table[24] = 64;
			base64Table[25] = 64;
			base64Table[26] = 64;
			base64Table[27] = 64;
			base64Table[28] = 64;
			base64Table[29] = 64;
			base64Table[30] = 64;
			base64Table[31] = 64;
			base64Table[32] = 64;
			base64Table[33] = 64;
			base64Table[34] = 64;
			base64Table[35] = 64;
			base64Table[36] = 64;
			base64Table[37] = 64;
			base64Table[38] = 64;
			base64Table[39] = 64;
			base64Table[40] = 64;
			base64Table[41] = 64;
			base64Table[42] = 64;
			base64Table[43] = 62;
			base64Table[44] = 64;
			base64Table[45] = 64;
			base64Table[46] = 64;
			base64Table[47] = 63;
			base64Table[48] = 52;
			base64Table[49] = 53;
			base64Table[50] = 54;
			base64Table[51] = 55;
			base64Table[52] = 56;
			base64Table[53] = 57;
			base64Table[54] = 58;
			base64Table[55] = 59;
			base64Table[56] = 60;
			base64Table[57] = 61;
			base64Table[58] = 64;
			base64Table[59] = 64;
			base64Table[60] = 64;
			base64Table[61] = 64;
			base64Table[62] = 64;
			base64Table[63] = 64;
			base64Table[64] = 64;
			base64Table[66] = 1;
			base64Table[67] = 2;
			base64Table[68] = 3;
			base64Table[69] = 4;
			base64Table[70] = 5;
			base64Table[71] = 6;
			base64Table[72] = 7;
			base64Table[73] = 8;
			base64Table[74] = 9;
			base64Table[75] = 10;
			base64Table[76] = 11;
			base64Table[77] = 12;
			base64Table[78] = 13;
			base64Table[79] = 14;
			base64Table[80] = 15;
			base64Table[81] = 16;
			base64Table[82] = 17;
			base64Table[83] = 18;
			base64Table[84] = 19;
			base64Table[85] = 20;
			base64Table[86] = 21;
			base64Table[87] = 22;
			base64Table[88] = 23;
			base64Table[89] = 24;
			base64Table[90] = 25;
			base64Table[91] = 64;
			base64Table[92] = 64;
			base64Table[93] = 64;
			base64Table[94] = 64;
			base64Table[95] = 64;
			base64Table[96] = 64;
			base64Table[97] = 26;
			base64Table[98] = 27;
			base64Table[99] = 28;
			base64Table[100] = 29;
			base64Table[101] = 30;
			base64Table[102] = 31;
			base64Table[103] = 32;
			base64Table[104] = 33;
			base64Table[105] = 34;
			base64Table[106] = 35;
			base64Table[107] = 36;
			base64Table[108] = 37;
			base64Table[109] = 38;
			base64Table[110] = 39;
			base64Table[111] = 40;
			base64Table[112] = 41;
			base64Table[113] = 42;
			base64Table[114] = 43;
			base64Table[115] = 44;
			base64Table[116] = 45;
			base64Table[117] = 46;
			base64Table[118] = 47;
			base64Table[119] = 48;
			base64Table[120] = 49;
			base64Table[121] = 50;
			base64Table[122] = 51;
			base64Table[123] = 64;
			base64Table[124] = 64;
			base64Table[125] = 64;
			base64Table[126] = 64;
			base64Table[127] = 64;
			
			// This table has 128 entries, so callers must keep the index below 128. A byte masked
			// with 0xFF can reach 255 and would be out of range.
			BASE64_DECODE_TABLE = base64Table;
			
			// 256 entries cover every value of b & 0xFF, so any byte can index this table without
			// a range check.
			byte[] hexTable = new byte[256];
			
			hexTable[0] = -1;
			hexTable[1] = -1;
			hexTable[2] = -1;
			hexTable[3] = -1;
			hexTable[4] = -1;
			hexTable[5] = -1;
			hexTable[6] = -1;
			hexTable[7] = -1;
			hexTable[8] = -1;
			hexTable[9] = -1;
			hexTable[10] = -1;
			hexTable[11] = -1;
			hexTable[12] = -1;
			hexTable[13] = -1;
			hexTable[14] = -1;
			hexTable[15] = -1;
			hexTable[16] = -1;
			hexTable[17] = -1;
			hexTable[18] = -1;
			hexTable[19] = -1;
			hexTable[20] = -1;
			hexTable[21] = -1;
			hexTable[22] = -1;
			hexTable[23] = -1;
			hexTable[24] = -1;
			hexTable[25] = -1;
			hexTable[26] = -1;
			hexTable[27] = -1;
			hexTable[28] = -1;
			hexTable[29] = -1;
			hexTable[30] = -1;
			hexTable[31] = -1;
			hexTable[32] = -1;
			hexTable[33] = -1;
			hexTable[34] = -1;
			hexTable[35] = -1;
			hexTable[36] = -1;
			hexTable[37] = -1;
			hexTable[38] = -1;
			hexTable[39] = -1;
			hexTable[40] = -1;
			hexTable[41] = -1;
			hexTable[42] = -1;
			hexTable[43] = -1;
			hexTable[44] = -1;
			hexTable[45] = -1;
			hexTable[46] = -1;
			hexTable[47] = -1;
			hexTable[49] = 1;
			hexTable[50] = 2;
			hexTable[51] = 3;
			hexTable[52] = 4;
			hexTable[53] = 5;
			hexTable[54] = 6;
			hexTable[55] = 7;
			hexTable[56] = 8;
			hexTable[57] = 9;
			hexTable[58] = -1;
			hexTable[59] = -1;
			hexTable[60] = -1;
			hexTable[61] = -1;
			hexTable[62] = -1;
			hexTable[63] = -1;
			hexTable[64] = -1;
			hexTable[65] = 10;
			hexTable[66] = 11;
			hexTable[67] = 12;
			hexTable[68] = 13;
			hexTable[69] = 14;
			hexTable[70] = 15;
			hexTable[71] = -1;
			hexTable[72] = -1;
			hexTable[73] = -1;
			hexTable[74] = -1;
			hexTable[75] = -1;
			hexTable[76] = -1;
			hexTable[77] = -1;
			hexTable[78] = -1;
			hexTable[79] = -1;
			hexTable[80] = -1;
			hexTable[81] = -1;
			hexTable[82] = -1;
			hexTable[83] = -1;
			hexTable[84] = -1;
			hexTable[85] = -1;
			hexTable[86] = -1;
			hexTable[87] = -1;
			hexTable[88] = -1;
			hexTable[89] = -1;
			hexTable[90] = -1;
			hexTable[91] = -1;
			hexTable[92] = -1;
			hexTable[93] = -1;
			hexTable[94] = -1;
			hexTable[95] = -1;
			hexTable[96] = -1;
			hexTable[97] = 10;
			hexTable[98] = 11;
			hexTable[99] = 12;
			hexTable[100] = 13;
			hexTable[101] = 14;
			hexTable[102] = 15;
			hexTable[103] = -1;
			hexTable[104] = -1;
			hexTable[105] = -1;
			hexTable[106] = -1;
			hexTable[107] = -1;
			hexTable[108] = -1;
			hexTable[109] = -1;
			hexTable[110] = -1;
			hexTable[111] = -1;
			hexTable[112] = -1;
			hexTable[113] = -1;
			hexTable[114] = -1;
			hexTable[115] = -1;
			hexTable[116] = -1;
			hexTable[117] = -1;
			hexTable[118] = -1;
			hexTable[119] = -1;
			hexTable[120] = -1;
			hexTable[121] = -1;
			hexTable[122] = -1;
			hexTable[123] = -1;
			hexTable[124] = -1;
			hexTable[125] = -1;
			hexTable[126] = -1;
			hexTable[127] = -1;
			hexTable[128] = -1;
			hexTable[129] = -1;
			hexTable[130] = -1;
			hexTable[131] = -1;
			hexTable[132] = -1;
			hexTable[133] = -1;
			hexTable[134] = -1;
			hexTable[135] = -1;
			hexTable[136] = -1;
			hexTable[137] = -1;
			hexTable[138] = -1;
			hexTable[139] = -1;
			hexTable[140] = -1;
			hexTable[141] = -1;
			hexTable[142] = -1;
			hexTable[143] = -1;
			hexTable[144] = -1;
			hexTable[145] = -1;
			hexTable[146] = -1;
			hexTable[147] = -1;
			hexTable[148] = -1;
			hexTable[149] = -1;
			hexTable[150] = -1;
			hexTable[151] = -1;
			hexTable[152] = -1;
			hexTable[153] = -1;
			hexTable[154] = -1;
			hexTable[155] = -1;
			hexTable[156] = -1;
			hexTable[157] = -1;
			hexTable[158] = -1;
			hexTable[159] = -1;
			hexTable[160] = -1;
			hexTable[161] = -1;
			hexTable[162] = -1;
			hexTable[163] = -1;
			hexTable[164] = -1;
			hexTable[165] = -1;
			hexTable[166] = -1;
			hexTable[167] = -1;
			hexTable[168] = -1;
			hexTable[169] = -1;
			hexTable[170] = -1;
			hexTable[171] = -1;
			hexTable[172] = -1;
			hexTable[173] = -1;
			hexTable[174] = -1;
			hexTable[175] = -1;
			hexTable[176] = -1;
			hexTable[177] = -1;
			hexTable[178] = -1;
			hexTable[179] = -1;
			hexTable[180] = -1;
			hexTable[181] = -1;
			hexTable[182] = -1;
			hexTable[183] = -1;
			hexTable[184] = -1;
			hexTable[185] = -1;
			hexTable[186] = -1;
			hexTable[187] = -1;
			hexTable[188] = -1;
			hexTable[189] = -1;
			hexTable[190] = -1;
			hexTable[191] = -1;
			hexTable[192] = -1;
			hexTable[193] = -1;
			hexTable[194] = -1;
			hexTable[195] = -1;
			hexTable[196] = -1;
			hexTable[197] = -1;
			hexTable[198] = -1;
			hexTable[199] = -1;
			hexTable[200] = -1;
			hexTable[201] = -1;
			hexTable[202] = -1;
			hexTable[203] = -1;
			hexTable[204] = -1;
			hexTable[205] = -1;
			hexTable[206] = -1;
			hexTable[207] = -1;
			hexTable[208] = -1;
			hexTable[209] = -1;
			hexTable[210] = -1;
			hexTable[211] = -1;
			hexTable[212] = -1;
			hexTable[213] = -1;
			hexTable[214] = -1;
			hexTable[215] = -1;
			hexTable[216] = -1;
			hexTable[217] = -1;
			hexTable[218] = -1;
			hexTable[219] = -1;
			hexTable[220] = -1;
			hexTable[221] = -1;
			hexTable[222] = -1;
			hexTable[223] = -1;
			hexTable[224] = -1;
			hexTable[225] = -1;
			hexTable[226] = -1;
			hexTable[227] = -1;
			hexTable[228] = -1;
			hexTable[229] = -1;
			hexTable[230] = -1;
			hexTable[231] = -1;
			hexTable[232] = -1;
			hexTable[233] = -1;
			hexTable[234] = -1;
			hexTable[235] = -1;
			hexTable[236] = -1;
			hexTable[237] = -1;
			hexTable[238] = -1;
			hexTable[239] = -1;
			hexTable[240] = -1;
			hexTable[241] = -1;
			hexTable[242] = -1;
			hexTable[243] = -1;
			hexTable[244] = -1;
			hexTable[245] = -1;
			hexTable[246] = -1;
			hexTable[247] = -1;
			hexTable[248] = -1;
			hexTable[249] = -1;
			hexTable[250] = -1;
			hexTable[251] = -1;
			hexTable[252] = -1;
			hexTable[253] = -1;
			hexTable[254] = -1;
			hexTable[255] = -1;
			
			HEX_DECODE_TABLE = hexTable;
			
			// Int flag words for the 128 ASCII codes, each combining bits. isWhiteSpace reads only
			// the bit with value 1, and only for codes 0–32.
			int[] charFlags = new int[128];
			
			charFlags[0] = 18;
			charFlags[1] = 18;
			charFlags[2] = 18;
			charFlags[3] = 18;
			charFlags[4] = 18;
			charFlags[5] = 18;
			charFlags[6] = 18;
			charFlags[7] = 18;
			charFlags[8] = 18;
			charFlags[9] = 25;
			charFlags[10] = 19;
			charFlags[11] = 18;
			charFlags[12] = 18;
			charFlags[13] = 25;
			charFlags[14] = 18;
			charFlags[15] = 18;
			charFlags[16] = 18;
			charFlags[17] = 18;
			charFlags[18] = 18;
			charFlags[19] = 18;
			charFlags[20] = 18;
			charFlags[21] = 18;
			charFlags[22] = 18;
			charFlags[23] = 18;
			charFlags[24] = 18;
			charFlags[25] = 18;
			charFlags[26] = 18;
			charFlags[27] = 18;
			charFlags[28] = 18;
			charFlags[29] = 18;
			charFlags[30] = 18;
			charFlags[31] = 18;
			charFlags[32] = 9;
			charFlags[33] = 68;
			charFlags[34] = 100;
			charFlags[35] = 100;
			charFlags[36] = 100;
			charFlags[37] = 96;
			charFlags[38] = 96;
			charFlags[39] = 100;
			charFlags[40] = 96;
			charFlags[41] = 96;
			charFlags[42] = 64;
			charFlags[43] = 64;
			charFlags[44] = 32;
			charFlags[45] = 64;
			charFlags[46] = 50;
			charFlags[48] = 64;
			charFlags[49] = 64;
			charFlags[50] = 64;
			charFlags[51] = 64;
			charFlags[52] = 64;
			charFlags[53] = 64;
			charFlags[54] = 64;
			charFlags[55] = 64;
			charFlags[56] = 64;
			charFlags[57] = 64;
			charFlags[58] = 32;
			charFlags[59] = 32;
			charFlags[60] = 32;
			charFlags[61] = 18;
			charFlags[62] = 32;
			charFlags[63] = 16;
			charFlags[64] = 36;
			charFlags[65] = 64;
			charFlags[66] = 64;
			charFlags[67] = 64;
			charFlags[68] = 64;
			charFlags[69] = 64;
			charFlags[70] = 64;
			charFlags[71] = 64;
			charFlags[72] = 64;
			charFlags[73] = 64;
			charFlags[74] = 64;
			charFlags[75] = 64;
			charFlags[76] = 64;
			charFlags[77] = 64;
			charFlags[78] = 64;
			charFlags[79] = 64;
			charFlags[80] = 64;
			charFlags[81] = 64;
			charFlags[82] = 64;
			charFlags[83] = 64;
			charFlags[84] = 64;
			charFlags[85] = 64;
			charFlags[86] = 64;
			charFlags[87] = 64;
			charFlags[88] = 64;
			charFlags[89] = 64;
			charFlags[90] = 64;
			charFlags[91] = 36;
			charFlags[92] = 36;
			charFlags[93] = 36;
			charFlags[94] = 100;
			charFlags[95] = 80;
			charFlags[96] = 96;
			charFlags[97] = 64;
			charFlags[98] = 64;
			charFlags[99] = 64;
			charFlags[100] = 64;
			charFlags[101] = 64;
			charFlags[102] = 64;
			charFlags[103] = 64;
			charFlags[104] = 64;
			charFlags[105] = 64;
			charFlags[106] = 64;
			charFlags[107] = 64;
			charFlags[108] = 64;
			charFlags[109] = 64;
			charFlags[110] = 64;
			charFlags[111] = 64;
			charFlags[112] = 64;
			charFlags[113] = 64;
			charFlags[114] = 64;
			charFlags[115] = 64;
			charFlags[116] = 64;
			charFlags[117] = 64;
			charFlags[118] = 64;
			charFlags[119] = 64;
			charFlags[120] = 64;
			charFlags[121] = 64;
			charFlags[122] = 64;
			charFlags[123] = 100;
			charFlags[124] = 100;
			charFlags[125] = 100;
			charFlags[126] = 100;
			charFlags[127] = 18;
			
			// Each table is assigned to its field only after all its slots are filled. Once class
			// initialization ends, readers always see complete arrays.
			CHAR_FLAGS = charFlags;
		}
	}
}
