/*
 * Builds the complete preset geometry for one adjustable shape and returns it as a single
 * PresetGeometry. The geometry holds three named adjust values, 57 named shape guides, four
 * GeometryPath entries, three ShapeHandle entries and three GeometryPath2 outlines, followed by
 * two GeometryPoint values. Everything is created inside one static call from literals, so each
 * call yields a new set of objects and the class itself holds no state. Apart from the adjust
 * defaults and a few small constants, the operands are large long literals passed through as they
 * stand.
 */
package com.aspose.slides;

/**
 * Has no fields, and createDefinition is its only declared member, so nothing needs to be set up
 * before calling it.
 */
class AdjustablePresetShapeDefinition
{
    /**
     * Adjust values adj1, adj2 and adj3 default to 25000, 50000 and 12500. Guide a1 carries the
     * small literals 0 and 100000 beside one large operand, and guide a2 carries 25000 and 75000.
     * Of the 57 guides, only the last four (wd8, 3cd4, cd2 and cd4) pass true as the final flag,
     * and all the others pass false. q1 and q1dup0 are separate entries with different operands.
     */
    public static PresetGeometry createDefinition()
    {
        // Each ShapeHandle fills one triple of its six middle number slots and leaves the other
        // triple at Long.MAX_VALUE. The first and third handles fill the second triple, and the
        // second handle fills the first triple. The three GeometryPath2 outlines pass the bytes 1,
        // 5 and 0 with flag pairs (false, false), (false, false) and (true, false). Their byte
        // arrays have 15, 8 and 24 entries, and their long arrays hold 40, 18 and 58 values. The
        // first two byte arrays end in 0, while the third has its 0 at position 16 of 24.
        return new PresetGeometry(
            new AdjustValueEx[] {
                new AdjustValueEx("adj1", 25000L),
                new AdjustValueEx("adj2", 50000L),
                new AdjustValueEx("adj3", 12500L),
            },
            new ShapeGuide[] {
                new ShapeGuide("a1", (byte)11, 0, 27273042316901L, 100000L, false),
                new ShapeGuide("a2", (byte)11, 25000, 27273042316902L, 75000L, false),
                new ShapeGuide("q10", (byte)1, 100000L, 0, -27273042329612L, false),
                new ShapeGuide("q11", (byte)0, -27273042329614L, 1, 2, false),
                new ShapeGuide("q12", (byte)1, -27273042329612L, 0, -27273042329615L, false),
                new ShapeGuide("minAdj3", (byte)8, 0, -27273042329616L, 0, false),
                new ShapeGuide("a3", (byte)11, -27273042329617L, 27273042316903L, -27273042329612L, false),
                new ShapeGuide("dx2", (byte)0, -27273042329602L, -27273042329613L, 200000L, false),
                new ShapeGuide("x2", (byte)1, -27273042329606L, 0, -27273042329619L, false),
                new ShapeGuide("x3", (byte)1, -27273042329620L, -27273042329665L, 0, false),
                new ShapeGuide("x4", (byte)1, -27273042329610L, 0, -27273042329621L, false),
                new ShapeGuide("x5", (byte)1, -27273042329610L, 0, -27273042329620L, false),
                new ShapeGuide("x6", (byte)1, -27273042329610L, 0, -27273042329665L, false),
                new ShapeGuide("dy1", (byte)0, -27273042329603L, -27273042329618L, 100000L, false),
                new ShapeGuide("f1", (byte)0, 4, -27273042329625L, -27273042329602L, false),
                new ShapeGuide("q1", (byte)0, -27273042329621L, -27273042329621L, -27273042329602L, false),
                new ShapeGuide("q2", (byte)1, -27273042329621L, 0, -27273042329627L, false),
                new ShapeGuide("u1", (byte)0, -27273042329626L, -27273042329628L, 1, false),
                new ShapeGuide("y1", (byte)1, -27273042329611L, 0, -27273042329629L, false),
                new ShapeGuide("cx1", (byte)0, -27273042329621L, 1, 2, false),
                new ShapeGuide("cu1", (byte)0, -27273042329626L, -27273042329631L, 1, false),
                new ShapeGuide("cy1", (byte)1, -27273042329611L, 0, -27273042329632L, false),
                new ShapeGuide("cx2", (byte)1, -27273042329610L, 0, -27273042329631L, false),
                new ShapeGuide("q1dup0", (byte)0, -27273042329603L, -27273042329612L, 100000L, false),
                new ShapeGuide("dy3", (byte)1, -27273042329635L, 0, -27273042329625L, false),
                new ShapeGuide("q3", (byte)0, -27273042329620L, -27273042329620L, -27273042329602L, false),
                new ShapeGuide("q4", (byte)1, -27273042329620L, 0, -27273042329637L, false),
                new ShapeGuide("q5", (byte)0, -27273042329626L, -27273042329638L, 1, false),
                new ShapeGuide("u3", (byte)1, -27273042329639L, -27273042329636L, 0, false),
                new ShapeGuide("y3", (byte)1, -27273042329611L, 0, -27273042329640L, false),
                new ShapeGuide("q6", (byte)1, -27273042329625L, -27273042329636L, -27273042329640L, false),
                new ShapeGuide("q7", (byte)1, -27273042329642L, -27273042329625L, 0, false),
                new ShapeGuide("cu3", (byte)1, -27273042329643L, -27273042329636L, 0, false),
                new ShapeGuide("cy3", (byte)1, -27273042329611L, 0, -27273042329644L, false),
                new ShapeGuide("rh", (byte)1, -27273042329611L, 0, -27273042329635L, false),
                new ShapeGuide("q8", (byte)0, -27273042329625L, 14, 16, false),
                new ShapeGuide("u2", (byte)2, -27273042329647L, -27273042329646L, 2, false),
                new ShapeGuide("y2", (byte)1, -27273042329611L, 0, -27273042329648L, false),
                new ShapeGuide("u5", (byte)1, -27273042329639L, -27273042329646L, 0, false),
                new ShapeGuide("y5", (byte)1, -27273042329611L, 0, -27273042329650L, false),
                new ShapeGuide("u6", (byte)1, -27273042329640L, -27273042329646L, 0, false),
                new ShapeGuide("y6", (byte)1, -27273042329611L, 0, -27273042329652L, false),
                new ShapeGuide("cx4", (byte)0, -27273042329620L, 1, 2, false),
                new ShapeGuide("q9", (byte)0, -27273042329626L, -27273042329654L, 1, false),
                new ShapeGuide("cu4", (byte)1, -27273042329655L, -27273042329646L, 0, false),
                new ShapeGuide("cy4", (byte)1, -27273042329611L, 0, -27273042329656L, false),
                new ShapeGuide("cx5", (byte)1, -27273042329610L, 0, -27273042329654L, false),
                new ShapeGuide("cu6", (byte)1, -27273042329644L, -27273042329646L, 0, false),
                new ShapeGuide("cy6", (byte)1, -27273042329611L, 0, -27273042329659L, false),
                new ShapeGuide("u7", (byte)1, -27273042329629L, -27273042329636L, 0, false),
                new ShapeGuide("y7", (byte)1, -27273042329611L, 0, -27273042329661L, false),
                new ShapeGuide("cu7", (byte)1, -27273042329635L, -27273042329635L, -27273042329661L, false),
                new ShapeGuide("cy7", (byte)1, -27273042329611L, 0, -27273042329663L, false),
                new ShapeGuide("wd8", (byte)0, -27273042329602L, 1, 8, true),
                new ShapeGuide("3cd4", (byte)0, -27273042329601L, 3, 4, true),
                new ShapeGuide("cd2", (byte)0, -27273042329601L, 1, 2, true),
                new ShapeGuide("cd4", (byte)0, -27273042329601L, 1, 4, true),
            },
            new GeometryPath[] {
                new GeometryPath(-27273042329606L, -27273042329609L, -27273042329666L),
                new GeometryPath(-27273042329665L, -27273042329649L, -27273042329667L),
                new GeometryPath(-27273042329606L, -27273042329646L, -27273042329668L),
                new GeometryPath(-27273042329624L, -27273042329649L, 0),
            },
            new ShapeHandle[] {
                new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, 100000L, -27273042329606L, -27273042329646L),
                new ShapeHandle(false, 27273042316902L, 25000, 100000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329620L, -27273042329609L),
                new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, -27273042329617L, -27273042329612L, -27273042329608L, -27273042329625L),
            },
            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] {
                        1, 4, 2,
                        4, 2, 4,
                        2, 2, 4,
                        2, 4, 2,
                        4, 2, 0,
                    },
                    new long[] {
                        -27273042329608L, -27273042329611L, -27273042329631L, -27273042329633L, -27273042329621L, -27273042329630L,
                        -27273042329620L, -27273042329641L, -27273042329606L, -27273042329645L, -27273042329623L, -27273042329641L,
                        -27273042329622L, -27273042329630L, -27273042329634L, -27273042329633L, -27273042329610L, -27273042329611L,
                        -27273042329624L, -27273042329649L, -27273042329610L, -27273042329635L, -27273042329658L, -27273042329657L,
                        -27273042329623L, -27273042329651L, -27273042329623L, -27273042329653L, -27273042329606L, -27273042329660L,
                        -27273042329620L, -27273042329653L, -27273042329620L, -27273042329651L, -27273042329654L, -27273042329657L,
                        -27273042329608L, -27273042329635L, -27273042329665L, -27273042329649L
                    },
                    0, 0, (byte)1, false, false),
                new GeometryPath2(
                    new byte[] {
                        1, 2, 2,
                        4, 2, 2,
                        4, 0
                    },
                    new long[] {
                        -27273042329621L, -27273042329662L, -27273042329621L, -27273042329630L, -27273042329620L,
                        -27273042329641L, -27273042329606L, -27273042329645L, -27273042329623L, -27273042329641L,
                        -27273042329622L, -27273042329630L, -27273042329622L, -27273042329662L, -27273042329606L,
                        -27273042329664L, -27273042329621L, -27273042329662L
                    },
                    0, 0, (byte)5, false, false),
                new GeometryPath2(
                    new byte[] {
                        1, 2, 2,
                        4, 2, 4,
                        2, 4, 2,
                        2, 4, 2,
                        4, 2, 4,
                        0, 1, 2,
                        1, 2, 1,
                        2, 1, 2
                    },
                    new long[] {
                        -27273042329608L, -27273042329611L, -27273042329665L, -27273042329649L, -27273042329608L, -27273042329635L,
                        -27273042329654L, -27273042329657L, -27273042329620L, -27273042329651L, -27273042329620L, -27273042329653L,
                        -27273042329606L, -27273042329660L, -27273042329623L, -27273042329653L, -27273042329623L, -27273042329651L,
                        -27273042329658L, -27273042329657L, -27273042329610L, -27273042329635L, -27273042329624L, -27273042329649L,
                        -27273042329610L, -27273042329611L, -27273042329634L, -27273042329633L, -27273042329622L, -27273042329630L,
                        -27273042329623L, -27273042329641L, -27273042329606L, -27273042329645L, -27273042329620L, -27273042329641L,
                        -27273042329621L, -27273042329630L, -27273042329631L, -27273042329633L, -27273042329608L, -27273042329611L,
                        -27273042329620L, -27273042329641L, -27273042329620L, -27273042329651L, -27273042329623L, -27273042329651L,
                        -27273042329623L, -27273042329641L, -27273042329621L, -27273042329662L, -27273042329621L, -27273042329630L,
                        -27273042329622L, -27273042329630L, -27273042329622L, -27273042329662L
                    },
                    0, 0, (byte)0, true, false),
            },
            new GeometryPoint(-27273042329620L, -27273042329653L),
            new GeometryPoint(-27273042329623L, -27273042329646L));
    }
}
