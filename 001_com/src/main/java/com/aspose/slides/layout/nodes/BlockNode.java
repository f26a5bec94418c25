/*
 * Lays out child boxes in a vertical stack inside a block of fixed width, adding the style
 * source's top and bottom to the children's summed heights. addChild puts each new child just
 * below the existing ones at the client area's left edge and then sets its x from the alignment
 * code. removeAt pulls later children up, and moveTo shifts every child by the block's own
 * displacement. Styles pass down to child blocks that have none, and decorations are the
 * measurer's background and borders followed by the base node's own.
 */
package com.aspose.slides.layout.nodes;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.encoding.graphics.Decoration;
import com.aspose.slides.encoding.layout.Box;
import com.aspose.slides.encoding.layout.Justifier;
import com.aspose.slides.encoding.layout.LayoutNode;
import com.aspose.slides.encoding.layout.StyleSource;
import com.aspose.slides.encoding.layout.nodes.styling.BlockStyle;
import com.aspose.slides.support.port.base.collections.generic.runtime.iterators.CollectionIterators;

import java.util.Iterator;

public abstract class BlockNode extends LayoutNode {
    protected LayoutContext context;
    protected int alignment;
    protected float width;
    protected BlockStyle style;

    /**
     * The style source is copied before it is stored, and alignment starts at 0, which alignNode
     * treats as left.
     */
    protected BlockNode(float width, StyleSource styleSource, LayoutContext context) {
        this.width = width;
        setStyleSource(styleSource.copy());
        this.context = context;
        alignment = 0;
    }

    public SizeF getBounds() {
        return new SizeF(width, getHeight());
    }

    /**
     * This is the outer height: for example, children of 10 and 20 with top 3 and bottom 5 give 30
     * + 3 + 5 = 38.
     */
    public float getHeight() {
        return getContentHeight() + getStyleSource().top + getStyleSource().bottom;
    }

    public float getContentHeight() {
        float h = 0;
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext())
            h += ((Box) iterator.next()).getBounds().getHeight();
        return h;
    }

    /**
     * Sums the child widths rather than taking the widest, so two stacked children 30 wide report
     * 60.
     */
    public float getContentWidth() {
        float w = 0;
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext())
            w += ((Box) iterator.next()).getBounds().getWidth();
        return w;
    }

    /**
     * Stores the code for later addChild calls and re-aligns every existing child; only x changes,
     * and y stays.
     */
    public void setAlignment(int value) {
        alignment = value;
        for (int i = 0; i < getCount(); i++)
            alignChild(i, alignment);
    }

    public void alignChild(int index, int alignment) {
        alignNode(getChild(index), alignment);
    }

    /**
     * Sets x from the client area and keeps y: 0 is left, 1 centred, 2 right, and 3 left plus a
     * justify to the full width when the node is a Justifier; any other code leaves the node where
     * it is. For example, with code 1, client x 10, width 100 and node width 40, x = 10 + 30 = 40.
     */
    public void alignNode(Box node, int alignment) {
        RectangleF r = getClientArea().toRectangle();
        switch (alignment) {
        case 0:
            node.setPosition(new PointF(r.getX(), node.getLocation().getY()));
            break;
        case 1:
            node.setPosition(new PointF((r.getX() + (r.getWidth() - node.getBounds().getWidth()) / 2),
                    node.getLocation().getY()));
            break;
        case 2:
            node.setPosition(new PointF((r.getX() + (r.getWidth() - node.getBounds().getWidth())),
                    node.getLocation().getY()));
            break;
        case 3:
            Justifier jnode;
            node.setPosition(new PointF(r.getX(), node.getLocation().getY()));
            jnode = (Justifier) ClassUtil.asType(node, Justifier.class);
            if (jnode != null)
                jnode.justify(r.getWidth());
            break;
        }
    }

    /**
     * Add node to target node collection and execute all necessary callbacks
     * to setup this node properly
     */
    public Box addChild(Box newItem) {
        // The slot is read before the child is added, so the new child starts at the client top
        // plus the heights of the children already present.
        RectangleF r = getClientArea().toRectangle();
        PointF pos = new PointF(r.getX(), r.getY() + getContentHeight());

        Box result = super.addChild(newItem);
        result.setPosition(pos.copy());

        alignNode(result, alignment);
        return result;
    }

    /**
     * The index is not read: every current child is taken out and re-added after newNode, so
     * newNode becomes first and all children are re-placed top to bottom through addChild,
     * including any subclass override.
     */
    public Box prependNode(int index, Box newNode) {
        ArrayList nodes = new ArrayList();

        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext())
            nodes.addItem((Box) iterator.next());

        clear();

        addChild(newNode);

        Iterator nodesIterator = CollectionIterators.iterate(nodes);
        while (nodesIterator.hasNext()) {
            Box child = (Box) nodesIterator.next();
            addChild(child);
        }
        return newNode;
    }

    /**
     * With recursive set, child blocks that already have a style keep it, and their own children
     * are then not visited.
     */
    public void applyStyle(BlockStyle value, boolean recursive) {
        style = value;
        if (recursive)
            for (int i = 0; i < getCount(); i++) {
                Box child = getChild(i);
                BlockNode childBlockNode = (BlockNode) ClassUtil.asType(child,
                        BlockNode.class);
                if (childBlockNode != null && childBlockNode.getStyle() == null)
                    childBlockNode.applyStyle(value, recursive);
            }
    }

    public void applyStyleShallow(BlockStyle value) {
        applyStyle(value, false);
    }

    public BlockNode copy() {
        throw new NotSupportedException();
    }

    @Override
    public PointF getLocation() {
        return super.getLocation();
    }

    public void setPosition(PointF value) {
        moveTo(value.copy());
    }

    /**
     * dx and dy are taken before the base move, since afterwards getLocation would already return
     * the target and the children would not move.
     */
    public void moveTo(PointF to) {
        PointF moveTo = to;
        float dx = moveTo.getX() - getLocation().getX();
        float dy = moveTo.getY() - getLocation().getY();

        super.moveTo(moveTo.copy());

        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            Box child = (Box) iterator.next();
            PointF pos = child.getLocation().copy();
            child.moveTo(new PointF(pos.getX() + dx, pos.getY() + dy));
        }
    }

    /**
     * Children after the removed one move up by getItemHeight, which subclasses can widen;
     * removing the last child moves nothing.
     */
    public void removeAt(int index) {
        Box n = getChild(index);

        if (index < getCount() - 1) {
            float h = -getItemHeight(n);

            int i = index + 1;
            while (i < getCount()) {
                Box child = getChild(i);
                child.offsetVertically(h);
                i++;
            }
        }
        super.removeAt(index);
    }

    protected float getItemHeight(Box item) {
        return item.getBounds().getHeight();
    }

    @Override
    public Decoration[] getDecorations() {
        ArrayList decors = new ArrayList();

        Decoration.addAll(decors, context.getMeasurer().getBackground(this));
        Decoration.addAll(decors, context.getMeasurer().getBorders(this));

        Decoration.addAll(decors, super.getDecorations());
        return (Decoration[]) decors.toArray();
    }

    public BlockStyle getStyle() {
        return style;
    }
}
