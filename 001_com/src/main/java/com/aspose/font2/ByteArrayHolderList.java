/*
 * Wraps a public array of ByteArrayHolder entries that starts empty rather than null.
 */
package com.aspose.font2;

class ByteArrayHolderList
{
	public ByteArrayHolderList()
	{
		items = new ByteArrayHolder[0];
	}

	public ByteArrayHolder[] items;
}
