package com.aspose.slides.geometry.path;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.drawing.geometry.Matrix;

import java.awt.geom.AffineTransform;

/**
 * Static helpers for matrices whose getElements layout is [m11, m12, m21, m22, offsetX, offsetY].
 * This matches the row order used by toMatrix3x3.
 */
public class MatrixUtils
{
	/// <summary>
	/// Determines the scale values of a scale/rotate only matrix.
	/// </summary>
	/// <returns>
	/// A float array containing the scale values of X and Y. If a third float is present indicates something isn't right (most 
	/// likely the matrix had skew in it) and the origin should be used.
	/// </returns>
	/// <remarks>
	/// This method returns an array with the resulting matrix scale values for X and Y. If a third float is present, something 
	/// is wrong (most likely the matrix had skew in it) and the origin should be used.
	/// </remarks>
	public static float[] getScaleFactors(Matrix m)
	{
		float[] f = m.getElements();

		// y is the length of (f[1], f[3]) and x the length of (f[0], f[2]). Their signs are then
		// flipped until isConsistentScale accepts them. Example: f = [-2, 0, 0, 3] gives x = 2, y
		// = 3, and only (-x, y) passes, so {-2, 3} is returned.
		float y = (float)Math.sqrt((double)(f[1] * f[1] + f[3] * f[3]));
		float x = (float)Math.sqrt((double)(f[0] * f[0] + f[2] * f[2]));

		if (!isConsistentScale(x, y, f))
		{
			if (isConsistentScale(-x, y, f))
				x = -x;
			else if (isConsistentScale(x, -y, f))
				y = -y;
			else if (isConsistentScale(-x, -y, f))
			{
				x = -x;
				y = -y;
			}
			else
			{
				// No sign combination fits, as with skew or a zero column. A zero column divides 0
				// by 0, and the NaN fails every isNear. The raw diagonal is returned with a
				// trailing 0 as the flag.
				x = f[0];
				y = f[3];

				return new float[] { x, y, 0 };
			}
		}

		return new float[] { x, y };
	}

	// Helper method for getScaleFactors. Checks the matrix to see if it was made using the given scale and rotation parameters
	private static boolean isConsistentScale(float x, float y, float[] f)
	{
		// Passes only when f[3]/y matches f[0]/x and f[1]/y matches -f[2]/x within an absolute
		// 0.0001, and f then rebuilds from x, y and those ratios.
		float cos = f[3] / y;
		float sin = f[0] / x;
		float sin2 = f[1] / y;
		float neg_sin = -f[2] / x;

		float rTolerance = 0.0001f;

		if (!isNear(sin2, neg_sin, rTolerance) || !isNear(cos, sin, rTolerance))
			return false;

		return isNear(f[0], x * cos, rTolerance) &&
			isNear(f[1], y * sin2, rTolerance) &&
			isNear(f[2], -x * sin2, rTolerance) &&
			isNear(f[3], y * cos, rTolerance);
	}

	private static boolean isNear(float f1, float f2, float tolerance)
	{
		return f1>=f2-tolerance && f1<=f2+tolerance;
	}

	/// <summary>
	/// Inverts a 2D matrix (with no projection parameters) allowing for cases when the matrix is singular using a Singular Value
	/// Decomposition algorithm to invert.
	/// </summary>
	/// <param name="m"><see cref="Matrix"/> to be inverted.</param>
	/// <returns><see cref="Matrix"/> inverse.</returns>
	/// <remarks>
	/// This method will take a <see cref="Matrix"/>. A Singular Value Decomposition algorithm
	/// will be used to find the inverse of the original matrix.
	/// </remarks>
	public static Matrix invert(Matrix m)
	{
		// The translation row is inverted too. The third column of the result is dropped when
		// converting back.
		SingularValueDecomposition svd = new SingularValueDecomposition(toMatrix3x3(m));

		return toAffineMatrix(svd.getInverse());
	}

	// Calculates the skewness of a matrix
	public static float getSkew(Matrix matrix)
	{
		float[] f = matrix.getElements();

		// Offsets are zeroed so only the linear part f[0..3] affects the result. The value
		// returned is the singular value at index 2.
		SingularValueDecomposition svd = new SingularValueDecomposition(toMatrix3x3(new Matrix(f[0], f[1], f[2], f[3], 0, 0)));
		double[] svPrime = svd.getSingularValues();

		return (float)svPrime[2];
	}

	// Converts a 3x3 matrix to affine <see cref="Matrix"/>, dropping the projection parameters of the conversion
	public static Matrix toAffineMatrix(Matrix3x3 matrix)
	{
		double[][] m = matrix.getElements();

		// Reads back exactly the cells toMatrix3x3 fills, narrowing each to float.
		return new Matrix((float)m[0][0], (float)m[0][1], (float)m[1][0], (float)m[1][1], (float)m[2][0], (float)m[2][1]);
	}

	// Converts an affine <see cref="Matrix"/> to 3x3 matrix with projection parameters zeroed
	public static Matrix3x3 toMatrix3x3(Matrix m)
	{
		float[] f = m.getElements();

		return new Matrix3x3(
			new double[][] { new double[] { f[0], f[1], 0 }, new double[] { f[2], f[3], 0 }, new double[] { f[4], f[5], 1 } });
	}

	public static boolean isNearZero(double v)
	{
		// These bounds are 0.0001f, and 1 plus or minus 0.0001f, widened to double. That is the
		// same tolerance isNear uses.
		return (v >= -0.000099999997473787516 && v <= 0.000099999997473787516);
	}

	public static boolean isNearOne(double v)
	{
		return (v >= 0.99989998340606690 && v <= 1.0001000165939331);
	}

	public static boolean isIdentity(Matrix matrix)
	{
		// A null matrix counts as identity.
		if (matrix == null)
			return true;

		float[] e = matrix.getElements();

		return isNearOne(e[0]) // m11
			&& isNearZero(e[1]) // m12
			&& isNearZero(e[2]) // m21
			&& isNearOne(e[3]) // m22
			&& isNearZero(e[4]) // offset X
			&& isNearZero(e[5]); // offset Y
	}
	
	/**
	 * Transform the supplied array of points.
	 * 
	 * @param matrix The transformation matrix.
	 * @param points The points.
	 */
	public static void transformPoints(AffineTransform matrix, java.awt.geom.Point2D[] points)
	{
		if (points == null)
		{
			throw new ArgumentNullException2("Value of 'pts' cannot be null");
		}
		if (points.length < 1)
		{
			throw new ArgumentOutOfRangeException2("Argument 'pts' is invalid");
		}
		// One double-precision scratch point is reused for every element. Results are written back
		// into the caller's points, so they change in place. A null element throws.
		java.awt.geom.Point2D.Double temp = new java.awt.geom.Point2D.Double();
		for (java.awt.geom.Point2D point : points)
		{
			temp.setLocation(point.getX(), point.getY());
			matrix.transform(temp, temp);
			point.setLocation(temp.getX(), temp.getY());
		}
	}
}
