/*
 * Builds one preset shape geometry from fixed tables of eight named guides, four positioned paths,
 * four drawable paths and two points, with no adjust values. Each call allocates fresh arrays and
 * a new PresetGeometry, so no state is shared between results.
 */
package com.aspose.slides;

class PresetGeometryFactory2 {
    public static PresetGeometry create() {
        AdjustValueEx[] adjustValues = new AdjustValueEx[]{};
        // The cd4, cd2 and 3cd4 guides pass the same first reference with number pairs 1 and 4, 1
        // and 2, and 3 and 4, and they are the only guides flagged true. In g9 to g12, the shared
        // reference and 0 swap places.
        ShapeGuide[] guides = new ShapeGuide[]{
                new ShapeGuide("dx2", (byte) 0, -27273042329604L, 3L, 8L, false),
                new ShapeGuide("g9", (byte) 1, -27273042329607L, 0L, -27273042329612L, false),
                new ShapeGuide("g10", (byte) 1, -27273042329607L, -27273042329612L, 0L, false),
                new ShapeGuide("g11", (byte) 1, -27273042329606L, 0L, -27273042329612L, false),
                new ShapeGuide("g12", (byte) 1, -27273042329606L, -27273042329612L, 0L, false),
                new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)};
        GeometryPath[] paths = new GeometryPath[]{
                new GeometryPath(-27273042329610L, -27273042329607L, 0L),
                new GeometryPath(-27273042329606L, -27273042329611L, -27273042329617L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329618L),
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329619L)};
        // In each entry the value array holds two numbers per non-zero code in the byte array; for
        // example, the first entry has seven non-zero codes and fourteen values. The second and
        // third entries share codes and values, which are the first entry's last six values, and
        // differ only in the byte and first boolean. The fourth entry repeats the first entry's
        // opening eight values.
        GeometryPath2[] paths2 = new GeometryPath2[]{
                new GeometryPath2(new byte[]{1, 2, 2, 2, 0, 1, 2, 2, 0},
                        new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
                                -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L,
                                -27273042329615L, -27273042329607L, -27273042329616L, -27273042329613L,
                                -27273042329616L, -27273042329614L}, 0L, 0L, (byte) 1, false, false),
                new GeometryPath2(new byte[]{1, 2, 2, 0},
                        new long[]{-27273042329615L, -27273042329607L, -27273042329616L, -27273042329613L,
                                -27273042329616L, -27273042329614L}, 0L, 0L, (byte) 4, false, false),
                new GeometryPath2(new byte[]{1, 2, 2, 0},
                        new long[]{-27273042329615L, -27273042329607L, -27273042329616L, -27273042329613L,
                                -27273042329616L, -27273042329614L}, 0L, 0L, (byte) 0, true, false),
                new GeometryPath2(new byte[]{1, 2, 2, 2, 0},
                        new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
                                -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L}, 0L, 0L,
                        (byte) 0, true, true)};

        // The two points reuse the first and third value pairs of the first drawable path, and
        // null fills the slot between the two path arrays.
        return new PresetGeometry(adjustValues, guides, paths, null, paths2,
                new GeometryPoint(-27273042329608L, -27273042329609L),
                new GeometryPoint(-27273042329610L, -27273042329611L));
    }
}
