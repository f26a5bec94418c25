/*
 * List of TreeNode entries whose parent is the TreeNode given to the constructor; values are
 * wrapped in new nodes as they are added and read back through the NumberingLevel and IRange
 * views.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CollectionBase;

class NodeCollection extends CollectionBase implements IRange
{
    private TreeNode owner;

    NodeCollection(TreeNode item)
    {
        this.owner = item;
    }

    public NumberingLevel getItem(int index)
    {
        return (NumberingLevel) getInnerList().get_Item(index);
    }

    TreeNode getTypedItem(int index)
    {
        return (TreeNode) getInnerList().get_Item(index);
    }

    public NumberingLevel addValue(Object value)
    {
        // Each value gets a new TreeNode with the collection's owner as parent, appended at the
        // end.
        TreeNode node = new TreeNode(this.owner, value);
        getInnerList().addItem(node);
        return node;
    }

    public void addItems(Object[] values)
    {
        // Values are added in array order, one addValue call each.
        for (int i = 0; i < values.length; i++)
            addValue(values[i]);
    }

    public int getCount()
    {
        return getInnerList().size();
    }

    public Object get_Item(int index)
    {
        return getItem(index);
    }
}
