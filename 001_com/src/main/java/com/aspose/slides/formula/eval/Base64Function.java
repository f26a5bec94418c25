/*
 * Handles a Base64 operand. parseValue decodes the text with Base64Decoder and re-encodes the
 * resulting bytes with Base64Codec. parseWrapped wraps that result in a StringResult when it is a
 * String, and in a StringResult of null otherwise. A static lookup table built from the alphabet
 * backs isBase64Char, which lengthOf uses to predict the decoded byte count from the text alone.
 * getReturnType reports byte[] and caches its class in a static field on first use.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.dsa.keys.Base64Codec;
import com.aspose.slides.arrays.system.text.Base64Decoder;
import com.aspose.slides.runtime.util.ClassUtil;

class Base64Function extends BaseFunction
{
	private static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	private static byte[] decodeTable;
	static Class byteArrayClass;

	// maps each alphabet character to its index; -1 marks characters outside the alphabet
	static
	{
		int length = alphabet.length();
		// The 123 slots cover every char up to 'z', the highest code in the alphabet, which is why
		// isBase64Char checks c <= 'z' before indexing.
		decodeTable = new byte[123];
		for (int i = 0; i < decodeTable.length; i++)
		{
			decodeTable[i] = -1;
		}
		for (int i = 0; i < length; i++)
		{
			char c = alphabet.charAt(i);
			decodeTable[c] = (byte) i;
		}
	}

	public int getTypeId()
	{
		return 27;
	}

	public TypeInfo getReturnType()
	{
		Class tmp = byteArrayClass;
		if (tmp == null)
		{
			byteArrayClass = new byte[0].getClass();
			tmp = byteArrayClass;
		}

		return ClassUtil.getTypeInfo(tmp);

	}


	public Object parseValue(String text, NameTable table, ParseState state)
	{
		Base64Decoder decoder = new Base64Decoder();
		byte[] data = decoder.decode(text);
		return new Base64Codec().encodeRange(data, 0, data.length);
	}

	/**
	 * Counts alphabet chars and '=' separately and skips whitespace; any other char, or more than
	 * two '=', gives -1. Each full group of four chars yields three bytes, and one or two '=' add
	 * 3 - padding bytes for the short last group. For example, "QUI=" has 3 chars and 1 '=',
	 * giving 3/4*3 + 2 = 2 bytes, and "QQ==" gives 0 + 1 = 1.
	 */
	int lengthOf(String data)
	{
		//detect padding
		int padding = 0;
		int length = 0;
		int i, n;
		char c;
		n = data.length();
		for (i = 0; i < n; i++)
		{
			c = data.charAt(i);
			if (!CharHelper.isWhiteSpace(c))
				if (isBase64Char(c))
					length++;
				else if (isPadding(c))
					padding++;
				else
					return -1;
		}
		if (padding > 2)
			return -1;
		if (padding > 0)
			padding = 3 - padding;
		length = length / 4 * 3 + padding;
		return length;
	}

	protected static boolean isPadding(char c)
	{
		return c == '=';
	}

	protected static boolean isBase64Char(char c)
	{
		return c <= 'z' && decodeTable[c] != -1;
	}

	CloneableBase parseWrapped(String text, NameTable table, ParseState state)
	{
		Object array = parseValue(text, table, state);
		return new StringResult((array instanceof String) ? ((String) array) : null);
	}
}
