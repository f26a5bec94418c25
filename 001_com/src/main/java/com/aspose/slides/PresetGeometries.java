/*
 * Assembles a fixed PresetGeometry for a rounded rectangle from literal tables: one adjust value,
 * 22 shape guides, six GeometryPath entries, one ShapeHandle, one GeometryPath2 and two
 * GeometryPoint values.
 */
package com.aspose.slides;

/**
 * Holds only a static factory method and keeps no state.
 */
class PresetGeometries
{
	/**
	 * Each call builds new arrays and objects, so a caller can change the returned geometry
	 * without affecting the result of later calls.
	 */
	public static PresetGeometry createRoundRect()
	{
		// The adjust value adj starts at 25000. The first 18 guides pass false as their last
		// argument, and the final four, wd2, 3cd4, cd4 and cd2, pass true. The large negative long
		// literals go unchanged into the guide, path, handle and point constructors, which give
		// them their meaning, so copy them exactly when editing. The GeometryPath2 receives five
		// command bytes, eight long operands, two zero longs, the byte 1 and two true flags.
		return new PresetGeometry(new AdjustValueEx[]
		{
			new AdjustValueEx("adj", 25000L) }, new ShapeGuide[]
		{
			new ShapeGuide("maxAdj", (byte)0, 100000L, -27273042329602L, -27273042329604L, false),
			new ShapeGuide("a", (byte)11, 0L, 27273042316901L, -27273042329612L, false),
			new ShapeGuide("x1", (byte)0, -27273042329604L, -27273042329613L, 200000L, false),
			new ShapeGuide("x2", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
			new ShapeGuide("x6", (byte)1, -27273042329610L, 0L, -27273042329614L, false),
			new ShapeGuide("x5", (byte)1, -27273042329610L, 0L, -27273042329615L, false),
			new ShapeGuide("x3", (byte)0, -27273042329617L, 1L, 2L, false),
			new ShapeGuide("x4", (byte)1, -27273042329610L, 0L, -27273042329618L, false),
			new ShapeGuide("il", (byte)0, -27273042329630L, -27273042329613L, -27273042329612L, false),
			new ShapeGuide("q1", (byte)0, 5L, -27273042329613L, -27273042329612L, false),
			new ShapeGuide("q2", (byte)2, 1L, -27273042329621L, 12L, false),
			new ShapeGuide("ildup0", (byte)0, -27273042329622L, -27273042329602L, 1L, false),
			new ShapeGuide("it", (byte)0, -27273042329622L, -27273042329603L, 1L, false),
			new ShapeGuide("ir", (byte)1, -27273042329610L, 0L, -27273042329623L, false),
			new ShapeGuide("ib", (byte)1, -27273042329611L, 0L, -27273042329624L, false),
			new ShapeGuide("q3", (byte)0, -27273042329603L, -27273042329606L, -27273042329615L, false),
			new ShapeGuide("y1", (byte)11, 0L, -27273042329627L, -27273042329603L, false),
			new ShapeGuide("y2", (byte)1, -27273042329611L, 0L, -27273042329628L, false),
			new ShapeGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
			new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
			new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
			new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true) }, new GeometryPath[]
		{
			new GeometryPath(-27273042329606L, -27273042329629L, -27273042329631L),
			new GeometryPath(-27273042329619L, -27273042329609L, -27273042329631L),
			new GeometryPath(-27273042329616L, -27273042329607L, 0L),
			new GeometryPath(-27273042329618L, -27273042329611L, -27273042329632L),
			new GeometryPath(-27273042329606L, -27273042329628L, -27273042329632L),
			new GeometryPath(-27273042329614L, -27273042329607L, -27273042329633L) }, new ShapeHandle[]
		{
			new ShapeHandle(false, 27273042316901L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L, -27273042329609L) }, new GeometryPath2[]
		{
			new GeometryPath2(new byte[]
			{
				1,
				2,
				2,
				2,
				0
			}, new long[]
			{
				-27273042329608L,
				-27273042329611L,
				-27273042329615L,
				-27273042329609L,
				-27273042329610L,
				-27273042329609L,
				-27273042329617L,
				-27273042329611L
			}, 0L, 0L, (byte)1, true, true) }, new GeometryPoint(-27273042329623L, -27273042329624L), new GeometryPoint(-27273042329625L, -27273042329626L)
		);
	}
}
