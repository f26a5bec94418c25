/*
 * Returns a new PresetGeometry for one preset shape built from literal tables: eight named adjust
 * values, guides y1 to x4 plus cd4, cd2 and 3cd4, four GeometryPath entries, four handles, three
 * GeometryPath2 lists and two GeometryPoint values. Every call allocates new arrays and objects,
 * so callers never share a result and nothing is kept between calls.
 */
package com.aspose.slides;

/**
 * Stateless holder whose only member is the static buildGeometry.
 */
class CurvedArrowGeometryPreset {
    /**
     * The y and x guides use byte code 0 with 100000 as third operand, and their first operand
     * alternates between one value for y and one for x. Only cd4, cd2 and 3cd4 pass true as the
     * final flag. All four handles pass false and the values -2147483647 and 2147483647 twice.
     */
    public static PresetGeometry buildGeometry() {
        // The third GeometryPath2 list, with commands {1, 2, 2, 2}, has four rows equal to the
        // last two arguments of the four handles in order. The second list pairs the handles'
        // shared first value with the second and fourth values of the first list. The two
        // GeometryPoint values repeat the first and third rows of the first list.
        return new PresetGeometry(new AdjustValueEx[] {
            new AdjustValueEx("adj1", 18750l),
            new AdjustValueEx("adj2", -8333l),
            new AdjustValueEx("adj3", 18750l),
            new AdjustValueEx("adj4", -16667l),
            new AdjustValueEx("adj5", 100000l),
            new AdjustValueEx("adj6", -16667l),
            new AdjustValueEx("adj7", 112963l),
            new AdjustValueEx("adj8", -8333l),
        }, new ShapeGuide[] {
            new ShapeGuide("y1", (byte)0, -27273042329603l, 27273042316901l, 100000l, false),
            new ShapeGuide("x1", (byte)0, -27273042329602l, 27273042316902l, 100000l, false),
            new ShapeGuide("y2", (byte)0, -27273042329603l, 27273042316903l, 100000l, false),
            new ShapeGuide("x2", (byte)0, -27273042329602l, 27273042316904l, 100000l, false),
            new ShapeGuide("y3", (byte)0, -27273042329603l, 27273042316905l, 100000l, false),
            new ShapeGuide("x3", (byte)0, -27273042329602l, 27273042316906l, 100000l, false),
            new ShapeGuide("y4", (byte)0, -27273042329603l, 27273042316907l, 100000l, false),
            new ShapeGuide("x4", (byte)0, -27273042329602l, 27273042316908l, 100000l, false),
            new ShapeGuide("cd4", (byte)0, -27273042329601l, 1l, 4l, true),
            new ShapeGuide("cd2", (byte)0, -27273042329601l, 1l, 2l, true),
            new ShapeGuide("3cd4", (byte)0, -27273042329601l, 3l, 4l, true),
        }, new GeometryPath[] {
            new GeometryPath(-27273042329610l, -27273042329607l, 0l),
            new GeometryPath(-27273042329606l, -27273042329611l, -27273042329620l),
            new GeometryPath(-27273042329608l, -27273042329607l, -27273042329621l),
            new GeometryPath(-27273042329606l, -27273042329609l, -27273042329622l),
        }, new ShapeHandle[] {
            new ShapeHandle(false, 27273042316902l, -2147483647l, 2147483647l, 27273042316901l, -2147483647l, 2147483647l, -27273042329613l, -27273042329612l),
            new ShapeHandle(false, 27273042316904l, -2147483647l, 2147483647l, 27273042316903l, -2147483647l, 2147483647l, -27273042329615l, -27273042329614l),
            new ShapeHandle(false, 27273042316906l, -2147483647l, 2147483647l, 27273042316905l, -2147483647l, 2147483647l, -27273042329617l, -27273042329616l),
            new ShapeHandle(false, 27273042316908l, -2147483647l, 2147483647l, 27273042316907l, -2147483647l, 2147483647l, -27273042329619l, -27273042329618l),
        }, new GeometryPath2[] {
            new GeometryPath2(
                new byte[] { 1, 2, 2, 2, 0 },
                new long[] {
                    -27273042329608l, -27273042329609l, 
                    -27273042329610l, -27273042329609l,
                    -27273042329610l, -27273042329611l,
                    -27273042329608l, -27273042329611l,
                },
                0l, 0l, (byte)1, true, false),
            new GeometryPath2(
                new byte[] { 1, 2 },
                new long[] {
                    -27273042329613l, -27273042329609l, 
                    -27273042329613l, -27273042329611l,
                },
                0l, 0l, (byte)0, true, false),
            new GeometryPath2(
                new byte[] { 1, 2, 2, 2 },
                new long[] {
                    -27273042329613l, -27273042329612l, 
                    -27273042329615l, -27273042329614l,
                    -27273042329617l, -27273042329616l,
                    -27273042329619l, -27273042329618l,
                },
                0l, 0l, (byte)0, true, false),
        }, new GeometryPoint(-27273042329608l, -27273042329609l), new GeometryPoint(-27273042329610l, -27273042329611l));
    }
}
