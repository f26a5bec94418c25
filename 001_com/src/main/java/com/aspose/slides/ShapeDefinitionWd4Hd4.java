/*
 * Builds a new PresetGeometry with seven guides, no handles and three paths sharing a 2-by-2 size.
 * The third path repeats the first one's commands and values with a different byte and flag pair.
 */
package com.aspose.slides;

// Preset geometry with guides at quarters of the width and height
class ShapeDefinitionWd4Hd4
{
	public static PresetGeometry createDefinition()
	{
		// The first path links (0,1), (1,0), (2,1) and (1,2) and closes with 0; the second is one
		// open segment from (0,1) to (2,1). Guides ir and ib take 3 and 4, while wd4 and hd4 take
		// 1 and 4 against the same two codes.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("ir", (byte)0, -27273042329602L, 3L, 4L, false),
				new ShapeGuide("ib", (byte)0, -27273042329603L, 3L, 4L, false),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("wd4", (byte)0, -27273042329602L, 1L, 4L, true),
				new ShapeGuide("hd4", (byte)0, -27273042329603L, 1L, 4L, true)
			},
			new GeometryPath[]{
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329614L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329615L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329616L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]{
				new GeometryPath2(
					new byte[]{1, 2, 2, 2, 0},
					new long[]{0L, 1L, 1L, 0L, 2L, 1L, 1L, 2L},
					2L, 2L, (byte)1, false, false
				),
				new GeometryPath2(
					new byte[]{1, 2},
					new long[]{0L, 1L, 2L, 1L},
					2L, 2L, (byte)0, true, false
				),
				new GeometryPath2(
					new byte[]{1, 2, 2, 2, 0},
					new long[]{0L, 1L, 1L, 0L, 2L, 1L, 1L, 2L},
					2L, 2L, (byte)0, true, true
				)
			},
			new GeometryPoint(-27273042329617L, -27273042329618L),
			new GeometryPoint(-27273042329612L, -27273042329613L)
		);

		return presetGeometry;
	}
}
