/*
 * Builds a fixed preset geometry from literal tables: six guides, three GeometryPath entries and
 * one GeometryPath2, with an empty adjust-value array. ir and ib carry a false final flag and the
 * other four a true one.
 */
package com.aspose.slides;

class PresetGeometryWedge {
    /**
     * Each call returns a new PresetGeometry built on newly allocated arrays.
     */
    public static PresetGeometry createGeometry() {
        // Six command bytes before the closing 0 go with six literal pairs within 0 to 2. The last
        // pair, (1, 1), repeats the third.
        return new PresetGeometry(new AdjustValueEx[0], new ShapeGuide[] {
            new ShapeGuide("ir", (byte) 0, -27273042329602l, 3, 4, false),
            new ShapeGuide("ib", (byte) 0, -27273042329603l, 3, 4, false),
            new ShapeGuide("3cd4", (byte) 0, -27273042329601l, 3, 4, true),
            new ShapeGuide("cd4", (byte) 0, -27273042329601l, 1, 4, true),
            new ShapeGuide("wd4", (byte) 0, -27273042329602l, 1, 4, true),
            new ShapeGuide("hd4", (byte) 0, -27273042329603l, 1, 4, true)
        }, new GeometryPath[] {
            new GeometryPath(-27273042329606l, -27273042329609l, -27273042329614l),
            new GeometryPath(-27273042329606l, -27273042329607l, -27273042329614l),
            new GeometryPath(-27273042329606l, -27273042329611l, -27273042329615l)
        }, null, new GeometryPath2[] {
            new GeometryPath2(new byte[] { 1, 2, 2, 2, 2, 2, 0 }, new long[] {
                0, 0,
                2, 0,
                1, 1,
                2, 2,
                0, 2,
                1, 1
            }, 2, 2, (byte) 1, true, true)
        }, new GeometryPoint(-27273042329616l, -27273042329617l), new GeometryPoint(-27273042329612l, -27273042329613l));
    }
}
