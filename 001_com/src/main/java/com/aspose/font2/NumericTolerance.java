/*
 * Tests closeness: exact equality, or a value strictly inside target minus and plus tolerance, so
 * 1.05 matches 1 at tolerance 0.1 but 1.1 does not.
 */
package com.aspose.font2;

class NumericTolerance
{
	public static boolean isWithinTolerance(double value, double target, double tolerance)
	{
		return value == target || 
				value < target && value > target - tolerance || 
				value > target && value < target + tolerance;
	}
}
