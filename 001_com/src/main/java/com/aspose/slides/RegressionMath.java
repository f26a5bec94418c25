/*
 * Least-squares fitting, linear solving, matrix inversion and correlation helpers over plain
 * double arrays, with all state held in locals. The two multi-variable fitters build an augmented
 * normal-equation matrix, pass it to solveLinearSystem for the slopes, then use transpose,
 * multiply and invertMatrix on a design matrix with a leading column of ones to get coefficient
 * standard errors. They return a 5-row jagged Object array of boxed values whose unfilled slots
 * stay null. solveLinearSystem and determinant reduce their argument in place, while invertMatrix
 * works on a widened copy.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.runtime.runtime.system.system.system.boxing.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.boxing.runtime.DoubleBox;

class RegressionMath {

    /**
     * y holds one value per observation and x one row per observation with nVars predictor
     * columns; x must have at least y.length rows. Row 0 holds the slopes in reverse predictor
     * order with the intercept at index nVars, row 1 the standard errors in the same order, row 2
     * [r2, SER], row 3 [F, degrees of freedom] and row 4 [regression sum of squares, residual sum
     * of squares].
     */
    static Object[][] fitMultipleRegression(double[] y, double[][] x) {
        Object[][] result = new Object[5][];
        int nObservations = y.length;
        int nVars = x[0].length;
        for (int i = 0; i < 5; i++)
            result[i] = new Object[nVars + 1];
        double[] averages = new double[nVars];
        double sumOfResiduals = 0.0;
        double total = 0.0;
        for (int i = 0; i < nVars; i++) {
            double sum_i = 0.0;
            for (int j = 0; j < nObservations; j++)
                sum_i += x[j][i];
            averages[i] = sum_i / nObservations;
        }
        double sum = 0.0;
        for (int i = 0; i < nObservations; i++)
            sum += y[i];
        double avgdep = sum / nObservations;
        // Centered sums of cross products between predictor columns, so the intercept drops out of
        // the normal equations and is recovered later from the means.
        double[][] scp = new double[nVars][];
        for (int i = 0; i < nVars; i++) {
            scp[i] = new double[nVars];
            for (int j = 0; j < nVars; j++) {
                double sum_j = 0.0;
                for (int k = 0; k < nObservations; k++)
                    sum_j += (x[k][i] - averages[i]) * (x[k][j] - averages[j]);
                scp[i][j] = sum_j;
            }
        }
        // Centered cross products of each predictor with y, which form the right-hand side of the
        // normal equations.
        double[] crossOut = new double[nVars];
        for (int i = 0; i < nVars; i++) {
            crossOut[i] = 0.0;

            for (int j = 0; j < nObservations; j++)
                crossOut[i] += (x[j][i] - averages[i]) * (y[j] - avgdep);
        }
        // Augmented nVars x (nVars + 1) matrix in the shape solveLinearSystem expects, with the
        // right-hand side in the last column.
        double[][] matrix = new double[nVars][];
        for (int i = 0; i < nVars; i++) {
            matrix[i] = new double[nVars + 1];

            for (int j = 0; j < nVars; j++)
                matrix[i][j] = scp[i][j];
            matrix[i][nVars] = crossOut[i];
        }
        // Slopes come back in predictor order; the solver sets an unknown to 0 when its reduced
        // pivot is below 5e-14.
        double[] b1 = solveLinearSystem(matrix);
        // count trailing zero coefficients (degenerate predictors)
        int degenerates = 0;
        // Counting stops at the first nonzero from the end, so b1 = {2.0, 0.0, 0.0} gives 2, while
        // a zero in the middle of {0.0, 1.0} is not counted.
        for (int i = b1.length - 1; i >= 0 && b1[i] == 0.0; i--)
            degenerates++;
        // The intercept is the mean of y minus each slope times its predictor mean; for example a
        // mean y of 5, a mean x of 2 and a slope of 1.5 give 3.5.
        double b0 = avgdep;
        for (int i = 0; i < averages.length; i++)
            b0 -= b1[i] * averages[i];
        for (int i = 0; i < nVars; i++)
            result[0][i] = DoubleBox.box(b1[nVars - (i + 1)]);
        result[0][nVars] = DoubleBox.box(b0);
        // When every slope is zero the statistics are filled with fixed values and the method
        // returns early; the intercept slot in row 1 stays null.
        if (degenerates == b1.length) {
            for (int i = 0; i < nVars; i++)
                result[1][i] = DoubleBox.box(0.0);

            result[2][0] = DoubleBox.box(1.0);
            result[2][1] = DoubleBox.box(0.0);
            result[3][0] = BitMath.of(5);
            result[3][1] = DoubleBox.box(nObservations - nVars);
            result[4][0] = DoubleBox.box(0.0);
            result[4][1] = DoubleBox.box(0.0);
            return result;

        }
        // Predictions read the boxed coefficients back, with index nVars - j - 1 undoing the
        // reversal so predictor j meets its own slope.
        double[] predicted = new double[nObservations];
        for (int i = 0; i < nObservations; i++) {
            predicted[i] = 0.0;
            for (int j = 0; j < nVars; j++)
                predicted[i] += ((Double) result[0][nVars - j - 1]) * x[i][j];
            predicted[i] += ((Double) result[0][nVars]);
        }
        // sumOfResiduals is the squared error of y about the fit, and total is the squared spread
        // of the fitted values about the mean of y.
        for (int i = 0; i < nObservations; i++) {
            sumOfResiduals += (y[i] - predicted[i]) * (y[i] - predicted[i]);
            total += (avgdep - predicted[i]) * (avgdep - predicted[i]);
        }
        // Each counted degenerate predictor gives back one degree of freedom; for example 10
        // observations, 3 predictors and 1 degenerate give 7.
        double degOfFreedom = nObservations - nVars - 1 + degenerates;
        double MeanSqResiduals = sumOfResiduals / degOfFreedom;
        double SER = MathUtil2.sqrt(MeanSqResiduals);
        result[2][1] = DoubleBox.box(SER);
        // Design matrix of n rows and nVars + 1 columns whose first column is all ones, so
        // (X'X)^-1 also yields the intercept's variance factor.
        double[][] Xpm = new double[x.length][];
        for (int i = 0; i < x.length; i++) {
            Xpm[i] = new double[((x[i]).length) + 1];
            for (int j = 0; j < ((x[i]).length) + 1; j++) {
                if (j == 0)
                    Xpm[i][j] = 1.0;
                else
                    Xpm[i][j] = x[i][j - 1];
            }
        }
        double[][] XpmTR = transpose(Xpm);
        Xpm = multiply(XpmTR, Xpm);
        // invertMatrix returns null when it meets an exactly zero pivot, in which case the loop
        // below does nothing and row 1 stays null.
        Xpm = invertMatrix(Xpm);
        for (int i = 0; Xpm != null && i < Xpm.length; i++) {
            for (int j = 0; j < (Xpm[i]).length; j++) {
                // Only diagonal entries matter: each standard error is the square root of its
                // (X'X)^-1 diagonal times the mean squared residual.
                if (i == j) {
                    double sumTemp = Xpm[i][j] * MeanSqResiduals;
                    double se = MathUtil2.sqrt(sumTemp);

                    // Inverse row 0 belongs to the intercept and lands at index nVars, and row k
                    // belongs to predictor k - 1 and lands at nVars - k, matching the order of row
                    // 0.
                    result[1][Xpm.length - i - 1] = DoubleBox.box(se);
                }
            }
        }
        // F divides the regression sum of squares by the number of non-degenerate predictors and
        // then by the mean squared residual.
        double f = (total / ((nVars - degenerates)))
                / MeanSqResiduals;
        result[3][0] = DoubleBox.box(f);
        result[3][1] = DoubleBox.box(degOfFreedom);
        result[4][0] = DoubleBox.box(total);
        result[4][1] = DoubleBox.box(sumOfResiduals);
        // For example a regression sum of squares of 8 and a residual sum of 2 give 0.8.
        double r2 = total / (total + sumOfResiduals);
        result[2][0] = DoubleBox.box(r2);
        return result;
    }

    /**
     * Fits y through the origin with the same result layout as fitMultipleRegression, using raw
     * rather than centered cross products and a fixed zero intercept.
     */
    static Object[][] fitUncenteredRegression(double[] y, double[][] x) {
        Object[][] result = new Object[5][];
        int nObservations = y.length;
        int nVars = x[0].length;
        for (int i = 0; i < 5; i++)
            result[i] = new Object[nVars + 1];

        double[] averages = new double[nVars];
        double sumOfResiduals = 0.0;
        double total = 0.0;
        for (int i = 0; i < nVars; i++) {
            double sum = 0.0;
            for (int j = 0; j < nObservations; j++)
                sum += x[j][i];
            averages[i] = sum / nObservations;
        }

        double sum = 0;
        for (int i = 0; i < nObservations; i++)
            sum += y[i];
        // The mean of y is used only for the regression sum of squares, since the fit itself
        // ignores means.
        double avgdep = sum / nObservations;

        // compute the scalar cross product matrix
        double[][] scp = new double[nVars][];
        for (int i = 0; i < nVars; i++) {
            scp[i] = new double[nVars];
            for (int j = 0; j < nVars; j++) {
                double stemp = 0;
                for (int k = 0; k < nObservations; k++)
                    stemp += x[k][j] * x[k][i];
                scp[i][j] = stemp;
            }
        }

        // compute the cross product vector.
        double[] crossOut = new double[nVars];
        for (int i = 0; i < nVars; i++) {
            crossOut[i] = 0.0;

            for (int j = 0; j < nObservations; j++)
                crossOut[i] += y[j] * x[j][i];
        }
        double[][] matrix = new double[nVars][];
        // now we have an [nVars x nVar+1] matrix for solving
        // the least squares equation.

        for (int i = 0; i < nVars; i++) {
            matrix[i] = new double[nVars + 1];

            for (int j = 0; j < nVars; j++)
                matrix[i][j] = scp[i][j];
            matrix[i][nVars] = crossOut[i];

        }

        // No degenerate count is taken here, so zeroed unknowns still count toward the degrees of
        // freedom and the F denominator.
        double[] b1 = solveLinearSystem(matrix);
        // The intercept is fixed at 0.0 and stored at index nVars, so the prediction loop adds
        // nothing for it.
        double b0 = 0.0;
        for (int i = 0; i < nVars; i++)
            result[0][i] = DoubleBox.box(b1[nVars - (i + 1)]);
        result[0][nVars] = DoubleBox.box(b0);

        // We can do predictions now.
        double[] predicted = new double[nObservations];
        for (int i = 0; i < nObservations; i++) {
            predicted[i] = 0.0;
            for (int j = 0; j < nVars; j++)
                predicted[i] += ((Double) result[0][nVars - j - 1]) * x[i][j];
            predicted[i] += ((Double) result[0][nVars]);
        }
        for (int i = 0; i < nObservations; i++) {
            sumOfResiduals += (y[i] - predicted[i]) * (y[i] - predicted[i]);
            total += (avgdep - predicted[i]) * (avgdep - predicted[i]);
        }
        // For example 10 observations and 2 predictors give 7 degrees of freedom.
        double degOfFreedom = nObservations - nVars - 1;
        double MeanSqResiduals = sumOfResiduals / degOfFreedom;
        double SER = MathUtil2.sqrt(MeanSqResiduals);
        result[2][1] = DoubleBox.box(SER);
        // design matrix with a leading column of ones, used for the standard errors.
        double[][] Xpm = new double[x.length][];
        for (int i = 0; i < x.length; i++) {
            Xpm[i] = new double[((x[i]).length) + 1];
            for (int j = 0; j < ((x[i]).length) + 1; j++) {
                if (j == 0)
                    Xpm[i][j] = 1.0;
                else
                    Xpm[i][j] = x[i][j - 1];
            }
        }
        // The standard errors still come from a design matrix with a column of ones, so row 1 also
        // gets an intercept slot at index nVars.
        double[][] XpmTR = transpose(Xpm);
        Xpm = multiply(XpmTR, Xpm);
        Xpm = invertMatrix(Xpm);
        for (int i = 0; Xpm != null && i < Xpm.length; i++) {
            for (int j = 0; j < (Xpm[i]).length; j++) {
                if (i == j) {
                    double sum_m = Xpm[i][j] * MeanSqResiduals;
                    double se = MathUtil2.sqrt(sum_m);

                    result[1][Xpm.length - i - 1] = DoubleBox.box(se);

                }
            }
        }
        // F divides by the full predictor count, with no degenerate adjustment.
        double f = (total / (nVars))
                / MeanSqResiduals;
        result[3][0] = DoubleBox.box(f);
        result[3][1] = DoubleBox.box(degOfFreedom);
        result[4][0] = DoubleBox.box(total);
        result[4][1] = DoubleBox.box(sumOfResiduals);

        double r2 = total / (total + sumOfResiduals);
        result[2][0] = DoubleBox.box(r2);
        return result;
    }

    /**
     * Returns [slope, intercept]; both branches treat y as the predictor and x as the response,
     * and a zero spread in y makes the slope a non-finite double.
     */
    public static double[] fitLine(double[] x, double[] y, boolean useIntercept) {
        double[] line = new double[2];

        double sxy = 0.0, syy = 0.0;
        // With no intercept the slope is the sum of x*y over the sum of y*y, and line[1] is 0.
        if (! useIntercept) {
            // line without intercept
            for (int i = 0; i < (x).length; i++) {
                sxy += x[i] * y[i];
                syy += y[i] * y[i];
            }

            line[0] = sxy / syy;
            line[1] = 0;
        } else {
            // line with intercept
            double sumy = 0, sumx = 0;
            // One pass gathers the sum of y squared, the sum of x*y and both plain sums; x must be
            // at least as long as y.
            for (int i = 0; i < (y).length; i++) {
                syy += y[i] * y[i];
                sxy += (y[i] * x[i]);
                sumx += x[i];
                sumy += y[i];
            }

            // ymean holds the mean of the x values and xmean the mean of the y values.
            double ymean = sumx / (x).length;
            double xmean = sumy / (y).length;

            // Slope is (sum xy - n*mean(y)*mean(x)) / (sum yy - n*mean(y)^2); for y = {1,2,3} and
            // x = {2,4,6} this is (28 - 24) / (14 - 12) = 2, and the intercept is 4 - 2*2 = 0.
            line[0] = (sxy - (y).length * xmean * ymean)
                    / (syy - (y).length * xmean * xmean);
            line[1] = ymean - line[0] * xmean;
        }
        return line;

    }

    /**
     * Solves an n x (n + 1) augmented system by Gaussian elimination with partial pivoting,
     * modifying the argument, and returns null only for null input.
     */
    private static double[] solveLinearSystem(double[][] matrix) {
        if (matrix == null)
            return null;

        double[] x = new double[matrix.length];
        // Reduction to triangular form down below
        int lastCol = 0;
        int numVars = matrix[0].length;
        for (int i = 0; i < matrix.length; i++) {

            int pivot = i;
            // max ends up as the entry of largest magnitude in column i from row i down; it is
            // zero only when every entry below is zero, which the != 0 test then skips, so the
            // division never meets a zero max.
            double max = matrix[i][i];
            for (int t = i + 1; t < matrix.length; t++) {
                if (MathUtil2.abs(max) < MathUtil2.abs(matrix[t][i]))
                {
                    pivot = t;
                    max = matrix[t][i];
                }
            }

            // swap largest row with the i'th row.
            if (i != pivot) {

                // The whole row is swapped, right-hand side included, so the equations stay
                // intact.
                for (int p = 0; p < numVars; p++) {
                    double temp = matrix[i][p];
                    matrix[i][p] = matrix[pivot][p];
                    matrix[pivot][p] = temp;
                }
            }

            // elimination of the first column down below, multiplying by
            // appropriate multiple and adding to all subsequent members
            // turning all the following rows' first members to zeroes.
            for (int t = i + 1; t < matrix.length; t++) {
                if (matrix[t][i] != 0) {
                    // multiple is negative i.e. one that will result in
                    // the sum of the row's matrix[i][i + part]* pivot and
                    // row'matrix[t][i + part] will be zero.
                    double multiple = -(matrix[t][i] / max);

                    // The loop starts at column i because the earlier columns of both rows are
                    // already zero.
                    for (int q = i; q < numVars; q++) {
                        // multiply the row by the appropriate "multiple"
                        // and add it towards all the subsequent members.
                        matrix[t][q] = matrix[t][q] + matrix[i][q] * multiple;

                        // check for insignificance below the threshold
                        // for subsequent rows
                        if (MathUtil2.abs(matrix[t][q]) < 5e-14)
                            matrix[t][q] = 0;
                    }

                }
            }
        }

        // computation back up substitution.
        for (int c = x.length - 1; c >= 0; c--) {
            // The last unknown has no later terms to subtract; a pivot below 5e-14 sets the
            // unknown to 0, which is how fitMultipleRegression finds degenerate predictors.
            if (c == x.length - 1) {
                if (MathUtil2.abs(matrix[c][c]) < 5e-14)
                    x[c] = 0;
                else
                    x[c] = (matrix[c][numVars - 1] / matrix[c][c]);
            } else {
                if (MathUtil2.abs(matrix[c][c]) < 5e-14)
                    x[c] = 0;
                else {
                    double sum = 0.0;
                    // numVars is the augmented width, so the sum runs up to column numVars - 2 and
                    // column numVars - 1 holds the right-hand side.
                    for (int q = c + 1; q < numVars - 1; q++)
                        sum += matrix[c][q] * x[q];
                    x[c] = (matrix[c][numVars - 1] - sum) / matrix[c][c];
                }
            }
        }
        return x;
    }

    /**
     * Inverts a square matrix by Gauss-Jordan elimination on [A | I], leaving the argument
     * unchanged; returns null if a pivot is exactly 0. For example [[2]] becomes [[2, 1]], then
     * [[1, 0.5]], and [[0.5]] is returned.
     */
    static double[][] invertMatrix(final double matrix[][]) {
        final double b[][] = new double[matrix.length][];
        for (int i = 0; i < (b).length; i++) {
            // Each row is twice as wide; left-half cells copy the input, the cell at i + width
            // gets 1, and the rest keep Java's default of 0 to form the identity.
            b[i] = new double[(matrix[0]).length + (matrix[0]).length];
            for (int j = 0; j < (b[i]).length; j++) {
                if (j < (matrix[0]).length)
                    b[i][j] = matrix[i][j];
                else if (j == i + (matrix[0]).length)
                    b[i][j] = 1.0;
            }
        }
        // forward elimination
        for (int i = 1; i <= (b).length; i++) {

            double mx = MathUtil2.abs(b[i - 1][i - 1]);
            int idx = i - 1;
            // Search from the pivot row down for the largest magnitude in the pivot column.
            for (int j = i - 1; j < (b).length; j++) {
                if (MathUtil2.abs(b[j][i - 1]) > mx) {
                    mx = MathUtil2.abs(b[j][i - 1]);
                    idx = j;
                }
            }

            // swap in the row with the largest pivot
            if (idx != i - 1) {
                for (int t = 0; t < (b[i - 1]).length; t++) {

                    final double temp = b[i - 1][t];
                    b[i - 1][t] = b[idx][t];
                    b[idx][t] = temp;

                }
            }

            // forward elimination
            for (int k = i; k < (b).length; k++) {
                double denominator = b[k][i - 1];
                // After pivoting, an exactly zero pivot means the column is zero from here down,
                // so no inverse is produced.
                if (b[i - 1][i - 1] == 0.0)
                    return null;

                double numerator = b[i - 1][i - 1];
                double multiple = denominator / numerator;

                // subtract the multiple products.
                for (int t = 0; t < (b[k]).length; t++)
                    b[k][t] -= multiple * b[i - 1][t];
            }
        }

        // backward elimination
        for (int i = (b).length - 1; i >= 0; i--) {
            // eliminate column i in all rows above row i
            for (int k = i - 1; k >= 0; k--) {
                double denominator = b[k][i];
                if (b[i][i] == 0.0)
                    return null;
                double numerator = b[i][i];
                double multiple = denominator / numerator;
                // A nonzero pivot below 5e-14 leaves the rows above untouched instead of dividing
                // by it.
                if (MathUtil2.abs(b[i][i]) < 5e-14)
                    multiple = 0;
                // subtract the multiple products.
                for (int t = 0; t < (b[k]).length; t++)
                    b[k][t] -= multiple * b[i][t];
            }

        }

        // divide each row by its diagonal element.
        for (int i = 0; i < (b).length; i++) {
            double denominator = b[i][i];

            // A row whose diagonal is below 5e-14 is zeroed in both halves, which then gives zeros
            // in the returned inverse row.
            if (MathUtil2.abs(denominator) < 5e-14) {
                for (int j = 0; j < (b[i]).length; j++)
                    b[i][j] = 0;
            } else {
                for (int j = 0; j < (b[i]).length; j++)
                    b[i][j] = b[i][j] / denominator;
            }
        }

        // right half of the matrix now contains the inverse of the input
        // matrix. Separating and returning it.
        double[][] c = new double[(matrix.length)][(matrix.length)];
        for (int i = 0; i < (b).length; i++) {
            for (int j = 0; j < (b).length; j++)
                c[i][j] = b[i][j + (matrix.length)];
        }
        return c;

    }

    /**
     * Returns a new p x m array for an m x p input, taking the width from row 0, so mat must be
     * non-empty and rectangular; null gives null.
     */
    static double[][] transpose(double[][] mat) {
        if (mat == null)
            return null;
        // rows and columns.
        final int m = (mat).length;
        final int p = (mat[0]).length;

        final double[][] a = new double[p][];
        for (int i = 0; i < p; i++)
            a[i] = new double[m];

        for (int i = 0; i < p; i++) {
            for (int j = 0; j < m; j++) {
                a[i][j] = mat[j][i];
            }
        }

        return a;
    }

    /**
     * Same as transpose for Object cells; element references are placed in the new array, not
     * copied.
     */
    static Object[][] transposeObjects(Object[][] mat) {
        if (mat == null)
            return null;
        // rows and columns.
        final int m = (mat).length;
        final int p = (mat[0]).length;

        final Object[][] a = new Object[p][];
        for (int i = 0; i < p; i++)
            a[i] = new Object[m];

        for (int i = 0; i < p; i++) {
            for (int j = 0; j < m; j++) {
                a[i][j] = mat[j][i];
            }
        }

        return a;
    }

    /**
     * Product of an m1 x m2 matrix with b, whose width comes from b[0] and which needs at least m2
     * rows; null for either input gives null. A 2x3 times a 3x2 gives a 2x2.
     */
    static double[][] multiply(final double[][] a, final double[][] b) {
        if ((a == null) || (b == null))
            return null;

        final int m1 = (a).length;
        final int m2 = (a[0]).length;
        final int p2 = (b[0]).length;
        final double[][] result = new double[m1][];
        for (int i = 0; i < m1; i++)
            result[i] = new double[p2];

        for (int i = 0; i < m1; i++) {
            for (int j = 0; j < p2; j++) {
                result[i][j] = 0.0;
                for (int t = 0; t < m2; t++)
                    result[i][j] += a[i][t] * b[t][j];
            }
        }

        return result;
    }

    /**
     * For each cell position multiplies the values across all layers and adds the products; layers
     * {{1,2}} and {{3,4}} give 1*3 + 2*4 = 11. The shape is taken from layer 0.
     */
    static double sumOfProductsAcrossLayers(double[][][] arr) {
        double result = 0;
        int noOfLayers = arr.length;
        int rows = arr[0].length;
        int cols = arr[0][0].length;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                double product = 1;
                for (int k = 0; k < arr.length; k++) {
                    product *= arr[k][i][j];
                }
                result += product;
            }
        }

        return result;
    }

    /**
     * mat has one row per observation and one column per variable; the result is n x n with 1.0 on
     * the diagonal and each pair's correlation, computed separately for [i][j] and [j][i].
     */
    static double[][] correlationMatrix(double[][] mat) {
        final int n = (mat[0]).length;
        final int m = (mat).length;

        final double[][] arr = new double[n][];
        // Transposing turns each variable column into a contiguous array for pearsonCorrelation.
        final double[][] trans = transpose(mat);
        for (int i = 0; i < n; i++) {
            arr[i] = new double[n];
            arr[i][i] = 1.0;
            for (int j = 0; j < n; j++) {
                if (i == j)
                    continue;

                arr[i][j] = pearsonCorrelation(trans[i], trans[j]);
            }
        }
        return arr;
    }

    /**
     * Pearson correlation of two lists whose items are cast to Double, so any other item type
     * throws ClassCastException; the index loop reads l2 at every index of l1. For example {1,2,3}
     * and {2,4,6} give 1.0.
     */
    static Object correlationOfLists(ArrayList l1,
                                     ArrayList l2) {
        double mean1 = 0, mean2 = 0, sum1 = 0, numerator = 0, denominator1 = 0, denominator2 = 0, sum2 = 0;
        for (int i = 0; i < l1.size(); i++) {
            sum1 += (Double) l1.get_Item(i);
        }
        mean1 = sum1 / l1.size();

        for (int i = 0; i < l2.size(); i++) {
            sum2 += (Double) l2.get_Item(i);
        }
        mean2 = sum2 / l2.size();

        numerator = 0;
        denominator1 = 0;
        denominator2 = 0;

        for (int i = 0; i < l1.size(); i++) {

            numerator += ((Double) l1.get_Item(i) - mean1)
                    * ((Double) l2.get_Item(i) - mean2);
            denominator1 += ((Double) l1.get_Item(i) - mean1)
                    * ((Double) l1.get_Item(i) - mean1);
            denominator2 += ((Double) l2.get_Item(i) - mean2)
                    * ((Double) l2.get_Item(i) - mean2);

        }
        // A constant list gives zero spread, and BitMath.of(0) is returned instead of dividing by
        // zero.
        if (denominator1 == 0.0 || denominator2 == 0.0)
            return BitMath.of(0);

        // Dividing all three sums by the size cancels in the final ratio, so only the scaling of
        // the intermediate values changes.
        numerator /= l1.size();
        denominator1 /= l1.size();
        denominator2 /= l1.size();
        double denominator = MathUtil2.sqrt(denominator1);

        return DoubleBox.box(numerator / denominator
                / MathUtil2.sqrt(denominator2));
    }

    /**
     * Same calculation as correlationOfLists on arrays, with no zero-spread check; a constant
     * array makes both numerator and denominator 0 and the double result NaN.
     */
    static double pearsonCorrelation(double[] a, double[] b) {
        double mean1 = 0, mean2 = 0, sum1 = 0, numerator = 0, denominator1 = 0, denominator2 = 0, sum2 = 0;
        for (int i = 0; i < (a).length; i++) {
            sum1 += a[i];
        }
        mean1 = sum1 / (a).length;

        for (int i = 0; i < (b).length; i++) {
            sum2 += b[i];
        }
        mean2 = sum2 / (b).length;

        numerator = 0;
        denominator1 = 0;
        denominator2 = 0;
        for (int i = 0; i < (a).length; i++) {

            numerator += (a[i] - mean1) * (b[i] - mean2);
            denominator1 += (a[i] - mean1) * (a[i] - mean1);
            denominator2 += (b[i] - mean2) * (b[i] - mean2);
        }

        numerator /= (a).length;
        denominator1 /= (a).length;
        denominator2 /= (a).length;

        double denominator = MathUtil2.sqrt(denominator1);

        return numerator / denominator
                / MathUtil2.sqrt(denominator2);
    }

    /**
     * Single-pass correlation, (n*sumXY - sumX*sumY) / sqrt((n*sumXX - sumX^2)(n*sumYY - sumY^2));
     * for a = b = {1,2,3} that is (42 - 36) / sqrt(6*6) = 1. b must be at least as long as a.
     */
    static Object rawCorrelation(double[] a, double[] b) {
        int n = (a).length;
        double sumX = 0;
        double sumY = 0;
        double sumXY = 0;
        double sumXX = 0;
        double sumYY = 0;
        double denominator = 0;

        for (int i = 0; i < n; i++) {
            sumX += a[i];
            sumY += b[i];
            sumXY += a[i] * b[i];
            sumXX += a[i] * a[i];
            sumYY += b[i] * b[i];
        }
        denominator = (n * sumXX - sumX * sumX) * (n * sumYY - sumY * sumY);
        denominator = MathUtil2.sqrt(denominator);
        // A zero denominator, meaning either array is constant, returns BitMath.of(0).
        if (denominator == 0.0)
            return BitMath.of(0);

        return DoubleBox.box(((n * sumXY) - (sumX * sumY)) / denominator);
    }

    // reduces the matrix in place to upper triangular form and multiplies the diagonal
    static double determinant(double[][] a) {
        double det=1, pvt;
        int n = (a[0]).length;
        // pVote holds the row chosen to repair a zero pivot, and -1 means none was found.
        int pVote=0;

        for(int i=0; i<(a[0]).length-1; i++)
        {
            // A zero pivot is repaired by subtracting a lower row with a nonzero entry in this
            // column; unlike a swap, this leaves the determinant's sign unchanged.
            if(a[i][i]==0)
            {
                pVote=-1;
                for(int k=i+1; k<n; k++)
                {
                    if(a[k][i]!=0.0)
                    {
                        pVote=k;
                        break;
                    }
                }
                // A column that is zero from the pivot row down makes the matrix singular.
                if(pVote==-1)
                    return 0;

                for(int k=i; k<(a[0]).length; k++)
                    a[i][k] = a[i][k] - a[pVote][k];
            }

            for(int k=i+1; k<(a).length; k++)
            {
                // The eliminated entry is set to 0 directly, and the row update starts at the next
                // column.
                pvt=a[k][i]/a[i][i];
                a[k][i]=0;

                for(int j=i+1; j<(a[0]).length; j++)
                    a[k][j] = a[k][j] - pvt*a[i][j];
            }
        }
        // For [[0,1],[2,3]] the repair gives row 0 = [-2,-2], elimination gives a[1][1] = 3 -
        // (-1)(-2) = 1, and the result is -2*1 = -2.
        for(int i=0; i<(a).length; i++)
            det *= a[i][i];

        return det;
    }
}
