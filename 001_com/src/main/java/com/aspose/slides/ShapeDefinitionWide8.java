/*
 * Builds a new PresetGeometry with five guides, no handles and three paths. The third path repeats
 * the first one's unit-square points (0,0), (1,0), (1,1), (0,1) with a different byte and flag
 * pair.
 */
package com.aspose.slides;

// Preset geometry with a guide at seven eighths of the width
class ShapeDefinitionWide8
{
	public static PresetGeometry createDefinition()
	{
		// The second path uses command 1 twice, so it draws two separate segments on an 8-by-8
		// size: (1,0) to (1,8) and (7,0) to (7,8). Since 1 + 7 = 8 they sit at equal distances
		// from each side, matching the argument pairs 7 and 8 for x2 and 1 and 8 for wd8.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("x2", (byte)0, -27273042329602L, 7L, 8L, false),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("wd8", (byte)0, -27273042329602L, 1L, 8L, true)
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
					new byte[]{1, 2, 2, 2, 0},
					new long[]{0L, 0L, 1L, 0L, 1L, 1L, 0L, 1L},
					1L, 1L, (byte)1, false, false
				),
				new GeometryPath2(
					new byte[]{1, 2, 1, 2},
					new long[]{1L, 0L, 1L, 8L, 7L, 0L, 7L, 8L},
					8L, 8L, (byte)0, true, false
				),
				new GeometryPath2(
					new byte[]{1, 2, 2, 2, 0},
					new long[]{0L, 0L, 1L, 0L, 1L, 1L, 0L, 1L},
					1L, 1L, (byte)0, true, true
				)
			},
			new GeometryPoint(-27273042329616L, -27273042329609L),
			new GeometryPoint(-27273042329612L, -27273042329611L)
		);

		return presetGeometry;
	}
}
