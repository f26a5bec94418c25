/*
 * Holds path data: a block list, two matrices, width, count and flags.
 */
package com.aspose.font;

final class PathState
{
	BlockList table = new BlockList();
	double[] matrixA;
	double[] matrixB;
	double width;
	int count;
	int flags;

	public PathState()
	{
	}
}
