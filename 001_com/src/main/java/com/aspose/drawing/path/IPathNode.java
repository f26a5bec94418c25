/*
 * Exposes a node's stroke matrix and the path it belongs to.
 */
package com.aspose.drawing.path;

import com.aspose.drawing.model.Matrix;

public interface IPathNode {
	Matrix getStroke();

	Path getParent();
}
