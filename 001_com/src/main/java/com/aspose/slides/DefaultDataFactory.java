/*
 * Builds and returns a new PresetGeometry from fixed tables on each call, so no caller shares or
 * alters another caller's instance. The constructor is positional: an empty adjust-value array,
 * three ShapeGuide entries, four GeometryPath entries, a null fourth argument, one GeometryPath2,
 * and two GeometryPoint values.
 */
package com.aspose.slides;

class DefaultDataFactory {

    public static PresetGeometry createGeometry() {
        // The three guides differ only in their name and in the two trailing numbers (3, 4), (1,
        // 2) and (1, 4); the GeometryPath2 takes five command bytes and eight long values.
        PresetGeometry geom = new PresetGeometry(

            new AdjustValueEx[] { },

            new ShapeGuide[] {
                new ShapeGuide("3cd4", (byte)0x00, -27273042329601L, 3L, 4L, true), //$NON-NLS-1$
                new ShapeGuide("cd2", (byte)0x00, -27273042329601L, 1L, 2L, true), //$NON-NLS-1$
                new ShapeGuide("cd4", (byte)0x00, -27273042329601L, 1L, 4L, true) //$NON-NLS-1$
            },

            new GeometryPath[] {
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329612L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329613L),
                new GeometryPath(-27273042329606L, -27273042329611L, -27273042329614L),
                new GeometryPath(-27273042329610L, -27273042329607L, 0L),
            },

            null,

            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L },
                    0L, 0L,
                    (byte)1,
                    true,
                    true
                )
            },

            new GeometryPoint(-27273042329608L, -27273042329609L),
            new GeometryPoint(-27273042329610L, -27273042329611L)
        );

        return geom;
    }

}
