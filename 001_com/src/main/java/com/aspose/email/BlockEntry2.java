/*
 * Pairs a BlockPointer with a long index; the three-argument constructor builds the pointer from
 * an id and the unicode flag, and stores siz as the index.
 */
package com.aspose.email;

class BlockEntry2
{

	private BlockPointer node;
	private long index;

	public BlockEntry2()
	{
		this.node = new BlockPointer();		
		this.index = 0;
	}

	public BlockEntry2(long i, long siz, int unicodeFlag)
	{
		this.node = new BlockPointer(i, unicodeFlag);
		this.index = siz;
	}

	public BlockPointer getNode()
	{
		return this.node;
	}

	public void setNode(BlockPointer value)
	{
		this.node = value;
	}

	public long getIndex()
	{
		return this.index;
	}
}
