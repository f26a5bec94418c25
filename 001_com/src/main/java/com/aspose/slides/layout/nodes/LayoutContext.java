/*
 * Holds the shared state of one layout run: the node queue, node factory, line wrapper, settings,
 * a cursor and the block decorator. The append methods build blocks, grids or filled tables
 * through the factory, place them at the cursor and enqueue them. collectLines then drains the
 * queue line by line through NodeQueue.nextLine and the wrapper. The wrapper is handed this
 * context in the constructor, and the factory must be present when any append runs.
 */
package com.aspose.slides.layout.nodes;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.IndexOutOfRangeException;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.encoding.graphics.LineBox;
import com.aspose.slides.encoding.layout.Box;
import com.aspose.slides.encoding.layout.Cell;
import com.aspose.slides.encoding.layout.LayoutCursor;
import com.aspose.slides.encoding.layout.LayoutSettings;
import com.aspose.slides.encoding.layout.StyleSource;
import com.aspose.slides.encoding.layout.nodes.styling.BlockDecorator;

public class LayoutContext {
    private NodeQueue queue = new NodeQueue(this);
    private NodeFactory nodesFactory;

    public LineWrapper getLayouter() {
        return layouter;
    }

    public LayoutSettings getSettings() {
        return settings;
    }

    public BlockDecorator getMeasurer() {
        return measurer;
    }

    public NodeQueue getQueue() {
        return queue;
    }

    private LineWrapper layouter;
    private LayoutSettings settings;
    private LayoutCursor cursor;
    private BlockDecorator measurer;

    /** Creates empty layout context for provided initial parameters */
    public LayoutContext(FontMetrics2 measurer, DrawingColor initialStyle, LineWrapper layouter,
            LayoutSettings settings, SizeF areaSize, StyleSource initialStyles) {
        this.layouter = layouter;
        // Settings, cursor, factory and decorator are still unset when the wrapper receives this
        // context.
        layouter.setContext(this);
        this.settings = settings;
        this.cursor = new LayoutCursor(areaSize.copy(), initialStyles.copy(), this);
        this.nodesFactory = new NodeFactory(measurer, initialStyle, this);
        this.measurer = new BlockDecorator(this);
    }

    public void setNodeFactory(NodeFactory value) {
        nodesFactory = value;
    }

    /**
     * setNodeFactory can store null, so this throws instead of returning it.
     */
    public NodeFactory getNodeFactory() {
        if (nodesFactory == null)
            throw new ArgumentNullException2("NodesFactory", "Set NodesFactory");
        return nodesFactory;
    }

    public void appendTerminator() {
        queue.enqueue(getNodeFactory().createTerminator());
    }

    /**
     * Each call returns a fresh deep clone, which nextLine fills as one line.
     */
    public LayoutCursor cloneCursor() {
        return (LayoutCursor) cursor.deepClone();
    }

    /**
     * The position is the context cursor's location offset by its style's left and top; for
     * example, a cursor at (50, 20) with left 5 and top 8 gives (55, 28).
     */
    protected void positionNode(Box node, LayoutCursor cursor) {
        PointF pos = new PointF(this.cursor.getLocation().getX() + this.cursor.getStyleSource().left,
                this.cursor.getLocation().getY() + this.cursor.getStyleSource().top);
        node.setPosition(pos.copy());
    }

    public Cell appendBlock(StyleSource initialStyles) {
        Cell newBlock = getNodeFactory().createGridBlock(initialStyles.copy(), cursor);
        positionNode(newBlock, cursor);
        queue.enqueue(newBlock);
        return newBlock;
    }

    public GridNode appendGrid(int columnsCount, StyleSource initialStyles) {
        GridNode newGrid = getNodeFactory().createGrid(columnsCount, initialStyles.copy(), cursor);
        positionNode(newGrid, cursor);
        queue.enqueue(newGrid);
        return newGrid;
    }

    /**
     * The column count comes from the first row; each row gets one cell per entry of its own
     * array, holding a zero-spaced block with its own copy of the cell styles and the text. The
     * grid is enqueued only after all rows are filled.
     */
    public GridNode appendTable(String[][] cells, StyleSource tableStyles, StyleSource cellStyles) {
        if (cells.length == 0)
            throw new IndexOutOfRangeException("Data cannot be empty");
        int columns = cells[0].length;
        if (columns == 0)
            throw new IndexOutOfRangeException("Column count cannot be zero");

        GridNode grid = getNodeFactory().createGrid(columns, tableStyles.copy(), cursor);
        positionNode(grid, cursor);

        for (int i = 0; i < cells.length; i++) {
            GridRow row = grid.addRow();
            for (int j = 0; j < cells[i].length; j++)
                row.addCell().addSpacedBlock(0, cellStyles.copy()).addText(cells[i][j]);
        }
        queue.enqueue(grid);
        return grid;
    }

    public void setStyle(DrawingColor style) {
        nodesFactory.setStyle(style);
    }

    public void setMeasurer(FontMetrics2 measurer) {
        nodesFactory.setMeasurer(measurer);
    }

    /**
     * Stops at the first null from nextLine; every LineBox is sized from the context cursor's
     * bounds and carries the decorations of the filled line.
     */
    public LineBox[] collectLines() {
        ArrayList lines = new ArrayList();
        LayoutCursor line;

        while ((line = queue.nextLine()) != null) {
            LineBox lineNode = new LineBox(cursor.getBounds().getWidth(), cursor.getBounds().getHeight());
            lineNode.addDecorations(line.getDecorations());
            lines.addItem(lineNode);
        }

        return (LineBox[]) lines.toArray();
    }

}
