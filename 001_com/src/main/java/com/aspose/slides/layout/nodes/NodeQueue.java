/*
 * A FIFO of layout items; nextLine fills a cloned cursor from the front of the queue for as long
 * as the line wrapper accepts the head item.
 */
package com.aspose.slides.layout.nodes;

import com.aspose.slides.Collections.Queue;
import com.aspose.slides.encoding.layout.LayoutCursor;
import com.aspose.slides.encoding.layout.nodes.markers.BreakMarker;

public class NodeQueue {
    protected Queue queue = new Queue();
    protected LayoutContext context;

    public boolean isEmpty() {
        return queue.size() == 0;
    }

    public NodeQueue(LayoutContext context) {
        this.context = context;
    }

    public void enqueue(LayoutItem item) {
        queue.enqueue(item);
    }

    public LayoutItem dequeue() {
        return (LayoutItem) queue.dequeue();
    }

    /**
     * An item that fits is dequeued, and one BreakMarker at the head is then dropped. Null comes
     * back when nothing fit, which ends collectLines even if items remain.
     */
    public LayoutCursor nextLine() {
        LayoutCursor line = context.cloneCursor();
        LineWrapper layouter = context.getLayouter();

        while (queue.size() > 0 && layouter.tryFit(line, (LayoutItem) queue.peek()))
            dequeue();

        if (queue.size() > 0 && queue.peek() instanceof BreakMarker)
            dequeue();

        return (line.getCount() > 0) ? line : null;
    }
}
