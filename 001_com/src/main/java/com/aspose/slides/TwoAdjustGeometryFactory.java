/*
 * Builds a second fixed preset geometry with two adjust values, adj1 defaulting to 25000 and adj2
 * to 16667, plus named guides, four GeometryPath entries, two ShapeHandles, one GeometryPath2 and
 * two GeometryPoint values, all from literals. The negative long literals are passed through
 * unchanged, and each call allocates a new PresetGeometry with new arrays, with nothing cached
 * between calls.
 */
package com.aspose.slides;

/**
 * Stateless holder for the static factory; no instance is needed.
 */
class TwoAdjustGeometryFactory {

    /**
     * Arguments go to PresetGeometry by position in the same order as in PresetGeometryFactory, so
     * moving an array or an entry's argument rebinds its literals.
     */
    public static PresetGeometry createPresetGeometry() {
        // Only the last six guides, ssd8, cd4, hd6, wd6, wd4 and 3cd4, pass true as their final
        // flag. Each handle fills one triple of slots and sets the other three to Long.MAX_VALUE:
        // the first reuses a1's three operands, 1, its positive long and 75000, and the second
        // reuses a2's three operands. Only the third GeometryPath passes 0 as its last argument.
        // Trailing commas in these initializers are legal Java and add no elements.
        return new PresetGeometry(
        new AdjustValueEx[] 
        {
            new AdjustValueEx("adj1", 25000),
            new AdjustValueEx("adj2",16667),
        },
        new ShapeGuide[]
        {
            new ShapeGuide("a1",(byte)11,1,27273042316901L,75000,false),
            new ShapeGuide("maxAdj2",(byte)0,70000,-27273042329602L,-27273042329604L,false),
            new ShapeGuide("a2",(byte)11,0,27273042316902L,-27273042329613L,false),
            new ShapeGuide("ad1",(byte)0,-27273042329603L,-27273042329612L,100000,false),
            new ShapeGuide("ad2",(byte)0,-27273042329604L,-27273042329614L,100000,false),
            new ShapeGuide("xB",(byte)1,-27273042329610L,0,-27273042329616L,false),
            new ShapeGuide("yB",(byte)1,-27273042329609L,-27273042329637L,0,false),
            new ShapeGuide("alfa",(byte)0,-27273042329638L,1,14,false),
            new ShapeGuide("dx0",(byte)15,-27273042329637L,-27273042329619L,0,false),
            new ShapeGuide("xC",(byte)1,-27273042329617L,0,-27273042329620L,false),
            new ShapeGuide("dx1",(byte)15,-27273042329615L,-27273042329619L,0,false),
            new ShapeGuide("yF",(byte)1,-27273042329618L,-27273042329615L,0,false),
            new ShapeGuide("xF",(byte)1,-27273042329617L,-27273042329622L,0,false),
            new ShapeGuide("xE",(byte)1,-27273042329624L,-27273042329620L,0,false),
            new ShapeGuide("yE",(byte)1,-27273042329623L,-27273042329637L,0,false),
            new ShapeGuide("dy2",(byte)1,-27273042329626L,0,-27273042329609L,false),
            new ShapeGuide("dy22",(byte)0,-27273042329627L,1,2,false),
            new ShapeGuide("dy3",(byte)0,-27273042329603L,1,20,false),
            new ShapeGuide("yD",(byte)1,-27273042329609L,-27273042329628L,-27273042329629L,false),
            new ShapeGuide("dy4",(byte)0,-27273042329639L,1,1,false),
            new ShapeGuide("yP1",(byte)1,-27273042329639L,-27273042329631L,0,false),
            new ShapeGuide("xP1",(byte)16,-27273042329640L,0,0,false),
            new ShapeGuide("dy5",(byte)0,-27273042329639L,1,2,false),
            new ShapeGuide("yP2",(byte)1,-27273042329623L,-27273042329634L,0,false),
            new ShapeGuide("xP2",(byte)16,-27273042329641L,0,0,false),
            new ShapeGuide("ssd8",(byte)0,-27273042329604L,1,8,true),
            new ShapeGuide("cd4",(byte)0,-27273042329601L,1,4,true),
            new ShapeGuide("hd6",(byte)0,-27273042329603L,1,6,true),
            new ShapeGuide("wd6",(byte)0,-27273042329602L,1,6,true),
            new ShapeGuide("wd4",(byte)0,-27273042329602L,1,4,true),
            new ShapeGuide("3cd4",(byte)0,-27273042329601L,3,4,true),
        },
        new GeometryPath[]
        {
            new GeometryPath(-27273042329608L,-27273042329611L,-27273042329638L),
            new GeometryPath(-27273042329621L,-27273042329609L,-27273042329642L),
            new GeometryPath(-27273042329610L,-27273042329630L,0),
            new GeometryPath(-27273042329625L,-27273042329626L,-27273042329638L)
        },
        new ShapeHandle[]
        {
            new ShapeHandle(false,Long.MAX_VALUE,Long.MAX_VALUE,Long.MAX_VALUE,27273042316901L,1,75000,-27273042329624L,-27273042329623L),
            new ShapeHandle(false,27273042316902L,0,-27273042329613L,Long.MAX_VALUE,Long.MAX_VALUE,Long.MAX_VALUE,-27273042329617L,-27273042329618L)
        },
        new GeometryPath2[]
        {
            new GeometryPath2(
                new byte[] {
                            1,4,2,2,2,2,4,0,
                        },
                new long[] {
                            -27273042329608L,-27273042329611L,-27273042329633L,-27273042329632L,-27273042329617L,-27273042329618L,-27273042329621L,-27273042329609L,-27273042329610L,-27273042329630L,-27273042329625L,-27273042329626L,-27273042329624L,-27273042329623L,-27273042329636L,-27273042329635L,-27273042329608L,-27273042329611L,
                        },
                0,
                0,
                (byte)1,
                true,
                true
            )
        },
        new GeometryPoint((long)-27273042329608L,(long)-27273042329609L),
        new GeometryPoint((long)-27273042329610L,(long)-27273042329611L));
    }

}
