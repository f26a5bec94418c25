/*
 * Static lookup tables and parsers for field instruction text. The character helpers classify a
 * char by its low 10 bits, and codePages and charSetIds are parallel arrays that map code pages to
 * character-set ids and back. Each parse method skips leading flagged characters, matches an
 * upper-case keyword followed by a space, then calls scanToken repeatedly. scanToken appends each
 * decoded token past the buffer's used length and then restores that length, so callers read the
 * decoded text from that scratch area, and the next scan overwrites it.
 */
package com.aspose.email;

final class FieldCodeTables {
	/**
	 * The 161 entries cover codes 0 through 0xA0 only, so callers must bound the index before
	 * looking up higher characters.
	 */
	public static byte[] printableFlags = new byte[] {
		// 0x00-0x1F: control characters (1)
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
		// 0x20-0x7F: printable ASCII (0), except '"', '\\', '{' and '}' (1)
		0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0,
		// 0x80-0xA0 (1)
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
		1
	};

	// Char class bytes (indexed by value 0..101)
	private static byte[] charKinds = new byte[] {
		9, 6, 2, 0, 13, 1, 0, 0, 3, 0, 0, 0, 0, 5, 1, 0,
		0, 12, 14, 0, 0, 1, 0, 9, 1, 2, 1, 1, 1, 0, 11, 4,
		6, 0, 2, 2, 1, 7, 7, 7, 9, 6, 8, 20, 4, 0, 9, 2,
		0, 0, 0, 0, 0, 0, 0, 36, 0, 23, 0, 0, 0, 5, 0, 2,
		2, 0, 0, 4, 0, 24, 25, 26, 27, 28, 29, 30, 31, 24, 23, 23,
		44, 34, 0, 43, 33, 35, 0, 23, 24, 25, 21, 32, 39, 40, 38, 9,
		9, 23, 0, 6, 0, 22
	};

	/**
	 * Entry i of codePages pairs with entry i of charSetIds. The value 1256 appears twice, so
	 * lookups by code page stop at index 6.
	 */
	private static int[] codePages = new int[] {
		1252, 1250, 1251, 1253, 1254, 1255, 1256, 1257,
		1258, 0, 42, 874, 932, 936, 949, 950, 437, 850,
		10000, 1256
	};

	private static byte[] charSetIds = new byte[] {
		0, -18, -52, -95, -94, -79, -78, -70, -93, 1, 2,
		-34, -128, -122, -127, -120, -2, -1, 77, -76
	};

	/**
	 * Trims from the end any ';' or any character with CharFlags bit 4, then skips bit-4
	 * characters at the start while shrinking end in step. Returns null when nothing remains or
	 * when the first remaining character is '?'.
	 */
	static String extractFieldName(CharBuffer2 buf) {
		int start = 0;
		int end = buf.getUsed();
		while (end != 0 && (buf.charAt(end - 1) == ';' || CharFlags.hasBit4(CharFlags.flagsOf(buf.charAt(end - 1))))) {
			--end;
		}
		while (end != 0 && CharFlags.hasBit4(CharFlags.flagsOf(buf.charAt(start)))) {
			++start;
			--end;
		}
		if (end != 0 && buf.charAt(start) != 0x3F) {
			return buf.substring(start, end);
		}
		return null;
	}

	/**
	 * Classifies by the low 10 bits, so 0x404 and 4 share a slot. Four full codes, all with masked
	 * values of at least 26, return 2 before the lookup, and slots past the 102-entry table return
	 * 0. Kind 13 becomes 15 unless the full code is 0x804 or 0x1004: for c=4, charKinds[4] is 13,
	 * so 15 is returned, while c=0x804 keeps 13.
	 */
	static byte charKind(int c) {
		short masked = (short)(c & 0x3FF);
		if (masked >= 26) {
			if (c == 0xC1A || c == 0x82C || c == 0x843 || c == 0x450) {
				return 2;
			}
			if (masked >= charKinds.length) {
				return 0;
			}
		}
		byte raw = charKinds[masked];
		if (isKindRange(raw) && raw == 13 && c != 0x804 && c != 0x1004) {
			return 15;
		}
		return raw;
	}

	/**
	 * Matches the same low-10-bit values as isSpecialBreak, plus 13.
	 */
	static boolean isLineStop(int c) {
		short masked = (short)(c & 0x3FF);
		return masked == 1 || masked == 13 || masked == 32 || masked == 41 || masked == 90 || masked == 101;
	}

	static boolean isSpecialBreak(int c) {
		short masked = (short)(c & 0x3FF);
		return masked == 1 || masked == 32 || masked == 41 || masked == 90 || masked == 101;
	}

	static boolean isPlaceholderChar(int c) {
		return (short)(c & 0x3FF) == 30;
	}

	static boolean isCarriageReturn(int c) {
		return (short)(c & 0x3FF) == 13;
	}

	/**
	 * The kind is read unsigned, so negative bytes never fall in these ranges.
	 */
	static boolean isKindRange(byte kind) {
		return (kind & 0xFF) >= 12 && (kind & 0xFF) <= 15;
	}

	static boolean isMarkerKind(byte kind) {
		return (kind & 0xFF) >= 5 && (kind & 0xFF) <= 6 || (kind & 0xFF) >= 21 && (kind & 0xFF) <= 22;
	}

	/**
	 * The index is read unsigned, so any value at or past the table length, including every
	 * negative byte, gives 0.
	 */
	static int codePageOf(byte index) {
		if ((index & 0xFF) >= codePages.length) {
			return 0;
		}
		return codePages[index & 0xFF];
	}

	/**
	 * Returns the first matching index. An unmatched code page whose low 16 bits are 0xD698 maps
	 * to 51; any other unmatched value maps to -1.
	 */
	static byte codePageIndex(int cp) {
		for (int i = 0; i < codePages.length; ++i) {
			if (codePages[i] == cp) {
				return (byte)i;
			}
		}
		if ((cp & 0xFFFF) == 0xD698) {
			return 51;
		}
		return -1;
	}

	/**
	 * Returns the paired id read unsigned: 1250 is at index 1, whose byte -18 gives 238. Unknown
	 * code pages give 1.
	 */
	static int charSetOf(int cp) {
		for (int i = 0; i < codePages.length; ++i) {
			if (codePages[i] == cp) {
				return charSetIds[i] & 0xFF;
			}
		}
		return 1;
	}

	/**
	 * Each id is compared unsigned, so only cs values in 0..255 can match; returns the first
	 * matching index, or -1.
	 */
	static byte charSetIndex(int cs) {
		for (byte i = 0; (i & 0xFF) < charSetIds.length; ++i) {
			if ((charSetIds[i & 0xFF] & 0xFF) == cs) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Combines two hex digit characters into 0..255 when both pass CharFlags.hasFlagHighBits; 256
	 * lies outside that range and signals a non-hex pair.
	 */
	static int hexByteValue(byte high, byte low) {
		char h = (char)(high & 0xFF);
		char l = (char)(low & 0xFF);
		if (CharFlags.hasFlagHighBits(CharFlags.flagsOf(h)) && CharFlags.hasFlagHighBits(CharFlags.flagsOf(l))) {
			return CharFlags.hexValueOf(h) << 4 | CharFlags.hexValueOf(l);
		}
		return 256;
	}

	/**
	 * Writes the low byte of c as two upper-case hex digits: 0xAB gives 'A' then 'B'. Bits above
	 * the low byte are ignored.
	 */
	static void writeHexPair(char c, byte[] dest, int offset) {
		dest[offset] = (byte)"0123456789ABCDEF".charAt(c >> 4 & 0xF);
		dest[offset + 1] = (byte)"0123456789ABCDEF".charAt(c & 0xF);
	}

	static boolean isShadeChar(int c) {
		return c >= 177 && c <= 178;
	}

	// Reads one space-delimited or quoted token starting at pos; returns the number of characters consumed.
	private static int scanToken(CharBuffer2[] buf, int pos, int[] tokenOutQuoted, int[] escapedCount_out, int[] rawCount_out, int[] decodedCount_out) {
		int bufLen = buf[0].getUsed();
		int scanned = 0;
		// Leading spaces and an opening double quote count toward the returned length but not
		// toward the token.
		while (pos < bufLen && buf[0].charAt(pos) == 32) {
			++pos;
			++scanned;
		}
		boolean quoted = false;
		if (pos < bufLen && buf[0].charAt(pos) == 34) {
			quoted = true;
			++pos;
			++scanned;
		}
		int tokenStart = pos;
		int rawCount = 0;
		int tokenEnd = bufLen;
		int decodedCount = 0;
		// An unquoted token ends at a space, which is not consumed. A quoted token ends at the
		// closing quote, which is counted in scanned.
		while (pos < bufLen) {
			char ch = buf[0].charAt(pos);
			if (ch == 34 && quoted) {
				++scanned;
				break;
			}
			if (ch == 32 && !quoted) {
				break;
			}
			// A backslash is consumed and the next character is taken literally, so an escaped
			// quote or space stays in the token; a lone trailing backslash ends the scan.
			if (ch == 92) {
				++pos;
				++scanned;
				++rawCount;
				if (pos == bufLen) {
					break;
				}
				ch = buf[0].charAt(pos);
			}
			// Decoded characters are appended after the used length, and only appends that return
			// nonzero are counted.
			if (buf[0].append(ch, 5120) != 0) {
				++decodedCount;
			}
			++rawCount;
			++pos;
			++scanned;
		}
		// Restoring the used length keeps the appended copy out of the buffer's length; callers
		// read that copy starting at index bufLen.
		buf[0].setUsed(bufLen);
		// The outputs are, in order: raw token start, raw character count including backslashes,
		// start of the decoded copy (bufLen), and decoded character count. For the quoted text a\b
		// the raw count is 3 and the decoded copy is ab.
		tokenOutQuoted[0] = tokenStart;
		escapedCount_out[0] = rawCount;
		rawCount_out[0] = tokenEnd;
		decodedCount_out[0] = decodedCount;
		return scanned;
	}

	static boolean parseHyperlink(CharBuffer2[] buf, boolean[] outFlag, CharSpan[] outArgs) {
		int pos = 0;
		int len = buf[0].getUsed();
		while (pos != buf[0].getUsed() && CharFlags.hasBit4(CharFlags.flagsOf(buf[0].charAt(pos)))) {
			++pos;
		}
		// Requires a 10-character upper-case keyword ending in a space, with more text after it;
		// otherwise the method returns the empty result.
		if (buf[0].getUsed() - pos > 10 && buf[0].charAt(pos) == 72 && buf[0].charAt(pos + 1) == 89 && buf[0].charAt(pos + 2) == 80 && buf[0].charAt(pos + 3) == 69 && buf[0].charAt(pos + 4) == 82 && buf[0].charAt(pos + 5) == 76 && buf[0].charAt(pos + 6) == 73 && buf[0].charAt(pos + 7) == 78 && buf[0].charAt(pos + 8) == 75 && buf[0].charAt(pos + 9) == 32) {
			pos += 10;
			int[] tStart = new int[] {0};
			int[] tLen = new int[] {0};
			int[] tEnd = new int[] {0};
			int[] tPos = new int[] {0};
			int adv = scanToken(buf, pos, tStart, tLen, tEnd, tPos);
			int tokenS = tStart[0];
			int tokenN = tLen[0];
			int tokenE = tEnd[0];
			int tokenP = tPos[0];
			// If the first argument is the two-character switch backslash-l, outFlag is set and
			// the next token is scanned as the target.
			if (tokenN == 2 && buf[0].charAt(tokenS) == 92 && buf[0].charAt(tokenS + 1) == 108) {
				outFlag[0] = true;
				pos += adv;
				tStart[0] = tokenS;
				tLen[0] = tokenN;
				tEnd[0] = tokenE;
				tPos[0] = tokenP;
				adv = scanToken(buf, pos, tStart, tLen, tEnd, tPos);
				tokenS = tStart[0];
				tokenN = tLen[0];
				tokenE = tEnd[0];
				tokenP = tPos[0];
			} else {
				outFlag[0] = false;
			}
			// A zero decoded length gives a false result. With the switch set, the slot just
			// before the decoded copy becomes '#' and the span widens by one, so a target ab
			// yields #ab.
			if (tokenP != 0) {
				if (outFlag[0]) {
					--tokenE;
					++tokenP;
					buf[0].setCharAt(tokenE, '#');
				}
				buf[0].segment(tokenE, tokenP).copyTo(outArgs[0]);
				return true;
			}
		}
		outFlag[0] = false;
		CharSpan.EMPTY.copyTo(outArgs[0]);
		return false;
	}

	static boolean parseSymbol(CharBuffer2[] buf, byte[] outCharSet, char[] outCode, short[] outSize) {
		int tokenStart = 0;
		int escapeCount = 0;
		int escEnd = 0;
		int decoded = 0;
		outCharSet[0] = 0;
		outCode[0] = 0;
		outSize[0] = 0;
		int pos = 0;
		int len = buf[0].getUsed();
		while (pos != buf[0].getUsed() && CharFlags.hasBit4(CharFlags.flagsOf(buf[0].charAt(pos)))) {
			++pos;
		}
		if (buf[0].getUsed() - pos > 7 && buf[0].charAt(pos) == 83 && buf[0].charAt(pos + 1) == 89 && buf[0].charAt(pos + 2) == 77 && buf[0].charAt(pos + 3) == 66 && buf[0].charAt(pos + 4) == 79 && buf[0].charAt(pos + 5) == 76 && buf[0].charAt(pos + 6) == 32) {
			pos += 7;
			int[] tStart = new int[] {tokenStart};
			int[] tLen = new int[] {escapeCount};
			int[] tEnd = new int[] {escEnd};
			int[] tPos = new int[] {decoded};
			int adv = scanToken(buf, pos, tStart, tLen, tEnd, tPos);
			tokenStart = tStart[0];
			escEnd = tLen[0];
			decoded = tEnd[0];
			escapeCount = tPos[0];
			// The code token is parsed from its raw characters. With a 0x or 0X prefix it is read
			// as hex, otherwise as decimal, stopping at the first invalid digit: 0x41 gives 65.
			// The char cast wraps larger values modulo 65536.
			if (escEnd > 2 && buf[0].getChars()[tokenStart] == 48 && (buf[0].getChars()[tokenStart + 1] | 32) == 120) {
				for (int i = 2; i < escEnd; ++i) {
					char ch = buf[0].getChars()[tokenStart + i];
					if (ch > 102 || !(ch >= 48 && ch <= 57 || ch >= 97 && ch <= 102 || ch >= 65 && ch <= 70)) {
						break;
					}
					// (ch & 79) maps a-f and A-F to the same value: 'a' (97) becomes 65, and 65 -
					// 65 + 10 gives 10.
					outCode[0] = (char)((outCode[0] << 4) + (ch <= 57 ? ch - 48 : (ch & 79) - 65 + 10));
				}
			} else {
				for (int i = 0; i < escEnd; ++i) {
					char ch = buf[0].getChars()[tokenStart + i];
					if (ch > 57 || ch < 48) {
						break;
					}
					outCode[0] = (char)(10 * outCode[0] + (ch - 48));
				}
			}
			pos += adv;
			tStart[0] = tokenStart;
			tLen[0] = escEnd;
			tEnd[0] = decoded;
			tPos[0] = escapeCount;
			int[] tStart2 = new int[] {tokenStart};
			int[] tN = new int[] {escEnd};
			int[] tE = new int[] {decoded};
			int[] tP = new int[] {escapeCount};
			adv = scanToken(buf, pos, tStart2, tN, tE, tP);
			tokenStart = tStart2[0];
			escEnd = tN[0];
			decoded = tE[0];
			escapeCount = tP[0];
			// Only a following backslash-f switch can make the result true; without it the method
			// returns false, though outCode may already hold the parsed code.
			if (escEnd == 2 && buf[0].charAt(tokenStart) == 92 && buf[0].charAt(tokenStart + 1) == 102) {
				pos += adv;
				tStart[0] = tokenStart;
				tLen[0] = escEnd;
				tEnd[0] = decoded;
				tPos[0] = escapeCount;
				tStart2 = new int[] {tokenStart};
				tN = new int[] {escEnd};
				tE = new int[] {decoded};
				tP = new int[] {escapeCount};
				adv = scanToken(buf, pos, tStart2, tN, tE, tP);
				tokenStart = tStart2[0];
				escEnd = tN[0];
				decoded = tE[0];
				escapeCount = tP[0];
				// An empty decoded font argument returns false.
				if (escapeCount == 0) {
					return false;
				}
				// Decoded font characters are fed to ByteAccumulator until it reports full, and a
				// resulting charset of 0 is replaced by 3.
				ByteAccumulator acc = new ByteAccumulator();
				for (int i = 0; i < escapeCount && !acc.isFull(); ++i) {
					acc.add(buf[0].getChars()[decoded + i]);
				}
				outCharSet[0] = acc.toCharSet();
				if (outCharSet[0] == 0) {
					outCharSet[0] = 3;
				}
				pos += adv;
				tStart[0] = tokenStart;
				tLen[0] = escEnd;
				tEnd[0] = decoded;
				tPos[0] = escapeCount;
				tStart2 = new int[] {tokenStart};
				tN = new int[] {escEnd};
				tE = new int[] {decoded};
				tP = new int[] {escapeCount};
				adv = scanToken(buf, pos, tStart2, tN, tE, tP);
				tokenStart = tStart2[0];
				escEnd = tN[0];
				decoded = tE[0];
				escapeCount = tP[0];
				// An optional backslash-s switch is followed by a decimal size token; parsing
				// stops at the first non-digit and wraps within a short.
				if (escEnd == 2 && buf[0].charAt(tokenStart) == 92 && buf[0].charAt(tokenStart + 1) == 115) {
					pos += adv;
					tStart[0] = tokenStart;
					tLen[0] = escEnd;
					tEnd[0] = decoded;
					tPos[0] = escapeCount;
					tStart2 = new int[] {tokenStart};
					tN = new int[] {escEnd};
					tE = new int[] {decoded};
					tP = new int[] {escapeCount};
					adv = scanToken(buf, pos, tStart2, tN, tE, tP);
					tokenStart = tStart2[0];
					escEnd = tN[0];
					decoded = tE[0];
					escapeCount = tP[0];
					for (int i = 0; i < escEnd; ++i) {
						char ch = buf[0].getChars()[tokenStart + i];
						if (ch > 57 || ch < 48) {
							break;
						}
						outSize[0] = (short)(10 * outSize[0] + (ch - 48));
					}
				}
				return true;
			}
		}
		return false;
	}

	static boolean parseIncludePicture(CharBuffer2[] buf, CharSpan[] outArgs) {
		int pos = 0;
		int len = buf[0].getUsed();
		while (pos != buf[0].getUsed() && CharFlags.hasBit4(CharFlags.flagsOf(buf[0].charAt(pos)))) {
			++pos;
		}
		if (buf[0].getUsed() - pos > 15 && buf[0].charAt(pos) == 73 && buf[0].charAt(pos + 1) == 78 && buf[0].charAt(pos + 2) == 67 && buf[0].charAt(pos + 3) == 76 && buf[0].charAt(pos + 4) == 85 && buf[0].charAt(pos + 5) == 68 && buf[0].charAt(pos + 6) == 69 && buf[0].charAt(pos + 7) == 80 && buf[0].charAt(pos + 8) == 73 && buf[0].charAt(pos + 9) == 67 && buf[0].charAt(pos + 10) == 84 && buf[0].charAt(pos + 11) == 85 && buf[0].charAt(pos + 12) == 82 && buf[0].charAt(pos + 13) == 69 && buf[0].charAt(pos + 14) == 32) {
			pos += 15;
			int[] tS = new int[] {0};
			int[] tL = new int[] {0};
			int[] tE = new int[] {0};
			int[] tP = new int[] {0};
			scanToken(buf, pos, tS, tL, tE, tP);
			int tokenS = tS[0];
			int tokenN = tL[0];
			int tokenE = tE[0];
			int tokenP = tP[0];
			// The first scan does not advance pos, so the loop rescans that token before moving
			// on. Together these steps skip any leading two-character backslash switches and stop
			// at the first other token.
			while (tokenN == 2 && buf[0].charAt(tokenS) == 92) {
				tS[0] = tokenS;
				tL[0] = tokenN;
				tE[0] = tokenE;
				tP[0] = tokenP;
				int adv = scanToken(buf, pos, tS, tL, tE, tP);
				tokenS = tS[0];
				tokenN = tL[0];
				tokenE = tE[0];
				tokenP = tP[0];
				pos += adv;
			}
			// Only a decoded argument longer than 2 characters is accepted.
			if (tokenP > 2) {
				buf[0].segment(tokenE, tokenP).copyTo(outArgs[0]);
				return true;
			}
		}
		CharSpan.EMPTY.copyTo(outArgs[0]);
		return false;
	}
}
