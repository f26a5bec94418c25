/*
 * Returns a newly built PresetGeometry made entirely from literal tables, with nothing read from
 * input or shared state. The constructor takes, in order, adjust values, named ShapeGuide entries,
 * GeometryPath entries, shape handles, GeometryPath2 drawing data and two GeometryPoint values.
 * Here the adjust list is empty and the handle slot is null.
 */
package com.aspose.slides;

/**
 * Stateless holder for the single factory method.
 */
class ArrowShapeGeometry {
    /**
     * Each call allocates fresh arrays and objects, so two results never share these tables.
     */
    public static PresetGeometry createArrowGeometry() {
        // Of the fourteen guides, only the last four pass true as their final argument. The single
        // GeometryPath2 pairs the command bytes 1, 5, 5, 0 with fourteen longs.
        return new PresetGeometry(new AdjustValueEx[0],
                new ShapeGuide[] {
                new ShapeGuide("dx1", (byte) 0, -27273042329602L, 49L, 48L, false),
                new ShapeGuide("dx2", (byte) 0, -27273042329602L, 10L, 48L, false),
                new ShapeGuide("x1", (byte) 1, -27273042329606L, 0L, -27273042329612L, false),
                new ShapeGuide("x2", (byte) 1, -27273042329606L, 0L, -27273042329613L, false),
                new ShapeGuide("x3", (byte) 1, -27273042329606L, -27273042329613L, 0L, false),
                new ShapeGuide("x4", (byte) 1, -27273042329606L, -27273042329612L, 0L, false),
                new ShapeGuide("y1", (byte) 1, -27273042329609L, 0L, -27273042329622L, false),
                new ShapeGuide("il", (byte) 0, -27273042329602L, 1L, 6L, false),
                new ShapeGuide("ir", (byte) 0, -27273042329602L, 5L, 6L, false),
                new ShapeGuide("ib", (byte) 0, -27273042329603L, 2L, 3L, false),
                new ShapeGuide("hd3", (byte) 0, -27273042329603L, 1L, 3L, true),
                new ShapeGuide("hd4", (byte) 0, -27273042329603L, 1L, 4L, true),
                new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) },
                new GeometryPath[] {
                new GeometryPath(-27273042329606L, -27273042329623L, -27273042329624L),
                new GeometryPath(-27273042329606L, -27273042329611L, -27273042329625L) },
                null,
                new GeometryPath2[] { new GeometryPath2(new byte[] { 1, 5, 5, 0 }, new long[] { -27273042329606L, -27273042329623L, -27273042329616L, -27273042329618L, -27273042329617L, -27273042329623L, -27273042329606L, -27273042329611L, -27273042329614L, -27273042329623L, -27273042329615L, -27273042329618L, -27273042329606L, -27273042329623L }, 0L, 0L, (byte) 1, true, true) },
                new GeometryPoint(-27273042329619L, -27273042329623L),
                new GeometryPoint(-27273042329620L, -27273042329621L));
    }
}
