/*
 * Keeps the chain of placement states while nested shapes are walked. push derives a state for a
 * shape from the current top, and pop removes it again. computeBounds returns the path and
 * child-path matrices of the top state.
 */
package com.aspose.slides.internal.shapes.internal.transform;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.render.RectangleF;

public class TransformStack {
    public void push(Transform shapeTransform) {
        ShapeTransformState state = peek().derive(shapeTransform);

        stack.push(state);
    }

    public void pop() {
        if (stack.size() > 0) {
            stack.pop();
        }
    }

    public ShapeMatrices computeBounds(RectangleF bounds) {
        ShapeTransformState state = peek();

        Matrix path = state.getPath();

        Matrix chPath = state.getChildPath();

        return new ShapeMatrices(path, chPath);
    }

    private Stack stack = new Stack();

    public ShapeTransformState peek() {
        // An empty stack gives a fresh default state on every call, and that state is not stored.
        if (stack.size() == 0) {
            return new ShapeTransformState();
        }

        return (ShapeTransformState) stack.peek();
    }

}
