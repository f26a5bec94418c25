/*
 * Builds a fixed preset geometry from literal tables: eleven guides, eight GeometryPath entries
 * and one GeometryPath2, with an empty adjust-value array. idx and idy share the 0x2932e0 argument
 * but use kinds 7 and 13. il, ir, it and ib are kind-1 guides. The last five guides carry a true
 * final flag and the first six a false one.
 */
package com.aspose.slides;

class PresetGeometryCube {
    /**
     * Each call returns a new PresetGeometry built on newly allocated arrays.
     */
    public static PresetGeometry createGeometry() {
        // The six command bytes, a 1, four 3s and a closing 0, go with nine coordinate pairs, one
        // for the 1 and two for each 3. Unlike in the smaller shapes, the coordinates are only
        // large negative constants or 0, and the two arguments after the array are 0.
        return new PresetGeometry(new AdjustValueEx[0], new ShapeGuide[] {
            new ShapeGuide("idx", (byte) 7, -27273042329618l, 0x2932e0, 0, false),
            new ShapeGuide("idy", (byte) 13,  -27273042329619l, 0x2932e0, 0, false),
            new ShapeGuide("il", (byte) 1, -27273042329606l, 0, -27273042329612l, false),
            new ShapeGuide("ir", (byte) 1, -27273042329606l, -27273042329612l, 0, false),
            new ShapeGuide("it", (byte) 1, -27273042329607l, 0, -27273042329613l, false),
            new ShapeGuide("ib", (byte) 1, -27273042329607l, -27273042329613l, 0, false),
            new ShapeGuide("wd2", (byte) 0, -27273042329602l, 1, 2, true),
            new ShapeGuide("hd2", (byte) 0, -27273042329603l, 1, 2, true),
            new ShapeGuide("3cd4", (byte) 0, -27273042329601l, 3, 4, true),
            new ShapeGuide("cd2", (byte) 0, -27273042329601l, 1, 2, true),
            new ShapeGuide("cd4", (byte) 0, -27273042329601l, 1, 4, true)
        }, new GeometryPath[] {
            new GeometryPath(-27273042329606l, -27273042329609l, -27273042329620l),
            new GeometryPath(-27273042329614l, -27273042329616l, -27273042329620l),
            new GeometryPath(-27273042329608l, -27273042329607l, -27273042329621l),
            new GeometryPath(-27273042329614l, -27273042329617l, -27273042329622l),
            new GeometryPath(-27273042329606l, -27273042329611l, -27273042329622l),
            new GeometryPath(-27273042329615l, -27273042329617l, -27273042329622l),
            new GeometryPath(-27273042329610l, -27273042329607l, 0),
            new GeometryPath(-27273042329615l, -27273042329616l, -27273042329620l)
        }, null, new GeometryPath2[] {
            new GeometryPath2(new byte[] { 1, 3, 3, 3, 3, 0 }, new long[] {
                -27273042329608l, -27273042329607l,
                -27273042329618l, -27273042329619l,
                -27273042329621l, -27273042329622l,
                -27273042329618l, -27273042329619l,
                -27273042329620l, -27273042329622l,
                -27273042329618l, -27273042329619l,
                0, -27273042329622l,
                -27273042329618l, -27273042329619l,
                -27273042329622l, -27273042329622l
            }, 0, 0, (byte) 1, true, true)
        }, new GeometryPoint(-27273042329614l, -27273042329616l), new GeometryPoint(-27273042329615l, -27273042329617l));
    }
}
