/*
 * Assembles a fixed preset geometry with eight adjust values and four handles, returning a new
 * PresetGeometry on each call and keeping no state between calls. The arguments go to the
 * constructor in order: adjust defaults, guides, GeometryPath entries, handles, GeometryPath2
 * paths, then two points. Encoded tokens repeat across these arrays, so a change in one array
 * usually needs a matching change in another.
 */
package com.aspose.slides;

/**
 * Stateless holder for the single static factory method.
 */
class PresetGeometryFactoryB
{
    // Builds the preset geometry definition from encoded guide, path and handle values.
    public static PresetGeometry createGeometry()
    {
        // Adjust values adj1 to adj8, guides y1/x1 to y4/x4 and four handles line up: handle n
        // holds the same tokens as guides xn and yn, x first, with limits of plus and minus
        // Integer.MAX_VALUE. The second path's code bytes 1, 2, 2, 2 carry eight values, two per
        // code, and these are the four handles' final token pairs in handle order, so adding a
        // handle means extending that path too. The first path and the two closing points match
        // those of PresetGeometryFactoryA exactly, while the GeometryPath tokens differ.
        return new PresetGeometry(new AdjustValueEx[]
        {
            new AdjustValueEx("adj1", 18750L),
            new AdjustValueEx("adj2", -8333L),
            new AdjustValueEx("adj3", 18750L),
            new AdjustValueEx("adj4", -16667L),
            new AdjustValueEx("adj5", 100000L),
            new AdjustValueEx("adj6", -16667L),
            new AdjustValueEx("adj7", 112963L),
            new AdjustValueEx("adj8", -8333L)
        }, new ShapeGuide[]
        {
            new ShapeGuide("y1", (byte) 0, -27273042329603L, 27273042316901L, 100000L, false),
            new ShapeGuide("x1", (byte) 0, -27273042329602L, 27273042316902L, 100000L, false),
            new ShapeGuide("y2", (byte) 0, -27273042329603L, 27273042316903L, 100000L, false),
            new ShapeGuide("x2", (byte) 0, -27273042329602L, 27273042316904L, 100000L, false),
            new ShapeGuide("y3", (byte) 0, -27273042329603L, 27273042316905L, 100000L, false),
            new ShapeGuide("x3", (byte) 0, -27273042329602L, 27273042316906L, 100000L, false),
            new ShapeGuide("y4", (byte) 0, -27273042329603L, 27273042316907L, 100000L, false),
            new ShapeGuide("x4", (byte) 0, -27273042329602L, 27273042316908L, 100000L, false),
            new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
            new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
            new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
        }, new GeometryPath[]
        {
            new GeometryPath(-27273042329610L, -27273042329607L, 0L),
            new GeometryPath(-27273042329606L, -27273042329611L, -27273042329620L),
            new GeometryPath(-27273042329608L, -27273042329607L, -27273042329621L),
            new GeometryPath(-27273042329606L, -27273042329609L, -27273042329622L)
        }, new ShapeHandle[]
        {
            new ShapeHandle(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
            new ShapeHandle(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L),
            new ShapeHandle(false, 27273042316906L, -2147483647L, 2147483647L, 27273042316905L, -2147483647L, 2147483647L, -27273042329617L, -27273042329616L),
            new ShapeHandle(false, 27273042316908L, -2147483647L, 2147483647L, 27273042316907L, -2147483647L, 2147483647L, -27273042329619L, -27273042329618L)
        }, new GeometryPath2[]
        {
            new GeometryPath2(new byte[]
            {
                1, 2, 2, 2, 0
            }, new long[]
            {
                -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L
            }, 0L, 0L, (byte) 1, false, false),
            new GeometryPath2(new byte[]
            {
                1, 2, 2, 2
            }, new long[]
            {
                -27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L, -27273042329617L, -27273042329616L, -27273042329619L, -27273042329618L
            }, 0L, 0L, (byte) 0, true, false)
        }, new GeometryPoint(-27273042329608L, -27273042329609L), new GeometryPoint(-27273042329610L, -27273042329611L));
    }
}
