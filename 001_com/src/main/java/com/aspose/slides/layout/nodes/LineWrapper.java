package com.aspose.slides.layout.nodes;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.encoding.layout.Box;
import com.aspose.slides.encoding.layout.Cell;
import com.aspose.slides.encoding.layout.LayoutCursor;
import com.aspose.slides.encoding.layout.nodes.markers.EndMarker;
import com.aspose.slides.encoding.layout.nodes.splitters.BlockSplitter;
import com.aspose.slides.encoding.layout.nodes.splitters.DefaultSplitter;
import com.aspose.slides.encoding.layout.nodes.splitters.GridSplitter;
import com.aspose.slides.encoding.layout.nodes.splitters.SpacedSplitter;
import com.aspose.slides.encoding.layout.nodes.splitters.Splitter;
import com.aspose.slides.support.port.base.collections.generic.runtime.iterators.CollectionIterators;

import java.util.Iterator;

public class LineWrapper {
    private LayoutContext context;

    protected LayoutContext getContext() {
        return context;
    }

    public void setContext(LayoutContext value) {
        context = value;
    }

    /**
     * Attempts to write layout node into the line under current cursor position.
     * 
     * @return Returns TRUE if node was added to the current line or was split and
     *         requeued; FALSE if there is not enough space in the line.
     */
    public boolean tryFit(LayoutCursor cursor, LayoutItem node) {
        // An end marker never fits, so it stays at the head of the queue and stops filling the
        // current line.
        if (node instanceof EndMarker)
            return false;

        Box curNode = (Box) node;

        // Only height is compared here: the cursor is full once its height reaches its bounds
        // height, and the remaining space is kept in nodeAvailableWidth.
        if (cursor.getHeight() < cursor.getBounds().getHeight()) {
            float nodeAvailableWidth = (cursor.getBounds().getHeight() - cursor.getHeight());

            // The comparison is strict, so a node exactly as tall as the remaining space goes to
            // the splitter.
            if (nodeAvailableWidth > curNode.getBounds().getHeight()) // if the curNode fits into line => add as a whole
            {
                curNode.offsetVertically(cursor.getContentHeight());
                cursor.addChild(curNode);
                return true;
            } else {
                // The split outcome becomes the result: true means parts were requeued, false
                // leaves the node for the next line.
                return trySplit(curNode, nodeAvailableWidth);
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the splitter yields at least two parts; a single part counts as no
     * split.
     */
    protected boolean trySplit(Box node, float availableWidth) {
        Splitter splitter = createSplitter(node);
        Box[] result = splitter.split(availableWidth, node);
        if (result.length > 1) {
            requeueParts(result);
            return true;
        }
        return false;
    }

    /**
     * Requires at least two parts, which trySplit guarantees.
     */
    protected void requeueParts(Box[] parts) {
        // the split node is replaced by its first two parts, followed by the rest of the queue
        ArrayList nodes = new ArrayList();
        // The split node is kept at the head because nextLine dequeues the head after tryFit
        // returns true; that removes it and leaves parts[0] next.
        nodes.addItem(getContext().getQueue().dequeue());
        nodes.addItem(parts[0]);
        nodes.addItem(parts[1]);

        // The queue only appends at the tail, so it is drained and refilled to put the parts ahead
        // of the nodes that were waiting.
        while (!getContext().getQueue().isEmpty())
            nodes.addItem(getContext().getQueue().dequeue());

        Iterator iterator = CollectionIterators.iterate(nodes);
        while (iterator.hasNext()) {
            LayoutItem node = (LayoutItem) iterator.next();
            getContext().getQueue().enqueue(node);
        }
    }

    /**
     * Checks run in this order; a node matching several types gets the first matching splitter.
     */
    public Splitter createSplitter(Box node) {
        if (node instanceof Cell)
            return new BlockSplitter(this);
        else if (node instanceof SpacedBlock)
            return new SpacedSplitter(this);
        else if (node instanceof GridNode)
            return new GridSplitter(this);
        else
            return new DefaultSplitter(this);
    }
}
