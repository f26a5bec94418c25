/*
 * Returns a newly built PresetGeometry made from literal tables: one adjust value, nine named
 * ShapeGuide entries, four GeometryPath entries, one ShapeHandle, one GeometryPath2 and two
 * GeometryPoint values. Its argument layout matches the other geometry factories in this package,
 * and only the table contents differ.
 */
package com.aspose.slides;

/**
 * Stateless holder for the single factory method.
 */
class BentShapeGeometry {
    /**
     * Every call allocates new arrays, so results never share these tables.
     */
    public static PresetGeometry createBentGeometry() {
        // The only adjust value, adj, starts at 50000. The ShapeHandle repeats the constant and
        // last operand given to guide a and fills three slots with Long.MAX_VALUE. Only the last
        // three guides are flagged true, and the GeometryPath2 pairs six command bytes with ten
        // longs.
        return new PresetGeometry(new AdjustValueEx[] { new AdjustValueEx("adj", 50000L) },
                new ShapeGuide[] {
                new ShapeGuide("maxAdj", (byte) 0, 100000L, -27273042329602L, -27273042329604L, false),
                new ShapeGuide("a", (byte) 11, 0L, 27273042316901L, -27273042329612L, false),
                new ShapeGuide("dx1", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false),
                new ShapeGuide("x1", (byte) 1, -27273042329610L, 0L, -27273042329614L, false),
                new ShapeGuide("ir", (byte) 2, -27273042329615L, -27273042329610L, 2L, false),
                new ShapeGuide("x2", (byte) 0, -27273042329615L, 1L, 2L, false),
                new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) },
                new GeometryPath[] {
                new GeometryPath(-27273042329617L, -27273042329609L, -27273042329618L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329619L),
                new GeometryPath(-27273042329615L, -27273042329611L, -27273042329620L),
                new GeometryPath(-27273042329610L, -27273042329607L, 0L) },
                new ShapeHandle[] { new ShapeHandle(false, 27273042316901L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L, -27273042329609L) },
                new GeometryPath2[] { new GeometryPath2(new byte[] { 1, 2, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329615L, -27273042329609L, -27273042329610L, -27273042329607L, -27273042329615L, -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte) 1, true, true) },
                new GeometryPoint(-27273042329608L, -27273042329609L),
                new GeometryPoint(-27273042329616L, -27273042329611L));
    }
}
