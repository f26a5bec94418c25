/*
 * Builds a preset geometry with two adjust values, adj1 and adj2, both defaulting to 50000,
 * followed by fourteen named shape guides, four GeometryPath entries, two shape handles, one
 * GeometryPath2 and two points. Like the other preset data classes, it creates every array and
 * object on each call to create.
 */
package com.aspose.slides;

class PresetGeometryDataB {

	public static PresetGeometry create() {

		// Of the two handles, the first sets its first long triple to Long.MAX_VALUE and fills the
		// second, while the second handle does the reverse. The flag on a guide is set only for
		// the last four, hd2, 3cd4, cd2 and cd4. The GeometryPath2 pairs an 8-entry byte array, 1
		// then six 2s then 0, with a 14-entry long array.
		return new PresetGeometry(new AdjustValueEx[] { new AdjustValueEx("adj1", 50000L), new AdjustValueEx("adj2", 50000L) },

				new ShapeGuide[] { new ShapeGuide("maxAdj2", (byte) 0, 100000L, -27273042329602L, -27273042329604L, false),
						new ShapeGuide("a1", (byte) 11, 0L, 27273042316901L, 100000L, false),
						new ShapeGuide("a2", (byte) 11, 0L, 27273042316902L, -27273042329612L, false),
						new ShapeGuide("dx2", (byte) 0, -27273042329604L, -27273042329614L, 100000L, false),
						new ShapeGuide("x2", (byte) 1, -27273042329608L, -27273042329615L, 0L, false),
						new ShapeGuide("dy1", (byte) 0, -27273042329603L, -27273042329613L, 200000L, false),
						new ShapeGuide("y1", (byte) 1, -27273042329607L, 0L, -27273042329617L, false),
						new ShapeGuide("y2", (byte) 1, -27273042329607L, -27273042329617L, 0L, false),
						new ShapeGuide("dx1", (byte) 0, -27273042329618L, -27273042329615L, -27273042329622L, false),
						new ShapeGuide("x1", (byte) 1, -27273042329616L, 0L, -27273042329620L, false),
						new ShapeGuide("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
						new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
						new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
						new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) },

				new GeometryPath[] { new GeometryPath(-27273042329616L, -27273042329609L, -27273042329623L),
						new GeometryPath(-27273042329608L, -27273042329607L, -27273042329624L),
						new GeometryPath(-27273042329616L, -27273042329611L, -27273042329625L),
						new GeometryPath(-27273042329610L, -27273042329607L, 0L) },

				new ShapeHandle[] { new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 100000L, -27273042329610L, -27273042329618L),
						new ShapeHandle(false, 27273042316902L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329616L, -27273042329609L) },

				new GeometryPath2[] { new GeometryPath2(new byte[] { (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 0 },
						new long[] { -27273042329608L, -27273042329607L, -27273042329616L, -27273042329609L, -27273042329616L, -27273042329618L, -27273042329610L, -27273042329618L,
								-27273042329610L, -27273042329619L, -27273042329616L, -27273042329619L, -27273042329616L, -27273042329611L },
						0L, 0L, (byte) 1, true, true) },

				new GeometryPoint(-27273042329621L, -27273042329618L), new GeometryPoint(-27273042329610L, -27273042329619L));
	}
}
