/*
 * Walks a path of linked nodes in a BitTable, from the head slot of a value to node 1.
 * computeDepth counts the steps on that path. update turns the same walk into bits, writes them to
 * the BitWriter and then resets the table at the starting node.
 */
package com.aspose.font2;

class BitTableDecoder
{
	private com.aspose.font2.BitWriter sink;
	private com.aspose.font2.BitTable table;
	
	public BitTableDecoder(com.aspose.font2.BitWriter target, int size) 
	{
		sink = target;
		table = new com.aspose.font2.BitTable(size);
	}
	
	/**
	 * Follows next links from heads[value] until node 1 is reached, counting every hop, so at
	 * least one hop is always counted. The count is returned shifted left by 16: a path of two
	 * hops returns 131072.
	 */
	public int computeDepth(int value) 
	{
		int depth = 0;
		short pos = table.heads[value];
		boolean done = false;
		while (!done)
		{
			depth++;
			pos = table.nodes[pos].next;
			if (pos == 1)
			done = true;
		}
		depth <<= 16;
		return depth;
	}
	
	public void update(int value) 
	{
		int index = 0;
		boolean done = false;
		// Holds one bit per hop, with room for 50 hops.
		boolean[] finalBits = new boolean[50];
		short start = table.heads[value];
		short pos = start;
		while (!done)
		{
			short prev = pos;
			pos = table.nodes[pos].next;
			// True when the node just reached names the node it came from as its parent.
			finalBits[index++] = table.nodes[pos].parent == prev;
			if (pos == 1)
			done = true;
		}
		done = false;
		// Bits are written in reverse, so the hop nearest node 1 is written first and the hop from
		// the start node is written last.
		while (!done)
		{
			sink.writeBoolean(finalBits[--index]);
			if (index <= 0)
			done = true;
		}
		
		table.reset(start);
	}
}
