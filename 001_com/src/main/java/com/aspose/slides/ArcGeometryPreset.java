/*
 * Builds the literal description of one preset shape and returns it as a new PresetGeometry. The
 * constructor takes these tables in order: named adjust values with default numbers, named guides
 * (each has a byte code, three long operands and a flag), three GeometryPath entries, two
 * ShapeHandle entries, one GeometryPath2 holding command bytes and long values, and two
 * GeometryPoint values. Nothing is cached. Every call allocates fresh arrays and objects, so a
 * caller can keep or change its result without touching what later calls return.
 */
package com.aspose.slides;

/**
 * Stateless holder with no fields and no instances. The static buildGeometry is its only member.
 */
class ArcGeometryPreset {
    /**
     * The adjust defaults are 10800000 for adj1, 0 for adj2 and 25000 for adj3. The guides stAng,
     * istAng and a3 come first, and each uses byte code 11 with 0 as its first operand. The guides
     * wd2, hd2, cd4, cd2 and 3cd4 come last and are the only ones whose final flag is true. Their
     * second and third operands are 1 and 2, 1 and 2, 1 and 4, 1 and 2, and 3 and 4.
     */
    public static PresetGeometry buildGeometry() {
        // Several literals repeat across the tables. 21599999 is the third operand of stAng and
        // istAng and appears in both handles. 50000 is the third operand of a3 and appears in the
        // second handle. The last two arguments of the first and second handle equal the 1st-2nd
        // and 7th-8th values of the GeometryPath2 long list. Editing one copy leaves the others
        // unchanged. The first handle passes Long.MAX_VALUE for its first three long arguments,
        // where the second passes finite values. The GeometryPath2 ends with (byte)1, true, true.
        return new PresetGeometry(new AdjustValueEx[] {
            new AdjustValueEx("adj1", 10800000l),
            new AdjustValueEx("adj2", 0l),
            new AdjustValueEx("adj3", 25000l),
        }, new ShapeGuide[] {
            new ShapeGuide("stAng", (byte)11, 0l, 27273042316901l, 21599999l, false),
            new ShapeGuide("istAng", (byte)11, 0l, 27273042316902l, 21599999l, false),
            new ShapeGuide("a3", (byte)11, 0l, 27273042316903l, 50000l, false),
            new ShapeGuide("sw11", (byte)1, -27273042329613l, 0l, -27273042329612l, false),
            new ShapeGuide("sw12", (byte)1, -27273042329615l, 21600000l, 0l, false),
            new ShapeGuide("swAng", (byte)3, -27273042329615l, -27273042329615l, -27273042329616l, false),
            new ShapeGuide("iswAng", (byte)1, 0l, 0l, -27273042329617l, false),
            new ShapeGuide("wt1", (byte)13, -27273042329683l, -27273042329612l, 0l, false),
            new ShapeGuide("ht1", (byte)7, -27273042329684l, -27273042329612l, 0l, false),
            new ShapeGuide("wt3", (byte)13, -27273042329683l, -27273042329613l, 0l, false),
            new ShapeGuide("ht3", (byte)7, -27273042329684l, -27273042329613l, 0l, false),
            new ShapeGuide("dx1", (byte)6, -27273042329683l, -27273042329620l, -27273042329619l, false),
            new ShapeGuide("dy1", (byte)12, -27273042329684l, -27273042329620l, -27273042329619l, false),
            new ShapeGuide("dx3", (byte)6, -27273042329683l, -27273042329622l, -27273042329621l, false),
            new ShapeGuide("dy3", (byte)12, -27273042329684l, -27273042329622l, -27273042329621l, false),
            new ShapeGuide("x1", (byte)1, -27273042329606l, -27273042329623l, 0l, false),
            new ShapeGuide("y1", (byte)1, -27273042329607l, -27273042329624l, 0l, false),
            new ShapeGuide("x3", (byte)1, -27273042329606l, -27273042329625l, 0l, false),
            new ShapeGuide("y3", (byte)1, -27273042329607l, -27273042329626l, 0l, false),
            new ShapeGuide("dr", (byte)0, -27273042329604l, -27273042329614l, 100000l, false),
            new ShapeGuide("iwd2", (byte)1, -27273042329683l, 0l, -27273042329631l, false),
            new ShapeGuide("ihd2", (byte)1, -27273042329684l, 0l, -27273042329631l, false),
            new ShapeGuide("wt2", (byte)13, -27273042329632l, -27273042329613l, 0l, false),
            new ShapeGuide("ht2", (byte)7, -27273042329633l, -27273042329613l, 0l, false),
            new ShapeGuide("wt4", (byte)13, -27273042329632l, -27273042329612l, 0l, false),
            new ShapeGuide("ht4", (byte)7, -27273042329633l, -27273042329612l, 0l, false),
            new ShapeGuide("dx2", (byte)6, -27273042329632l, -27273042329635l, -27273042329634l, false),
            new ShapeGuide("dy2", (byte)12, -27273042329633l, -27273042329635l, -27273042329634l, false),
            new ShapeGuide("dx4", (byte)6, -27273042329632l, -27273042329637l, -27273042329636l, false),
            new ShapeGuide("dy4", (byte)12, -27273042329633l, -27273042329637l, -27273042329636l, false),
            new ShapeGuide("x2", (byte)1, -27273042329606l, -27273042329638l, 0l, false),
            new ShapeGuide("y2", (byte)1, -27273042329607l, -27273042329639l, 0l, false),
            new ShapeGuide("x4", (byte)1, -27273042329606l, -27273042329640l, 0l, false),
            new ShapeGuide("y4", (byte)1, -27273042329607l, -27273042329641l, 0l, false),
            new ShapeGuide("sw0", (byte)1, 21600000l, 0l, -27273042329612l, false),
            new ShapeGuide("da1", (byte)1, -27273042329617l, 0l, -27273042329646l, false),
            new ShapeGuide("g1", (byte)8, -27273042329627l, -27273042329642l, 0l, false),
            new ShapeGuide("g2", (byte)8, -27273042329629l, -27273042329644l, 0l, false),
            new ShapeGuide("g3", (byte)8, -27273042329648l, -27273042329649l, 0l, false),
            new ShapeGuide("ir", (byte)3, -27273042329647l, -27273042329610l, -27273042329650l, false),
            new ShapeGuide("sw1", (byte)1, -27273042329685l, 0l, -27273042329612l, false),
            new ShapeGuide("sw2", (byte)1, 27000000l, 0l, -27273042329612l, false),
            new ShapeGuide("sw3", (byte)3, -27273042329652l, -27273042329652l, -27273042329653l, false),
            new ShapeGuide("da2", (byte)1, -27273042329617l, 0l, -27273042329654l, false),
            new ShapeGuide("g5", (byte)8, -27273042329628l, -27273042329643l, 0l, false),
            new ShapeGuide("g6", (byte)8, -27273042329630l, -27273042329645l, 0l, false),
            new ShapeGuide("g7", (byte)8, -27273042329656l, -27273042329657l, 0l, false),
            new ShapeGuide("ib", (byte)3, -27273042329655l, -27273042329611l, -27273042329658l, false),
            new ShapeGuide("sw4", (byte)1, -27273042329686l, 0l, -27273042329612l, false),
            new ShapeGuide("sw5", (byte)1, 32400000l, 0l, -27273042329612l, false),
            new ShapeGuide("sw6", (byte)3, -27273042329660l, -27273042329660l, -27273042329661l, false),
            new ShapeGuide("da3", (byte)1, -27273042329617l, 0l, -27273042329662l, false),
            new ShapeGuide("g9", (byte)9, -27273042329627l, -27273042329642l, 0l, false),
            new ShapeGuide("g10", (byte)9, -27273042329629l, -27273042329644l, 0l, false),
            new ShapeGuide("g11", (byte)9, -27273042329664l, -27273042329665l, 0l, false),
            new ShapeGuide("il", (byte)3, -27273042329663l, -27273042329608l, -27273042329666l, false),
            new ShapeGuide("sw7", (byte)1, -27273042329687l, 0l, -27273042329612l, false),
            new ShapeGuide("sw8", (byte)1, 37800000l, 0l, -27273042329612l, false),
            new ShapeGuide("sw9", (byte)3, -27273042329668l, -27273042329668l, -27273042329669l, false),
            new ShapeGuide("da4", (byte)1, -27273042329617l, 0l, -27273042329670l, false),
            new ShapeGuide("g13", (byte)9, -27273042329628l, -27273042329643l, 0l, false),
            new ShapeGuide("g14", (byte)9, -27273042329630l, -27273042329645l, 0l, false),
            new ShapeGuide("g15", (byte)9, -27273042329672l, -27273042329673l, 0l, false),
            new ShapeGuide("it", (byte)3, -27273042329671l, -27273042329609l, -27273042329674l, false),
            new ShapeGuide("x5", (byte)2, -27273042329627l, -27273042329644l, 2l, false),
            new ShapeGuide("y5", (byte)2, -27273042329628l, -27273042329645l, 2l, false),
            new ShapeGuide("x6", (byte)2, -27273042329629l, -27273042329642l, 2l, false),
            new ShapeGuide("y6", (byte)2, -27273042329630l, -27273042329643l, 2l, false),
            new ShapeGuide("cang1", (byte)1, -27273042329612l, 0l, -27273042329685l, false),
            new ShapeGuide("cang2", (byte)1, -27273042329613l, -27273042329685l, 0l, false),
            new ShapeGuide("cang3", (byte)2, -27273042329680l, -27273042329681l, 2l, false),
            new ShapeGuide("wd2", (byte)0, -27273042329602l, 1l, 2l, true),
            new ShapeGuide("hd2", (byte)0, -27273042329603l, 1l, 2l, true),
            new ShapeGuide("cd4", (byte)0, -27273042329601l, 1l, 4l, true),
            new ShapeGuide("cd2", (byte)0, -27273042329601l, 1l, 2l, true),
            new ShapeGuide("3cd4", (byte)0, -27273042329601l, 3l, 4l, true),
        }, new GeometryPath[] {
            new GeometryPath(-27273042329676l, -27273042329677l, -27273042329680l),
            new GeometryPath(-27273042329678l, -27273042329679l, -27273042329681l),
            new GeometryPath(-27273042329606l, -27273042329607l, -27273042329682l),
        }, new ShapeHandle[] {
            new ShapeHandle(true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901l, 0l, 21599999l, -27273042329627l, -27273042329628l),
            new ShapeHandle(true, 27273042316903l, 0l, 50000l, 27273042316902l, 0l, 21599999l, -27273042329642l, -27273042329643l),
        }, new GeometryPath2[] {
            new GeometryPath2(
                new byte[] { 1, 3, 2, 3, 0 },
                new long[] {
                    -27273042329627l, -27273042329628l, 
                    -27273042329683l, -27273042329684l,
                    -27273042329612l, -27273042329617l,
                    -27273042329642l, -27273042329643l,
                    -27273042329632l, -27273042329633l,
                    -27273042329613l, -27273042329618l,
                },
                0l, 0l, (byte)1, true, true),
        }, new GeometryPoint(-27273042329667l, -27273042329675l), new GeometryPoint(-27273042329651l, -27273042329659l));
    }
}
