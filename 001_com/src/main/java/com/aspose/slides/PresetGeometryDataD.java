/*
 * Builds a preset geometry with one adjust value, adj, defaulting to 8333, twelve named shape
 * guides, three GeometryPath entries, one shape handle, two GeometryPath2 entries and two points,
 * all created anew on each call to create.
 */
package com.aspose.slides;

class PresetGeometryDataD {

	public static PresetGeometry create() {

		// The two GeometryPath2 entries hold separate copies of one 12-entry long array. The first
		// has a 5-entry byte array ending in 0 with byte 1 and false, false, while the second
		// drops that trailing 0 and uses byte 0 with true, true. The single handle sets its first
		// long triple to Long.MAX_VALUE. Only the last three guides, cd4, cd2 and 3cd4, set the
		// flag.
		return new PresetGeometry(new AdjustValueEx[] { new AdjustValueEx("adj", 8333L) },

				/* ShapeGuide */
				new ShapeGuide[] { new ShapeGuide("maxAdj", (byte) 0, 50000L, -27273042329603L, -27273042329604L, false),
						new ShapeGuide("a", (byte) 11, 0L, 27273042316901L, -27273042329612L, false),
						new ShapeGuide("y1", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false),
						new ShapeGuide("y2", (byte) 1, -27273042329611L, 0L, -27273042329614L, false),
						new ShapeGuide("dx1", (byte) 7, -27273042329602L, 2700000L, 0L, false),
						new ShapeGuide("dy1", (byte) 13, -27273042329614L, 2700000L, 0L, false),
						new ShapeGuide("il", (byte) 1, -27273042329610L, 0L, -27273042329616L, false),
						new ShapeGuide("it", (byte) 1, -27273042329614L, 0L, -27273042329617L, false),
						new ShapeGuide("ib", (byte) 1, -27273042329611L, -27273042329617L, -27273042329614L, false),
						new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
						new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
						new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },

				new GeometryPath[] { new GeometryPath(-27273042329610L, -27273042329609L, -27273042329621L),
						new GeometryPath(-27273042329608L, -27273042329607L, -27273042329622L),
						new GeometryPath(-27273042329610L, -27273042329611L, -27273042329623L) },

				new ShapeHandle[] {
						new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, -27273042329612L, -27273042329608L, -27273042329614L) },

				new GeometryPath2[] { new GeometryPath2(new byte[] { (byte) 1, (byte) 3, (byte) 2, (byte) 3, (byte) 0 },
						new long[] { -27273042329610L, -27273042329611L, -27273042329602L, -27273042329614L, -27273042329621L, -27273042329621L, -27273042329608L, -27273042329614L,
								-27273042329602L, -27273042329614L, -27273042329622L, -27273042329621L },
						0L, 0L, (byte) 1, false, false),

						new GeometryPath2(new byte[] { (byte) 1, (byte) 3, (byte) 2, (byte) 3 },
								new long[] { -27273042329610L, -27273042329611L, -27273042329602L, -27273042329614L, -27273042329621L, -27273042329621L, -27273042329608L, -27273042329614L,
										-27273042329602L, -27273042329614L, -27273042329622L, -27273042329621L },
								0L, 0L, (byte) 0, true, true) },

				new GeometryPoint(-27273042329618L, -27273042329619L), new GeometryPoint(-27273042329610L, -27273042329620L));
	}
}
