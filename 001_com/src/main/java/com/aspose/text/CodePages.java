/*
 * Maps a character-set number to a code page number through a static table filled once at class
 * load, and keeps the UTF-7 preamble that PropertyWriter writes ahead of UTF-7 output whose
 * encoding supplies none. Lookups only read the table and never add entries.
 */
package com.aspose.text;

import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.System.encoding.CodePageEncoding;

public final class CodePages
{
	/**
	 * Keyed by character-set number and holding Integer code pages; getCodePage is its only
	 * reader.
	 */
	private static final Hashtable2 codePageMap;
	private static final byte[] utf7Preamble = new byte[] { 0x2B, 0x2F, 0x76, 0x38, 0x2D };
	private static final byte[] utf8Preamble = new byte[] { (byte)0xEF, (byte)0xBB, (byte)0xBF };
	private static final byte[] utf16LePreamble = new byte[] { (byte)0xFF, (byte)0xFE };
	private static final byte[] utf16BePreamble = new byte[] { (byte)0xFE, (byte)0xFF };

	static
	{
		byte[] utf32LePreamble = new byte[] { (byte)0xFF, (byte)0xFE, 0, 0 };
		byte[] utf32BePreamble = new byte[] { 0, 0, (byte)0xFE, (byte)0xFF };
		byte[][] knownPreambles = new byte[][] {
			utf8Preamble,
			utf7Preamble,
			utf16LePreamble,
			utf16BePreamble
		};

		CodePageEncoding[] knownEncodings = new CodePageEncoding[] {
			CodePageEncoding.getUtf8(),
			CodePageEncoding.getUtf7(),
			CodePageEncoding.getUnicode(),
			CodePageEncoding.getBigEndianUnicode()
		};

		codePageMap = new Hashtable2();
		codePageMap.addItem(0, 1252);
		codePageMap.addItem(1, 1252);
		codePageMap.addItem(77, 10000);
		codePageMap.addItem(78, 10001);
		codePageMap.addItem(79, 10003);
		codePageMap.addItem(80, 10008);
		codePageMap.addItem(81, 10002);
		codePageMap.addItem(83, 10005);
		codePageMap.addItem(84, 10004);
		codePageMap.addItem(85, 10006);
		codePageMap.addItem(86, 10081);
		codePageMap.addItem(87, 10021);
		codePageMap.addItem(88, 10029);
		codePageMap.addItem(89, 10007);
		codePageMap.addItem(128, 932);
		codePageMap.addItem(129, 949);
		codePageMap.addItem(130, 1361);
		codePageMap.addItem(134, 936);
		codePageMap.addItem(136, 950);
		codePageMap.addItem(161, 1253);
		codePageMap.addItem(162, 1254);
		codePageMap.addItem(163, 1258);
		codePageMap.addItem(177, 1255);
		codePageMap.addItem(178, 1256);
		codePageMap.addItem(186, 1257);
		codePageMap.addItem(204, 1251);
		codePageMap.addItem(222, 874);
		codePageMap.addItem(238, 1250);
		codePageMap.addItem(254, 437);
		codePageMap.addItem(255, 850);
	}

	/**
	 * Only charSet is looked up; a value absent from the table, such as 2, falls back to 1252, as
	 * do 0 and 1 through their own entries.
	 */
	public static int getCodePage(int charSet, int friendlyCharSet)
	{
		final Object cp = codePageMap.get_Item(charSet);
		if (cp != null)
			return (Integer)cp;
		return 1252;
	}

	public static byte[] getUtf7Preamble()
	{
		// Returns the shared static array itself, so a caller that modifies it changes the bytes
		// every later caller receives.
		return utf7Preamble;
	}
}
