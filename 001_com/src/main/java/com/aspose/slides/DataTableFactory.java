/*
 * Builds one fixed preset shape geometry: 29 named shape guides, four geometry paths and five
 * shape paths are assembled into a PresetGeometry along with two points. The method takes no input
 * and reads no shared state. Each call constructs fresh arrays and a new object from the same long
 * constants, which are passed through unchanged.
 */
package com.aspose.slides;

/**
 * Has no fields; its single static method is the only entry point.
 */
class DataTableFactory {
    /**
     * Returns a new geometry on every call, built only from the literal values below. Among the
     * guides, only cd4, cd2 and 3cd4 set the final flag. Every guide whose byte is 1 puts a zero
     * in one of its two trailing operands, as g9 and g24 do.
     */
    public static PresetGeometry createDataTable() {
        // Arguments run in this order: an empty adjust-value array, the guides, the geometry
        // paths, a null slot, the shape paths, then two points. Each ShapePath's long array holds
        // two values per non-zero command byte: the first path has 15 non-zero commands and 30
        // values, the last 4 and 8, so a changed command list needs matching values. The paths
        // differ in their byte argument (1, 5, 4, 0, 0). Only the last two set the first flag, and
        // only the last sets both. The last path retraces the first path's first four points, and
        // the two GeometryPoint arguments repeat its first and third points.
        PresetGeometry dataTableGeom = new PresetGeometry(new AdjustValueEx[]{}, new ShapeGuide[]{
                new ShapeGuide("dx2", (byte) 0, -27273042329604L, 3, 8, false),
                new ShapeGuide("g9", (byte) 1, -27273042329607L, 0, -27273042329612L, false),
                new ShapeGuide("g10", (byte) 1, -27273042329607L, -27273042329612L, 0, false),
                new ShapeGuide("g11", (byte) 1, -27273042329606L, 0, -27273042329612L, false),
                new ShapeGuide("g12", (byte) 1, -27273042329606L, -27273042329612L, 0, false),
                new ShapeGuide("g13", (byte) 0, -27273042329604L, 3, 4, false),
                new ShapeGuide("g14", (byte) 0, -27273042329617L, 1, 16, false),
                new ShapeGuide("g15", (byte) 0, -27273042329617L, 1, 8, false),
                new ShapeGuide("g16", (byte) 0, -27273042329617L, 3, 16, false),
                new ShapeGuide("g17", (byte) 0, -27273042329617L, 5, 16, false),
                new ShapeGuide("g18", (byte) 0, -27273042329617L, 7, 16, false),
                new ShapeGuide("g19", (byte) 0, -27273042329617L, 9, 16, false),
                new ShapeGuide("g20", (byte) 0, -27273042329617L, 11, 16, false),
                new ShapeGuide("g21", (byte) 0, -27273042329617L, 3, 4, false),
                new ShapeGuide("g22", (byte) 0, -27273042329617L, 13, 16, false),
                new ShapeGuide("g23", (byte) 0, -27273042329617L, 7, 8, false),
                new ShapeGuide("g24", (byte) 1, -27273042329613L, -27273042329618L, 0, false),
                new ShapeGuide("g25", (byte) 1, -27273042329613L, -27273042329620L, 0, false),
                new ShapeGuide("g26", (byte) 1, -27273042329613L, -27273042329621L, 0, false),
                new ShapeGuide("g27", (byte) 1, -27273042329613L, -27273042329625L, 0, false),
                new ShapeGuide("g28", (byte) 1, -27273042329615L, -27273042329619L, 0, false),
                new ShapeGuide("g29", (byte) 1, -27273042329615L, -27273042329622L, 0, false),
                new ShapeGuide("g30", (byte) 1, -27273042329615L, -27273042329623L, 0, false),
                new ShapeGuide("g31", (byte) 1, -27273042329615L, -27273042329624L, 0, false),
                new ShapeGuide("g32", (byte) 1, -27273042329615L, -27273042329626L, 0, false),
                new ShapeGuide("g33", (byte) 1, -27273042329615L, -27273042329627L, 0, false),
                new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
        }, new GeometryPath[]{
                new GeometryPath(-27273042329610L, -27273042329607L, 0),
                new GeometryPath(-27273042329606L, -27273042329611L, -27273042329638L),
                new GeometryPath(-27273042329608L, -27273042329607L, -27273042329639L),
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329640L),
        }, null, new ShapePath[]{
                new ShapePath(new byte[]{1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329606L, -27273042329613L, -27273042329615L, -27273042329607L, -27273042329632L, -27273042329607L, -27273042329632L, -27273042329614L, -27273042329637L, -27273042329614L, -27273042329637L, -27273042329607L, -27273042329616L, -27273042329607L, -27273042329636L, -27273042329630L, -27273042329636L, -27273042329628L, -27273042329635L, -27273042329628L, -27273042329635L, -27273042329629L},
                        0, 0, (byte) 1, false, false),
                new ShapePath(new byte[]{1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329636L, -27273042329630L, -27273042329636L, -27273042329628L, -27273042329635L, -27273042329628L, -27273042329635L, -27273042329629L, -27273042329632L, -27273042329607L, -27273042329632L, -27273042329614L, -27273042329633L, -27273042329614L, -27273042329633L, -27273042329631L, -27273042329634L, -27273042329631L, -27273042329634L, -27273042329614L, -27273042329637L, -27273042329614L, -27273042329637L, -27273042329607L},
                        0, 0, (byte) 5, false, false),
                new ShapePath(new byte[]{1, 2, 2, 0, 1, 2, 2, 2, 0}, new long[]{-27273042329606L, -27273042329613L, -27273042329615L, -27273042329607L, -27273042329616L, -27273042329607L, -27273042329633L, -27273042329631L, -27273042329634L, -27273042329631L, -27273042329634L, -27273042329614L, -27273042329633L, -27273042329614L},
                        0, 0, (byte) 4, false, false),
                new ShapePath(new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0, 1, 2, 1, 2, 1, 2, 2, 2},
                        new long[]{-27273042329606L, -27273042329613L, -27273042329635L, -27273042329629L, -27273042329635L, -27273042329628L, -27273042329636L, -27273042329628L, -27273042329636L, -27273042329630L, -27273042329616L, -27273042329607L, -27273042329637L, -27273042329607L, -27273042329637L, -27273042329614L, -27273042329632L, -27273042329614L, -27273042329632L, -27273042329607L, -27273042329615L, -27273042329607L, -27273042329635L, -27273042329629L, -27273042329636L, -27273042329630L, -27273042329637L, -27273042329607L, -27273042329632L, -27273042329607L, -27273042329633L, -27273042329614L, -27273042329633L, -27273042329631L, -27273042329634L, -27273042329631L, -27273042329634L, -27273042329614L},
                        0, 0, (byte) 0, true, false),
                new ShapePath(new byte[]{1, 2, 2, 2, 0},
                        new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L},
                        0, 0, (byte) 0, true, true)}, new GeometryPoint(-27273042329608L, -27273042329609L), new GeometryPoint(-27273042329610L, -27273042329611L));

        // The local exists only to be returned; nothing is adjusted after construction.
        return dataTableGeom;

    }
}
