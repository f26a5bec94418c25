/*
 * Holds a five-by-five float matrix in twenty-five separate fields, where field mRC is the entry
 * at row R and column C. A matrix starts either as the identity or as a copy of a nested array. It
 * is then read or written by index through getElement and setElement, or through one getter and
 * setter per entry. Both routes touch the same fields, so a value set by one is seen by the other.
 * The class stores nothing else and does no arithmetic on the entries.
 */
package com.aspose.slides.imaging.codec;

/**
 * Instances are mutable and have no locking, so a matrix shared between threads needs outside
 * synchronization whenever one of them writes.
 */
public final class ColorMatrix {
    /**
     * Builds the 5x5 identity: every off-diagonal entry is set to 0 and the five diagonal entries
     * to 1. So getElement(r, c) returns 1 when r equals c and 0 otherwise, e.g. getElement(3, 3)
     * is 1 and getElement(3, 4) is 0.
     */
    public ColorMatrix() {
        this.m04 = 0.0f;
        this.m03 = 0.0f;
        this.m02 = 0.0f;
        this.m01 = 0.0f;
        this.m14 = 0.0f;
        this.m13 = 0.0f;
        this.m12 = 0.0f;
        this.m10 = 0.0f;
        this.m24 = 0.0f;
        this.m23 = 0.0f;
        this.m21 = 0.0f;
        this.m20 = 0.0f;
        this.m34 = 0.0f;
        this.m32 = 0.0f;
        this.m31 = 0.0f;
        this.m30 = 0.0f;
        this.m43 = 0.0f;
        this.m42 = 0.0f;
        this.m41 = 0.0f;
        this.m40 = 0.0f;
        // Only the five diagonal fields get 1, and each of the twenty-five fields is assigned
        // exactly once here, so the order of the writes has no effect.
        this.m44 = 1.0f;
        this.m33 = 1.0f;
        this.m22 = 1.0f;
        this.m11 = 1.0f;
        this.m00 = 1.0f;
    }

    /**
     * Copies entries [0][0] through [4][4] of the given array into the fields by value, so later
     * changes to the array do not affect this matrix. The array needs at least five rows of at
     * least five entries each, otherwise indexing throws ArrayIndexOutOfBoundsException and no
     * object is produced. A null array or null row throws NullPointerException. Rows or columns
     * past index 4 are ignored, so a 6x6 array yields its top-left 5x5 block.
     */
    public ColorMatrix(float[][] newColorMatrix) {
        // The first index is the row: newColorMatrix[1][4] lands in m14, which getElement(1, 4)
        // later returns.
        this.m00 = newColorMatrix[0][0];
        this.m01 = newColorMatrix[0][1];
        this.m02 = newColorMatrix[0][2];
        this.m03 = newColorMatrix[0][3];
        this.m04 = newColorMatrix[0][4];
        this.m10 = newColorMatrix[1][0];
        this.m11 = newColorMatrix[1][1];
        this.m12 = newColorMatrix[1][2];
        this.m13 = newColorMatrix[1][3];
        this.m14 = newColorMatrix[1][4];
        this.m20 = newColorMatrix[2][0];
        this.m21 = newColorMatrix[2][1];
        this.m22 = newColorMatrix[2][2];
        this.m23 = newColorMatrix[2][3];
        this.m24 = newColorMatrix[2][4];
        this.m30 = newColorMatrix[3][0];
        this.m31 = newColorMatrix[3][1];
        this.m32 = newColorMatrix[3][2];
        this.m33 = newColorMatrix[3][3];
        this.m34 = newColorMatrix[3][4];
        this.m40 = newColorMatrix[4][0];
        this.m41 = newColorMatrix[4][1];
        this.m42 = newColorMatrix[4][2];
        this.m43 = newColorMatrix[4][3];
        this.m44 = newColorMatrix[4][4];
    }

    /**
     * Maps a (row, column) pair to its field with a nested switch on row, then on column. Both
     * indices must lie in 0..4. An unmatched column breaks out of its row's case, and an unmatched
     * row skips every case; either way control reaches the IndexOutOfBoundsException at the end.
     * For example, getElement(2, 4) returns m24, while getElement(2, 5) or getElement(-1, 0)
     * throws.
     */
    public float getElement(int row, int column) {
        switch (row) {
            case 0: {
                switch (column) {
                    case 0: {
                        return this.m00;
                    }
                    case 1: {
                        return this.m01;
                    }
                    case 2: {
                        return this.m02;
                    }
                    case 3: {
                        return this.m03;
                    }
                    case 4: {
                        return this.m04;
                    }
                }
                // Reached only when the row is valid but the column is not; the break leaves the
                // outer switch so the method falls to the throw instead of returning a value.
                break;
            }
            case 1: {
                switch (column) {
                    case 0: {
                        return this.m10;
                    }
                    case 1: {
                        return this.m11;
                    }
                    case 2: {
                        return this.m12;
                    }
                    case 3: {
                        return this.m13;
                    }
                    case 4: {
                        return this.m14;
                    }
                }
                break;
            }
            case 2: {
                switch (column) {
                    case 0: {
                        return this.m20;
                    }
                    case 1: {
                        return this.m21;
                    }
                    case 2: {
                        return this.m22;
                    }
                    case 3: {
                        return this.m23;
                    }
                    case 4: {
                        return this.m24;
                    }
                }
                break;
            }
            case 3: {
                switch (column) {
                    case 0: {
                        return this.m30;
                    }
                    case 1: {
                        return this.m31;
                    }
                    case 2: {
                        return this.m32;
                    }
                    case 3: {
                        return this.m33;
                    }
                    case 4: {
                        return this.m34;
                    }
                }
                break;
            }
            case 4: {
                switch (column) {
                    case 0: {
                        return this.m40;
                    }
                    case 1: {
                        return this.m41;
                    }
                    case 2: {
                        return this.m42;
                    }
                    case 3: {
                        return this.m43;
                    }
                    case 4: {
                        return this.m44;
                    }
                }
                break;
            }
        }
        // Single exit for every out-of-range index, whether the row or the column was bad; the
        // message does not say which one.
        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
    }

    /**
     * Mirrors getElement: the same nested switch picks the field to overwrite, and each matched
     * case returns at once. For example, setElement(4, 0, 0.5f) sets m40, while setElement(5, 0,
     * 0.5f) writes nothing and throws IndexOutOfBoundsException. The value itself is not
     * range-checked, so NaN or infinities are stored as given.
     */
    public void setElement(int row, int column, float value) {
        switch (row) {
            case 0: {
                switch (column) {
                    case 0: {
                        this.m00 = value;
                        return;
                    }
                    case 1: {
                        this.m01 = value;
                        return;
                    }
                    case 2: {
                        this.m02 = value;
                        return;
                    }
                    case 3: {
                        this.m03 = value;
                        return;
                    }
                    case 4: {
                        this.m04 = value;
                        return;
                    }
                }
                // Valid row, invalid column: leaves the outer switch without writing any field.
                break;
            }
            case 1: {
                switch (column) {
                    case 0: {
                        this.m10 = value;
                        return;
                    }
                    case 1: {
                        this.m11 = value;
                        return;
                    }
                    case 2: {
                        this.m12 = value;
                        return;
                    }
                    case 3: {
                        this.m13 = value;
                        return;
                    }
                    case 4: {
                        this.m14 = value;
                        return;
                    }
                }
                break;
            }
            case 2: {
                switch (column) {
                    case 0: {
                        this.m20 = value;
                        return;
                    }
                    case 1: {
                        this.m21 = value;
                        return;
                    }
                    case 2: {
                        this.m22 = value;
                        return;
                    }
                    case 3: {
                        this.m23 = value;
                        return;
                    }
                    case 4: {
                        this.m24 = value;
                        return;
                    }
                }
                break;
            }
            case 3: {
                switch (column) {
                    case 0: {
                        this.m30 = value;
                        return;
                    }
                    case 1: {
                        this.m31 = value;
                        return;
                    }
                    case 2: {
                        this.m32 = value;
                        return;
                    }
                    case 3: {
                        this.m33 = value;
                        return;
                    }
                    case 4: {
                        this.m34 = value;
                        return;
                    }
                }
                break;
            }
            case 4: {
                switch (column) {
                    case 0: {
                        this.m40 = value;
                        return;
                    }
                    case 1: {
                        this.m41 = value;
                        return;
                    }
                    case 2: {
                        this.m42 = value;
                        return;
                    }
                    case 3: {
                        this.m43 = value;
                        return;
                    }
                    case 4: {
                        this.m44 = value;
                        return;
                    }
                }
                break;
            }
        }
        // No field has been written by the time this runs, so a failed call leaves the matrix as
        // it was.
        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
    }

    /**
     * Entry at row 0, column 0, which is 1 in the identity. All twenty-five fields follow the same
     * row-then-column digit order.
     */
    private float m00;

    public float getM00() {
        return this.m00;
    }

    /**
     * Writes the same field that setElement(0, 0, value) reaches, without the index dispatch.
     */
    public void setM00(float value) {
        this.m00 = value;
    }

    private float m01;

    public float getM01() {
        return this.m01;
    }

    public void setM01(float value) {
        this.m01 = value;
    }

    private float m02;

    public float getM02() {
        return this.m02;
    }

    public void setM02(float value) {
        this.m02 = value;
    }

    private float m03;

    public float getM03() {
        return this.m03;
    }

    public void setM03(float value) {
        this.m03 = value;
    }

    /**
     * Last entry of row 0, which is 0 in the identity.
     */
    private float m04;

    public float getM04() {
        return this.m04;
    }

    public void setM04(float value) {
        this.m04 = value;
    }

    private float m10;

    public float getM10() {
        return this.m10;
    }

    public void setM10(float value) {
        this.m10 = value;
    }

    private float m11;

    public float getM11() {
        return this.m11;
    }

    public void setM11(float value) {
        this.m11 = value;
    }

    private float m12;

    public float getM12() {
        return this.m12;
    }

    public void setM12(float value) {
        this.m12 = value;
    }

    private float m13;

    public float getM13() {
        return this.m13;
    }

    public void setM13(float value) {
        this.m13 = value;
    }

    private float m14;

    public float getM14() {
        return this.m14;
    }

    public void setM14(float value) {
        this.m14 = value;
    }

    private float m20;

    public float getM20() {
        return this.m20;
    }

    public void setM20(float value) {
        this.m20 = value;
    }

    private float m21;

    public float getM21() {
        return this.m21;
    }

    public void setM21(float value) {
        this.m21 = value;
    }

    private float m22;

    public float getM22() {
        return this.m22;
    }

    public void setM22(float value) {
        this.m22 = value;
    }

    private float m23;

    public float getM23() {
        return this.m23;
    }

    public void setM23(float value) {
        this.m23 = value;
    }

    private float m24;

    public float getM24() {
        return this.m24;
    }

    public void setM24(float value) {
        this.m24 = value;
    }

    private float m30;

    public float getM30() {
        return this.m30;
    }

    public void setM30(float value) {
        this.m30 = value;
    }

    private float m31;

    public float getM31() {
        return this.m31;
    }

    public void setM31(float value) {
        this.m31 = value;
    }

    private float m32;

    public float getM32() {
        return this.m32;
    }

    public void setM32(float value) {
        this.m32 = value;
    }

    private float m33;

    public float getM33() {
        return this.m33;
    }

    public void setM33(float value) {
        this.m33 = value;
    }

    private float m34;

    public float getM34() {
        return this.m34;
    }

    public void setM34(float value) {
        this.m34 = value;
    }

    /**
     * First entry of row 4, which is 0 in the identity. Because the digits are row then column,
     * m40 and m04 sit in transposed positions and are distinct fields.
     */
    private float m40;

    public float getM40() {
        return this.m40;
    }

    public void setM40(float value) {
        this.m40 = value;
    }

    private float m41;

    public float getM41() {
        return this.m41;
    }

    public void setM41(float value) {
        this.m41 = value;
    }

    private float m42;

    public float getM42() {
        return this.m42;
    }

    public void setM42(float value) {
        this.m42 = value;
    }

    private float m43;

    public float getM43() {
        return this.m43;
    }

    public void setM43(float value) {
        this.m43 = value;
    }

    /**
     * Bottom-right corner and last diagonal entry, which is 1 in the identity.
     */
    private float m44;

    public float getM44() {
        return this.m44;
    }

    /**
     * Same field that getElement(4, 4) and setElement(4, 4, v) access.
     */
    public void setM44(float value) {
        this.m44 = value;
    }
}
