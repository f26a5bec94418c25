/*
 * Holds an array of ByteBlock entries, which starts empty, not null.
 */
package com.aspose.font;

final class BlockList
{
	public ByteBlock[] blocks;

	public BlockList()
	{
		blocks= new ByteBlock[0];
	}
}
