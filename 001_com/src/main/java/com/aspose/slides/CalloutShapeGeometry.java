/*
 * Returns a newly built PresetGeometry made from literal tables: two adjust values, twenty-four
 * ShapeGuide entries, six GeometryPath entries, one ShapeHandle, one GeometryPath2 and two
 * GeometryPoint values. The argument order follows the other geometry factories in this package.
 * Unlike the arrow and half-frame builders, it passes a handle array instead of null.
 */
package com.aspose.slides;

/**
 * Stateless holder for the single factory method; it keeps no fields.
 */
class CalloutShapeGeometry {
    /**
     * Takes no input, so every call yields the same contents built on new arrays.
     */
    public static PresetGeometry createCalloutGeometry() {
        // Adjust values adj and vf start at 25000 and 115470. Guide maxAdj passes 50000 where the
        // bent builder passes 100000, while guide a and the ShapeHandle are identical to their
        // counterparts in that builder. Guides dy1, q3, q4 and q5 use the codes 13 and 3, which no
        // other builder here uses. Only hd2, cd4, cd2 and 3cd4 are flagged true. The GeometryPath2
        // pairs seven command bytes with twelve longs.
        return new PresetGeometry(new AdjustValueEx[] { new AdjustValueEx("adj", 25000L), new AdjustValueEx("vf", 115470L) },
                new ShapeGuide[] {
                new ShapeGuide("maxAdj", (byte) 0, 50000L, -27273042329602L, -27273042329604L, false),
                new ShapeGuide("a", (byte) 11, 0L, 27273042316901L, -27273042329612L, false),
                new ShapeGuide("shd2", (byte) 0, -27273042329632L, 27273042316902L, 100000L, false),
                new ShapeGuide("x1", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false),
                new ShapeGuide("x2", (byte) 1, -27273042329610L, 0L, -27273042329615L, false),
                new ShapeGuide("dy1", (byte) 13, -27273042329614L, 3600000L, 0L, false),
                new ShapeGuide("y1", (byte) 1, -27273042329607L, 0L, -27273042329617L, false),
                new ShapeGuide("y2", (byte) 1, -27273042329607L, -27273042329617L, 0L, false),
                new ShapeGuide("q1", (byte) 0, -27273042329612L, -1L, 2L, false),
                new ShapeGuide("q2", (byte) 1, -27273042329613L, -27273042329620L, 0L, false),
                new ShapeGuide("q3", (byte) 3, -27273042329621L, 4L, 2L, false),
                new ShapeGuide("q4", (byte) 3, -27273042329621L, 3L, 2L, false),
                new ShapeGuide("q5", (byte) 3, -27273042329621L, -27273042329620L, 0L, false),
                new ShapeGuide("q6", (byte) 2, -27273042329613L, -27273042329624L, -27273042329620L, false),
                new ShapeGuide("q7", (byte) 0, -27273042329625L, -27273042329623L, -1L, false),
                new ShapeGuide("q8", (byte) 1, -27273042329622L, -27273042329626L, 0L, false),
                new ShapeGuide("il", (byte) 0, -27273042329602L, -27273042329627L, 24L, false),
                new ShapeGuide("it", (byte) 0, -27273042329603L, -27273042329627L, 24L, false),
                new ShapeGuide("ir", (byte) 1, -27273042329610L, 0L, -27273042329628L, false),
                new ShapeGuide("ib", (byte) 1, -27273042329611L, 0L, -27273042329629L, false),
                new ShapeGuide("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
                new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },
                new GeometryPath[] {
                new GeometryPath(-27273042329610L, -27273042329607L, 0L),
                new GeometryPath(-27273042329616L, -27273042329619L, -27273042329633L),
                new GeometryPath(-27273042329615L, -27273042329619L, -27273042329633L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329634L),
                new GeometryPath(-27273042329615L, -27273042329618L, -27273042329635L),
                new GeometryPath(-27273042329616L, -27273042329618L, -27273042329635L) },
                new ShapeHandle[] { new ShapeHandle(false, 27273042316901L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L, -27273042329609L) },
                new GeometryPath2[] { new GeometryPath2(new byte[] { 1, 2, 2, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329607L, -27273042329615L, -27273042329618L, -27273042329616L, -27273042329618L, -27273042329610L, -27273042329607L, -27273042329616L, -27273042329619L, -27273042329615L, -27273042329619L }, 0L, 0L, (byte) 1, true, true) },
                new GeometryPoint(-27273042329628L, -27273042329629L),
                new GeometryPoint(-27273042329630L, -27273042329631L));
    }
}
