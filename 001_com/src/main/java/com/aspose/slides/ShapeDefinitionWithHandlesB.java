/*
 * Builds a new PresetGeometry that matches ShapeDefinitionWithHandles in its guides, GeometryPath
 * entries, two outer paths and two points, and differs only in the middle path. All three paths
 * have 0 for both size arguments and use guide codes as values. The first and third repeat each
 * other apart from the byte and flags.
 */
package com.aspose.slides;

// Preset geometry whose outline is closed from four arc segments, with a crossing inner path
class ShapeDefinitionWithHandlesB
{
	public static PresetGeometry createDefinition()
	{
		// The middle path's two command 1 entries start separate segments. The first joins the
		// codes ending in 614, 616 to those ending in 615, 617, exactly the two GeometryPoint
		// pairs. The second joins 615, 616 to 614, 617, pairing the same four codes the other way.
		// Each outer path's 18 values are 2 for command 1 and 4 for each of its four command 3
		// groups, and each group opens with the codes ending in 618 and 619, the first operands of
		// idx and idy.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("idx", (byte)7, -27273042329618L, 2700000L, 0L, false),
				new ShapeGuide("idy", (byte)13, -27273042329619L, 2700000L, 0L, false),
				new ShapeGuide("il", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
				new ShapeGuide("ir", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
				new ShapeGuide("it", (byte)1, -27273042329607L, 0L, -27273042329613L, false),
				new ShapeGuide("ib", (byte)1, -27273042329607L, -27273042329613L, 0L, false),
				new ShapeGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
				new ShapeGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
			},
			new GeometryPath[]{
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329620L),
				new GeometryPath(-27273042329614L, -27273042329616L, -27273042329620L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329621L),
				new GeometryPath(-27273042329614L, -27273042329617L, -27273042329622L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329622L),
				new GeometryPath(-27273042329615L, -27273042329617L, -27273042329622L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L),
				new GeometryPath(-27273042329615L, -27273042329616L, -27273042329620L)
			},
			null,
			new GeometryPath2[]{
				new GeometryPath2(
					new byte[]{1, 3, 3, 3, 3, 0},
					new long[]{-27273042329608L, -27273042329607L, -27273042329618L, -27273042329619L, -27273042329621L, -27273042329622L, -27273042329618L, -27273042329619L, -27273042329620L, -27273042329622L, -27273042329618L, -27273042329619L, 0L, -27273042329622L, -27273042329618L, -27273042329619L, -27273042329622L, -27273042329622L},
					0L, 0L, (byte)1, false, false
				),
				new GeometryPath2(
					new byte[]{1, 2, 1, 2},
					new long[]{-27273042329614L, -27273042329616L, -27273042329615L, -27273042329617L, -27273042329615L, -27273042329616L, -27273042329614L, -27273042329617L},
					0L, 0L, (byte)0, true, false
				),
				new GeometryPath2(
					new byte[]{1, 3, 3, 3, 3, 0},
					new long[]{-27273042329608L, -27273042329607L, -27273042329618L, -27273042329619L, -27273042329621L, -27273042329622L, -27273042329618L, -27273042329619L, -27273042329620L, -27273042329622L, -27273042329618L, -27273042329619L, 0L, -27273042329622L, -27273042329618L, -27273042329619L, -27273042329622L, -27273042329622L},
					0L, 0L, (byte)0, true, true
				)
			},
			new GeometryPoint(-27273042329614L, -27273042329616L),
			new GeometryPoint(-27273042329615L, -27273042329617L)
		);

		return presetGeometry;
	}
}
