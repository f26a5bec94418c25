/*
 * Supplies a third preset shape definition. A static factory assembles a PresetGeometry from three
 * adjust values, 41 named guides, five GeometryPath entries, one ShapeHandle, one GeometryPath2
 * and two GeometryPoints. As in the other preset classes, every literal goes unchanged to
 * constructors that interpret it, and nothing is derived in this class. Each call creates new
 * arrays and objects, and no state survives between calls.
 */
package com.aspose.slides;

/**
 * Holds no fields. The only member is the static factory, and the class is reachable only from
 * com.aspose.slides.
 */
class TriplePresetData {

    /**
     * The method is public, but the package-private class limits its callers to the same package.
     * Each invocation returns a separate PresetGeometry instance.
     */
    public static PresetGeometry createPresetGeometry() {
        // Adjust values adj1 (-20833) and adj2 (62500) repeat the chord data's defaults, and adj3
        // adds 16667. The guides dxPos through yb follow the chord data's names and order, except
        // that dx and dy are absent. Guides u1, u2, v2, il, ir and ib follow them. Only u1 uses
        // the literal 27273042316903L, and il uses the literals 29289 and 100000. The last three
        // guides, 3cd4, cd2 and cd4, are the only ones flagged true.
        return new PresetGeometry(new AdjustValueEx[] {
                new AdjustValueEx("adj1", -20833L),
                new AdjustValueEx("adj2", 62500L),
                new AdjustValueEx("adj3", 16667L)
        },
        new ShapeGuide[] {
                new ShapeGuide("dxPos", (byte)0, -27273042329602L, 27273042316901L, 100000L, false),
                new ShapeGuide("dyPos", (byte)0, -27273042329603L, 27273042316902L, 100000L, false),
                new ShapeGuide("xPos", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
                new ShapeGuide("yPos", (byte)1, -27273042329607L, -27273042329613L, 0L, false),
                new ShapeGuide("dq", (byte)0, -27273042329612L, -27273042329603L, -27273042329602L, false),
                new ShapeGuide("ady", (byte)4, -27273042329613L, 0L, 0L, false),
                new ShapeGuide("adq", (byte)4, -27273042329616L, 0L, 0L, false),
                new ShapeGuide("dz", (byte)1, -27273042329617L, 0L, -27273042329618L, false),
                new ShapeGuide("xg1", (byte)3, -27273042329612L, 7L, 2L, false),
                new ShapeGuide("xg2", (byte)3, -27273042329612L, 10L, 5L, false),
                new ShapeGuide("x1", (byte)0, -27273042329602L, -27273042329620L, 12L, false),
                new ShapeGuide("x2", (byte)0, -27273042329602L, -27273042329621L, 12L, false),
                new ShapeGuide("yg1", (byte)3, -27273042329613L, 7L, 2L, false),
                new ShapeGuide("yg2", (byte)3, -27273042329613L, 10L, 5L, false),
                new ShapeGuide("y1", (byte)0, -27273042329603L, -27273042329624L, 12L, false),
                new ShapeGuide("y2", (byte)0, -27273042329603L, -27273042329625L, 12L, false),
                new ShapeGuide("t1", (byte)3, -27273042329612L, -27273042329608L, -27273042329614L, false),
                new ShapeGuide("xl", (byte)3, -27273042329619L, -27273042329608L, -27273042329628L, false),
                new ShapeGuide("t2", (byte)3, -27273042329613L, -27273042329622L, -27273042329614L, false),
                new ShapeGuide("xt", (byte)3, -27273042329619L, -27273042329630L, -27273042329622L, false),
                new ShapeGuide("t3", (byte)3, -27273042329612L, -27273042329614L, -27273042329610L, false),
                new ShapeGuide("xr", (byte)3, -27273042329619L, -27273042329610L, -27273042329632L, false),
                new ShapeGuide("t4", (byte)3, -27273042329613L, -27273042329614L, -27273042329622L, false),
                new ShapeGuide("xb", (byte)3, -27273042329619L, -27273042329634L, -27273042329622L, false),
                new ShapeGuide("t5", (byte)3, -27273042329612L, -27273042329626L, -27273042329615L, false),
                new ShapeGuide("yl", (byte)3, -27273042329619L, -27273042329626L, -27273042329636L, false),
                new ShapeGuide("t6", (byte)3, -27273042329613L, -27273042329609L, -27273042329615L, false),
                new ShapeGuide("yt", (byte)3, -27273042329619L, -27273042329638L, -27273042329609L, false),
                new ShapeGuide("t7", (byte)3, -27273042329612L, -27273042329615L, -27273042329626L, false),
                new ShapeGuide("yr", (byte)3, -27273042329619L, -27273042329626L, -27273042329640L, false),
                new ShapeGuide("t8", (byte)3, -27273042329613L, -27273042329615L, -27273042329611L, false),
                new ShapeGuide("yb", (byte)3, -27273042329619L, -27273042329642L, -27273042329611L, false),
                new ShapeGuide("u1", (byte)0, -27273042329604L, 27273042316903L, 100000L, false),
                new ShapeGuide("u2", (byte)1, -27273042329610L, 0L, -27273042329644L, false),
                new ShapeGuide("v2", (byte)1, -27273042329611L, 0L, -27273042329644L, false),
                new ShapeGuide("il", (byte)0, -27273042329644L, 29289L, 100000L, false),
                new ShapeGuide("ir", (byte)1, -27273042329610L, 0L, -27273042329647L, false),
                new ShapeGuide("ib", (byte)1, -27273042329611L, 0L, -27273042329647L, false),
                new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                new ShapeGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new ShapeGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
        },
        new GeometryPath[] {
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329650L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329651L),
                new GeometryPath(-27273042329606L, -27273042329611L, -27273042329652L),
                new GeometryPath(-27273042329610L, -27273042329607L, 0L),
                new GeometryPath(-27273042329614L, -27273042329615L, -27273042329652L)
        },
        new ShapeHandle[] {
                new ShapeHandle(false, 27273042316901L, -2147483647L, 2147483647L, 27273042316902L, -2147483647L, 2147483647L, -27273042329614L, -27273042329615L)
        },
        new GeometryPath2[] {
                new GeometryPath2(
                        new byte[] {1, 3, 2, 2, 2, 2, 3, 2, 2, 2, 2, 3, 2, 2, 2, 2, 3, 2, 2, 2, 0},
                        new long[] {-27273042329608L, -27273042329644L, -27273042329644L, -27273042329644L, -27273042329651L, -27273042329652L, -27273042329622L, -27273042329609L, -27273042329631L, -27273042329639L, -27273042329623L, -27273042329609L, -27273042329645L, -27273042329609L, -27273042329644L, -27273042329644L, -27273042329650L, -27273042329652L, -27273042329610L, -27273042329626L, -27273042329633L, -27273042329641L, -27273042329610L, -27273042329627L, -27273042329610L, -27273042329646L, -27273042329644L, -27273042329644L, 0L, -27273042329652L, -27273042329623L, -27273042329611L, -27273042329635L, -27273042329643L, -27273042329622L, -27273042329611L, -27273042329644L, -27273042329611L, -27273042329644L, -27273042329644L, -27273042329652L, -27273042329652L, -27273042329608L, -27273042329627L, -27273042329629L, -27273042329637L, -27273042329608L, -27273042329626L},
                        0L, 0L, (byte)1, true, true)
        },
        new GeometryPoint(-27273042329647L, -27273042329647L),
        new GeometryPoint(-27273042329648L, -27273042329649L));
    }
}
