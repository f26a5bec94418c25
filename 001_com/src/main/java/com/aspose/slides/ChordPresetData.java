/*
 * Supplies one preset shape definition as fixed data. A single static factory assembles a
 * PresetGeometry from literal adjust values, named guides, GeometryPath entries, a ShapeHandle,
 * one GeometryPath2 and two GeometryPoints. Nothing is computed here: every numeric literal is
 * passed unchanged to those constructors, which interpret it. The method keeps no state, and each
 * call evaluates fresh array and object creation expressions.
 */
package com.aspose.slides;

/**
 * Carries no fields. Its one static method is the whole content, so an edit to the shape means
 * editing the literals below.
 */
class ChordPresetData {
    /**
     * The method is public, but the class is package-private, so only code inside
     * com.aspose.slides can name it. Each call returns a newly constructed PresetGeometry.
     */
    public static PresetGeometry createPresetGeometry() {
        // The arguments go, in order: two adjust values (adj1 defaulting to -20833, adj2 to
        // 62500), 37 guides, five GeometryPath entries, one ShapeHandle, one GeometryPath2, and
        // then two GeometryPoints. Only the last three guides, 3cd4, cd2 and cd4, pass true as
        // their final flag. The positive literals 27273042316901L and 27273042316902L appear in
        // the dxPos and dyPos guides and again in the handle. The handle's bounds are -2147483647
        // and 2147483647 in both of its triples. The GeometryPath2 gets 17 command bytes, 32 longs
        // and then the trailing 0L, 0L, (byte)1, true, true.
        return new PresetGeometry(new AdjustValueEx[] {
                new AdjustValueEx("adj1", -20833L),
                new AdjustValueEx("adj2", 62500L)
        },
        new ShapeGuide[] {
                new ShapeGuide("dxPos", (byte)0, -27273042329602L, 27273042316901L, 100000L, false),
                new ShapeGuide("dyPos", (byte)0, -27273042329603L, 27273042316902L, 100000L, false),
                new ShapeGuide("xPos", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
                new ShapeGuide("yPos", (byte)1, -27273042329607L, -27273042329613L, 0L, false),
                new ShapeGuide("dx", (byte)1, -27273042329614L, 0L, -27273042329606L, false),
                new ShapeGuide("dy", (byte)1, -27273042329615L, 0L, -27273042329607L, false),
                new ShapeGuide("dq", (byte)0, -27273042329612L, -27273042329603L, -27273042329602L, false),
                new ShapeGuide("ady", (byte)4, -27273042329613L, 0L, 0L, false),
                new ShapeGuide("adq", (byte)4, -27273042329618L, 0L, 0L, false),
                new ShapeGuide("dz", (byte)1, -27273042329619L, 0L, -27273042329620L, false),
                new ShapeGuide("xg1", (byte)3, -27273042329612L, 7L, 2L, false),
                new ShapeGuide("xg2", (byte)3, -27273042329612L, 10L, 5L, false),
                new ShapeGuide("x1", (byte)0, -27273042329602L, -27273042329622L, 12L, false),
                new ShapeGuide("x2", (byte)0, -27273042329602L, -27273042329623L, 12L, false),
                new ShapeGuide("yg1", (byte)3, -27273042329613L, 7L, 2L, false),
                new ShapeGuide("yg2", (byte)3, -27273042329613L, 10L, 5L, false),
                new ShapeGuide("y1", (byte)0, -27273042329603L, -27273042329626L, 12L, false),
                new ShapeGuide("y2", (byte)0, -27273042329603L, -27273042329627L, 12L, false),
                new ShapeGuide("t1", (byte)3, -27273042329612L, -27273042329608L, -27273042329614L, false),
                new ShapeGuide("xl", (byte)3, -27273042329621L, -27273042329608L, -27273042329630L, false),
                new ShapeGuide("t2", (byte)3, -27273042329613L, -27273042329624L, -27273042329614L, false),
                new ShapeGuide("xt", (byte)3, -27273042329621L, -27273042329632L, -27273042329624L, false),
                new ShapeGuide("t3", (byte)3, -27273042329612L, -27273042329614L, -27273042329610L, false),
                new ShapeGuide("xr", (byte)3, -27273042329621L, -27273042329610L, -27273042329634L, false),
                new ShapeGuide("t4", (byte)3, -27273042329613L, -27273042329614L, -27273042329624L, false),
                new ShapeGuide("xb", (byte)3, -27273042329621L, -27273042329636L, -27273042329624L, false),
                new ShapeGuide("t5", (byte)3, -27273042329612L, -27273042329628L, -27273042329615L, false),
                new ShapeGuide("yl", (byte)3, -27273042329621L, -27273042329628L, -27273042329638L, false),
                new ShapeGuide("t6", (byte)3, -27273042329613L, -27273042329609L, -27273042329615L, false),
                new ShapeGuide("yt", (byte)3, -27273042329621L, -27273042329640L, -27273042329609L, false),
                new ShapeGuide("t7", (byte)3, -27273042329612L, -27273042329615L, -27273042329628L, false),
                new ShapeGuide("yr", (byte)3, -27273042329621L, -27273042329628L, -27273042329642L, false),
                new ShapeGuide("t8", (byte)3, -27273042329613L, -27273042329615L, -27273042329611L, false),
                new ShapeGuide("yb", (byte)3, -27273042329621L, -27273042329644L, -27273042329611L, false),
                new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
        },
        new GeometryPath[] {
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329646L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329647L),
                new GeometryPath(-27273042329606L, -27273042329611L, -27273042329648L),
                new GeometryPath(-27273042329610L, -27273042329607L, 0L),
                new GeometryPath(-27273042329614L, -27273042329615L, -27273042329648L)
        },
        new ShapeHandle[] {
                new ShapeHandle(false, 27273042316901L, -2147483647L, 2147483647L, 27273042316902L, -2147483647L, 2147483647L, -27273042329614L, -27273042329615L)
        },
        new GeometryPath2[] {
                new GeometryPath2(
                        new byte[] {1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                        new long[] {-27273042329608L, -27273042329609L, -27273042329624L, -27273042329609L, -27273042329633L, -27273042329641L, -27273042329625L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329628L, -27273042329635L, -27273042329643L, -27273042329610L, -27273042329629L, -27273042329610L, -27273042329611L, -27273042329625L, -27273042329611L, -27273042329637L, -27273042329645L, -27273042329624L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329608L, -27273042329629L, -27273042329631L, -27273042329639L, -27273042329608L, -27273042329628L},
                        0L, 0L, (byte)1, true, true)
        },
        new GeometryPoint(-27273042329608L, -27273042329609L),
        new GeometryPoint(-27273042329610L, -27273042329611L));
    }
}
