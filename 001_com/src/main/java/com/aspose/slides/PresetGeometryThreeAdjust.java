/*
 * Builds a PresetGeometry with three adjust values (adj 34601, hf 102572 and vf 105210), followed
 * by a longer guide list, seven GeometryPath entries, one handle, a single GeometryPath2 and two
 * GeometryPoint values. Its constructor call has the same argument layout as the one- and
 * two-adjust builders, and only the literal contents differ. Every call creates a new object graph
 * from these literals.
 */
package com.aspose.slides;

class PresetGeometryThreeAdjust
{
	public static PresetGeometry buildGeometry()
	{
		return new PresetGeometry(
			new AdjustValueEx[]
			{
				new AdjustValueEx("adj", 34601L),
				new AdjustValueEx("hf", 102572L),
				new AdjustValueEx("vf", 105210L),
			},
			new ShapeGuide[]
			{
				new ShapeGuide("a", (byte)11, 0L, 27273042316901L, 50000L, false),
				new ShapeGuide("swd2", (byte)0, -27273042329650L, 27273042316902L, 100000L, false),
				new ShapeGuide("shd2", (byte)0, -27273042329651L, 27273042316903L, 100000L, false),
				new ShapeGuide("svc", (byte)0, -27273042329607L, 27273042316903L, 100000L, false),
				new ShapeGuide("dx1", (byte)0, -27273042329613L, 97493L, 100000L, false),
				new ShapeGuide("dx2", (byte)0, -27273042329613L, 78183L, 100000L, false),
				new ShapeGuide("dx3", (byte)0, -27273042329613L, 43388L, 100000L, false),
				new ShapeGuide("dy1", (byte)0, -27273042329614L, 62349L, 100000L, false),
				new ShapeGuide("dy2", (byte)0, -27273042329614L, 22252L, 100000L, false),
				new ShapeGuide("dy3", (byte)0, -27273042329614L, 90097L, 100000L, false),
				new ShapeGuide("x1", (byte)1, -27273042329606L, 0L, -27273042329616L, false),
				new ShapeGuide("x2", (byte)1, -27273042329606L, 0L, -27273042329617L, false),
				new ShapeGuide("x3", (byte)1, -27273042329606L, 0L, -27273042329618L, false),
				new ShapeGuide("x4", (byte)1, -27273042329606L, -27273042329618L, 0L, false),
				new ShapeGuide("x5", (byte)1, -27273042329606L, -27273042329617L, 0L, false),
				new ShapeGuide("x6", (byte)1, -27273042329606L, -27273042329616L, 0L, false),
				new ShapeGuide("y1", (byte)1, -27273042329615L, 0L, -27273042329619L, false),
				new ShapeGuide("y2", (byte)1, -27273042329615L, -27273042329620L, 0L, false),
				new ShapeGuide("y3", (byte)1, -27273042329615L, -27273042329621L, 0L, false),
				new ShapeGuide("iwd2", (byte)0, -27273042329613L, -27273042329612L, 50000L, false),
				new ShapeGuide("ihd2", (byte)0, -27273042329614L, -27273042329612L, 50000L, false),
				new ShapeGuide("sdx1", (byte)0, -27273042329631L, 97493L, 100000L, false),
				new ShapeGuide("sdx2", (byte)0, -27273042329631L, 78183L, 100000L, false),
				new ShapeGuide("sdx3", (byte)0, -27273042329631L, 43388L, 100000L, false),
				new ShapeGuide("sx1", (byte)1, -27273042329606L, 0L, -27273042329633L, false),
				new ShapeGuide("sx2", (byte)1, -27273042329606L, 0L, -27273042329634L, false),
				new ShapeGuide("sx3", (byte)1, -27273042329606L, 0L, -27273042329635L, false),
				new ShapeGuide("sx4", (byte)1, -27273042329606L, -27273042329635L, 0L, false),
				new ShapeGuide("sx5", (byte)1, -27273042329606L, -27273042329634L, 0L, false),
				new ShapeGuide("sx6", (byte)1, -27273042329606L, -27273042329633L, 0L, false),
				new ShapeGuide("sdy1", (byte)0, -27273042329632L, 90097L, 100000L, false),
				new ShapeGuide("sdy2", (byte)0, -27273042329632L, 22252L, 100000L, false),
				new ShapeGuide("sdy3", (byte)0, -27273042329632L, 62349L, 100000L, false),
				new ShapeGuide("sy1", (byte)1, -27273042329615L, 0L, -27273042329642L, false),
				new ShapeGuide("sy2", (byte)1, -27273042329615L, 0L, -27273042329643L, false),
				new ShapeGuide("sy3", (byte)1, -27273042329615L, -27273042329644L, 0L, false),
				new ShapeGuide("sy4", (byte)1, -27273042329615L, -27273042329632L, 0L, false),
				new ShapeGuide("yAdj", (byte)1, -27273042329615L, 0L, -27273042329632L, false),
				new ShapeGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
				new ShapeGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
			},
			new GeometryPath[]
			{
				new GeometryPath(-27273042329626L, -27273042329628L, 0L),
				new GeometryPath(-27273042329627L, -27273042329629L, 0L),
				new GeometryPath(-27273042329625L, -27273042329630L, -27273042329652L),
				new GeometryPath(-27273042329624L, -27273042329630L, -27273042329652L),
				new GeometryPath(-27273042329622L, -27273042329629L, -27273042329653L),
				new GeometryPath(-27273042329623L, -27273042329628L, -27273042329653L),
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329654L),
			},
			new ShapeHandle[] {
								  new ShapeHandle(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316901L, 0L, 50000L, -27273042329606L, -27273042329649L),
							  },
			new GeometryPath2[] {
								   new GeometryPath2(new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329622L, -27273042329629L, -27273042329636L, -27273042329646L, -27273042329623L, -27273042329628L, -27273042329638L, -27273042329645L, -27273042329606L, -27273042329609L, -27273042329639L, -27273042329645L, -27273042329626L, -27273042329628L, -27273042329641L, -27273042329646L, -27273042329627L, -27273042329629L, -27273042329640L, -27273042329647L, -27273042329625L, -27273042329630L, -27273042329606L, -27273042329648L, -27273042329624L, -27273042329630L, -27273042329637L, -27273042329647L}, 0L, 0L, (byte)1, true, true),
							   },
			new GeometryPoint(-27273042329637L, -27273042329645L),
			new GeometryPoint(-27273042329640L, -27273042329647L));
	}
}
