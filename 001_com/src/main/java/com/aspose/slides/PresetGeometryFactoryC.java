/*
 * Assembles a preset geometry with one adjust value and one handle, returning a new PresetGeometry
 * on each call and keeping no state. The constructor gets adjust defaults, guides, GeometryPath
 * entries, the handle, three GeometryPath2 paths and two points, in that order. Unlike the
 * paired-handle builders, its guides mix code bytes 0, 1 and 11, and its first path holds a plain
 * constant among the encoded tokens.
 */
package com.aspose.slides;

/**
 * Stateless holder for the single static factory method.
 */
class PresetGeometryFactoryC
{
    // Builds the preset geometry definition from encoded guide, path and handle values.
    public static PresetGeometry createGeometry()
    {
        // The adjust value adj defaults to 25000. The guide named a and the handle share the same
        // operands: 0, the token 27273042316901 and -27273042329612, so the two stay aligned only
        // if they change together. The handle's first three limits are Long.MAX_VALUE, not the
        // plus and minus Integer.MAX_VALUE used in the paired builders. Each path's value count
        // fits two values for every 1 or 2 code byte and four for every 3: 12, 10 and 18.
        return new PresetGeometry(new AdjustValueEx[]
        {
            new AdjustValueEx("adj", 25000L)
        }, new ShapeGuide[]
        {
            new ShapeGuide("maxAdj", (byte) 0, 50000L, -27273042329603L, -27273042329604L, false),
            new ShapeGuide("a", (byte) 11, 0L, 27273042316901L, -27273042329612L, false),
            new ShapeGuide("y1", (byte) 0, -27273042329604L, -27273042329613L, 200000L, false),
            new ShapeGuide("y2", (byte) 1, -27273042329614L, -27273042329614L, 0L, false),
            new ShapeGuide("y3", (byte) 1, -27273042329611L, 0L, -27273042329614L, false),
            new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
            new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
            new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
            new ShapeGuide("wd2", (byte) 0, -27273042329602L, 1L, 2L, true)
        }, new GeometryPath[]
        {
            new GeometryPath(-27273042329606L, -27273042329615L, -27273042329617L),
            new GeometryPath(-27273042329606L, -27273042329609L, -27273042329617L),
            new GeometryPath(-27273042329608L, -27273042329607L, -27273042329618L),
            new GeometryPath(-27273042329606L, -27273042329611L, -27273042329619L),
            new GeometryPath(-27273042329610L, -27273042329607L, 0L)
        }, new ShapeHandle[]
        {
            new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, -27273042329612L, -27273042329606L, -27273042329615L)
        }, new GeometryPath2[]
        {
            new GeometryPath2(new byte[]
            {
                1, 3, 2, 3, 0
            }, new long[]
            {
                -27273042329608L, -27273042329614L, -27273042329620L, -27273042329614L, -27273042329618L, -10800000L, -27273042329610L, -27273042329616L, -27273042329620L, -27273042329614L, 0L, -27273042329618L
            }, 0L, 0L, (byte) 1, false, false),
            new GeometryPath2(new byte[]
            {
                1, 3, 3, 0
            }, new long[]
            {
                -27273042329608L, -27273042329614L, -27273042329620L, -27273042329614L, -27273042329618L, -27273042329618L, -27273042329620L, -27273042329614L, 0L, -27273042329618L
            }, 0L, 0L, (byte) 2, false, false),
            new GeometryPath2(new byte[]
            {
                1, 3, 3, 2, 3, 2
            }, new long[]
            {
                -27273042329610L, -27273042329614L, -27273042329620L, -27273042329614L, 0L, -27273042329618L, -27273042329620L, -27273042329614L, -27273042329618L, -27273042329618L, -27273042329610L, -27273042329616L, -27273042329620L, -27273042329614L, 0L, -27273042329618L, -27273042329608L, -27273042329614L
            }, 0L, 0L, (byte) 0, true, false)
        }, new GeometryPoint(-27273042329608L, -27273042329615L), new GeometryPoint(-27273042329610L, -27273042329616L));
    }
}
