/*
 * Supplies another preset shape definition as constant data. A static factory builds one
 * PresetGeometry from two adjust values, 33 named guides, four GeometryPath entries, two
 * ShapeHandles, one GeometryPath2 and two GeometryPoints. The literals go unchanged to those
 * constructors, and no arithmetic happens here. No state is kept between calls, and every call
 * builds new arrays and objects.
 */
package com.aspose.slides;

/**
 * Has no fields. The class exists only to hold the factory below, and it is visible only within
 * its package.
 */
class ConnectorPresetData {
    /**
     * The method is public static, but because its class is package-private, callers must be in
     * com.aspose.slides.
     */
    public static PresetGeometry createPresetGeometry() {
        // Both adjust values, adj1 defaulting to 12500 and adj2 to 0, feed guides a1 and a2. Guide
        // a1 has the literal bounds 0 and 20000, and a2 has -10000 and 10000. The two handles use
        // the same numbers: the first carries 0 and 20000 in its second triple, and the second
        // carries -10000 and 10000 in its first. Each handle fills its other triple with
        // Long.MAX_VALUE. Only cd4, cd2 and 3cd4 end with true. The GeometryPath2 receives five
        // command bytes and 16 longs. Its trailing arguments match those in the chord data.
        return new PresetGeometry(new AdjustValueEx[] {
                new AdjustValueEx("adj1", 12500L),
                new AdjustValueEx("adj2", 0L)
        },

        new ShapeGuide[] {
                new ShapeGuide("a1", (byte)11, 0L, 27273042316901L, 20000L, false),
                new ShapeGuide("a2", (byte)11, -10000L, 27273042316902L, 10000L, false),
                new ShapeGuide("y1", (byte)0, -27273042329603L, -27273042329612L, 100000L, false),
                new ShapeGuide("dy2", (byte)0, -27273042329614L, 10L, 3L, false),
                new ShapeGuide("y2", (byte)1, -27273042329614L, 0L, -27273042329615L, false),
                new ShapeGuide("y3", (byte)1, -27273042329614L, -27273042329615L, 0L, false),
                new ShapeGuide("y4", (byte)1, -27273042329611L, 0L, -27273042329614L, false),
                new ShapeGuide("y5", (byte)1, -27273042329618L, 0L, -27273042329615L, false),
                new ShapeGuide("y6", (byte)1, -27273042329618L, -27273042329615L, 0L, false),
                new ShapeGuide("dx1", (byte)0, -27273042329602L, -27273042329613L, 100000L, false),
                new ShapeGuide("of2", (byte)0, -27273042329602L, -27273042329613L, 50000L, false),
                new ShapeGuide("x1", (byte)4, -27273042329621L, 0L, 0L, false),
                new ShapeGuide("dx2", (byte)3, -27273042329622L, 0L, -27273042329622L, false),
                new ShapeGuide("x2", (byte)1, -27273042329608L, 0L, -27273042329624L, false),
                new ShapeGuide("dx5", (byte)3, -27273042329622L, -27273042329622L, 0L, false),
                new ShapeGuide("x5", (byte)1, -27273042329610L, 0L, -27273042329626L, false),
                new ShapeGuide("dx3", (byte)2, -27273042329624L, -27273042329627L, 3L, false),
                new ShapeGuide("x3", (byte)1, -27273042329625L, -27273042329628L, 0L, false),
                new ShapeGuide("x4", (byte)2, -27273042329629L, -27273042329627L, 2L, false),
                new ShapeGuide("x6", (byte)1, -27273042329608L, -27273042329626L, 0L, false),
                new ShapeGuide("x10", (byte)1, -27273042329610L, -27273042329624L, 0L, false),
                new ShapeGuide("x7", (byte)1, -27273042329631L, -27273042329628L, 0L, false),
                new ShapeGuide("x8", (byte)2, -27273042329633L, -27273042329632L, 2L, false),
                new ShapeGuide("x9", (byte)1, -27273042329610L, 0L, -27273042329623L, false),
                new ShapeGuide("xAdj", (byte)1, -27273042329606L, -27273042329621L, 0L, false),
                new ShapeGuide("xAdj2", (byte)1, -27273042329606L, 0L, -27273042329621L, false),
                new ShapeGuide("il", (byte)8, -27273042329625L, -27273042329631L, 0L, false),
                new ShapeGuide("ir", (byte)9, -27273042329627L, -27273042329632L, 0L, false),
                new ShapeGuide("it", (byte)0, -27273042329603L, -27273042329612L, 50000L, false),
                new ShapeGuide("ib", (byte)1, -27273042329611L, 0L, -27273042329640L, false),
                new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
        },

        new GeometryPath[] {
                new GeometryPath(-27273042329637L, -27273042329614L, -27273042329642L),
                new GeometryPath(-27273042329623L, -27273042329607L, -27273042329643L),
                new GeometryPath(-27273042329636L, -27273042329618L, -27273042329644L),
                new GeometryPath(-27273042329635L, -27273042329607L, 0L)
        },

        new ShapeHandle[] {
                new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 20000L, -27273042329608L, -27273042329614L),
                new ShapeHandle(false, 27273042316902L, -10000L, 10000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329636L, -27273042329611L)
        },

        new GeometryPath2[] {
                new GeometryPath2(new byte[] {1, 5, 2, 5, 0},
                        new long[] {-27273042329625L, -27273042329614L, -27273042329629L, -27273042329616L, -27273042329630L, -27273042329617L, -27273042329627L, -27273042329614L, -27273042329632L, -27273042329618L, -27273042329634L, -27273042329620L, -27273042329633L, -27273042329619L, -27273042329631L, -27273042329618L},
                        0L, 0L, (byte)1, true, true)
        },

        new GeometryPoint(-27273042329638L, -27273042329640L),
        new GeometryPoint(-27273042329639L, -27273042329641L));
    }
}
