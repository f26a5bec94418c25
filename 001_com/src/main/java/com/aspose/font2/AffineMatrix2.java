package com.aspose.font2;

import com.aspose.slides.arrays.DeepCloneable;

/**
 * Affine 2x3 matrix
 */
public class AffineMatrix2 implements DeepCloneable {
    /**
     * Stored in the order A, B, C, D, E, F. Points map as x' = A·x + C·y + E and y' = B·x + D·y +
     * F.
     */
    private double[] values;

    /**
     * m11 (matrix component)
     */
    public double getA() {
        return this.values[0];
    }
    public void setA(double value) {
        this.values[0] = value;
    }

    /**
     * m12 (matrix component)
     */
    public double getB() {
        return this.values[1];
    }
    public void setB(double value) {
        this.values[1] = value;
    }

    /**
     * m21 (matrix component)
     */
    public double getC() {
        return this.values[2];
    }
    public void setC(double value) {
        this.values[2] = value;
    }

    /**
     * m22 (matrix component)
     */
    public double getD() {
        return this.values[3];
    }
    public void setD(double value) {
        this.values[3] = value;
    }

    /**
     * dx (offset value)
     */
    public double getE() {
        return this.values[4];
    }
    public void setE(double value) {
        this.values[4] = value;
    }

    /**
     * dy (offset value)
     */
    public double getF() {
        return this.values[5];
    }
    public void setF(double value) {
        this.values[5] = value;
    }

    public AffineMatrix2() {
        this.values = new double[] { 1, 0, 0, 1, 0, 0};
    }

    /**
     * Keeps the given array without copying, so later changes to it show through. Any length other
     * than six is rejected.
     */
    public AffineMatrix2(double[] values) {
        if (values.length != 6)
            throw new IllegalArgumentException();
        this.values = values;
    }

    /**
     * transformPoint function
     * @param ptX x value of Point (x,y) to be transformed
     * @param ptY y value of Point (x,y) to be transformed
     * @param outX x value of result Point (x,y) after transform
     * @param outY y value of result Point (x,y) after transform
     */
    public void transformPoint(double ptX, double ptY, double[] outX, double[] outY) {
        // Only index 0 of each output array is written.
        outX[0] = getA() * ptX + getC() * ptY + getE();
        outY[0] = getB() * ptX + getD() * ptY + getF();
    }

    /**
     * transform Vector function
     * @param ptX x value of Vector (x,y) to be transformed
     * @param ptY y value of Vector (x,y) to be transformed
     * @param outX x value of result Vector (x,y) after transform
     * @param outY y value of result Vector (x,y) after transform
     */
    public void transformVector(double ptX, double ptY, double[] outX, double[] outY) {
        // E and F are left out, so the offset does not move vectors.
        outX[0] = getA() * ptX + getC() * ptY;
        outY[0] = getB() * ptX + getD() * ptY;
    }

    /**
     * multiply function that calculates the matrix multiplication of two Affine 2*3 Matrix's
     * @param matrix the matrix operator
     * @return new matrix after the matrix operates mattix
     */
    public AffineMatrix2 multiply(AffineMatrix2 matrix) {
        // The result applies this transform first, then matrix. With this a shift by (1, 0) and
        // matrix a scale by 2, (0, 0) maps to (2, 0).
        AffineMatrix2 tempMatrix = new AffineMatrix2();
        tempMatrix.setA(getA() * matrix.getA() + getB() * matrix.getC());
        tempMatrix.setB(getA() * matrix.getB() + getB() * matrix.getD());
        tempMatrix.setC(getC() * matrix.getA() + getD() * matrix.getC());
        tempMatrix.setD(getC() * matrix.getB() + getD() * matrix.getD());
        tempMatrix.setE(getE() * matrix.getA() + getF() * matrix.getC() + matrix.getE());
        tempMatrix.setF(getE() * matrix.getB() + getF() * matrix.getD() + matrix.getF());
        return tempMatrix;
    }

    /**
     * get all data of Matrix as a array
     * @return the array that contains the six value of matrix
     */
    public double[] toArray() throws CloneNotSupportedException {
        // Returns a copy, so callers cannot change this matrix through it.
        return this.values.clone();
    }


    /**
     Clone and return a new matrix

     @return the new clone matrix
     */
    public Object deepClone() throws CloneNotSupportedException {
        AffineMatrix2 cloneMatrix = new AffineMatrix2((double[]) this.values.clone());
        return cloneMatrix;
    }
    /**
     * Applies the inverse of this transform to a point
     */
    public void inverseTransformPoint (double ptX, double ptY, double[] outX, double[] outY){
        outX[0] = (getD() * (ptX - getE()) - getC() * (ptY - getF()) ) /
                (getA() * getD() - getC() * getB());
        outY[0] = (getA() * (ptY - getF()) - getB() * (ptX - getE())) /
                (getA() * getD() - getC() * getB());

    }
}
