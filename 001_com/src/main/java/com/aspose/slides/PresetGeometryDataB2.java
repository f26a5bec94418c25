/*
 * Builds another fixed PresetGeometry from literal tables: one adjust value, seven guides, eight
 * connection sites, one shape handle, six paths and two GeometryPoint values. The long literals
 * are passed through unchanged, so the order of each table and the positions within each entry
 * must be kept.
 */
package com.aspose.slides;

class PresetGeometryDataB2 {

	/**
	 * Returns a new PresetGeometry on each call. The single adjust value defaults to 12500, and
	 * guide a passes byte 11 with 0 and 50000. Its one handle repeats those limits in its first
	 * triple and holds Long.MAX_VALUE in its second. Guides cd4, cd2 and 3cd4 are the only ones
	 * passing true last, with the fractions 1/4, 1/2 and 3/4 of one shared operand.
	 */
	public static PresetGeometry createPresetGeometry() {
		// The first five paths each take commands 1, 2, 2, 2, 0 with eight longs, two per non-zero
		// byte. Apart from their points, they differ only in the byte before their two false
		// flags: 1, 3, 5, 2, 4. The sixth path passes 0 there and true as its first flag. Its 18
		// commands hold 16 non-zero bytes, so it carries 32 longs.
		return new PresetGeometry(
			new AdjustValueEx[] {
				new AdjustValueEx("adj", 12500L)
			},
			new ShapeGuide[] {
				new ShapeGuide("a", (byte)11, 0L, 27273042316901L, 50000L, false),
				new ShapeGuide("x1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
				new ShapeGuide("x2", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
				new ShapeGuide("y2", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
				new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
			},
			new ConnectionSite[] {
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
				new ConnectionSite(-27273042329614L, -27273042329607L, 0L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
				new ConnectionSite(-27273042329606L, -27273042329615L, -27273042329616L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329617L),
				new ConnectionSite(-27273042329613L, -27273042329607L, -27273042329617L),
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329618L),
				new ConnectionSite(-27273042329606L, -27273042329613L, -27273042329618L)
			},
			new ShapeHandle[] {
				new ShapeHandle(false, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -
				27273042329613L, -27273042329609L)
			},
			new GeometryPath2[] {
				new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329613L, -
					27273042329613L, -27273042329614L, -27273042329613L, -27273042329614L,
					-27273042329615L, -27273042329613L, -27273042329615L },
					0L, 0L, (byte)1, false, false),
				new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -
					27273042329609L, -27273042329610L, -27273042329609L, -27273042329614L,
					-27273042329613L, -27273042329613L, -27273042329613L },
					0L, 0L, (byte)3, false, false),
				new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -
					27273042329611L, -27273042329613L, -27273042329615L, -27273042329614L,
					-27273042329615L, -27273042329610L, -27273042329611L },
					0L, 0L, (byte)5, false, false),
				new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -
					27273042329609L, -27273042329613L, -27273042329613L, -27273042329613L,
					-27273042329615L, -27273042329608L, -27273042329611L },
					0L, 0L, (byte)2, false, false),
				new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329610L, -
					27273042329609L, -27273042329610L, -27273042329611L, -27273042329614L,
					-27273042329615L, -27273042329614L, -27273042329613L },
					0L, 0L, (byte)4, false, false),
				new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)2, (byte)0, (byte)1, (byte)
					2, (byte)1, (byte)2, (byte)1, (byte)2, (byte)1, (byte)2 }, new long[] { -27273042329608L, -27273042329609L,
					-27273042329610L, -27273042329609L, -27273042329610L, -
					27273042329611L, -27273042329608L, -27273042329611L, -27273042329613L,
					-27273042329613L, -27273042329614L, -27273042329613L, -
					27273042329614L, -27273042329615L, -27273042329613L, -27273042329615L,
					-27273042329608L, -27273042329609L, -27273042329613L, -
					27273042329613L, -27273042329608L, -27273042329611L, -27273042329613L,
					-27273042329615L, -27273042329610L, -27273042329609L, -27273042329614L, -
					27273042329613L, -27273042329610L, -27273042329611L, -27273042329614L,
					-27273042329615L }, 0L, 0L, (byte)0, true, false)
			},
			new GeometryPoint(-27273042329613L, -27273042329613L),
			new GeometryPoint(-27273042329614L, -27273042329615L)
		);
	}

}
