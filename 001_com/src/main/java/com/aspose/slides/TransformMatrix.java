/*
 * Holds a 4x4 float matrix for 3D transforms in the row-vector convention: a point multiplies the
 * matrix from the left, so translation sits in the last row. Static factories build translation,
 * scale, per-axis rotation and perspective matrices, multiply combines them in place, and
 * transformPoints applies the result to Vector3 arrays, dividing by the homogeneous w.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.arrays.MathUtil2;

class TransformMatrix {
    /**
     * Indexed [row][column]; multiply writes into a fresh array and swaps it in, so entries still
     * needed by the loop are never overwritten mid-product.
     */
    private float[][] matrix = null;

    public TransformMatrix(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
        this.matrix = new float[][]{{m00, m01, m02, m03}, {m10, m11, m12, m13}, {m20, m21, m22, m23}, {m30, m31, m32, m33}};
    }

    public TransformMatrix() {
        this.matrix = new float[][]{{1f, 0f, 0f, 0f}, {0f, 1f, 0f, 0f}, {0f, 0f, 1f, 0f}, {0f, 0f, 0f, 1f}};
    }

    public TransformMatrix(TransformMatrix other) {
        // A null source leaves all sixteen entries zero, not the identity.
        this.matrix = new float[4][4];
        if (other != null) {
            float[][] source = other.matrix;
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    this.matrix[i][j] = source[i][j];
                }
            }
        }
    }

    public TransformMatrix(Matrix affine) {
        // Starting from the identity keeps the z row, z column and bottom-right 1 intact; e.g. an
        // affine offset of (5, 7) yields row 3 = (5, 7, 0, 1).
        this();
        this.matrix[0][0] = affine.getM11();
        this.matrix[0][1] = affine.getM12();
        this.matrix[1][0] = affine.getM21();
        this.matrix[1][1] = affine.getM22();
        this.matrix[3][0] = affine.getOffsetX();
        this.matrix[3][1] = affine.getOffsetY();
    }

    // order 1 computes this * other, any other value computes other * this
    public void multiply(TransformMatrix other, int order) {
        float[][] result = new float[4][4];
        float[][] left, right;
        if (order == 1) {
            left = this.matrix;
            right = other.matrix;
        } else {
            left = other.matrix;
            right = this.matrix;
        }
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                result[i][j] = left[i][0] * right[0][j] + left[i][1] * right[1][j] + left[i][2] * right[2][j] + left[i][3] * right[3][j];
            }
        }
        this.matrix = result;
    }

    public void multiply(TransformMatrix other) {
        // Order 0 gives other * this, which with row vectors applies this transform first and then
        // other; e.g. translation(1,0,0) multiplied by scale(2,2,2) maps the origin to (2, 0, 0).
        multiply(other, 0);
    }

    void transformPoints(Vector3[] points) {
        for (int i = 0; i < points.length; i++) {
            float x = points[i].x * this.matrix[0][0] + points[i].y * this.matrix[1][0] + points[i].z * this.matrix[2][0] + this.matrix[3][0];
            float y = points[i].x * this.matrix[0][1] + points[i].y * this.matrix[1][1] + points[i].z * this.matrix[2][1] + this.matrix[3][1];
            float z = points[i].x * this.matrix[0][2] + points[i].y * this.matrix[1][2] + points[i].z * this.matrix[2][2] + this.matrix[3][2];
            // w comes from column 3; e.g. perspective(0.5) on (4, 0, 2) gives w = 2*0.5 + 1 = 2
            // and a result of (2, 0, 1). A w of zero gives infinite or NaN coordinates under float
            // division.
            float w = points[i].x * this.matrix[0][3] + points[i].y * this.matrix[1][3] + points[i].z * this.matrix[2][3] + this.matrix[3][3];
            (points[i]).x = x / w;
            (points[i]).y = y / w;
            (points[i]).z = z / w;
        }
    }

    void transformPointsAffine(Vector3[] points) {
        for (int i = 0; i < points.length; i++) {
            // Row 3 is left out of x, y and z, so no translation is added, though w still includes
            // matrix[3][3].
            float x = points[i].x * this.matrix[0][0] + points[i].y * this.matrix[1][0] + points[i].z * this.matrix[2][0];
            float y = points[i].x * this.matrix[0][1] + points[i].y * this.matrix[1][1] + points[i].z * this.matrix[2][1];
            float z = points[i].x * this.matrix[0][2] + points[i].y * this.matrix[1][2] + points[i].z * this.matrix[2][2];
            float w = points[i].x * this.matrix[0][3] + points[i].y * this.matrix[1][3] + points[i].z * this.matrix[2][3] + this.matrix[3][3];
            (points[i]).x = x / w;
            (points[i]).y = y / w;
            (points[i]).z = z / w;
        }
    }

    public static TransformMatrix translation(float x, float y, float z) {
        return new TransformMatrix(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, x, y, z, 1f);
    }

    public static TransformMatrix scale(float x, float y, float z) {
        return new TransformMatrix(x, 0f, 0f, 0f, 0f, y, 0f, 0f, 0f, 0f, z, 0f, 0f, 0f, 0f, 1f);
    }

    public static TransformMatrix rotationX(float angle) {
        // The angle is in degrees and is converted to radians before sin and cos.
        float sin = (float) MathUtil2.sin(angle / 180f * 3.141592653589793);
        float cos = (float) MathUtil2.cos(angle / 180f * 3.141592653589793);
        return new TransformMatrix(1f, 0f, 0f, 0f, 0f, cos, sin, 0f, 0f, -sin, cos, 0f, 0f, 0f, 0f, 1f);
    }

    public static TransformMatrix rotationY(float angle) {
        float sin = (float) MathUtil2.sin(angle / 180f * 3.141592653589793);
        float cos = (float) MathUtil2.cos(angle / 180f * 3.141592653589793);
        return new TransformMatrix(cos, 0f, -sin, 0f, 0f, 1f, 0f, 0f, sin, 0f, cos, 0f, 0f, 0f, 0f, 1f);
    }

    public static TransformMatrix rotationZ(float angle) {
        float sin = (float) MathUtil2.sin(angle / 180f * 3.141592653589793);
        float cos = (float) MathUtil2.cos(angle / 180f * 3.141592653589793);
        // E.g. angle 90 gives sin 1 and cos 0, so (1, 0, 0) maps to (0, 1, 0) under
        // transformPoints.
        return new TransformMatrix(cos, sin, 0f, 0f, -sin, cos, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f);
    }

    public static TransformMatrix perspective(float d) {
        return new TransformMatrix(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, d, 0f, 0f, 0f, 1f);
    }

    public static TransformMatrix translationTransposed(float x, float y, float z) {
        // Puts the offsets in column 3, the transpose of translation; under transformPoints they
        // feed w rather than x, y and z.
        return new TransformMatrix(1f, 0f, 0f, x, 0f, 1f, 0f, y, 0f, 0f, 1f, z, 0f, 0f, 0f, 1f);
    }
}
