/*
 * Tree node holding a value, display text and visible, selected and expanded flags, with a parent
 * link and a child collection whose new nodes take this node as parent. A new node is visible, has
 * empty text and is neither selected nor expanded.
 */
package com.aspose.slides;

class TreeNode implements NumberingLevel
{
    private Object value;
    private boolean visible;
    private String text;
    private NodeCollection children;
    private TreeNode parent;
    private boolean selected;
    private boolean expanded;

    TreeNode(TreeNode parent, Object value)
    {
        this.parent = parent;
        this.value = value;
        // Each node owns its child collection, and addValue on it makes this node the parent of
        // the new node.
        this.children = new NodeCollection(this);
        this.visible = true;
        this.text = "";
        setSelected(false);
        setExpanded(false);
    }

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public boolean isVisible()
    {
        return this.visible;
    }

    public void setVisible(boolean value)
    {
        this.visible = value;
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String value)
    {
        this.text = value;
    }

    public IRange getChildren()
    {
        return this.children;
    }

    public NumberingLevel getParent()
    {
        return this.parent;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setSelected(boolean value)
    {
        this.selected = value;
    }

    public boolean isExpanded()
    {
        return this.expanded;
    }

    public void setExpanded(boolean value)
    {
        this.expanded = value;
    }

    TreeNode copy()
    {
        // The copy keeps the same parent, value, visibility, text and selection, but gets a new
        // empty child collection, and expanded stays false.
        TreeNode node = new TreeNode(this.parent, getValue());
        node.setVisible(isVisible());
        node.setText(getText());
        node.setSelected(isSelected());
        return node;
    }
}
