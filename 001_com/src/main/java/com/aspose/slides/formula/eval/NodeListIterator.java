/*
 * Iterates over a start navigator and the nodes reached by moving forward from a copy of it,
 * emitting them in reverse: the last collected node first and the start navigator last. The list
 * is built lazily on the first moveNext or count. A copy shares the start navigator but keeps its
 * own list and position.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;

class NodeListIterator extends SequenceIterator {
    public NodeListIterator(LinkAnnotation source) {
        super(source);

        navigator = source.getNavigable().createNavigator();
    }

    /**
     * Takes nodes.deepClone() and the current position, so the copy resumes at the same point. An
     * unloaded source leaves nodes null, and the copy then loads on demand.
     */
    private NodeListIterator(NodeListIterator other) {
        super(other, true);

        navigator = other.navigator;

        if (other.nodes != null)
            nodes = (ArrayList)other.nodes.deepClone();
        position = other.position;
    }

    public SequenceCopy copy() {
        return new NodeListIterator(this);
    }

    private void loadNodes() {
        nodes = new ArrayList();

        NavigatorBase nav = navigator.createNavigator();

        // Stops when moveToNext fails, or right after adding a node whose type is 0. A start node
        // of type 0 collects nothing.
        while (nav.getNodeType() != 0) {
            if (!nav.moveToNext())
                break;
            nodes.addItem(nav.createNavigator());
        }
        position = nodes.size();
    }

    public boolean moveNext() {
        if (nodes == null)
            loadNodes();

        if (position == -1)
            return false;
        // Post-decrement trace with two collected nodes: the calls emit nodes[1], then nodes[0],
        // then the start navigator once position reaches 0. That leaves -1, so the next call
        // returns false.
        if (position-- == 0) {
            output.addNavigator(navigator);
            return true;
        }
        output.addNavigator((NavigatorBase)nodes.get_Item(position));
        return true;
    }

    public boolean isResettable() {
        return true;
    }

    /**
     * Counts the start navigator plus every collected node, however many have already been
     * consumed.
     */
    public int count() {
        if (nodes == null)
            loadNodes();

        return nodes.size() + 1;
    }

    public Object deepClone() {
        return copy();
    }

    private NavigatorBase navigator;

    private ArrayList nodes;

    private int position;
}
