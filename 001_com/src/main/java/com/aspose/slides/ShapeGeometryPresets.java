/*
 * Builds one fixed preset geometry from literal tables: an adjust value, named shape guides,
 * geometry paths, a shape handle, a command-coded path and two points. All of them are handed to
 * the PresetGeometry constructor. Each call allocates new arrays and objects, so nothing is shared
 * between results.
 */
package com.aspose.slides;

class ShapeGeometryPresets
{
    public static PresetGeometry createGeometry()
    {
        // The single adjust value "adj" starts at 50000.
        AdjustValueEx[] adjustValues = new AdjustValueEx[] { new AdjustValueEx("adj", 50000l) };
        // Each of the thirty-eight guides takes a name, a byte code, three long values and a flag;
        // only hd2, 3cd4, cd2 and cd4 at the end pass true as that flag.
        ShapeGuide[] guides = new ShapeGuide[]
        {
            new ShapeGuide("a", (byte) (0x0000000B), 0l, 27273042316901l, 87500l, false), 
            new ShapeGuide("g0", (byte) (0x00000000), -27273042329604l, -27273042329612l, 100000l, false), 
            new ShapeGuide("g0w", (byte) (0x00000000), -27273042329613l, -27273042329602l, -27273042329604l, false), 
            new ShapeGuide("g1", (byte) (0x00000001), -27273042329604l, 0l, -27273042329613l, false), 
            new ShapeGuide("g2", (byte) (0x00000000), -27273042329613l, -27273042329613l, -27273042329615l, false), 
            new ShapeGuide("g3", (byte) (0x00000000), -27273042329604l, -27273042329604l, -27273042329615l, false), 
            new ShapeGuide("g4", (byte) (0x00000000), -27273042329617l, 2l, 1l, false), 
            new ShapeGuide("g5", (byte) (0x00000001), -27273042329618l, 0l, -27273042329616l, false), 
            new ShapeGuide("g6", (byte) (0x00000001), -27273042329619l, 0l, -27273042329613l, false), 
            new ShapeGuide("g6w", (byte) (0x00000000), -27273042329620l, -27273042329602l, -27273042329604l, false), 
            new ShapeGuide("g7", (byte) (0x00000000), -27273042329619l, 1l, 2l, false), 
            new ShapeGuide("g8", (byte) (0x00000001), -27273042329622l, 0l, -27273042329613l, false), 
            new ShapeGuide("dy1", (byte) (0x00000000), -27273042329623l, -27273042329646l, -27273042329604l, false), 
            new ShapeGuide("g10h", (byte) (0x00000001), -27273042329607l, 0l, -27273042329624l, false), 
            new ShapeGuide("g11h", (byte) (0x00000001), -27273042329607l, -27273042329624l, 0l, false), 
            new ShapeGuide("g12", (byte) (0x00000000), -27273042329613l, 9598l, 32768l, false), 
            new ShapeGuide("g12w", (byte) (0x00000000), -27273042329627l, -27273042329602l, -27273042329604l, false), 
            new ShapeGuide("g13", (byte) (0x00000001), -27273042329604l, 0l, -27273042329627l, false), 
            new ShapeGuide("q1", (byte) (0x00000000), -27273042329604l, -27273042329604l, 1l, false), 
            new ShapeGuide("q2", (byte) (0x00000000), -27273042329629l, -27273042329629l, 1l, false), 
            new ShapeGuide("q3", (byte) (0x00000001), -27273042329630l, 0l, -27273042329631l, false), 
            new ShapeGuide("q4", (byte) (0x0000000E), -27273042329632l, 0l, 0l, false), 
            new ShapeGuide("dy4", (byte) (0x00000000), -27273042329633l, -27273042329646l, -27273042329604l, false), 
            new ShapeGuide("g15h", (byte) (0x00000001), -27273042329607l, 0l, -27273042329634l, false), 
            new ShapeGuide("g16h", (byte) (0x00000001), -27273042329607l, -27273042329634l, 0l, false), 
            new ShapeGuide("g17w", (byte) (0x00000001), -27273042329621l, 0l, -27273042329614l, false), 
            new ShapeGuide("g18w", (byte) (0x00000000), -27273042329637l, 1l, 2l, false), 
            new ShapeGuide("dx2p", (byte) (0x00000001), -27273042329614l, -27273042329638l, -27273042329602l, false), 
            new ShapeGuide("dx2", (byte) (0x00000000), -27273042329639l, -1l, 1l, false), 
            new ShapeGuide("dy2", (byte) (0x00000000), -27273042329646l, -1l, 1l, false), 
            new ShapeGuide("stAng1", (byte) (0x00000005), -27273042329640l, -27273042329641l, 0l, false), 
            new ShapeGuide("enAngp1", (byte) (0x00000005), -27273042329640l, -27273042329646l, 0l, false), 
            new ShapeGuide("enAng1", (byte) (0x00000001), -27273042329643l, 0l, 21600000l, false), 
            new ShapeGuide("swAng1", (byte) (0x00000001), -27273042329644l, 0l, -27273042329642l, false), 
            new ShapeGuide("hd2", (byte) (0x00000000), -27273042329603l, 1l, 2l, true), 
            new ShapeGuide("3cd4", (byte) (0x00000000), -27273042329601l, 3l, 4l, true), 
            new ShapeGuide("cd2", (byte) (0x00000000), -27273042329601l, 1l, 2l, true), 
            new ShapeGuide("cd4", (byte) (0x00000000), -27273042329601l, 1l, 4l, true)
        };

        // Four GeometryPath entries; only the last one passes 0 as its third value.
        GeometryPath[] geometryPaths = new GeometryPath[] 
        {
            new GeometryPath(-27273042329610l, -27273042329609l, -27273042329647l), 
            new GeometryPath(-27273042329608l, -27273042329607l, -27273042329648l), 
            new GeometryPath(-27273042329610l, -27273042329611l, -27273042329649l), 
            new GeometryPath(-27273042329614l, -27273042329607l, 0l)
        };
    
        // One ShapeHandle; it repeats the 0, 27273042316901 and 87500 values that guide "a" uses,
        // and fills three positions with Long.MAX_VALUE.
        ShapeHandle[] handles = new ShapeHandle[] 
        {
            new ShapeHandle(false, 27273042316901l, 0l, 87500l, 9223372036854775807l, 
                            9223372036854775807l, 9223372036854775807l, -27273042329614l, -27273042329607l)
        };

        // One GeometryPath2 built from a four-entry byte array and a ten-entry long array,
        // followed by two zeros, a byte value and two true flags.
        GeometryPath2[] geometryPath2s = new GeometryPath2[] 
        {
            new GeometryPath2(
                new byte[] {0x01, 0x03, 0x03, 0x00},
                new long[]
                {
                    -27273042329610l, -27273042329611l, -27273042329602l, -27273042329646l, -27273042329649l,
                    -27273042329648l, -27273042329638l, -27273042329624l, -27273042329642l, -27273042329645l
                },
                0l, 0l, (byte) (0x00000001), true, true)
        };

        // The two GeometryPoint values are the last constructor arguments, after the adjust value,
        // guide, path, handle and GeometryPath2 arrays.
        return new PresetGeometry(
            adjustValues, guides, geometryPaths, handles,
            geometryPath2s, new GeometryPoint(-27273042329628l, -27273042329635l),
            new GeometryPoint(-27273042329614l, -27273042329636l));
    }
}
