/*
 * Builds a new PresetGeometry with five guides, four GeometryPath entries, no handles and one
 * closed six-point path on a 10-by-10 size.
 */
package com.aspose.slides;

// Preset geometry with a guide at four fifths of the width
class ShapeDefinitionWide5
{
	public static PresetGeometry createDefinition()
	{
		// The path runs (0,5), (2,0), (8,0), (10,5), (8,10), (2,10) and closes. Since 2 + 8 = 10
		// the points mirror left to right, and the twelve values match six commands of type 1 or
		// 2.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("x2", (byte)0, -27273042329602L, 4L, 5L, false),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("wd5", (byte)0, -27273042329602L, 1L, 5L, true)
			},
			new GeometryPath[]{
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329613L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329614L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329615L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]{
				new GeometryPath2(
					new byte[]{1, 2, 2, 2, 2, 2, 0},
					new long[]{0L, 5L, 2L, 0L, 8L, 0L, 10L, 5L, 8L, 10L, 2L, 10L},
					10L, 10L, (byte)1, true, true
				)
			},
			new GeometryPoint(-27273042329616L, -27273042329609L),
			new GeometryPoint(-27273042329612L, -27273042329611L)
		);

		return presetGeometry;
	}
}
