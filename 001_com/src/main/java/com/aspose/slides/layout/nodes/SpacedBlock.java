/*
 * A block that puts a fixed gap between consecutive children, in its height, in placement and when
 * a child is removed, and whose text arrives as runs split by the node factory. When its style has
 * a non-transparent Swatch001, every child is recoloured to it each time decorations are
 * requested.
 */
package com.aspose.slides.layout.nodes;

import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.encoding.graphics.Decoration;
import com.aspose.slides.encoding.layout.Box;
import com.aspose.slides.encoding.layout.Justifier;
import com.aspose.slides.encoding.layout.StyleSource;
import com.aspose.slides.support.port.base.collections.generic.runtime.iterators.CollectionIterators;

import java.util.Iterator;

public class SpacedBlock extends BlockNode {
    protected float spacing;

    public SpacedBlock(float width, StyleSource styleSource, float spacing, LayoutContext context) {
        super(width, styleSource.copy(), context);
        this.spacing = spacing;
    }

    public void addText(String text) {
        for (Justifier run : context.getNodeFactory().splitText(text, this)) {
            addChild(run);
        }
    }

    /**
     * An empty block reports 0, without top and bottom. For example, three children of 10 with top
     * 2, bottom 2 and spacing 4 give 30 + 4 + 4 * 2 = 42.
     */
    public float getHeight() {
        return (getCount() > 0) ? super.getHeight() + spacing * (getCount() - 1) : (float) 0;
    }

    /**
     * For example, with spacing 4 and two children 10 high, the base puts the third at top + 20,
     * and the offset 4 * 2 moves it to top + 28.
     */
    @Override
    public Box addChild(Box item) {
        Box result = super.addChild(item);
        // After the base placement the child is moved down by one spacing per earlier child.
        result.offsetVertically(spacing * (getCount() - 1));
        return result;
    }

    @Override
    public BlockNode copy() {
        SpacedBlock newBlock = new SpacedBlock(width, getStyleSource().copy(), spacing, context);
        newBlock.setPosition(getLocation().copy());
        newBlock.applyStyleShallow(getStyle());

        return newBlock;
    }

    @Override
    protected float getItemHeight(Box item) {
        return item.getBounds().getHeight() + spacing;
    }

    /**
     * Casts every child to Justifier, so all children must be runs such as those from addText.
     */
    public void applyStyleToItems(DrawingColor value) {
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext())
            ((Justifier) iterator.next()).setColor(value);
    }

    public Decoration[] getDecorations() {
        if (getStyle() != null && DrawingColor.notEquals(getStyle().Swatch001, DrawingColor.Transparent)) {
            Iterator iterator = CollectionIterators.iterate(this);
            while (iterator.hasNext())
                ((Justifier) iterator.next()).setColor(getStyle().Swatch001);
        }

        return super.getDecorations();
    }
}
