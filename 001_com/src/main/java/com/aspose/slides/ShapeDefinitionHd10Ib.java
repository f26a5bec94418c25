/*
 * Builds a new PresetGeometry from seven guides, four GeometryPath entries, no handles and one
 * closed path on a 20-by-20 size. Four guides share the code -27273042329603 with the argument
 * pairs 9 and 10, 4 and 5, 1 and 10, and 1 and 5.
 */
package com.aspose.slides;

// Preset geometry with guides at tenths and fifths of the height
class ShapeDefinitionHd10Ib
{
	public static PresetGeometry createDefinition()
	{
		// The 20 values split as two for command 1, two for command 2 and four for each of the
		// four command 3 entries. Every group of four opens with 5, 2, and the lone command 2
		// point (20,18) stays inside the two 20 arguments.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("y2", (byte)0, -27273042329603L, 9L, 10L, false),
				new ShapeGuide("ib", (byte)0, -27273042329603L, 4L, 5L, false),
				new ShapeGuide("hd10", (byte)0, -27273042329603L, 1L, 10L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("hd5", (byte)0, -27273042329603L, 1L, 5L, true)
			},
			new GeometryPath[]{
				new GeometryPath(-27273042329606L, -27273042329614L, -27273042329615L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329616L),
				new GeometryPath(-27273042329606L, -27273042329612L, -27273042329617L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]{
				new GeometryPath2(
					new byte[]{1, 3, 3, 2, 3, 3, 0},
					new long[]{0L, 2L, 5L, 2L, -27273042329616L, -10800000L, 5L, 2L, -27273042329616L, -27273042329616L, 20L, 18L, 5L, 2L, 0L, -10800000L, 5L, 2L, 0L, -27273042329616L},
					20L, 20L, (byte)1, true, true
				)
			},
			new GeometryPoint(-27273042329608L, -27273042329618L),
			new GeometryPoint(-27273042329610L, -27273042329613L)
		);

		return presetGeometry;
	}
}
