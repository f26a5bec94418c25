package com.aspose.font2;

class TreeDecoder
{
	private BitReader input;

	private SymbolTree tree;

	public TreeDecoder(BitReader input, int count)
	{
		tree = new SymbolTree(count);
		this.input = input;
	}

	public short decodeSymbol()
	{
		// Decoding always starts at node 1. A negative symbol marks an inner node.
		short current = 1;
		short symbol;
		// Follow one branch per input bit until a node holding a symbol is reached.
		while (true)
		{
			if (input.readBit())
			{
				current = tree.nodes[current].one;
			}
			else
			{
				current = tree.nodes[current].zero;
			}
			symbol = tree.nodes[current].symbol;
			if (!(symbol < 0))
				break;
		}
		// The tree changes after every symbol, so symbols must be decoded in stream order.
		tree.update(current);
		return symbol;
	}
}
