/*
 * Builds a new PresetGeometry whose guides il, ir, it and ib each take a share of 21600, paired so
 * that 1018 + 20582 and 3163 + 18437 both equal 21600.
 */
package com.aspose.slides;

// Preset geometry drawn on a 21600 x 21600 path grid with fixed text insets
class ShapeDefinitionInsetIrIb
{
	public static PresetGeometry createDefinition()
	{
		// The path starts at (3475,0) and draws to (18125,0), mirrored since 3475 + 18125 = 21600.
		// Each command 3 then takes four values starting from 3475 and 10800, half of 21600, and
		// the 0 closes the path. Its 14 values are 2+2+4+2+4.
		PresetGeometry presetGeometry = new PresetGeometry(
			new AdjustValueEx[]{},
			new ShapeGuide[]{
				new ShapeGuide("il", (byte)0, -27273042329602L, 1018L, 21600L, false),
				new ShapeGuide("ir", (byte)0, -27273042329602L, 20582L, 21600L, false),
				new ShapeGuide("it", (byte)0, -27273042329603L, 3163L, 21600L, false),
				new ShapeGuide("ib", (byte)0, -27273042329603L, 18437L, 21600L, false),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
			},
			new GeometryPath[]{
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329616L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329617L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329618L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]{
				new GeometryPath2(
					new byte[]{1, 2, 3, 2, 3, 0},
					new long[]{3475L, 0L, 18125L, 0L, 3475L, 10800L, -27273042329616L, -27273042329617L, 3475L, 21600L, 3475L, 10800L, -27273042329618L, -27273042329617L},
					21600L, 21600L, (byte)1, true, true
				)
			},
			new GeometryPoint(-27273042329612L, -27273042329614L),
			new GeometryPoint(-27273042329613L, -27273042329615L)
		);

		return presetGeometry;
	}
}
