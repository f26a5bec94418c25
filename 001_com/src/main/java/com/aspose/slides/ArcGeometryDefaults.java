/*
 * Builds one preset shape definition from fixed literal tables and passes them to the
 * PresetGeometry constructor in a single expression. The tables go in this order: two named adjust
 * values, thirty named guides, three GeometryPath entries, two ShapeHandle entries, one
 * GeometryPath2 outline, then two GeometryPoint values. Each numeric argument is passed through
 * exactly as written, with no computation here.
 */
package com.aspose.slides;

/**
 * Holds no state. Its only member is the static factory below, so there is nothing to construct or
 * initialise first.
 */
class ArcGeometryDefaults {

	/**
	 * Allocates every array and object afresh on each call, so each caller gets its own
	 * PresetGeometry. Nothing is cached or shared between calls.
	 */
	public static PresetGeometry create() {
		// Argument order must match the PresetGeometry constructor. Only the last three guides
		// (wd2, hd2, cd2) pass true as their final flag; all the others pass false. Both handles
		// pass true first and Long.MAX_VALUE in their second to fourth slots. The single
		// GeometryPath2 pairs a three-entry command byte array with six long values.
		return new PresetGeometry (
			new AdjustValueEx[] {
				new AdjustValueEx ("adj1", 2700000L),
				new AdjustValueEx ("adj2", 16200000L)
			},
			new ShapeGuide[] {
				new ShapeGuide ("stAng", (byte) 11, 0L, 27273042316901L, 21599999L, false),
				new ShapeGuide ("enAng", (byte) 11, 0L, 27273042316902L, 21599999L, false),
				new ShapeGuide ("sw1", (byte) 1, -27273042329613L, 0L, -27273042329612L, false),
				new ShapeGuide ("sw2", (byte) 1, -27273042329614L, 21600000L, 0L, false),
				new ShapeGuide ("swAng", (byte) 3, -27273042329614L, -27273042329614L, -27273042329615L, false),
				new ShapeGuide ("wt1", (byte) 13, -27273042329639L, -27273042329612L, 0L, false),
				new ShapeGuide ("ht1", (byte) 7, -27273042329640L, -27273042329612L, 0L, false),
				new ShapeGuide ("dx1", (byte) 6, -27273042329639L, -27273042329618L, -27273042329617L, false),
				new ShapeGuide ("dy1", (byte) 12, -27273042329640L, -27273042329618L, -27273042329617L, false),
				new ShapeGuide ("wt2", (byte) 13, -27273042329639L, -27273042329613L, 0L, false),
				new ShapeGuide ("ht2", (byte) 7, -27273042329640L, -27273042329613L, 0L, false),
				new ShapeGuide ("dx2", (byte) 6, -27273042329639L, -27273042329622L, -27273042329621L, false),
				new ShapeGuide ("dy2", (byte) 12, -27273042329640L, -27273042329622L, -27273042329621L, false),
				new ShapeGuide ("x1", (byte) 1, -27273042329606L, -27273042329619L, 0L, false),
				new ShapeGuide ("y1", (byte) 1, -27273042329607L, -27273042329620L, 0L, false),
				new ShapeGuide ("x2", (byte) 1, -27273042329606L, -27273042329623L, 0L, false),
				new ShapeGuide ("y2", (byte) 1, -27273042329607L, -27273042329624L, 0L, false),
				new ShapeGuide ("x3", (byte) 2, -27273042329625L, -27273042329627L, 2L, false),
				new ShapeGuide ("y3", (byte) 2, -27273042329626L, -27273042329628L, 2L, false),
				new ShapeGuide ("midAng0", (byte) 0, -27273042329616L, 1L, 2L, false),
				new ShapeGuide ("midAng", (byte) 1, -27273042329612L, -27273042329631L, -27273042329641L, false),
				new ShapeGuide ("idx", (byte) 7, -27273042329639L, 2700000L, 0L, false),
				new ShapeGuide ("idy", (byte) 13, -27273042329640L, 2700000L, 0L, false),
				new ShapeGuide ("il", (byte) 1, -27273042329606L, 0L, -27273042329633L, false),
				new ShapeGuide ("ir", (byte) 1, -27273042329606L, -27273042329633L, 0L, false),
				new ShapeGuide ("it", (byte) 1, -27273042329607L, 0L, -27273042329634L, false),
				new ShapeGuide ("ib", (byte) 1, -27273042329607L, -27273042329634L, 0L, false),
				new ShapeGuide ("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
				new ShapeGuide ("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
				new ShapeGuide ("cd2", (byte) 0, -27273042329601L, 1L, 2L, true)
			},
			new GeometryPath[] {
				new GeometryPath (-27273042329625L, -27273042329626L, -27273042329612L),
				new GeometryPath (-27273042329627L, -27273042329628L, -27273042329613L),
				new GeometryPath (-27273042329629L, -27273042329630L, -27273042329632L)
			},
			new ShapeHandle[] {
				new ShapeHandle (true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 21599999L, -27273042329625L, -27273042329626L),
				new ShapeHandle (true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, 21599999L, -27273042329627L, -27273042329628L)
			},
			new GeometryPath2[] {
				new GeometryPath2 (new byte[] { 1, 3, 0 }, new long[] { -27273042329625L, -27273042329626L, -27273042329639L, -27273042329640L, -27273042329612L, -27273042329616L }, 0L, 0L, (byte)1, true, true)
			},
			new GeometryPoint (-27273042329635L, -27273042329637L), new GeometryPoint (-27273042329636L, -27273042329638L));
	}

}
