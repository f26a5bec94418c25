/*
 * Assembles one fixed preset geometry and returns a new PresetGeometry on each call, with no
 * fields or shared state. The constructor receives, in order, the default adjust values, the
 * guides, the GeometryPath entries, the handles, the GeometryPath2 paths and two points. Many
 * operands are large encoded tokens, and the same token recurs across arrays, so editing one in
 * isolation can leave the arrays out of step.
 */
package com.aspose.slides;

/**
 * Has no state; the one static method is the whole class.
 */
class PresetGeometryFactoryA
{
    // Builds the preset geometry definition from encoded guide, path and handle values.
    public static PresetGeometry createGeometry()
    {
        // Six adjust values, six y/x guides and three handles line up in threes: the first handle
        // carries the same tokens as guides x1 and y1, x first, and so on, each with limits of
        // plus and minus Integer.MAX_VALUE. The second path's six values are the handles' final
        // token pairs in handle order. The first path's eight values form four points from two x
        // and two y tokens, and the closing points repeat its first and third.
        return new PresetGeometry(new AdjustValueEx[]
        {
            new AdjustValueEx("adj1", 18750L),
            new AdjustValueEx("adj2", -8333L),
            new AdjustValueEx("adj3", 18750L),
            new AdjustValueEx("adj4", -16667L),
            new AdjustValueEx("adj5", 112500L),
            new AdjustValueEx("adj6", -46667L)
        }, new ShapeGuide[]
        {
            new ShapeGuide("y1", (byte) 0, -27273042329603L, 27273042316901L, 100000L, false),
            new ShapeGuide("x1", (byte) 0, -27273042329602L, 27273042316902L, 100000L, false),
            new ShapeGuide("y2", (byte) 0, -27273042329603L, 27273042316903L, 100000L, false),
            new ShapeGuide("x2", (byte) 0, -27273042329602L, 27273042316904L, 100000L, false),
            new ShapeGuide("y3", (byte) 0, -27273042329603L, 27273042316905L, 100000L, false),
            new ShapeGuide("x3", (byte) 0, -27273042329602L, 27273042316906L, 100000L, false),
            new ShapeGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
            new ShapeGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
            new ShapeGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
        }, new GeometryPath[]
        {
            new GeometryPath(-27273042329610L, -27273042329607L, 0L),
            new GeometryPath(-27273042329606L, -27273042329611L, -27273042329618L),
            new GeometryPath(-27273042329608L, -27273042329607L, -27273042329619L),
            new GeometryPath(-27273042329606L, -27273042329609L, -27273042329620L)
        }, new ShapeHandle[]
        {
            new ShapeHandle(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
            new ShapeHandle(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L),
            new ShapeHandle(false, 27273042316906L, -2147483647L, 2147483647L, 27273042316905L, -2147483647L, 2147483647L, -27273042329617L, -27273042329616L)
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
                1, 2, 2
            }, new long[]
            {
                -27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L, -27273042329617L, -27273042329616L
            }, 0L, 0L, (byte) 0, true, false)
        }, new GeometryPoint(-27273042329608L, -27273042329609L), new GeometryPoint(-27273042329610L, -27273042329611L));
    }
}
