/*
 * Builds a fixed preset geometry from literal tables: nine guides, four GeometryPath entries and
 * one GeometryPath2, with an empty adjust-value array. x2, y2, ir and ib are kind-1 guides. il is
 * the single kind-0 guide with a false final flag, and it uses the literals 0x7269 and 0x186a0.
 * ssd6 and the three guides after it carry a true final flag.
 */
package com.aspose.slides;

class PresetGeometryLeft {
    /**
     * Each call returns a new PresetGeometry built on newly allocated arrays.
     */
    public static PresetGeometry createGeometry() {
        // The nine command bytes alternate 3 and 2 after the leading 1 and end in 0. Twelve
        // coordinate pairs go with them: one for the 1, two for each of the four 3s and one for
        // each of the three 2s.
        return new PresetGeometry(new AdjustValueEx[0], new ShapeGuide[] {
            new ShapeGuide("x2", (byte) 1, -27273042329610l, 0, -27273042329617l, false),
            new ShapeGuide("y2", (byte) 1, -27273042329611l, 0, -27273042329617l, false),
            new ShapeGuide("il", (byte) 0, -27273042329617l, 0x7269, 0x186a0, false),
            new ShapeGuide("ir", (byte) 1, -27273042329610l, 0, -27273042329614l, false),
            new ShapeGuide("ib", (byte) 1, -27273042329611l, 0, -27273042329614l, false),
            new ShapeGuide("ssd6", (byte) 0, -27273042329604l, 1, 6, true),
            new ShapeGuide("3cd4", (byte) 0, -27273042329601l, 3, 4, true),
            new ShapeGuide("cd2", (byte) 0, -27273042329601l, 1, 2, true),
            new ShapeGuide("cd4", (byte) 0, -27273042329601l, 1, 4, true)
        }, new GeometryPath[] {
            new GeometryPath(-27273042329606l, -27273042329609l, -27273042329618l),
            new GeometryPath(-27273042329608l, -27273042329607l, -27273042329619l),
            new GeometryPath(-27273042329606l, -27273042329611l, -27273042329620l),
            new GeometryPath(-27273042329610l, -27273042329607l, 0)
        }, null, new GeometryPath2[] {
            new GeometryPath2(new byte[] { 1, 3, 2, 3, 2, 3, 2, 3, 0 }, new long[] {
                -27273042329608l, -27273042329617l,
                -27273042329617l, -27273042329617l,
                -27273042329619l, -27273042329620l,
                -27273042329612l, -27273042329609l,
                -27273042329617l, -27273042329617l,
                -27273042329618l, -27273042329620l,
                -27273042329610l, -27273042329613l,
                -27273042329617l, -27273042329617l,
                0, -27273042329620l,
                -27273042329617l, -27273042329611l,
                -27273042329617l, -27273042329617l,
                -27273042329620l, -27273042329620l
            }, 0, 0, (byte) 1, true, true)
        }, new GeometryPoint(-27273042329614l, -27273042329614l), new GeometryPoint(-27273042329615l, -27273042329616l));
    }
}
