/* Stand-in for com.aspose.words.NodeCollection (outside word-processing engine): the nodes of one type found under a node; clear removes them from the document. */
package com.aspose.words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NodeCollection<T extends Node> implements Iterable<T> {
    private final List<T> nodes;

    NodeCollection(List<T> nodes) {
        this.nodes = new ArrayList<>(nodes);
    }

    public void clear() {
        for (T node : nodes) {
            node.remove();
        }
        nodes.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(nodes).iterator();
    }
}
