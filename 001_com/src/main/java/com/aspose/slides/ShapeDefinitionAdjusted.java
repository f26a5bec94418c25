/*
 * Builds a new PresetGeometry on every call from one adjust value, ten guides, four GeometryPath
 * entries, one handle, three paths and two points, passed in the constructor's fixed order. The
 * handle and guide a carry the same positive code 27273042316901 and the bounds 0 and 50000, so
 * the default of adj, 16667, lies inside the handle's range.
 */
package com.aspose.slides;

// Preset geometry driven by the single adjust value "adj"
class ShapeDefinitionAdjusted
{
	/**
	 * Reads no state; all arrays are created inside the call, so each returned PresetGeometry has
	 * its own.
	 */
	public static PresetGeometry createDefinition()
	{
		// In each GeometryPath2 the value array holds two values per command 1 or 2 and none for
		// 0, so the first path's commands 1,2,2,2,2,0 take ten values. The third path has eight
		// commands and no closing 0. It lists the second path's three points, then the first
		// path's five starting from its fourth, the codes ending in 615 and 611, which are also
		// the handle's last two arguments.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{
				new AdjustValueEx("adj", 16667L)
			},
			new ShapeGuide[]{
				new ShapeGuide("a", (byte)11, 0L, 27273042316901L, 50000L, false),
				new ShapeGuide("dy2", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
				new ShapeGuide("dy1", (byte)0, -27273042329613L, 1L, 5L, false),
				new ShapeGuide("x1", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
				new ShapeGuide("x2", (byte)1, -27273042329615L, -27273042329614L, 0L, false),
				new ShapeGuide("y2", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
				new ShapeGuide("y1", (byte)1, -27273042329617L, -27273042329614L, 0L, false),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
			},
			new GeometryPath[]{
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329619L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329620L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329621L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L)
			},
			new ShapeHandle[]{
				new ShapeHandle(false, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L, -27273042329611L)
			},
			new GeometryPath2[]{
				new GeometryPath2(
					new byte[]{1, 2, 2, 2, 2, 0},
					new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329617L, -27273042329615L, -27273042329611L, -27273042329608L, -27273042329611L},
					0L, 0L, (byte)1, false, false
				),
				new GeometryPath2(
					new byte[]{1, 2, 2, 0},
					new long[]{-27273042329615L, -27273042329611L, -27273042329616L, -27273042329618L, -27273042329610L, -27273042329617L},
					0L, 0L, (byte)5, false, false
				),
				new GeometryPath2(
					new byte[]{1, 2, 2, 2, 2, 2, 2, 2},
					new long[]{-27273042329615L, -27273042329611L, -27273042329616L, -27273042329618L, -27273042329610L, -27273042329617L, -27273042329615L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329617L},
					0L, 0L, (byte)0, true, false
				)
			},
			new GeometryPoint(-27273042329608L, -27273042329609L),
			new GeometryPoint(-27273042329610L, -27273042329617L)
		);

		return presetGeometry;
	}
}
