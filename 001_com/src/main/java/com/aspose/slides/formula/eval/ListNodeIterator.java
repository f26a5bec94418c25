/*
 * Iterates over a fixed list of nodes, using the position kept by its LinkAnnotation base; copies
 * share the same list.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.IList;

class ListNodeIterator extends LinkAnnotation
{
    public ListNodeIterator(LinkAnnotation root, IList nodes)
    {
        super(root.getContext());
        this.nodes = nodes;
    }

	public ListNodeIterator(IList nodes, ParseState context)
	{
		super(context);

		this.nodes = nodes;
	}

	private ListNodeIterator(ListNodeIterator other) 
	{
		super(other);
        nodes = other.nodes;
    }

	public SequenceCopy copy()
	{
		return new ListNodeIterator(this);
	}

	public boolean hasMoreNodes()
	{
		if (getPosition() >= nodes.size())
		{
			return false;
		}
		return true;
	}

	public NavigatorBase currentNode()
	{
		// Position 0 means nothing has been read yet, so position n returns item n-1; for example,
		// position 1 gives the first node.
		if (nodes.size() == 0 || getPosition() == 0)
		{
			return null;
		}
		else
		{
			return (NavigatorBase) nodes.get_Item(getPosition() - 1);
		}
	}

	public int size()
	{
		return nodes.size();
	}

    private IList nodes;

    public Object deepClone()
    {
        return copy();
    }
}
