/*
 * Builds a new PresetGeometry on every call for a preset shape with no adjust values. The geometry
 * has eleven shape guides, eight GeometryPath entries, no handle array and a single GeometryPath2
 * outline, closed by two GeometryPoint values. The class keeps no state.
 */
package com.aspose.slides;

/**
 * Holds only the static factory and declares no fields.
 */
class FixedPresetShapeDefinition
{
    /**
     * Adjust values are an empty array while the handle slot is null, so code reading this
     * geometry meets an empty array in one place and null in the other. The last five guides, wd2
     * through cd4, are the only ones built with the final flag true.
     */
    public static PresetGeometry createDefinition()
    {
        // The first two guides pass 2700000 as their second operand. The outline's byte array has
        // six entries and its long array eighteen, one of which is the literal 0. It is also the
        // only outline in this document with both trailing flags true.
        return new PresetGeometry(
            new AdjustValueEx[0],
            new ShapeGuide[] {
                new ShapeGuide("idx", (byte)7, -27273042329618L, 2700000, 0, false),
                new ShapeGuide("idy", (byte)13, -27273042329619L, 2700000, 0, false),
                new ShapeGuide("il", (byte)1, -27273042329606L, 0, -27273042329612L, false),
                new ShapeGuide("ir", (byte)1, -27273042329606L, -27273042329612L, 0, false),
                new ShapeGuide("it", (byte)1, -27273042329607L, 0, -27273042329613L, false),
                new ShapeGuide("ib", (byte)1, -27273042329607L, -27273042329613L, 0, false),
                new ShapeGuide("wd2", (byte)0, -27273042329602L, 1, 2, true),
                new ShapeGuide("hd2", (byte)0, -27273042329603L, 1, 2, true),
                new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3, 4, true),
                new ShapeGuide("cd2", (byte)0, -27273042329601L, 1, 2, true),
                new ShapeGuide("cd4", (byte)0, -27273042329601L, 1, 4, true),
            },
            new GeometryPath[] {
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329620L),
                new GeometryPath(-27273042329614L, -27273042329616L, -27273042329620L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329621L),
                new GeometryPath(-27273042329614L, -27273042329617L, -27273042329622L),
                new GeometryPath(-27273042329606L, -27273042329611L, -27273042329622L),
                new GeometryPath(-27273042329615L, -27273042329617L, -27273042329622L),
                new GeometryPath(-27273042329610L, -27273042329607L, 0),
                new GeometryPath(-27273042329615L, -27273042329616L, -27273042329620L)
            },
            null,
            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] {
                        1, 3, 3,
                        3, 3, 0
                    },
                    new long[] {
                        -27273042329608L, -27273042329607L, -27273042329618L, -27273042329619L, -27273042329621L, -27273042329622L,
                        -27273042329618L, -27273042329619L, -27273042329620L, -27273042329622L, -27273042329618L, -27273042329619L,
                        0, -27273042329622L, -27273042329618L, -27273042329619L, -27273042329622L, -27273042329622L
                    },
                    0, 0, (byte)1, true, true)
            },
            new GeometryPoint(-27273042329614L, -27273042329616L),
            new GeometryPoint(-27273042329615L, -27273042329617L));
    }
}
