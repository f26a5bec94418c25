/*
 * Builds a new PresetGeometry with four guides, four GeometryPath entries, a null handle array and
 * one closed path on a 5-by-5 size.
 */
package com.aspose.slides;

// Preset geometry with a guide at one fifth of the height
class ShapeDefinitionHd5
{
	public static PresetGeometry createDefinition()
	{
		// The path visits (0,1), (1,0), (5,0), (5,5) and (0,5), ten values for five commands
		// before the closing 0. Every literal stays within the two 5 arguments.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("hd5", (byte)0, -27273042329603L, 1L, 5L, true)
			},
			new GeometryPath[]{
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329612L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329613L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329614L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]{
				new GeometryPath2(
					new byte[]{1, 2, 2, 2, 2, 0},
					new long[]{0L, 1L, 1L, 0L, 5L, 0L, 5L, 5L, 0L, 5L},
					5L, 5L, (byte)1, true, true
				)
			},
			new GeometryPoint(-27273042329608L, -27273042329615L),
			new GeometryPoint(-27273042329610L, -27273042329611L)
		);

		return presetGeometry;
	}
}
