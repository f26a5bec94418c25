/*
 * Builds one fixed preset shape geometry entirely from literal data: an adjust value named adj
 * defaulting to 25000, a list of named shape guides, four GeometryPath entries, one ShapeHandle,
 * one GeometryPath2 built from a byte array and a long array, and two GeometryPoint values. The
 * large negative long literals recur across guides, paths, handle and points and are passed
 * through unchanged. Nothing is cached, so each call allocates a new PresetGeometry with new
 * arrays.
 */
package com.aspose.slides;

/**
 * Has no state; the static factory is its only declared member, so the class is used without
 * creating an instance.
 */
class PresetGeometryFactory {
    
    /**
     * The PresetGeometry constructor takes its arguments by position, in the order adjust values,
     * guides, GeometryPath entries, handles, GeometryPath2 entries, then two points, so reordering
     * any array or any argument inside an entry changes what each literal is bound to.
     * TwoAdjustGeometryFactory in this package follows the same layout, which makes the two easy
     * to compare.
     */
    public static PresetGeometry createPresetGeometry() {
        // Only the last three guides, 3cd4, cd2 and cd4, pass true as their final flag; every
        // other guide passes false. The handle repeats guide a's literals 12500 and 46875, which
        // bracket the adj default 25000, and fills three of its slots with Long.MAX_VALUE. Only
        // the fourth GeometryPath passes 0 as its third argument. In the GeometryPath2 long array,
        // 21600000 is the one positive value, placed last; the trailing comma after the adj entry
        // adds no element.
        return new PresetGeometry(
        new AdjustValueEx[] 
        {
            new AdjustValueEx("adj",25000),
        },
        new ShapeGuide[]
        {
             new ShapeGuide("a",(byte)11,12500,27273042316901L,46875,false),
             new ShapeGuide("g0",(byte)1,50000,0,-27273042329612L,false),
             new ShapeGuide("g1",(byte)0,-27273042329613L,30274,32768,false),
             new ShapeGuide("g2",(byte)0,-27273042329613L,12540,32768,false),
             new ShapeGuide("g3",(byte)1,-27273042329614L,50000,0,false),
             new ShapeGuide("g4",(byte)1,-27273042329615L,50000,0,false),
             new ShapeGuide("g5",(byte)1,50000,0,-27273042329614L,false),
             new ShapeGuide("g6",(byte)1,50000,0,-27273042329615L,false),
             new ShapeGuide("g7",(byte)0,-27273042329613L,23170,32768,false),
             new ShapeGuide("g8",(byte)1,50000,-27273042329620L,0,false),
             new ShapeGuide("g9",(byte)1,50000,0,-27273042329620L,false),
             new ShapeGuide("g10",(byte)0,-27273042329618L,3,4,false),
             new ShapeGuide("g11",(byte)0,-27273042329619L,3,4,false),
             new ShapeGuide("g12",(byte)1,-27273042329623L,3662,0,false),
             new ShapeGuide("g13",(byte)1,-27273042329624L,3662,0,false),
             new ShapeGuide("g14",(byte)1,-27273042329624L,12500,0,false),
             new ShapeGuide("g15",(byte)1,100000,0,-27273042329623L,false),
             new ShapeGuide("g16",(byte)1,100000,0,-27273042329625L,false),
             new ShapeGuide("g17",(byte)1,100000,0,-27273042329626L,false),
             new ShapeGuide("g18",(byte)1,100000,0,-27273042329627L,false),
             new ShapeGuide("ox1",(byte)0,-27273042329602L,18436,21600,false),
             new ShapeGuide("oy1",(byte)0,-27273042329603L,3163,21600,false),
             new ShapeGuide("ox2",(byte)0,-27273042329602L,3163,21600,false),
             new ShapeGuide("oy2",(byte)0,-27273042329603L,18436,21600,false),
             new ShapeGuide("x8",(byte)0,-27273042329602L,-27273042329621L,100000,false),
             new ShapeGuide("x9",(byte)0,-27273042329602L,-27273042329622L,100000,false),
             new ShapeGuide("x10",(byte)0,-27273042329602L,-27273042329623L,100000,false),
             new ShapeGuide("x12",(byte)0,-27273042329602L,-27273042329625L,100000,false),
             new ShapeGuide("x13",(byte)0,-27273042329602L,-27273042329626L,100000,false),
             new ShapeGuide("x14",(byte)0,-27273042329602L,-27273042329627L,100000,false),
             new ShapeGuide("x15",(byte)0,-27273042329602L,-27273042329628L,100000,false),
             new ShapeGuide("x16",(byte)0,-27273042329602L,-27273042329629L,100000,false),
             new ShapeGuide("x17",(byte)0,-27273042329602L,-27273042329630L,100000,false),
             new ShapeGuide("x18",(byte)0,-27273042329602L,-27273042329631L,100000,false),
             new ShapeGuide("x19",(byte)0,-27273042329602L,-27273042329612L,100000,false),
             new ShapeGuide("wR",(byte)0,-27273042329602L,-27273042329613L,100000,false),
             new ShapeGuide("hR",(byte)0,-27273042329603L,-27273042329613L,100000,false),
             new ShapeGuide("y8",(byte)0,-27273042329603L,-27273042329621L,100000,false),
             new ShapeGuide("y9",(byte)0,-27273042329603L,-27273042329622L,100000,false),
             new ShapeGuide("y10",(byte)0,-27273042329603L,-27273042329623L,100000,false),
             new ShapeGuide("y12",(byte)0,-27273042329603L,-27273042329625L,100000,false),
             new ShapeGuide("y13",(byte)0,-27273042329603L,-27273042329626L,100000,false),
             new ShapeGuide("y14",(byte)0,-27273042329603L,-27273042329627L,100000,false),
             new ShapeGuide("y15",(byte)0,-27273042329603L,-27273042329628L,100000,false),
             new ShapeGuide("y16",(byte)0,-27273042329603L,-27273042329629L,100000,false),
             new ShapeGuide("y17",(byte)0,-27273042329603L,-27273042329630L,100000,false),
             new ShapeGuide("y18",(byte)0,-27273042329603L,-27273042329631L,100000,false),
             new ShapeGuide("3cd4",(byte)0,-27273042329601L,3,4,true),
             new ShapeGuide("cd2",(byte)0,-27273042329601L,1,2,true),
             new ShapeGuide("cd4",(byte)0,-27273042329601L,1,4,true)
        },
        new GeometryPath[]
        {
             new GeometryPath(-27273042329606L,-27273042329609L,-27273042329659L),
             new GeometryPath(-27273042329608L,-27273042329607L,-27273042329660L),
             new GeometryPath(-27273042329606L,-27273042329611L,-27273042329661L),
             new GeometryPath(-27273042329610L,-27273042329607L, 0)
        },
        new ShapeHandle[]
        {
           new ShapeHandle(false,27273042316901L,12500,46875,Long.MAX_VALUE,Long.MAX_VALUE,Long.MAX_VALUE,-27273042329646L,-27273042329607L)
        },
        new GeometryPath2[]
        {
            new GeometryPath2(
                new byte[] {
                            1,2,2,0,1,2,2,0,1,2,2,0,1,2,2,0,1,2,2,0,1,2,2,0,1,2,2,0,1,2,2,0,1,3,0
                        },
                new long[] {
                            -27273042329610L,-27273042329607L,-27273042329642L,-27273042329658L,-27273042329642L,-27273042329654L,-27273042329632L,-27273042329633L,-27273042329643L,-27273042329653L,-27273042329644L,-27273042329652L,-27273042329606L,-27273042329609L,-27273042329645L,-27273042329651L,-27273042329641L,-27273042329651L,-27273042329634L,-27273042329633L,-27273042329640L,-27273042329652L,-27273042329639L,-27273042329653L,-27273042329608L,-27273042329607L,-27273042329638L,-27273042329654L,-27273042329638L,-27273042329658L,-27273042329634L,-27273042329635L,-27273042329639L,-27273042329657L,-27273042329640L,-27273042329656L,-27273042329606L,-27273042329611L,-27273042329641L,-27273042329655L,-27273042329645L,-27273042329655L,-27273042329632L,-27273042329635L,-27273042329644L,-27273042329656L,-27273042329643L,-27273042329657L,-27273042329646L,-27273042329607L,-27273042329647L,-27273042329648L,-27273042329660L,21600000
                        },
                0,
                0,
                (byte)1,
                true,
                true
            )
        },
        new GeometryPoint((long)-27273042329637L,(long)-27273042329650L),
        new GeometryPoint((long)-27273042329636L,(long)-27273042329649L)
        );
    }
    
}
