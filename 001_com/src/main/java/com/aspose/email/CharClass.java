/*
 * Classifies characters and bytes through static lookup tables and bit-mask predicates. flagsOf
 * and lookupFlags turn a character or byte into a flag word, and each hasX predicate tests that
 * word against one fixed mask, so callers pair a lookup with a predicate. The flag word comes from
 * emptyFlags for codes 0-255 and from nonCharacterFlags above that. The other helpers decode hex
 * digits, check lead and trail byte pairs, map the bytes 0x80-0x9F, split code points into
 * surrogates and tell Hangul apart from other characters. All state is static and is set once at
 * class load.
 */
package com.aspose.email;

class CharClass
{
	// Hex digit value indexed by (c & 0x1F); 0xFF marks a non-hex character
	private static byte[] hexValueTable = new byte[]{
		(byte)0xFF, 10, 11, 12,
		13, 14, 15, (byte)0xFF,
		(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF,
		(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF,
		0, 1, 2, 3,
		4, 5, 6, 7,
		8, 9, (byte)0xFF, (byte)0xFF,
		(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF
	};
	/**
	 * Holds one entry for each lead byte 0x80-0xFF and is read at (lead - 128). matchesLeadTable
	 * accepts a trail byte when it shares any set bit with that entry.
	 */
	private static byte[] charFlagTable = new byte[]{
		(byte)0x00, (byte)0x66, (byte)0x66, (byte)0x66,
		(byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
		(byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
		(byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
		(byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
		(byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
		(byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
		(byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
		(byte)0x45, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x4D, (byte)0x4D,
		(byte)0x4D, (byte)0x45, (byte)0x45, (byte)0x45,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x55, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5D,
		(byte)0x5D, (byte)0x5D, (byte)0x5D, (byte)0x5C,
		(byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
		(byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
		(byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
		(byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
		(byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
		(byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F,
		(byte)0x6F, (byte)0x6F, (byte)0x6E, (byte)0x6E,
		(byte)0x6E, (byte)0x48, (byte)0x40, (byte)0x00
	};
	// Windows-1252 characters of the bytes 0x80-0x9F, indexed by (b - 128); bytes 1252 leaves unassigned keep their value
	private static char[] highByteChars = new char[]{
		'\u20AC', '\u0081', '\u201A', '\u0192', '\u201E', '\u2026', '\u2020', '\u2021',
		'\u02C6', '\u2030', '\u0160', '\u2039', '\u0152', '\u008D', '\u017D', '\u008F',
		'\u0090', '\u2018', '\u2019', '\u201C', '\u201D', '\u2022', '\u2013', '\u2014',
		'\u02DC', '\u2122', '\u0161', '\u203A', '\u0153', '\u009D', '\u017E', '\u0178'
	};
	// Flags of the characters 0-255: 0x4 white space, 0x1 text (0x8 letter, 0x10 digit), 0x800 no-break
	// space; NUL, the other C0/C1 controls and DEL have none, so the text scanner skips them. 0x20000000
	// ends a run of RTF text: NUL (the end mark), CR, LF, '{', '}' and '\\'
	private static long[] emptyFlags = new long[256];

	/**
	 * Runs once at class load, after emptyFlags is allocated. The end-of-run bit is OR'ed in last
	 * so that it combines with the other flags: 'A' gets 0x1 | 0x8 = 0x9, '7' gets 0x11, CR gets
	 * 0x4 | 0x20000000, '{' gets 0x1 | 0x20000000, and NUL gets only 0x20000000.
	 */
	static
	{
		for (int c = 0; c < 256; c++)
		{
			if (c == '\t' || c == '\n' || c == 0x0b || c == '\f' || c == '\r' || c == ' ')
				emptyFlags[c] = 0x4;
			else if (c == 0xA0)
				emptyFlags[c] = 0x800;
			else if (c > ' ' && c < 0x7F || c > 0xA0)
				emptyFlags[c] = 0x1 | (Character.isLetter(c) ? 0x8 : 0) | (Character.isDigit(c) ? 0x10 : 0);
			if (c == 0 || c == '\r' || c == '\n' || c == '{' || c == '}' || c == '\\')
				emptyFlags[c] |= 0x20000000L;
		}
	}
	/**
	 * Holds the number of set bits in each 4-bit value; for example, index 11 (binary 1011) holds
	 * 3.
	 */
	private static byte[] bitCountTable = new byte[]{
		0, 1, 1, 2,
		1, 2, 2, 3,
		1, 2, 2, 3,
		2, 3, 3, 4
	};

	/**
	 * Gives the flag word for characters above 0xFF. It returns 0 for U+FDD0-U+FDEF, U+FFF0-U+FFF8
	 * and U+FFFE-U+FFFF, and 1, the plain text bit, for everything else, so U+4E00 yields 1.
	 */
	public static long nonCharacterFlags(char c)
	{
		return (c >= '\ufdd0' && ('\ufff9' > c || c > '\ufffd') && ('\ufdf0' > c || c > '\uffef')) ? 0 : 1;
	}

	public static boolean isUpperAscii(char c)
	{
		return c >= 'A' && c <= 'Z';
	}

	/**
	 * A zero trail byte is rejected, and so is any lead byte below 0x80, before the table is
	 * consulted.
	 */
	public static boolean isTrailByteValid(byte b1, byte b2)
	{
		return (b2 & 255) != 0 && matchesLeadTable(b1, b2);
	}

	private static boolean matchesLeadTable(byte b1, byte b2)
	{
		return (b1 & 255) >= 128 && ((byte)(charFlagTable[(b1 & 255) - 128] & 0xFF & (b2 & 0xFF))) != 0;
	}

	/**
	 * Maps a code page number to one bit. 1361, 10001, 10002, 10003 and 10008 get 0x1 through
	 * 0x10, 932 gets 0x20, and 950, 949 and 936 share 0x40. Any other number gets 0; for example,
	 * 1252 falls between the two tested ranges.
	 */
	public static byte codePageFlags(int codepage)
	{
		int result = 0;
		if (codepage >= 1361)
		{
			if (codepage == 1361)
				result = 0x1;
			else if (codepage == 10001)
				result = 0x2;
			else if (codepage == 10002)
				result = 0x4;
			else if (codepage == 10003)
				result = 0x8;
			else if (codepage == 10008)
				result = 0x10;
		}
		else if (codepage <= 950)
		{
			if (codepage == 950 || codepage == 949 || codepage == 936)
				result = 0x40;
			else if (codepage == 932)
				result = 0x20;
		}
		return (byte)result;
	}

	public static boolean isHighSurrogate(char c)
	{
		return c >= 55296 && c < 56320;
	}

	/**
	 * Requires codePoint to be at least 0x10000. U+1F600 gives 0xF600 >> 10 = 0x3D, so the result
	 * is 0xD83D; lowSurrogateOf keeps the low 10 bits, 0x200, and gives 0xDE00.
	 */
	public static char highSurrogateOf(int codePoint)
	{
		return (char)(55296 + ((codePoint - 65536) >> 10));
	}

	public static char lowSurrogateOf(int codePoint)
	{
		return (char)(56320 + (codePoint & 1023));
	}

	/**
	 * Only the low five bits are looked up, so 'a' and 'A' both give 10 and '0' gives 0. A non-hex
	 * character that shares low bits with a digit also gets a value; for example, 'q' (0x71) gives
	 * 1. A result of 255 means no hex value.
	 */
	public static int hexValueOf(char c)
	{
		return hexValueTable[c & 31] & 255;
	}

	/**
	 * The mask 0x80000010 tests the digit bit or bit 31.
	 */
	public static boolean hasFlagHighBits(long flags)
	{
		return (flags & 0xFFFFFFFFL & 0x80000010L) != 0;
	}

	public static int digitValue(char c)
	{
		return c - '0';
	}

	/**
	 * Masking with 255 turns negative bytes into indexes 128-255.
	 */
	public static long lookupFlags(byte index)
	{
		return emptyFlags[(index & 255)];
	}

	public static boolean isFullWidth(char c)
	{
		return c >= 12288 && !isHangul(c);
	}

	private static boolean isHangul(char c)
	{
		return ((c >= 12592 && c <= 12687)) || ((c >= 44032 && c <= 55203)) || ((c >= 65441 && c <= 65500));
	}

	public static char toLowerAscii(char c)
	{
		return !isUpperAscii(c) ? c : (char)(c + ' ');
	}

	/**
	 * Characters up to 0xFF read the table, and any higher character goes to nonCharacterFlags.
	 */
	public static long flagsOf(char c)
	{
		return (((int)c & 65280) != 0) ? nonCharacterFlags(c) : emptyFlags[(int)c];
	}

	/**
	 * Valid only for b in 128-159, because the table has 32 entries.
	 */
	public static int mapHighByte(int b)
	{
		return highByteChars[b - 128];
	}

	/**
	 * True only when both characters are at or above U+3000 and neither lies in a Hangul range.
	 */
	public static boolean bothNonHangul(char ch1, char ch2)
	{
		return ((ch1 < 12288) || (ch2 < 12288)) ? false : (!isHangul(ch1) && !isHangul(ch2));
	}

	public static boolean hasFlagFourChar(char ch1)
	{
		return (flagsOf(ch1) & 4) != 0;
	}

	public static boolean hasBit8(long flags)
	{
		return (flags & 8) != 0;
	}

	public static boolean hasFlagGroupD(long flags)
	{
		return (flags & 0xFFFC7BL) != 0;
	}

	public static boolean hasFlagGroupE(long flags)
	{
		return (flags & 0xFF1AFBL) != 0;
	}

	public static boolean hasFlagGroupF(long flags)
	{
		return (flags & 900L) != 0;
	}

	public static boolean hasFlagGroupG(long flags)
	{
		return (flags & 260L) != 0;
	}

	public static boolean hasBit4(long flags)
	{
		return (flags & 4) != 0;
	}

	public static boolean hasBit2(long flags)
	{
		return (flags & 2) != 0;
	}

	public static boolean hasFlagGroupH(long flags)
	{
		return (flags & 772L) != 0;
	}

	public static boolean hasFlagGroupI(long flags)
	{
		// The mask 24 is 0x8 | 0x10, so this tests for a letter or a digit.
		return (flags & 24L) != 0;
	}

	public static boolean hasFlagGroupJ(long flags)
	{
		return (flags & 132L) != 0;
	}

	public static boolean hasFlagGroupK(long flags)
	{
		return (flags & 0xFF1C7BL) != 0;
	}

	public static boolean hasFlagGroupL(long flags)
	{
		return (flags & 0xFF1BFFL) != 0;
	}

	/**
	 * Uses the same mask as hasFlagGroupE.
	 */
	public static boolean hasFlagGroupM(long flags)
	{
		return (flags & 0xFF1AFBL) != 0;
	}

	public static boolean hasFlagGroupN(long flags)
	{
		return (flags & 0xFF1CBBL) != 0;
	}

	public static boolean hasFlagGroupO(long flags)
	{
		return (flags & 1073741824L) != 0;
	}

	public static boolean hasFlagGroupP(long flags)
	{
		return (flags & 0xFFFCFBL) != 0;
	}

	public static boolean hasFlagGroupQ(long flags)
	{
		return (flags & 0xFFF3BBL) != 0;
	}

	public static boolean hasBit800(long flags)
	{
		return (flags & 2048) != 0;
	}

	public static boolean hasBit10(long flags)
	{
		return (flags & 16) != 0;
	}

	public static boolean hasFlagGroupU(long flags)
	{
		return (flags & 57344L) != 0;
	}

	public static boolean hasBit20000000(long flags)
	{
		return (flags & 536870912L) != 0;
	}

	public static boolean hasFlagGroupW(long flags)
	{
		return (flags & 0x3BC540L) != 0;
	}

	public static boolean hasFlagGroupX(long flags)
	{
		return (flags & 0xC432BBL) != 0;
	}

	/**
	 * Ignores bits 24 and up, so NUL, whose only flag is the end-of-run bit, yields true.
	 */
	public static boolean isZeroLow24(long flags)
	{
		return (flags & 16777215L) == 0;
	}
}
