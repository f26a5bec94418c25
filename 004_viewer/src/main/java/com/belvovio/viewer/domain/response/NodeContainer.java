package com.belvovio.viewer.domain.response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Files and folders of the file browser.
 */
@Data
@AllArgsConstructor
public class NodeContainer {
    private List<Node> nodes;
}
