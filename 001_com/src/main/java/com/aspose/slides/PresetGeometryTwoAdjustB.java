/*
 * Builds a PresetGeometry from literals: two adjust values, adj1 and adj2, both defaulting to
 * 50000, plus 18 guides, four GeometryPath entries, two handles, one GeometryPath2 made of three
 * command runs, and two GeometryPoint values. A new object graph is created on each call.
 */
package com.aspose.slides;

class PresetGeometryTwoAdjustB
{

	public static PresetGeometry buildGeometry()
	{
		return new PresetGeometry(
			new AdjustValueEx[]
			{
				new AdjustValueEx("adj1", 50000L),
				new AdjustValueEx("adj2", 50000L)
			},
			new ShapeGuide[]
			{
				new ShapeGuide("maxAdj2", (byte)0, 84375L, -27273042329602L, -27273042329604L, false),
				new ShapeGuide("a1", (byte)11, 0L, 27273042316901L, 100000L, false),
				new ShapeGuide("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false),
				new ShapeGuide("x4", (byte)0, -27273042329604L, 5L, 32L, false),
				new ShapeGuide("dx5", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
				new ShapeGuide("x5", (byte)1, -27273042329610L, 0L, -27273042329616L, false),
				new ShapeGuide("dy1", (byte)0, -27273042329603L, -27273042329613L, 200000L, false),
				new ShapeGuide("y1", (byte)1, -27273042329607L, 0L, -27273042329618L, false),
				new ShapeGuide("y2", (byte)1, -27273042329607L, -27273042329618L, 0L, false),
				new ShapeGuide("dx6", (byte)0, -27273042329618L, -27273042329616L, -27273042329623L, false),
				new ShapeGuide("x6", (byte)1, -27273042329610L, 0L, -27273042329621L, false),
				new ShapeGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("ssd32", (byte)0, -27273042329604L, 1L, 32L, true),
				new ShapeGuide("ssd16", (byte)0, -27273042329604L, 1L, 16L, true),
				new ShapeGuide("ssd8", (byte)0, -27273042329604L, 1L, 8L, true),
			},
			new GeometryPath[]
			{
				new GeometryPath(-27273042329617L, -27273042329609L, -27273042329624L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329625L),
				new GeometryPath(-27273042329617L, -27273042329611L, -27273042329626L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L),
			},
			new ShapeHandle[] {
								  new ShapeHandle(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316901L, 0L, 100000L, -27273042329608L, -27273042329619L),
								  new ShapeHandle(false, 27273042316902L, 0L, -27273042329612L, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, -27273042329617L, -27273042329609L),
							  },
			new GeometryPath2[] {
								   new GeometryPath2(new byte[]{1, 2, 2, 2, 0, 1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329608L, -27273042329619L, -27273042329627L, -27273042329619L, -27273042329627L, -27273042329620L, -27273042329608L, -27273042329620L, -27273042329628L, -27273042329619L, -27273042329629L, -27273042329619L, -27273042329629L, -27273042329620L, -27273042329628L, -27273042329620L, -27273042329615L, -27273042329619L, -27273042329617L, -27273042329619L, -27273042329617L, -27273042329609L, -27273042329610L, -27273042329607L, -27273042329617L, -27273042329611L, -27273042329617L, -27273042329620L, -27273042329615L, -27273042329620L}, 0L, 0L, (byte)1, true, true),
							   },
			new GeometryPoint(-27273042329615L, -27273042329619L),
			new GeometryPoint(-27273042329622L, -27273042329620L));
	}
}
