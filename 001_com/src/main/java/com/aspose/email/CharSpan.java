/*
 * A view over part of a shared char array, held as array, offset and length, so slices and copies
 * never copy characters. trim narrows the view in place. equalsText and startsWith lower-case only
 * the span's characters, so the argument must already be lower case. For example, span "Mime"
 * matches "mime" but never "MIME".
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class CharSpan extends Struct
{
	public static CharSpan EMPTY = new CharSpan();

	private char[] chars;
	private int offset;
	private int length;

	static
	{
		EMPTY = new CharSpan();
	}

	public CharSpan()
	{
	}

	public CharSpan(char[] chars, int offset, int length)
	{
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}

	public char charAt(int pos)
	{
		// pos counts from the start of the span, not the array.
		return chars[offset + pos];
	}

	public int length()
	{
		return length;
	}

	public CharSpan slice(int off, int len)
	{
		return new CharSpan(chars, offset + off, len);
	}

	public void trim()
	{
		while (length != 0 && CharClass.hasFlagFourChar(chars[offset]))
		{
			offset++;
			length--;
		}
		if (length != 0)
		{
			// After the leading pass, the first character fails the test, so this backward scan
			// stops there at the latest and never runs past the span.
			for (int i = offset + length - 1; CharClass.hasFlagFourChar(chars[i--]); ) length--;
		}
	}

	public boolean equalsText(String s)
	{
		if (length != s.length())
			return false;
		for (int i = 0; i < s.length(); i++)
		{
			// Case-insensitive comparison of ASCII characters
			if (CharClass.toLowerAscii(chars[offset + i]) != s.charAt(i))
				return false;
		}
		return true;
	}

	public boolean startsWith(String s)
	{
		if (length < s.length())
			return false;
		for (int i = 0; i < s.length(); i++)
		{
			// Case-insensitive comparison of ASCII characters
			if (CharClass.toLowerAscii(chars[offset + i]) != s.charAt(i))
				return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		// A span made by the default constructor has no array and yields null. A zero-length span
		// over an array yields "".
		if (chars == null)
			return null;
		else if (length != 0)
			return new String(chars, offset, length);
		else
			return "";
	}

	public void copyTo(CharSpan dest)
	{
		// The target ends up sharing this span's array, so both see the same characters.
		dest.chars = chars;
		dest.offset = offset;
		dest.length = length;
	}

	public CharSpan copy()
	{
		CharSpan copy = new CharSpan();
		this.copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameSpan(CharSpan other)
	{
		// Equality compares the array, offset and length, not the text the spans contain.
		return ObjectHelper.equals(other.chars, chars) && other.offset == offset && other.length == length;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof CharSpan)) return false;
		return sameSpan((CharSpan) obj);
	}

	@Override
	public void CloneTo(Object outObject)
	{
		this.copyTo((CharSpan) outObject);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}
}
