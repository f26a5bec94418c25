/*
 * Wraps a CodePageDetector that is reset at construction. The append methods feed characters into
 * it after checking their arguments. getLength returns the detector's detectCodePage(false, false)
 * result, and clear calls clearCounts rather than reset.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;

class TextBuffer
{
	private CodePageDetector buffer = new CodePageDetector();

	public TextBuffer()
	{
		buffer.reset();
	}

	public void appendChar(char value)
	{
		buffer.addChar(value);
	}

	public void appendString(String value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("value");
		}
		buffer.addString(value, 0, value.length());
	}

	public void appendChars(char[] value, int startIndex, int charCount)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("buffer");
		}
		// startIndex may equal value.length when charCount is 0. With length 10, start 8 and count
		// 3, the check below throws because 10 - 8 = 2 < 3.
		if (startIndex < 0 || startIndex > value.length)
		{
			throw new IllegalArgumentException("Parameter name: index");
		}
		if (charCount < 0 || charCount > value.length)
		{
			throw new IllegalArgumentException("Parameter name: count");
		}
		if (value.length - startIndex < charCount)
		{
			throw new IllegalArgumentException("Parameter name: count");
		}
		buffer.addChars(value, startIndex, charCount);
	}

	public int getLength()
	{
		return buffer.detectCodePage(false, false);
	}

	public void clear()
	{
		buffer.clearCounts();
	}
}
