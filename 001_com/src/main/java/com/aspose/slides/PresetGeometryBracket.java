/*
 * Builds a fixed preset geometry from literal tables: five named guides, four GeometryPath entries
 * and one GeometryPath2. It passes an empty adjust-value array and null as the fourth argument.
 */
package com.aspose.slides;

class PresetGeometryBracket {
    /**
     * Each call returns a new PresetGeometry built on newly allocated arrays.
     */
    public static PresetGeometry createGeometry() {
        // The six command bytes go with six coordinate pairs, one for each 1 or 2 code and two for
        // the single 3. The literal coordinates stay within 0 to 6, matching the two 6 arguments
        // after the array.
        return new PresetGeometry(new AdjustValueEx[0], new ShapeGuide[] {
            new ShapeGuide("x2", (byte) 0, -27273042329602l, 5, 6, false),
            new ShapeGuide("3cd4", (byte) 0, -27273042329601l, 3, 4, true),
            new ShapeGuide("cd2", (byte) 0, -27273042329601l, 1, 2, true),
            new ShapeGuide("cd4", (byte) 0, -27273042329601l, 1, 4, true),
            new ShapeGuide("wd6", (byte) 0, -27273042329602l, 1, 6, true)
        }, new GeometryPath[] {
            new GeometryPath(-27273042329606l, -27273042329609l, -27273042329613l),
            new GeometryPath(-27273042329608l, -27273042329607l, -27273042329614l),
            new GeometryPath(-27273042329606l, -27273042329611l, -27273042329615l),
            new GeometryPath(-27273042329610l, -27273042329607l, 0)
        }, null, new GeometryPath2[] {
            new GeometryPath2(new byte[] { 1, 2, 2, 3, 2, 0 }, new long[] {
                0, 3,
                1, 0,
                5, 0,
                1, 3,
                -27273042329613l, -27273042329614l,
                1, 6
            }, 6, 6, (byte) 1, true, true)
        }, new GeometryPoint(-27273042329616l, -27273042329609l), new GeometryPoint(-27273042329612l, -27273042329611l));
    }
}
