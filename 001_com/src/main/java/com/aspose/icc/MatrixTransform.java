/*
 * Converts three-component colors between a profile's device space and its XYZ connection space
 * using a 3x3 colorant matrix and one tone curve per channel. prepare must run before transform:
 * it rejects non-XYZ connection spaces, lets the base class set up the correction, fills the
 * matrix and loads the curves. With inverse set, transform applies the curves and then the matrix;
 * otherwise it applies the inverted matrix and then sampled curve tables.
 */
package com.aspose.icc;

import aspose.pcl.render.NumberParser;

/**
 * The matrix based transform.
 */
public final class MatrixTransform extends ColorTransform {
    /**
     * Row-major 3x3 in which each colorant tag fills one column, so row i produces output
     * component i; after a non-inverse prepare it holds the inverted matrix.
     */
    private float[] matrix = new float[9];
    /**
     * Red, green and blue curves in that order: the exact curves when inverse is set, and
     * 2048-entry sampled tables otherwise.
     */
    private Curve[] curves = new Curve[3];

    /**
     * Prepares the transform.
     */
    @Override
    public final void prepare() {
        // Checked before super.prepare, so a non-XYZ profile fails before any correction state is
        // set.
        if (this.profile.header.connectionSpace != 1482250784L) // 'XYZ '
        {
            throw new ProfileStateException();
        }

        super.prepare();

        // The index triples 0,3,6, then 1,4,7, then 2,5,8 place the red, green and blue X, Y, Z
        // values in matrix columns 0, 1 and 2.
        loadMatrixRow(1918392666, (byte) 0, (byte) 3, (byte) 6); // 'rXYZ'
        loadMatrixRow(1733843290, (byte) 1, (byte) 4, (byte) 7); // 'gXYZ'
        loadMatrixRow(1649957210, (byte) 2, (byte) 5, (byte) 8); // 'bXYZ'

        // Get curves
        if (this.inverse) {
            this.curves[0] = getCurve(1918128707); // 'rTRC'
            this.curves[1] = getCurve(1733579331); // 'gTRC'
            this.curves[2] = getCurve(1649693251); // 'bTRC'
        } else {
            // getCurveTable samples each curve at 2048 evenly spaced points from 0 to 1.
            this.curves[0] = getCurveTable(1918128707);
            this.curves[1] = getCurveTable(1733579331);
            this.curves[2] = getCurveTable(1649693251);

            // Inverse the matrix
            boolean nonSingular = true;

            // Find the determinant
            float determinant = (this.matrix[0] *
                ((this.matrix[4] * this.matrix[8]) -
                    (this.matrix[7] * this.matrix[5]))) -
                (this.matrix[1] *
                    ((this.matrix[3] * this.matrix[8]) -
                        (this.matrix[6] * this.matrix[5]))) +
                (this.matrix[2] *
                    ((this.matrix[3] * this.matrix[7]) -
                        (this.matrix[6] * this.matrix[4])));

            // Check if the matrix is singular
            if (determinant == 0.0) {
                // Only an exact float zero counts as singular; a nearly singular matrix is still
                // inverted, and dividing by its tiny determinant gives very large entries.
                nonSingular = false;
            } else {
                // Calculate the inverse matrix
                float[] inverse = {
                    (this.matrix[4] * this.matrix[8]) -
                    (this.matrix[7] * this.matrix[5]),
                    -((this.matrix[3] * this.matrix[8]) -
                    (this.matrix[6] * this.matrix[5])),
                    (this.matrix[3] * this.matrix[7]) -
                    (this.matrix[6] * this.matrix[4]),
                    -((this.matrix[1] * this.matrix[8]) -
                    (this.matrix[7] * this.matrix[2])),
                    (this.matrix[0] * this.matrix[8]) -
                    (this.matrix[6] * this.matrix[2]),
                    -((this.matrix[0] * this.matrix[7]) -
                    (this.matrix[6] * this.matrix[1])),
                    (this.matrix[1] * this.matrix[5]) -
                    (this.matrix[4] * this.matrix[2]),
                    -((this.matrix[0] * this.matrix[5]) -
                    (this.matrix[3] * this.matrix[2])),
                    (this.matrix[0] * this.matrix[4]) -
                    (this.matrix[3] * this.matrix[1])
                };

                // Divide each element by the determinant to get the resulting inverse matrix
                this.matrix[0] = inverse[0] / determinant;
                // The cofactors are read transposed, so inverse[3] goes to slot 1 and so on, which
                // gives the adjugate divided by the determinant. For example, a diagonal of 2, 4,
                // 5 gives a determinant of 40, and slot 0 becomes 20 / 40 = 0.5.
                this.matrix[1] = inverse[3] / determinant;
                this.matrix[2] = inverse[6] / determinant;
                this.matrix[3] = inverse[1] / determinant;
                this.matrix[4] = inverse[4] / determinant;
                this.matrix[5] = inverse[7] / determinant;
                this.matrix[6] = inverse[2] / determinant;
                this.matrix[7] = inverse[5] / determinant;
                this.matrix[8] = inverse[8] / determinant;
            }

            // Check
            if (!nonSingular) {
                // Reached only for a zero determinant; by then the curves are loaded but the
                // matrix is not inverted.
                throw new SignatureMismatchException();
            }
        }
    }

    /**
     * Loads a row of the transform matrix.
     * 
     * @param tag Tag Id.
     * @param index1 First row index.
     * @param index2 Second row index.
     * @param index3 Third row index.
     */
    private void loadMatrixRow(int tag, byte index1, byte index2, byte index3) {
        // Read the row
        XyzTag tagData;
        // A tag of another type fails this cast with ClassCastException, while an absent tag
        // raises MissingTagException.
        if ((tagData = (XyzTag) profile.getTag(tag)) != null) {
            this.matrix[index1 & 0xff] = tagData.getXyz().x;
            this.matrix[index2 & 0xff] = tagData.getXyz().y;
            this.matrix[index3 & 0xff] = tagData.getXyz().z;
        } else {
            throw new MissingTagException();
        }
    }

    /**
     * Transforms a color.
     * 
     * @param values 3-component color.
     */
    @Override
    public final void transform(float[] values) {
        // Adaptation correction if required
        this.applyIfInverse(values);

        // Multiply with the transform matrix
        if (this.inverse) {
            // Get curve values
            float x = this.curves[0].evaluate(values[0]);
            float y = this.curves[1].evaluate(values[1]);
            float z = this.curves[2].evaluate(values[2]);

            // Multiply
            values[0] = ChromaticAdaptation.encodeComponent(((this.matrix[0] * x) +
                (this.matrix[1] * y)) + (this.matrix[2] * z));
            // encodeComponent stores each row's sum as an XYZ component; the base correction runs
            // after this branch, because applyIfForward acts only when inverse is set.
            values[1] = ChromaticAdaptation.encodeComponent(((this.matrix[3] * x) +
                (this.matrix[4] * y)) + (this.matrix[5] * z));
            values[2] = ChromaticAdaptation.encodeComponent(((this.matrix[6] * x) +
                (this.matrix[7] * y)) + (this.matrix[8] * z));
        } else {
            // Get curve values
            float x = ChromaticAdaptation.decodeComponent(values[0]);
            // Here the input is XYZ and is decoded first; the base correction has already run,
            // because applyIfInverse acts only when inverse is clear.
            float y = ChromaticAdaptation.decodeComponent(values[1]);
            float z = ChromaticAdaptation.decodeComponent(values[2]);

            // Multiply
            values[0] = this.curves[0].evaluate(NumberParser.clampInput(((this.matrix[0] * x) + (this.matrix[1] * y)) + (this.matrix[2] * z)));
            // clampInput bounds the matrix result before the sampled curve evaluates it.
            values[1] = this.curves[1].evaluate(NumberParser.clampInput(((this.matrix[3] * x) + (this.matrix[4] * y)) + (this.matrix[5] * z)));
            values[2] = this.curves[2].evaluate(NumberParser.clampInput(((this.matrix[6] * x) + (this.matrix[7] * y)) + (this.matrix[8] * z)));
        }

        // Adaptation correction if required
        this.applyIfForward(values);
    }
}
