/* Stand-in for com.aspose.email.HtmlTagContext (email library internal): the description of the
   HTML tag being written that a TagHandler receives (HtmlRenderer fills one per tag): whether it starts, its name token,
   whether it is empty, its attribute count and kind/flags. A handler's decisions (mark the block, skip the children, drop
   the tag) are read back after the call; with no handler they stay unset. References to it carry the plain index. */
package com.aspose.email;

abstract class HtmlTagContext
{
    private boolean start;
    private Object tagName;
    private boolean emptyElement;
    private int attributeCount;
    private ShortPair kindAndFlags;
    private boolean blockMarked;
    private boolean childrenSkipped;
    private boolean tagDropped;

    protected HtmlTagContext()
    {
    }

    static int decodeIndex(int reference)
    {
        return reference;
    }

    void setTag(boolean start, Object tagName, boolean unused)
    {
        this.start = start;
        this.tagName = tagName;
    }

    void setAttributes(boolean emptyElement, int attributeCount, ShortPair kindAndFlags)
    {
        this.emptyElement = emptyElement;
        this.attributeCount = attributeCount;
        this.kindAndFlags = kindAndFlags;
    }

    /** Forgets the tag after the handler ran; the handler's decisions stay readable. */
    void clear()
    {
        tagName = null;
        attributeCount = 0;
        kindAndFlags = null;
    }

    boolean isBlockMarked()
    {
        return blockMarked;
    }

    boolean isChildrenSkipped()
    {
        return childrenSkipped;
    }

    boolean isTagDropped()
    {
        return tagDropped;
    }
}
