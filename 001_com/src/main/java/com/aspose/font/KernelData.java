/*
 * Plain holder of two jagged double arrays, two counts and flags.
 */
package com.aspose.font;

final class KernelData
{
	double[][] xValues;
	double[][] yValues;
	int countX;
	int countY;
	int flags;
}
