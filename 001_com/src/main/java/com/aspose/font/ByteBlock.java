/*
 * Wraps one byte array, which the constructor leaves null.
 */
package com.aspose.font;

final class ByteBlock
{
	byte[] bytes;

	public ByteBlock()
	{
	}
}
