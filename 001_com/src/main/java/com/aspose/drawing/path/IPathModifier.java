/*
 * Contract for path children that apply a matrix to their own points.
 */
package com.aspose.drawing.path;

import com.aspose.drawing.model.Matrix;

public interface IPathModifier {
	void apply(Matrix matrix);
}
