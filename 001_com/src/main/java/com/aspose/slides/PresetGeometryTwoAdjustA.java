/*
 * Builds a PresetGeometry from literals: two adjust values (adj 28868 and hf 115470), 23 guides,
 * six GeometryPath entries, one handle, one GeometryPath2 and two GeometryPoint values. It creates
 * new objects on every call. Of the builders shown, it is the only one whose guide list includes
 * hd4.
 */
package com.aspose.slides;

class PresetGeometryTwoAdjustA
{
	public static PresetGeometry buildGeometry()
	{
		return new PresetGeometry(
			new AdjustValueEx[]
			{
				new AdjustValueEx("adj", 28868L),
				new AdjustValueEx("hf", 115470L),
			},
			new ShapeGuide[]
			{
				new ShapeGuide("a", (byte)11, 0L, 27273042316901L, 50000L, false),
				new ShapeGuide("swd2", (byte)0, -27273042329629L, 27273042316902L, 100000L, false),
				new ShapeGuide("dx1", (byte)7, -27273042329613L, 1800000L, 0L, false),
				new ShapeGuide("x1", (byte)1, -27273042329606L, 0L, -27273042329614L, false),
				new ShapeGuide("x2", (byte)1, -27273042329606L, -27273042329614L, 0L, false),
				new ShapeGuide("y2", (byte)1, -27273042329607L, -27273042329630L, 0L, false),
				new ShapeGuide("iwd2", (byte)0, -27273042329613L, -27273042329612L, 50000L, false),
				new ShapeGuide("ihd2", (byte)0, -27273042329631L, -27273042329612L, 50000L, false),
				new ShapeGuide("sdx2", (byte)0, -27273042329618L, 1L, 2L, false),
				new ShapeGuide("sx1", (byte)1, -27273042329606L, 0L, -27273042329618L, false),
				new ShapeGuide("sx2", (byte)1, -27273042329606L, 0L, -27273042329620L, false),
				new ShapeGuide("sx3", (byte)1, -27273042329606L, -27273042329620L, 0L, false),
				new ShapeGuide("sx4", (byte)1, -27273042329606L, -27273042329618L, 0L, false),
				new ShapeGuide("sdy1", (byte)13, -27273042329619L, 3600000L, 0L, false),
				new ShapeGuide("sy1", (byte)1, -27273042329607L, 0L, -27273042329625L, false),
				new ShapeGuide("sy2", (byte)1, -27273042329607L, -27273042329625L, 0L, false),
				new ShapeGuide("yAdj", (byte)1, -27273042329607L, 0L, -27273042329619L, false),
				new ShapeGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
				new ShapeGuide("hd4", (byte)0, -27273042329603L, 1L, 4L, true),
				new ShapeGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
			},
			new GeometryPath[]
			{
				new GeometryPath(-27273042329616L, -27273042329630L, 0L),
				new GeometryPath(-27273042329616L, -27273042329617L, 0L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329632L),
				new GeometryPath(-27273042329615L, -27273042329617L, -27273042329633L),
				new GeometryPath(-27273042329615L, -27273042329630L, -27273042329633L),
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329634L),
			},
			new ShapeHandle[] {
								  new ShapeHandle(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316901L, 0L, 50000L, -27273042329606L, -27273042329628L),
							  },
			new GeometryPath2[] {
								   new GeometryPath2(new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329615L, -27273042329630L, -27273042329622L, -27273042329626L, -27273042329606L, -27273042329609L, -27273042329623L, -27273042329626L, -27273042329616L, -27273042329630L, -27273042329624L, -27273042329607L, -27273042329616L, -27273042329617L, -27273042329623L, -27273042329627L, -27273042329606L, -27273042329611L, -27273042329622L, -27273042329627L, -27273042329615L, -27273042329617L, -27273042329621L, -27273042329607L}, 0L, 0L, (byte)1, true, true),
							   },
			new GeometryPoint(-27273042329621L, -27273042329626L),
			new GeometryPoint(-27273042329624L, -27273042329627L));
	}
}
