package com.aspose.email.ms.System;

public class DoubleRounder
{
	private final static double[] POWERS_OF_TEN = new double[]{1e0, 1e1, 1e2, 1e3, 1e4, 1e5, 1e6,
														  1e7, 1e8, 1e9, 1e10, 1e11, 1e12, 1e13, 1e14, 1e15};

	/**
	 * Returns closest integer to the argument, even value if equals in half.
	 *
	 */
	public static long round(double value)
	{
		// Halves round to even: 2.5 gives 2 and 3.5 gives 4. NaN becomes 0, and values out of
		// range saturate at the long limits.
		return (long)Math.rint(value);
	}
}
