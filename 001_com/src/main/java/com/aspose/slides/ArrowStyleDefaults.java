/*
 * Builds a new preset geometry with no adjust values or guides and two 10-by-10 paths; the second
 * path has a different byte table, a fill byte of 1 rather than 0, and its two boolean flags
 * swapped.
 */
package com.aspose.slides;

class ArrowStyleDefaults
{
	public static PresetGeometry createDefaultArrowStyles()
	{
		return new PresetGeometry(new AdjustValueEx[0],
								  new ShapeGuide[0],
								  null,
								  null,
								  new GeometryPath[]
										  { 
												new GeometryPath(
														new byte[] { 1, 2, 1, 2 },
														new long[] { 5, 0, 5, 10, 0, 5, 10, 5 },
														10, 10,
														(byte)0, true, false
												),
												new GeometryPath(
														new byte[] { 1, 2, 2, 2, 0 },
														new long[] { 0, 0, 0, 10, 10, 10, 10, 0 },
														10, 10,
														(byte)1,
														false, true
												)
										  }, 
								 null,
								 null);
	}
}
