/*
 * Returns a newly built PresetGeometry made from literal tables: one adjust value, fourteen
 * ShapeGuide entries, four GeometryPath entries, one ShapeHandle, three GeometryPath2 entries and
 * two GeometryPoint values. It is the only builder here that passes more than one GeometryPath2.
 * The three entries differ in their byte argument (1, 5 and 0) and in their two trailing booleans
 * (false/false, false/false, true/false). Every table is allocated per call, so results share
 * nothing.
 */
package com.aspose.slides;

/**
 * Stateless holder for the single factory method.
 */
class CurvedShapeGeometry
{
	/**
	 * Takes no input, so the result depends only on the literals below.
	 */
	public static PresetGeometry createCurvedGeometry()
	{
		// The adjust value adj starts at 12500. Both guide a and the handle use the literal 25000
		// as their upper operand, where the bent and callout builders pass a negative constant.
		// The handle writes Long.MAX_VALUE out as 9223372036854775807L. The guides appear in the
		// order y3, y4, y6, y7, y5, so the array is not sorted by name. The three GeometryPath2
		// command arrays hold 17, 8 and 23 bytes, paired with 44, 20 and 60 longs. Command byte 3
		// appears only in this builder.
		return new PresetGeometry(new AdjustValueEx[] {new AdjustValueEx("adj", 12500L)},
				new ShapeGuide[] {
				new ShapeGuide("a", (byte)11, 0L, 27273042316901L, 25000L, false),
				new ShapeGuide("ch", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
				new ShapeGuide("ch2", (byte)0, -27273042329613L, 1L, 2L, false),
				new ShapeGuide("ch4", (byte)0, -27273042329613L, 1L, 4L, false),
				new ShapeGuide("y3", (byte)1, -27273042329613L, -27273042329614L, 0L, false),
				new ShapeGuide("y4", (byte)1, -27273042329613L, -27273042329613L, 0L, false),
				new ShapeGuide("y6", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
				new ShapeGuide("y7", (byte)1, -27273042329611L, 0L, -27273042329614L, false),
				new ShapeGuide("y5", (byte)1, -27273042329618L, 0L, -27273042329614L, false),
				new ShapeGuide("x3", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
				new ShapeGuide("x4", (byte)1, -27273042329610L, 0L, -27273042329614L, false),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)},
				new GeometryPath[] {
				new GeometryPath(-27273042329606L, -27273042329613L, -27273042329623L),
				new GeometryPath(-27273042329608L, -27273042329607L, -27273042329624L),
				new GeometryPath(-27273042329606L, -27273042329618L, -27273042329625L),
				new GeometryPath(-27273042329610L, -27273042329607L, 0L)},
				new ShapeHandle[] {new ShapeHandle(false, 27273042316901L, 0L, 25000L, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, -27273042329613L, -27273042329609L)},
				new GeometryPath2[] {
				new GeometryPath2(new byte[] {1, 3, 2, 3, 2, 2, 3, 2, 3, 2, 2, 3, 0, 1, 3, 3, 0}, 
				new long[] {-27273042329610L, -27273042329614L, -27273042329614L, -27273042329614L, 0L, -27273042329623L, -27273042329622L, 
				            -27273042329614L, -27273042329615L, -27273042329615L, 0L, -27273042329624L, -27273042329621L, -27273042329613L, 
				            -27273042329614L, -27273042329613L, -27273042329614L, -27273042329614L, -27273042329625L, -5400000L, -27273042329608L, 
				            -27273042329619L, -27273042329614L, -27273042329614L, -27273042329624L, -10800000L, -27273042329613L, -27273042329618L, 
				            -27273042329622L, -27273042329618L, -27273042329614L, -27273042329614L, -27273042329623L, -5400000L, -27273042329614L, 
				            -27273042329617L, -27273042329614L, -27273042329614L, -27273042329623L, -5400000L, -27273042329615L, -27273042329615L, 0L, -10800000L}, 
				0L, 0L, (byte)1, false, false),
				new GeometryPath2(new byte[] {1, 3, 3, 0, 1, 3, 3, 0}, 
				new long[] {-27273042329614L, -27273042329617L, -27273042329614L, -27273042329614L, 
				-27273042329623L, -5400000L, -27273042329615L, -27273042329615L, 0L, -10800000L, -27273042329622L, 
				-27273042329613L, -27273042329614L, -27273042329614L, -27273042329623L, 
				-16200000L, -27273042329615L, -27273042329615L, -27273042329624L, -10800000L}, 0L, 0L, (byte)5, false, false),
				new GeometryPath2(new byte[] {1, 3, 2, 2, 3, 2, 3, 2, 2, 3, 0, 1, 2, 3, 1, 2, 3, 1, 2, 3, 3, 1, 2},
				new long[] {-27273042329608L, -27273042329616L, -27273042329614L, -27273042329614L, -27273042329624L, -27273042329623L, -27273042329621L, 
				-27273042329613L, -27273042329621L, -27273042329614L, -27273042329614L, -27273042329614L, -27273042329624L, -27273042329624L, 
				-27273042329610L, -27273042329620L, -27273042329614L, -27273042329614L, 0L, -27273042329623L, -27273042329613L, -27273042329618L, 
				-27273042329613L, -27273042329619L, -27273042329614L, -27273042329614L, 0L, -27273042329624L, -27273042329621L, -27273042329613L, 
				-27273042329622L, -27273042329613L, -27273042329614L, -27273042329614L, -27273042329623L, -5400000L, -27273042329622L, -27273042329613L, 
				-27273042329622L, -27273042329614L, -27273042329615L, -27273042329615L, 0L, -27273042329624L, -27273042329614L, -27273042329617L, 
				-27273042329614L, -27273042329616L, -27273042329615L, -27273042329615L, -27273042329624L, -27273042329624L, -27273042329614L, 
				-27273042329614L, 0L, -27273042329624L, -27273042329613L, -27273042329616L, -27273042329613L, -27273042329618L}, 0L, 0L, (byte)0, true, false)},
				new GeometryPoint(-27273042329613L, -27273042329613L),
				new GeometryPoint(-27273042329622L, -27273042329618L));
	}
}
