package com.aspose.ms.imagecodecs.lzw;

class ColorTreeNode {
	
	public short luminance;
	public int paletteIndex;
	/**
	 * Links nodes of equal luminance in a ring; a lone node points to itself.
	 */
	public ColorTreeNode next;
	
	private ColorTreeNode() {
	}
	
	// The tag parameter only makes this constructor reachable from other classes of the package.
	ColorTreeNode(NodeAccessTag tag) {
		this();
	}
}
