/*
 * Wraps the entry list in a JSON object under a nodes key. The list is kept by reference, so later
 * changes show through.
 */
package com.belvovio.viewer.domain.response;

import java.util.List;

/**
 * Files and folders of the file browser.
 */
public class NodeContainer {
    private List<Node> nodes;

    public NodeContainer(List<Node> nodes) {
        this.nodes = nodes;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }
}
