/*
 * Builds one preset geometry from literal data: four named adjust values with defaults, twenty-two
 * named shape guides, four GeometryPath entries, four shape handles, one GeometryPath2 and two
 * points. Each call to create constructs every array and object anew, so no two callers receive
 * the same instance. The PresetGeometry constructor takes these groups by position, so their order
 * in the call has to stay as it is.
 */
package com.aspose.slides;

/**
 * Holds no state; its only member is the static factory below.
 */
class PresetGeometryDataA {

	public static PresetGeometry create() {
		// adj1, adj2 and adj3 default to 25000 and adj4 to 64977. Every shape guide carries a
		// name, a byte code, three long operands and a flag; only the final three, 3cd4, cd2 and
		// cd4, set the flag, and they share one first operand with the literal pairs 3 and 4, 1
		// and 2, 1 and 4. The first two handles set their first long triple to Long.MAX_VALUE and
		// the last two their second. The GeometryPath2 pairs a 12-entry byte array, 1 then ten 2s
		// then 0, with a 22-entry long array.
		return new PresetGeometry(new AdjustValueEx[] { new AdjustValueEx("adj1", 25000L), new AdjustValueEx("adj2", 25000L), new AdjustValueEx("adj3", 25000L),
				new AdjustValueEx("adj4", 64977L) },

				new ShapeGuide[] { new ShapeGuide("maxAdj2", (byte) 0, 50000L, -27273042329603L, -27273042329604L, false),
						new ShapeGuide("a2", (byte) 11, 0L, 27273042316902L, -27273042329612L, false),
						new ShapeGuide("maxAdj1", (byte) 0, -27273042329613L, 2L, 1L, false),
						new ShapeGuide("a1", (byte) 11, 0L, 27273042316901L, -27273042329614L, false),
						new ShapeGuide("maxAdj3", (byte) 0, 100000L, -27273042329602L, -27273042329604L, false),
						new ShapeGuide("a3", (byte) 11, 0L, 27273042316903L, -27273042329616L, false),
						new ShapeGuide("q2", (byte) 0, -27273042329617L, -27273042329604L, -27273042329602L, false),
						new ShapeGuide("maxAdj4", (byte) 1, 100000L, 0L, -27273042329618L, false),
						new ShapeGuide("a4", (byte) 11, 0L, 27273042316904L, -27273042329619L, false),
						new ShapeGuide("dy1", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false),
						new ShapeGuide("dy2", (byte) 0, -27273042329604L, -27273042329615L, 200000L, false),
						new ShapeGuide("y1", (byte) 1, -27273042329607L, 0L, -27273042329621L, false),
						new ShapeGuide("y2", (byte) 1, -27273042329607L, 0L, -27273042329622L, false),
						new ShapeGuide("y3", (byte) 1, -27273042329607L, -27273042329622L, 0L, false),
						new ShapeGuide("y4", (byte) 1, -27273042329607L, -27273042329621L, 0L, false),
						new ShapeGuide("x1", (byte) 0, -27273042329604L, -27273042329617L, 100000L, false),
						new ShapeGuide("dx2", (byte) 0, -27273042329602L, -27273042329620L, 100000L, false),
						new ShapeGuide("x2", (byte) 1, -27273042329610L, 0L, -27273042329628L, false),
						new ShapeGuide("x3", (byte) 2, -27273042329629L, -27273042329610L, 2L, false),
						new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
						new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
						new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) },

				new GeometryPath[] { new GeometryPath(-27273042329630L, -27273042329609L, -27273042329631L),
						new GeometryPath(-27273042329608L, -27273042329607L, -27273042329632L),
						new GeometryPath(-27273042329630L, -27273042329611L, -27273042329633L),
						new GeometryPath(-27273042329610L, -27273042329607L, 0L) },

				new ShapeHandle[] {
						new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, -27273042329614L, -27273042329627L, -27273042329624L),
						new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, -27273042329612L, -27273042329608L, -27273042329623L),
						new ShapeHandle(false, 27273042316903L, 0L, -27273042329616L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329627L, -27273042329609L),
						new ShapeHandle(false, 27273042316904L, 0L, -27273042329619L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329629L, -27273042329611L) },

				new GeometryPath2[] { new GeometryPath2(new byte[] { (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 2, (byte) 0 },
						new long[] { -27273042329608L, -27273042329607L, -27273042329627L, -27273042329623L, -27273042329627L, -27273042329624L, -27273042329629L, -27273042329624L,
								-27273042329629L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329629L, -27273042329611L, -27273042329629L,
								-27273042329625L, -27273042329627L, -27273042329625L, -27273042329627L, -27273042329626L },
						0L, 0L, (byte) 1, true, true) },

				new GeometryPoint(-27273042329629L, -27273042329609L), new GeometryPoint(-27273042329610L, -27273042329611L));
	}
}
