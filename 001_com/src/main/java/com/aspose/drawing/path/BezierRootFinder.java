/*
 * Finds parameters t in [0, 1] where the derivative of one coordinate of a cubic Bezier is zero,
 * by solving that derivative as a quadratic and keeping the in-range roots in a fixed array.
 */
package com.aspose.drawing.path;

import aspose.pcl.binary.PclUtils;

/**
 * The bezier root finder.
 */
final class BezierRootFinder
{
    double[] roots;
    int rootCount;
    
    static double evaluateBezier(double p1, double p2, double p3, double p4, double t)
    {
        return (p4 - p3 * 3 + p2 * 3 - p1) * PclUtils.pow(t, 3) + (p3 * 3 - p2 * 6 + p1 * 3) * PclUtils.pow(t, 2) + (-3 * p1 + 3 * p2) * t + p1;
    }

    /**
     * The three coefficient helpers give a, b and c of the derivative a t^2 + b t + c; e.g. points
     * 0, 1, 1, 0 give a = 0, b = -6, c = 3, so solveQuadratic takes the linear branch and records
     * t = 0.5.
     */
    static double cubicLeadingCoefficient(double p1, double p2, double p3, double p4)
    {
        return p4 * 3 - p3 * 9 + p2 * 9 - p1 * 3;
    }

    static double quadraticLeadingCoefficient(double p1, double p2, double p3)
    {
        return p3 * 6 - p2 * 12 + p1 * 6;
    }

    static double linearCoefficient(double p1, double p2)
    {
        return -3 * p1 + 3 * p2;
    }

    static private double discriminant(double a, double b, double c)
    {
        return PclUtils.pow(b, 2) - 4 * a * c;
    }

    static private double quadraticRoot(double a, double b, double c, boolean plus)
    {
        double D = discriminant(a, b, c);
        return (-b + Math.sqrt(D) * (plus ? 1d : -1d)) / (2 * a);
    }

    void solveQuadratic(double a, double b, double c)
    {
        double D = discriminant(a, b, c);

        if (D < 0)
        {
            return;
        }

        if (a == 0)
        {
            if (b != 0)
            {
                this.addRoot(-c / b);
            }

            return;
        }

        if (D == 0)
        {
            this.addRoot(quadraticRoot(a, b, c, true));
        }
        else
        {
            this.addRoot(quadraticRoot(a, b, c, true));
            this.addRoot(quadraticRoot(a, b, c, false));
        }
    }

    private void addRoot(double t)
    {
        // Roots outside the curve's parameter range are dropped; rootCount is not reset between
        // calls, so the four slots hold the results of up to two solves.
        if (t < 0 || 1 < t)
        {
            return;
        }

        this.roots[this.rootCount++] = t;
    }

    BezierRootFinder()
    {
        this.roots = new double[4];
    }
}
