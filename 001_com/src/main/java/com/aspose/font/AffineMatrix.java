/*
 * Holds a 2D affine transform as six doubles a, b, c, d, tx, ty in row-vector form, so a point (x,
 * y) maps to (a*x + c*y + tx, b*x + d*y + ty). Points, vectors and inverse points are returned
 * through single-element arrays used as out-parameters. multiply composes two transforms into a
 * new instance.
 */
package com.aspose.font;

import com.aspose.ms.System.DeepCloneable;

public final class AffineMatrix implements DeepCloneable {

    /**
     * Always six entries: the constructors build or check that length, and multiply and deepClone
     * keep it.
     */
    private double[] elements;

    // initializes transformation matrix
    public AffineMatrix() {
        this.elements = new double[] {
                1, 0,
                0, 1,
                0, 0
            };
    }

    /**
     * Rejects any array whose length is not six; the array itself is kept, not copied, so later
     * changes by the caller show through the matrix.
     */
    public AffineMatrix(double[] elements) {
        if (elements.length != 6) {
            throw new IllegalArgumentException();
        }

        this.elements = elements;
    }

    /**
     * Writes the result into index 0 of each output array, so both need at least one element.
     */
    public final void transformPoint(double x, double y, double[] outputX, double[] outputY) {
        outputX[0] = elements[0] * x + elements[2] * y + elements[4];
        outputY[0] = elements[1] * x + elements[3] * y + elements[5];
    }

    // x, y represents displacment vector for difference of 2 points in original space
    // outputX, ouputY are coordinates of difference vecor in device space
    public final void transformVector(double x, double y, double[] outputX, double[] outputY) {
        outputX[0] = elements[0] * x + elements[2] * y;
        outputY[0] = elements[1] * x + elements[3] * y;
    }

    // performs matrix multiplication
    public final AffineMatrix multiply(AffineMatrix m2) {
        // Applies this first, then m2: with this as a translation by (5, 0) and m2 as a uniform
        // scale by 2, the new tx is 5*2 + 0 + 0 = 10.
        AffineMatrix product = new AffineMatrix();
        product.elements[0] = this.elements[0] * m2.elements[0] + this.elements[1] * m2.elements[2];
        product.elements[1] = this.elements[0] * m2.elements[1] + this.elements[1] * m2.elements[3];
        product.elements[2] = this.elements[2] * m2.elements[0] + this.elements[3] * m2.elements[2];
        product.elements[3] = this.elements[2] * m2.elements[1] + this.elements[3] * m2.elements[3];
        product.elements[4] = this.elements[4] * m2.elements[0] + this.elements[5] * m2.elements[2] + m2.elements[4];
        product.elements[5] = this.elements[4] * m2.elements[1] + this.elements[5] * m2.elements[3] + m2.elements[5];
        return product;
    }

    public final double[] getElements() {
        // Returns a copy, so callers cannot alter the matrix through the result.
        return this.elements.clone();
    }

    @Override
    public final Object deepClone() {
        return new AffineMatrix(this.elements.clone());
    }

    /**
     * Solves the forward mapping by Cramer's rule, dividing by the determinant a*d - c*b; a zero
     * determinant gives infinite or NaN results instead of an exception. With a = d = 2, the point
     * (10, 4) maps back to (5, 2).
     */
    public final void inverseTransformPoint(double x, double y, double[] outputX, double[] outputY) {
        outputX[0] = (elements[3] * (x - elements[4]) - elements[2] * (y - elements[5])) / (elements[0] * elements[3] - elements[2] * elements[1]);
        outputY[0] = (elements[0] * (y - elements[5]) - elements[1] * (x - elements[4])) / (elements[0] * elements[3] - elements[2] * elements[1]);
    }
}
