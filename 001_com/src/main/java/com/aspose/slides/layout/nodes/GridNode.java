/*
 * A block whose rows come from the context's node factory, each built for the grid's column count
 * and appended below the previous rows.
 */
package com.aspose.slides.layout.nodes;

import com.aspose.slides.encoding.layout.StyleSource;

public class GridNode extends BlockNode {
    protected int columnCount;

    public GridNode(float width, StyleSource styleSource, int columnCount, LayoutContext context) {
        super(width, styleSource.copy(), context);
        this.columnCount = columnCount;
    }

    public GridRow addRow() {
        GridRow row = context.getNodeFactory().createRow(columnCount, this);
        addChild(row);
        return row;
    }

    /**
     * The copy keeps width, style, column count and position but has no rows.
     */
    @Override
    public BlockNode copy() {
        GridNode cpy = new GridNode(width, getStyleSource().copy(), columnCount, context);
        cpy.setPosition(getLocation().copy());
        return cpy;
    }
}
