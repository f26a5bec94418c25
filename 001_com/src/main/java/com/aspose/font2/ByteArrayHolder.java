/*
 * Mutable holder for one byte array, stored and returned as the same reference.
 */
package com.aspose.font2;

class ByteArrayHolder
{
	private byte[] bytes;

	public byte[] getBytes()
	{
		return bytes;
	}

	public void setBytes(byte[] value)
	{
		bytes = value;
	}
}
