/*
 * GroupElement is the base for nodes that own an ordered list of child nodes. It visits the
 * children in insertion order and records itself as each child's parent.
 */
package com.aspose.drawing.path;

import com.aspose.ms.System.collections.ArrayList;

/** 
 <p>Base class for tree nodes that contain child elements.</p>
*/
public abstract class GroupElement extends Node2
{
	public final ArrayList children;
	public GroupElement()
	{
		this.children = new ArrayList();
	}

	@Override
	public void accept(Visitor visitor)
	{
		int i;
		for (i = 0;i < this.children.size();i += 1)
			((Node2)this.children.get_Item(i)).accept(visitor);
	}

	/**
	 * Sets the child's parent before adding it, and returns the result of addItem.
	 */
	public final int addChild(Node2 child)
	{
		child.parent = (Node2)this;
		return this.children.addItem((Object)child);
	}

	public final Node2 getChild(int index)
	{
		return (Node2)this.children.get_Item(index);
	}
}
