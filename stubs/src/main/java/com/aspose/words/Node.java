/* Stand-in for com.aspose.words.Node (outside word-processing engine): one node of a document tree (section 2, paragraph 8, shape 18, comment 19, run 21); the tree holds what the reader took from the file. */
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private final int nodeType;
    Node parent;
    final List<Node> children = new ArrayList<>();

    Node(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void remove() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    Node append(Node child) {
        child.parent = this;
        children.add(child);
        return child;
    }

    void collect(int type, boolean deep, List<Node> out) {
        for (Node child : children) {
            if (child.nodeType == type) {
                out.add(child);
            }
            if (deep) {
                child.collect(type, true, out);
            }
        }
    }

    Node copyNode() {
        return new Node(nodeType);
    }

    Node deepCopy() {
        Node copy = copyNode();
        for (Node child : children) {
            copy.append(child.deepCopy());
        }
        return copy;
    }
}
