/*
 * Builds a fixed preset geometry from two paths sized 10 by 10, with empty adjust value and shape
 * guide arrays and null in the other four slots.
 */
package com.aspose.slides;

class ChartDefaults 
{ 
    
    public static PresetGeometry createDefaultLayout()
    {
        // Every call makes new arrays and a new geometry, so no instance is shared between
        // callers; the two paths differ in their command bytes, their eight coordinates, the byte
        // argument and the two flags, which are swapped.
        return new PresetGeometry(
            new com.aspose.slides.AdjustValueEx[0], 
            new com.aspose.slides.ShapeGuide[0], 
            null, 
            null, 
            new com.aspose.slides.GeometryPath2[]{
                    new com.aspose.slides.GeometryPath2( new byte[]{0x01, 0x02, 0x01, 0x02}, 
                                                         new long[]{ 0, 0, 10, 10, 0, 10, 10, 0},
                                                         10, 10,
                                                         (byte)0, true, false),
                    new com.aspose.slides.GeometryPath2( new byte[]{0x01, 0x02, 0x02, 0x02, 0x00}, 
                                                         new long[]{ 0, 0, 0, 10, 10, 10, 10, 0},
                                                         10, 10,
                                                         (byte)1, false, true)
                                        },
            null, null);
    }

}
