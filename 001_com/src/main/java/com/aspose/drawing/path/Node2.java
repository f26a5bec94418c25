package com.aspose.drawing.path;

/** 
 <p>Base class for all path tree nodes.</p>
*/
public abstract class Node2
{
	/**
	 * Set by GroupElement.addChild; stays null for a node never added to a group.
	 */
	public Node2 parent;

	public abstract void accept(Visitor visitor);
}
