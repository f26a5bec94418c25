/*
 * Builds a preset geometry with adj1 defaulting to 8333 and adj2 to 50000, eighteen named shape
 * guides, three GeometryPath entries, two shape handles, two GeometryPath2 entries and two points.
 * Each call to create builds all of these anew.
 */
package com.aspose.slides;

class PresetGeometryDataC {

	public static PresetGeometry create() {

		// The two GeometryPath2 entries hold separate literal copies of the same 22-entry long
		// array, so editing one leaves the other unchanged. They differ in their byte arrays,
		// where the first has 8 entries ending in 0 and the second stops at 7 without it, and in
		// their trailing arguments: byte 1 with false, false for the first, byte 0 with true, true
		// for the second. Both handles set their first long triple to Long.MAX_VALUE, and only
		// wd2, cd4, cd2 and 3cd4 set the guide flag. The guides dx1 and dy1 share the literal
		// 2700000 as their second operand.
		return new PresetGeometry(new AdjustValueEx[] { new AdjustValueEx("adj1", 8333L), new AdjustValueEx("adj2", 50000L) },

				/* ShapeGuide */
				new ShapeGuide[] { new ShapeGuide("a2", (byte) 11, 0L, 27273042316902L, 100000L, false),
						new ShapeGuide("q1", (byte) 1, 100000L, 0L, -27273042329612L, false),
						new ShapeGuide("q2", (byte) 9, -27273042329613L, -27273042329612L, 0L, false),
						new ShapeGuide("q3", (byte) 0, -27273042329614L, 1L, 2L, false),
						new ShapeGuide("maxAdj1", (byte) 0, -27273042329615L, -27273042329603L, -27273042329604L, false),
						new ShapeGuide("a1", (byte) 11, 0L, 27273042316901L, -27273042329616L, false),
						new ShapeGuide("y1", (byte) 0, -27273042329604L, -27273042329617L, 100000L, false),
						new ShapeGuide("y3", (byte) 0, -27273042329603L, -27273042329612L, 100000L, false),
						new ShapeGuide("y4", (byte) 1, -27273042329619L, -27273042329618L, 0L, false),
						new ShapeGuide("dx1", (byte) 7, -27273042329626L, 2700000L, 0L, false),
						new ShapeGuide("dy1", (byte) 13, -27273042329618L, 2700000L, 0L, false),
						new ShapeGuide("il", (byte) 1, -27273042329610L, 0L, -27273042329621L, false),
						new ShapeGuide("it", (byte) 1, -27273042329618L, 0L, -27273042329622L, false),
						new ShapeGuide("ib", (byte) 1, -27273042329611L, -27273042329622L, -27273042329618L, false),
						new ShapeGuide("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
						new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
						new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
						new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },

				new GeometryPath[] { new GeometryPath(-27273042329610L, -27273042329609L, -27273042329627L),
						new GeometryPath(-27273042329608L, -27273042329619L, -27273042329628L),
						new GeometryPath(-27273042329610L, -27273042329611L, -27273042329629L) },

				new ShapeHandle[] {
						new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, -27273042329616L, -27273042329606L, -27273042329618L),
						new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, 100000L, -27273042329608L, -27273042329619L) },

				new GeometryPath2[] { new GeometryPath2(
						new byte[] { (byte) 1, (byte) 3, (byte) 2, (byte) 3, (byte) 3, (byte) 2, (byte) 3, (byte) 0 }, new long[] { -27273042329610L, -27273042329611L, -27273042329626L,
								-27273042329618L, -27273042329627L, -27273042329627L, -27273042329606L, -27273042329620L, -27273042329626L, -27273042329618L, 0L, -5400000L, -27273042329626L,
								-27273042329618L, -27273042329627L, -5400000L, -27273042329606L, -27273042329618L, -27273042329626L, -27273042329618L, -27273042329628L, -27273042329627L },
						0L, 0L, (byte) 1, false, false),

						new GeometryPath2(new byte[] { (byte) 1, (byte) 3, (byte) 2, (byte) 3, (byte) 3, (byte) 2, (byte) 3 },
								new long[] { -27273042329610L, -27273042329611L, -27273042329626L, -27273042329618L, -27273042329627L, -27273042329627L, -27273042329606L, -27273042329620L,
										-27273042329626L, -27273042329618L, 0L, -5400000L, -27273042329626L, -27273042329618L, -27273042329627L, -5400000L, -27273042329606L, -27273042329618L,
										-27273042329626L, -27273042329618L, -27273042329628L, -27273042329627L },
								0L, 0L, (byte) 0, true, true) },

				new GeometryPoint(-27273042329623L, -27273042329624L), new GeometryPoint(-27273042329610L, -27273042329625L));
	}
}
