/*
 * Keeps an adaptive Huffman tree in a flat array: node 1 is the root, node i has children 2i and
 * 2i+1, leaves carry a symbol and internal nodes carry -1. The constructor builds a complete tree,
 * sums weights upward, then seeds them by calling update. update climbs from a leaf to the root,
 * swapping each node with the lowest-indexed node of equal weight before incrementing it. The
 * leaves array maps each symbol to its current node and is kept in step with every swap.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.util.AbstractBox;

class AdaptiveHuffmanTree
{
	public Node2[] nodes;

	/**
	 * Value holder for one tree slot; copy and copyTo make the field-by-field copies that the swap
	 * in update depends on.
	 */
	public static final class Node2 extends AbstractBox
	{
		public short parent, left, right, symbol;
		public int weight;

		public final void copyTo(Node2 obj)
		{
			obj.parent = parent;
			obj.left = left;
			obj.right = right;
			obj.symbol = symbol;
			obj.weight = weight;
		}
		public final Node2 copy()
		{
			Node2 ph = new Node2();
			copyTo(ph);
			return ph;
		}

		@Override
		public final Object clone()
		{
			return copy();
		}

		@Override
		public final boolean equals(Object obj)
		{
			if (NumberParser.refEquals(null, obj))
			{
				return false;
			}
			if (NumberParser.refEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof Node2))
			{
				return false;
			}
			Node2 node = (Node2)obj;

			return node.parent == parent && node.left == left && node.right == right && node.symbol == symbol && node.weight == weight;
		}


		@Override
		public final Object Clone()
		{
			return copy();
		}

		@Override
		public final void CloneTo(Object t)
		{
			copyTo((Node2)t);
		}

	}

	// Node symbols are < 0 for internal nodes.
	private short[] leaves;

	/**
	 * Returns the 1-based position of the highest set bit, so 5 (binary 101) gives 3; both 0 and 1
	 * give 1.
	 */
	private static int highestBit(int val)
	{
		int i = 32;
		while (i > 1 && (val & (1 << (i - 1))) == 0)
		{
			i--;
		}
		return i;
	}

	public AdaptiveHuffmanTree(int symbols)
	{
		int maxBits = 0;
		// For any count from 257 to 511 the result is at least 1, so maxBits is nonzero exactly in
		// that range; 260 gives highestBit(3) = 2.
		if (symbols > 256 && symbols < 512)
		{
			maxBits = highestBit(symbols - 257);
		}

		// Allocate symbol index.
		leaves = new short[symbols];

		// Create the nodes.
		nodes = new Node2[symbols << 1];

		for (int i = 0; i < nodes.length; i++)
		{
			nodes[i] = new Node2();
		}

		// Set up the tree structure and weights.
		for (int i = 2; i < nodes.length; i++)
		{
			nodes[i].parent = (short)(i / 2);
			nodes[i].weight = 1;
		}

		for (int i = 1; i < symbols; i++)
		{
			nodes[i].left = (short)(i * 2);
			nodes[i].right = (short)(i * 2 + 1);
		}

		// Point leaf nodes to the symbol and
		// vice versa.
		for (int i = 0; i < symbols; i++)
		{
			nodes[i].symbol = -1;
			nodes[symbols + i].symbol = (short)i;
			nodes[symbols + i].left = -1;
			nodes[symbols + i].right = -1;
			leaves[i] = (short)(symbols + i);
		}

		// Compute the initial weights.
		computeWeight(1);

		// Seeds particular symbols for 257..511 symbols; otherwise every symbol is updated twice.
		if (maxBits != 0)
		{
			update(leaves[256]);
			update(leaves[257]);

			for (int i = 0; i < 12; i++)
			{
				update(leaves[symbols - 3]);
			}

			for (int i = 0; i < 6; i++)
			{
				update(leaves[symbols - 2]);
			}
		}
		else
		{ // update each symbol twice
			for (int i = 0; i < 2; i++)
			{
				for (int j = 0; j < symbols; j++)
				{
					update(leaves[j]);
				}
			}
		}

	}

	public final void update(int node)
	{
		while (node != 1)
		{
			// swap with highest order of same weight
			int weight = nodes[node].weight;
			int other = node - 1;
			if (nodes[other].weight == weight)
			{
				do
				{
					other--;
				} while (nodes[other].weight == weight);
				other++;
				// Never swaps with the root, which has no equal-weight peer position.
				if (other > 1)
				{
					{
						int a = node;
						int b = other;

						AdaptiveHuffmanTree tree = this;
						short parenta = tree.nodes[a].parent;
						short parentb = tree.nodes[b].parent;
						// Takes a copy of a before b overwrites it.
						Node2 tmpa = tree.nodes[a].copy();

						tree.nodes[b].copyTo(tree.nodes[a]);
						tmpa.copyTo(tree.nodes[b]);

						// restore parents
						tree.nodes[a].parent = parenta;
						tree.nodes[b].parent = parentb;

						// Repair children.
						int sym = tree.nodes[a].symbol;
						if (sym < 0)
						{
							tree.nodes[tree.nodes[a].left].parent = (short)a;
							tree.nodes[tree.nodes[a].right].parent = (short)a;
						}
						else
						{
							tree.leaves[sym] = (short)a;
						}

						sym = tree.nodes[b].symbol;
						if (sym < 0)
						{
							tree.nodes[tree.nodes[b].left].parent = (short)b;
							tree.nodes[tree.nodes[b].right].parent = (short)b;
						}
						else
						{
							tree.leaves[sym] = (short)b;
						}
					}

					// Continues from the new slot so the increment and the climb apply to the
					// moved node.
					node = other;
				}
			}

			// increment weight and reposition node
			weight++;
			nodes[node].weight = weight;

			node = nodes[node].parent;
		}
		nodes[node].weight++;

	}

	/**
	 * Recursively sets each internal weight to the sum of its two children and returns it; leaves
	 * return their stored weight.
	 */
	private int computeWeight(int node)
	{
		if (nodes[node].symbol < 0)
		{
			int left = nodes[node].left;
			int right = nodes[node].right;
			nodes[node].weight = computeWeight(left) + computeWeight(right);
		}
		return nodes[node].weight;
	}
}
