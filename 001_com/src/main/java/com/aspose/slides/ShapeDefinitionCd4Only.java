/*
 * Builds a new PresetGeometry with an empty adjust value array, only the three guides 3cd4, cd2
 * and cd4, four GeometryPath entries and a null handle array.
 */
package com.aspose.slides;

// Preset geometry with only the standard angle guides
class ShapeDefinitionCd4Only
{
	public static PresetGeometry createDefinition()
	{
		// The single path visits (0,0), (1,0), (1,1) and (0,1) inside the 1-by-1 size given by its
		// two 1 arguments; the closing 0 command takes no values.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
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
					new byte[]{1, 2, 2, 2, 0},
					new long[]{0L, 0L, 1L, 0L, 1L, 1L, 0L, 1L},
					1L, 1L, (byte)1, true, true
				)
			},
			new GeometryPoint(-27273042329608L, -27273042329609L),
			new GeometryPoint(-27273042329610L, -27273042329611L)
		);

		return presetGeometry;
	}
}
