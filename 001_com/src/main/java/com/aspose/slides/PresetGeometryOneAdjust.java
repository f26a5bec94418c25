/*
 * Builds one fixed PresetGeometry from literal tables: a single adjust value named adj with
 * default 37500, a list of named shape guides, eight GeometryPath entries, one ShapeHandle, one
 * GeometryPath2 holding a command array and a value array, and two GeometryPoint values. Each call
 * constructs a fresh object graph rather than returning a shared instance. The long constants are
 * passed through unchanged, and the constructors that receive them decide what they mean.
 */
package com.aspose.slides;

class PresetGeometryOneAdjust
{
	public static PresetGeometry buildGeometry()
	{
		return new PresetGeometry(
			new AdjustValueEx[]
			{
				new AdjustValueEx("adj", 37500L),
			},
			new ShapeGuide[]
			{
				new ShapeGuide("a", (byte)11, 0L, 27273042316901L, 50000L, false),
				new ShapeGuide("dx1", (byte)7, -27273042329634L, 2700000L, 0L, false),
				new ShapeGuide("x1", (byte)1, -27273042329606L, 0L, -27273042329613L, false),
				new ShapeGuide("x2", (byte)1, -27273042329606L, -27273042329613L, 0L, false),
				new ShapeGuide("dy1", (byte)13, -27273042329635L, 2700000L, 0L, false),
				new ShapeGuide("y1", (byte)1, -27273042329607L, 0L, -27273042329616L, false),
				new ShapeGuide("y2", (byte)1, -27273042329607L, -27273042329616L, 0L, false),
				new ShapeGuide("iwd2", (byte)0, -27273042329634L, -27273042329612L, 50000L, false),
				new ShapeGuide("ihd2", (byte)0, -27273042329635L, -27273042329612L, 50000L, false),
				new ShapeGuide("sdx1", (byte)0, -27273042329619L, 92388L, 100000L, false),
				new ShapeGuide("sdx2", (byte)0, -27273042329619L, 38268L, 100000L, false),
				new ShapeGuide("sdy1", (byte)0, -27273042329620L, 92388L, 100000L, false),
				new ShapeGuide("sdy2", (byte)0, -27273042329620L, 38268L, 100000L, false),
				new ShapeGuide("sx1", (byte)1, -27273042329606L, 0L, -27273042329621L, false),
				new ShapeGuide("sx2", (byte)1, -27273042329606L, 0L, -27273042329622L, false),
				new ShapeGuide("sx3", (byte)1, -27273042329606L, -27273042329622L, 0L, false),
				new ShapeGuide("sx4", (byte)1, -27273042329606L, -27273042329621L, 0L, false),
				new ShapeGuide("sy1", (byte)1, -27273042329607L, 0L, -27273042329623L, false),
				new ShapeGuide("sy2", (byte)1, -27273042329607L, 0L, -27273042329624L, false),
				new ShapeGuide("sy3", (byte)1, -27273042329607L, -27273042329624L, 0L, false),
				new ShapeGuide("sy4", (byte)1, -27273042329607L, -27273042329623L, 0L, false),
				new ShapeGuide("yAdj", (byte)1, -27273042329607L, 0L, -27273042329620L, false),
				new ShapeGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
				new ShapeGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
			},
			new GeometryPath[]
			{
				new GeometryPath(-27273042329610L, -27273042329607L, 0L),
				new GeometryPath(-27273042329615L, -27273042329618L, -27273042329636L),
				new GeometryPath(-27273042329606L, -27273042329611L, -27273042329636L),
				new GeometryPath(-27273042329614L, -27273042329618L, -27273042329636L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329637L),
				new GeometryPath(-27273042329614L, -27273042329617L, -27273042329638L),
				new GeometryPath(-27273042329606L, -27273042329609L, -27273042329638L),
				new GeometryPath(-27273042329615L, -27273042329617L, -27273042329638L),
			},
			new ShapeHandle[] {
								  new ShapeHandle(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316901L, 0L, 50000L, -27273042329606L, -27273042329633L),
							  },
			new GeometryPath2[] {
								   new GeometryPath2(new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329608L, -27273042329607L, -27273042329625L, -27273042329630L, -27273042329614L, -27273042329617L, -27273042329626L, -27273042329629L, -27273042329606L, -27273042329609L, -27273042329627L, -27273042329629L, -27273042329615L, -27273042329617L, -27273042329628L, -27273042329630L, -27273042329610L, -27273042329607L, -27273042329628L, -27273042329631L, -27273042329615L, -27273042329618L, -27273042329627L, -27273042329632L, -27273042329606L, -27273042329611L, -27273042329626L, -27273042329632L, -27273042329614L, -27273042329618L, -27273042329625L, -27273042329631L}, 0L, 0L, (byte)1, true, true),
							   },
			new GeometryPoint(-27273042329625L, -27273042329629L),
			new GeometryPoint(-27273042329628L, -27273042329632L));
	}
}
