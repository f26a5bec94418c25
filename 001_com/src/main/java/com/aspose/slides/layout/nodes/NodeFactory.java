/*
 * Builds the layout nodes used when text is laid out: text runs, spaced blocks, grids with rows
 * and separator cells, grid blocks, cursors and end markers. Most node sizes come from the
 * client-area width of the parent they are created for. Style sources go to each node through
 * copy() rather than being handed over directly. The measurer and style set here feed only
 * splitText, so changing them with the setters affects text broken after that call.
 */
package com.aspose.slides.layout.nodes;

import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.encoding.layout.Cell;
import com.aspose.slides.encoding.layout.Justifier;
import com.aspose.slides.encoding.layout.LayoutCursor;
import com.aspose.slides.encoding.layout.StyleSource;
import com.aspose.slides.encoding.layout.TextRun;
import com.aspose.slides.encoding.layout.nodes.markers.EndMarker;

public class NodeFactory {
    /**
     * Font measurer passed to the settings when text is broken into runs; it can be replaced
     * through setMeasurer.
     */
    protected FontMetrics2 measurer;
    protected DrawingColor style;
    protected LayoutContext context;

    public NodeFactory(FontMetrics2 measurer, DrawingColor style, LayoutContext context) {
        this.measurer = measurer;
        this.style = style;
        this.context = context;
    }

    /**
     * Delegates line breaking to the context settings, using the parent's client width as the
     * limit together with the current style and measurer.
     */
    public Justifier[] splitText(String text, BlockNode parent) {
        return context.getSettings().breakIntoRuns(text, parent.getClientArea().getWidth(), style,
                measurer);
    }

    public SpacedBlock createSpacedBlock(StyleSource styleSource, float spacing, BlockNode parent) {
        return new SpacedBlock(parent.getClientArea().getWidth(), styleSource.copy(),
                spacing, context);
    }

    public TextRun createRun(ImageBase runImage, StyleSource styleSource, BlockNode parent) {
        return new TextRun(runImage, styleSource.copy());
    }

    public GridNode createGrid(int columnCount, StyleSource styleSource, BlockNode parent) {
        return new GridNode(parent.getClientArea().getWidth(), styleSource.copy(),
                columnCount, context);
    }

    /**
     * Rows use the default style source instead of a caller-supplied one and span the parent's
     * full client width.
     */
    public GridRow createRow(int columnCount, BlockNode parent) {
        return new GridRow(parent.getClientArea().getWidth(), StyleSource.getDefault().copy(),
                columnCount, context);
    }

    /**
     * Each separator gets an equal share of the row width: for example, a 300-wide row with 3
     * columns gives cells 100 wide.
     */
    public GridCell createSeparator(GridRow parent) {
        return new GridCell(parent.getClientArea().getWidth() / parent.getColumnCount(),
                StyleSource.getDefault().copy(), context);
    }

    public LayoutCursor createCursor(SizeF size, StyleSource styleSource) {
        return new LayoutCursor(size.copy(), styleSource.copy(), context);
    }

    public Cell createGridBlock(StyleSource styleSource, BlockNode parent) {
        return new Cell(parent.getClientArea().getWidth(), styleSource.copy(), context);
    }

    public TextRun createRun(ImageBase value, StyleSource styleSource) {
        return new TextRun(value, styleSource.copy());
    }

    public EndMarker createTerminator() {
        return new EndMarker();
    }

    public void setStyle(DrawingColor value) {
        style = value;
    }

    public void setMeasurer(FontMetrics2 value) {
        measurer = value;
    }
}
