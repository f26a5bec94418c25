package com.aspose.slides;

/**
 * Preset with two adjust values, "hf" and "vf", whose defaults are the numbers given in the
 * constructor call below.
 */
class HalfFrameShapeGeometry {
    /**
     * Returns a newly built geometry on each call. Nothing is cached or shared between callers.
     */
    public static PresetGeometry createHalfFrameGeometry() {
        // The five guides flagged true come last, after every false one. The seven value pairs in
        // the path are the same pairs as the seven GeometryPath entries, only in a different
        // order. Edit both lists together or they drift apart. The path codes {1, 2, 2, 2, 2, 2,
        // 2, 0} take two values each for the seven 1 and 2 codes, which gives 14, and the closing
        // 0 takes none. No handles array is passed.
        return new PresetGeometry(new AdjustValueEx[] { new AdjustValueEx("hf", 102572L), new AdjustValueEx("vf", 105210L) },
                new ShapeGuide[] {
                new ShapeGuide("swd2", (byte) 0, -27273042329631L, 27273042316901L, 100000L, false),
                new ShapeGuide("shd2", (byte) 0, -27273042329632L, 27273042316902L, 100000L, false),
                new ShapeGuide("svc", (byte) 0, -27273042329607L, 27273042316902L, 100000L, false),
                new ShapeGuide("dx1", (byte) 0, -27273042329612L, 97493L, 100000L, false),
                new ShapeGuide("dx2", (byte) 0, -27273042329612L, 78183L, 100000L, false),
                new ShapeGuide("dx3", (byte) 0, -27273042329612L, 43388L, 100000L, false),
                new ShapeGuide("dy1", (byte) 0, -27273042329613L, 62349L, 100000L, false),
                new ShapeGuide("dy2", (byte) 0, -27273042329613L, 22252L, 100000L, false),
                new ShapeGuide("dy3", (byte) 0, -27273042329613L, 90097L, 100000L, false),
                new ShapeGuide("x1", (byte) 1, -27273042329606L, 0L, -27273042329615L, false),
                new ShapeGuide("x2", (byte) 1, -27273042329606L, 0L, -27273042329616L, false),
                new ShapeGuide("x3", (byte) 1, -27273042329606L, 0L, -27273042329617L, false),
                new ShapeGuide("x4", (byte) 1, -27273042329606L, -27273042329617L, 0L, false),
                new ShapeGuide("x5", (byte) 1, -27273042329606L, -27273042329616L, 0L, false),
                new ShapeGuide("x6", (byte) 1, -27273042329606L, -27273042329615L, 0L, false),
                new ShapeGuide("y1", (byte) 1, -27273042329614L, 0L, -27273042329618L, false),
                new ShapeGuide("y2", (byte) 1, -27273042329614L, -27273042329619L, 0L, false),
                new ShapeGuide("y3", (byte) 1, -27273042329614L, -27273042329620L, 0L, false),
                new ShapeGuide("ib", (byte) 1, -27273042329611L, 0L, -27273042329627L, false),
                new ShapeGuide("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
                new ShapeGuide("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
                new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },
                new GeometryPath[] {
                new GeometryPath(-27273042329625L, -27273042329627L, 0L),
                new GeometryPath(-27273042329626L, -27273042329628L, 0L),
                new GeometryPath(-27273042329624L, -27273042329629L, -27273042329633L),
                new GeometryPath(-27273042329623L, -27273042329629L, -27273042329633L),
                new GeometryPath(-27273042329621L, -27273042329628L, -27273042329634L),
                new GeometryPath(-27273042329622L, -27273042329627L, -27273042329634L),
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329635L) },
                null,
                new GeometryPath2[] { new GeometryPath2(new byte[] { 1, 2, 2, 2, 2, 2, 2, 0 }, new long[] { -27273042329621L, -27273042329628L, -27273042329622L, -27273042329627L, -27273042329606L, -27273042329609L, -27273042329625L, -27273042329627L, -27273042329626L, -27273042329628L, -27273042329624L, -27273042329629L, -27273042329623L, -27273042329629L }, 0L, 0L, (byte) 1, true, true) },
                new GeometryPoint(-27273042329622L, -27273042329627L),
                new GeometryPoint(-27273042329625L, -27273042329630L));
    }
}
