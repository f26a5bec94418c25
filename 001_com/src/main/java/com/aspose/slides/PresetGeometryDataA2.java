/*
 * Builds one fixed PresetGeometry from literal tables passed by position to its constructor: three
 * adjust values, formula guides, six connection sites, three shape handles, a single path and two
 * GeometryPoint values. The long literals are passed through as they stand, and nothing here
 * computes them, so every entry must keep its order and its position within its argument list.
 */
package com.aspose.slides;

class PresetGeometryDataA2 {
	/**
	 * Returns a newly built PresetGeometry on every call; nothing is cached or shared between
	 * calls.
	 */
	public static PresetGeometry createPresetGeometry() {
		// Adjust values adj1 to adj3 default to 25000. Guides a1 to a3 pass byte 11 with 0 and
		// 50000, the same limits the three handles use. Each handle fills one of its two triples
		// with Long.MAX_VALUE and the other with an operand, 0 and 50000. Only the last three
		// guides, 3cd4, cd2 and cd4, pass true last; they share one operand and use the fractions
		// 3/4, 1/2 and 1/4. The path's command bytes are one 1, eight 2s and a closing 0. Its 18
		// longs are two for each of the nine non-zero bytes.
		return new PresetGeometry(
			new AdjustValueEx[] {
				new AdjustValueEx("adj1", 25000L),
				new AdjustValueEx("adj2", 25000L),
				new AdjustValueEx("adj3", 25000L)
			},
			new ShapeGuide[] {
				new ShapeGuide("a1", (byte)11, 0L, 27273042316901L, 50000L, false),
				new ShapeGuide("a2", (byte)11, 0L, 27273042316902L, 50000L, false),
				new ShapeGuide("a3", (byte)11, 0L, 27273042316903L, 50000L, false),
				new ShapeGuide("y1", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
				new ShapeGuide("dx1", (byte)0, -27273042329604L, -27273042329613L, 50000L, false),
				new ShapeGuide("x1", (byte)1, -27273042329610L, 0L, -27273042329616L, false),
				new ShapeGuide("dx3", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
				new ShapeGuide("x3", (byte)1, -27273042329610L, 0L, -27273042329618L, false),
				new ShapeGuide("dx2", (byte)0, -27273042329604L, -27273042329612L, 200000L, false),
				new ShapeGuide("x2", (byte)1, -27273042329619L, 0L, -27273042329620L, false),
				new ShapeGuide("x4", (byte)1, -27273042329619L, -27273042329620L, 0L, false),
				new ShapeGuide("dy2", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
				new ShapeGuide("y2", (byte)1, -27273042329611L, 0L, -27273042329623L, false),
				new ShapeGuide("x0", (byte)0, -27273042329622L, 1L, 2L, false),
				new ShapeGuide("y3", (byte)2, -27273042329624L, -27273042329611L, 2L, false),
				new ShapeGuide("y15", (byte)2, -27273042329615L, -27273042329611L, 2L, false),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
			},
			new ConnectionSite[] {
				new ConnectionSite(-27273042329619L, -27273042329609L, -27273042329628L),
				new ConnectionSite(-27273042329617L, -27273042329615L, -27273042329629L),
				new ConnectionSite(-27273042329608L, -27273042329626L, -27273042329629L),
				new ConnectionSite(-27273042329625L, -27273042329611L, -27273042329630L),
				new ConnectionSite(-27273042329622L, -27273042329627L, 0L),
				new ConnectionSite(-27273042329610L, -27273042329615L, 0L)
			},
			new ShapeHandle[] {
				new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 50000L, -27273042329608L, -27273042329624L),
				new ShapeHandle(false, 27273042316902L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329617L, -27273042329609L),
				new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, 50000L, -27273042329621L, -27273042329615L)
			},
			new GeometryPath2[] {
				new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -27273042329624L, -27273042329621L, -27273042329624L, -27273042329621L, -27273042329615L, -27273042329617L, -27273042329615L, -27273042329619L, -27273042329609L, -27273042329610L, -27273042329615L, -27273042329622L, -27273042329615L, -27273042329622L, -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte)1, true, true)
			},
			new GeometryPoint(-27273042329608L, -27273042329624L),
			new GeometryPoint(-27273042329622L, -27273042329611L)
		);
	}
}
