/*
 * Turns two arrays of coordinate pairs into instruction lists: outlineData into OffsetInstruction
 * lists and curveData into FontTransform lists.
 */
package com.aspose.font;

final class GlyphPathPair implements AxisInfo
{
	private TypedInstructionList[] outlines;
	private TypedInstructionList[] curves;

	public GlyphPathPair(double[][] outlineData, double[][] curveData)
	{
		outlines = new TypedInstructionList[outlineData.length];
		curves = new TypedInstructionList[curveData.length];
		for (int i = 0; i < outlineData.length; i++)
		{
			outlines[i] = new TypedInstructionList();
			for (int j = 0; j < outlineData[i].length; j++)
			{
				// The ++j passes the next value as the second argument, so each step uses a pair.
				// For example, {1,2,3,4} gives (1,2) and (3,4); an odd length throws
				// ArrayIndexOutOfBoundsException.
				outlines[i].addInstruction(new OffsetInstruction(outlineData[i][j], outlineData[i][++j]));
			}
		}
		for (int i = 0; i < curveData.length; i++)
		{
			curves[i] = new TypedInstructionList();
			for (int j = 0; j < curveData[i].length; j++)
			{
				curves[i].addInstruction(new FontTransform(curveData[i][j], curveData[i][++j]));
			}
		}
	}
}
