/*
 * Maps any color to the index of a nearby palette entry. The constructor scores every entry by
 * weighted luminance (30 R + 59 G + 11 B) and inserts the nodes into a list kept sorted by that
 * score, linking entries with equal scores into a ring. findNearest binary-searches the sorted
 * array for the query's score and breaks ties within a ring by the summed channel difference.
 * Without an exact match it falls back to the neighbour whose score is closer.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;

import java.awt.Color;

class ColorTree {
	
	/**
	 * Sorted by ascending luminance; holds one slot per stored entry, including every member of an
	 * equal-score ring.
	 */
	private final ColorTreeNode[] nodes;
	/**
	 * The caller's array as given; findNearest reads channel values from it through each node's
	 * paletteIndex.
	 */
	private final Color[] palette;
	
	public ColorTree(Color[] entries) {
		if (entries == null) {
			throw new ArgumentNullException2("entries");
		}
		if (entries.length == 0) {
			throw new ArgumentOutOfRangeException3("entries", "At least one palette entry should be specified.");
		}
		
		List<ColorTreeNode> nodesList = new List<ColorTreeNode>();
		int entriesCount = entries.length;
		boolean alphaNoneEntryFound = false;
		
		for (int i = 0; i < entriesCount; i++) {
			Color entry = ColorUtils.copyWithAlpha(entries[i]);
			// Weighted luminance used as the sort key of the nodes.
			short luminance = (short) (
				((entry.getRed()   & 0xFF) *  30) +
				((entry.getGreen() & 0xFF) *  59) +
				((entry.getBlue()  & 0xFF) *  11));
			// Example: pure white scores 255 × 100 = 25500 and pure red scores 7650, so every
			// score fits in a short.
			ColorTreeNode node = new ColorTreeNode(null);
			node.luminance = luminance;
			node.paletteIndex = i;
			// The flag carries forward whether a zero-score node is already stored, so later
			// zero-score entries stay out of the list and their indices are never returned.
			alphaNoneEntryFound = insertNode(nodesList, node, alphaNoneEntryFound);
		}

		nodes = (ColorTreeNode[])nodesList.toArray(new ColorTreeNode[0]);
		palette = entries;
	}
	
	public int findNearest(Color color) {
		int paletteIndex = -1;
		short luminance = (short) (
			((color.getRed()   & 0xFF) *  30) +
			((color.getGreen() & 0xFF) *  59) +
			((color.getBlue()  & 0xFF) *  11));

		// Half-open search over [left, right); when no score matches, right ends at the first node
		// scoring above the query.
		int right = nodes.length;
		int left = 0;
		
		while (left != right) {
			int index = (right + left) / 2;
			ColorTreeNode currentNode = nodes[index];
			if (luminance == currentNode.luminance) {
				if (currentNode.next != currentNode) {
					// Several entries share this luminance: pick the closest one by channel distance.
					ColorTreeNode candidateNode = currentNode;
					// The do-while visits each node of the ring once, starting and ending at
					// currentNode; only a strictly smaller difference replaces the best, so ties
					// keep the earlier candidate.
					int minDiff = 3 * 0xFF;
					do {
						Color entry = new Color(
							palette[candidateNode.paletteIndex].getRed(), 
							palette[candidateNode.paletteIndex].getGreen(), 
							palette[candidateNode.paletteIndex].getBlue(), 
							palette[candidateNode.paletteIndex].getAlpha()
							);
						// Example: entry (10, 20, 30, 255) against query (12, 18, 30, 255) gives 2
						// + 2 + 0 + 0 = 4.
						int diff =
							MathUtil2.abs((entry.getRed()   & 0xFF) - (color.getRed()   & 0xFF)) +
							MathUtil2.abs((entry.getGreen() & 0xFF) - (color.getGreen() & 0xFF)) +
							MathUtil2.abs((entry.getBlue()  & 0xFF) - (color.getBlue()  & 0xFF)) + 
							MathUtil2.abs((entry.getAlpha() & 0xFF) - (color.getAlpha() & 0xFF));
						if (diff < minDiff) {
							minDiff = diff;
							paletteIndex = candidateNode.paletteIndex;
						}
						candidateNode = candidateNode.next;
					} while (candidateNode.next != currentNode.next);
				} else {
					paletteIndex = currentNode.paletteIndex;
				}
				break;
			}
			if (luminance > currentNode.luminance) {
				// Left moves to the rounded-up midpoint, e.g. left 0 and right 3 give 2, so the
				// range shrinks on every step.
				left = (int) ((right + left) / 2.0 + 0.5);
			} else {
				right = index;
			}
		}
		

		// Example: with scores 1000 and 3000 and a query of 1800, the search ends with right = 1;
		// 800 is less than 1200, so nodes[0] wins, while an equal distance keeps the higher
		// neighbour.
		if (paletteIndex < 0) {
			if (right == nodes.length) {
				--right;
			} else if (right > 0) {
				if (luminance - nodes[right - 1].luminance < nodes[right].luminance - luminance) {
					right--;
				}
			}
			paletteIndex = nodes[right].paletteIndex;
		}

		return paletteIndex;
	}
	
	/**
	 * Binary-searches the insertion point in the sorted list and returns the updated zero-score
	 * flag.
	 */
	private static boolean insertNode(List<ColorTreeNode> nodes, ColorTreeNode node, boolean alphaNoneEntryFound)
	{
		// Once a zero-luminance entry is stored, further ones are skipped.
		if (alphaNoneEntryFound && node.luminance <= 0) {
			return alphaNoneEntryFound;
		}
		
		int right = nodes.size();
		int left = 0;
		
		// A lone node forms a ring of one; findNearest treats next == itself as having no
		// equal-score partners.
		node.next = node;
		while (left != right) {
			int index = (right + left) / 2;
			ColorTreeNode currentNode = nodes.get_Item(index);
			if (node.luminance > currentNode.luminance) {
				left = (int) ((right + left) / 2.0 + 0.5);
			} else if (node.luminance < currentNode.luminance) {
				right = index;
			} else {
				// On an equal score the new node is also placed in the list just before the
				// matching node, right after joining its ring.
				left = index;
				// Append the node to the ring of nodes with equal luminance.
				ColorTreeNode lastNode;
				for (lastNode = currentNode; lastNode.next != currentNode; lastNode = lastNode.next) {
				}
				lastNode.next = node;
				node.next = currentNode;
				break;
			}
		}
		
		nodes.insertItem(left, node);
		
		return alphaNoneEntryFound || (node.luminance == 0); 
	} 
}
