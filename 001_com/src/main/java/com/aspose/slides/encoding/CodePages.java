/*
 * Maps charset identifiers to code page numbers and detects a text encoding from the leading bytes
 * of a buffer. The static block fills codePageMap once at class load, and lookupCodePage only
 * reads it. detect walks bomTable and picks the decoder at the same index in decoders, so the two
 * arrays must stay in the same order. getCharset calls detect and turns the chosen TextEncoding
 * into a Charset.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.core.text.TextEncoding;
import com.aspose.slides.ms.system.runtime.core.common.numerics.helpers.BitMath;

import java.nio.charset.Charset;

public class CodePages
{
	public static final int MAC_SYMBOL = 2;

	public static final int IBM437 = 437;
	public static final int IBM850 = 850;

	public static final int UTF16 = 1200;
	public static final int UTF16BE = 1201;
	public static final int WINDOWS1252 = 1252;

	public static final int MAC_ROMAN = 10000;

	public static final int UTF32 = 12000;
	public static final int UTF32BE = 12001;

	public static final int UTF7 = 65000;
	public static final int UTF8 = 65001;

	/**
	 * Keys and values are boxed ints: keys are charset identifiers, values are code page numbers.
	 */
	private static final Hashtable codePageMap;
	private static final byte[] utf7Set = new byte[] { 43, 47, 118, 56, 45 };
	private static final byte[] utf8Bom = new byte[] { -17, -69, -65 };
	private static final byte[] utf16LeBom = new byte[] { -1, -2 };
	private static final byte[] utf16BeBom = new byte[] { -2, -1 };
	private static final byte[] utf32LeBom = new byte[] { -1, -2, 0, 0 };
	private static final byte[] utf32BeBom = new byte[] { 0, 0, -2, -1 };

	/**
	 * Order decides which prefix is tried first, and index i must line up with decoders[i].
	 */
	private static final byte[][] bomTable = new byte[][] { utf8Bom, utf7Set, utf16LeBom, utf16BeBom };
	private static final TextEncoding[] decoders = new TextEncoding[]
	{
		TextEncoding.getUtf8(),
		TextEncoding.getUtf7(),
		TextEncoding.getUnicode(),
		TextEncoding.getBigEndianUnicode()
	};

	static
	{
		codePageMap = new Hashtable();
		codePageMap.addItem(BitMath.box(0), BitMath.box(WINDOWS1252));
		codePageMap.addItem(BitMath.box(1), BitMath.box(WINDOWS1252));
		codePageMap.addItem(BitMath.box(77), BitMath.box(MAC_ROMAN));
		codePageMap.addItem(BitMath.box(78), BitMath.box(10001));
		codePageMap.addItem(BitMath.box(79), BitMath.box(10003));
		codePageMap.addItem(BitMath.box(80), BitMath.box(10008));
		codePageMap.addItem(BitMath.box(81), BitMath.box(10002));
		codePageMap.addItem(BitMath.box(83), BitMath.box(10005));
		codePageMap.addItem(BitMath.box(84), BitMath.box(10004));
		codePageMap.addItem(BitMath.box(85), BitMath.box(10006));
		codePageMap.addItem(BitMath.box(86), BitMath.box(10081));
		codePageMap.addItem(BitMath.box(87), BitMath.box(10021));
		codePageMap.addItem(BitMath.box(88), BitMath.box(10029));
		codePageMap.addItem(BitMath.box(89), BitMath.box(10007));
		codePageMap.addItem(BitMath.box(128), BitMath.box(932));
		codePageMap.addItem(BitMath.box(129), BitMath.box(949));
		codePageMap.addItem(BitMath.box(130), BitMath.box(1361));
		codePageMap.addItem(BitMath.box(134), BitMath.box(936));
		codePageMap.addItem(BitMath.box(136), BitMath.box(950));
		codePageMap.addItem(BitMath.box(161), BitMath.box(1253));
		codePageMap.addItem(BitMath.box(162), BitMath.box(1254));
		codePageMap.addItem(BitMath.box(163), BitMath.box(1258));
		codePageMap.addItem(BitMath.box(177), BitMath.box(1255));
		codePageMap.addItem(BitMath.box(178), BitMath.box(1256));
		codePageMap.addItem(BitMath.box(186), BitMath.box(1257));
		codePageMap.addItem(BitMath.box(204), BitMath.box(1251));
		codePageMap.addItem(BitMath.box(222), BitMath.box(874));
		codePageMap.addItem(BitMath.box(238), BitMath.box(1250));
		codePageMap.addItem(BitMath.box(254), BitMath.box(IBM437));
		codePageMap.addItem(BitMath.box(255), BitMath.box(IBM850));
	}

	private CodePages()
	{
	}

	public static int lookupCodePage(int charSet, int defaultCodePage)
	{
		// Unmapped identifiers fall through to the caller's default: lookupCodePage(77, 1252)
		// returns 10000, while lookupCodePage(2, 1252) returns 1252 because 2 is not a key.
		Object codePage = codePageMap.get_Item(BitMath.box(charSet));
		if (codePage != null)
		{
			return ((Integer)codePage).intValue();
		}
		return defaultCodePage; 
	}

	static TextEncoding detect(byte[] bytes, int count, int[] skip)
	{
		TextEncoding result = null;
		// skip is an out-parameter. It stays 0 when nothing matches; otherwise it holds the length
		// of the matched prefix so callers can step past it.
		skip[0] = 0;
		// The loop stops at the first match, so earlier entries in bomTable win over later ones.
		for (int i = 0; i < AbstractArray.wrapWithRankAndFlag(bomTable, 1, true).getLength() && result == null; i++)
		{
			byte[] bom = bomTable[i];
			int boml = AbstractArray.wrap(bom).getLength();
			// A prefix longer than count is never compared, so only the first count bytes are
			// read. With bytes -1, -2 and count 2, the three- and five-byte entries are skipped
			// and the UTF-16 little-endian entry matches with skip 2.
			if (boml <= count)
			{
				boolean identical = true;
				for (int j = 0; j < boml; j++)
				{
					if (bom[j] != bytes[j])
					{
						identical = false;
						break;
					}
				}
				if (identical)
				{
					result = decoders[i];
					skip[0] = boml;
				}
			}
		}
		// Null when no prefix matched.
		return result;
	}

	public static Charset getCharset(byte[] bytes, int count, int[] skip)
	{
		return detect(bytes, count, skip).toCharset();
	}

	public static byte[] getUtf7Set()
	{
		return utf7Set;
	}
}
