package com.aspose.imaging;

import com.aspose.slides.arrays.EnumBase;

/**
 * Specifies the direction of rotation and the axis used to flip an image.
 */
public final class RotateFlipType extends EnumBase
{
    /**
     * Indicates that no clockwise rotation and no flipping is to occur.
     */
    public static final int RotateNoneFlipNone = 0;
    
    /**
     * Indicates that a 90-degree clockwise rotation is to occur without flipping.
     */
    public static final int Rotate90FlipNone = 1;
    
    /**
     * Indicates that a 180-degree clockwise rotation is to occur without flipping.
     */
    public static final int Rotate180FlipNone = 2;
    
    /**
     * Indicates that a 270-degree clockwise rotation is to occur without flipping.
     */
    public static final int Rotate270FlipNone = 3;
    
    /**
     * Indicates that no clockwise rotation is to occur and is to be flipped horizontally.
     */
    public static final int RotateNoneFlipX = 4;
    
    /**
     * Indicates that a 90-degree clockwise rotation is to occur and is to be flipped horizontally.
     */
    public static final int Rotate90FlipX = 5;
    
    /**
     * Indicates that a 180-degree clockwise rotation is to occur and is to be flipped horizontally.
     */
    public static final int Rotate180FlipX = 6;
    
    /**
     * Indicates that a 270-degree clockwise rotation is to occur and is to be flipped horizontally.
     */
    public static final int Rotate270FlipX = 7;
    
    /**
     * Indicates that a no clockwise rotation is to occur and is to be flipped vertically.
     */
    public static final int RotateNoneFlipY = 8;
    
    /**
     * Indicates that a 90-degree clockwise rotation is to occur and is to be flipped vertically.
     */
    public static final int Rotate90FlipY = 9;
    
    /**
     * Indicates that a 180-degree clockwise rotation is to occur and is to be flipped vertically.
     */
    public static final int Rotate180FlipY = 10;
    
    /**
     * Indicates that a 270-degree clockwise rotation is to occur and is to be flipped vertically.
     */
    public static final int Rotate270FlipY = 11;
    
    /**
     * Indicates that no clockwise rotation is to occur and is to be flipped horizontally and vertically.
     */
    public static final int RotateNoneFlipXY = 12;
    
    /**
     * Indicates that a 90-degree clockwise rotation is to occur and is to be flipped horizontally and vertically.
     */
    public static final int Rotate90FlipXY = 13;
    
    /**
     * Indicates that a 180-degree clockwise rotation is to occur and is to be flipped horizontally and vertically.
     */
    public static final int Rotate180FlipXY = 14;
    
    /**
     * Indicates that a 270-degree clockwise rotation is to occur and is to be flipped horizontally and vertically.
     */
    public static final int Rotate270FlipXY = 15;
    
    /**
     * Values follow rotation step + 4 * flip, with steps 0 to 3 for 0, 90, 180 and 270 degrees and
     * flips 0 none, 1 X, 2 Y, 3 XY. For example, Rotate90FlipY is 1 + 4 * 2 = 9, and every value
     * lies in 0 to 15.
     */
    static
    {
        // Registers the name and value table when the class is first initialized. The constants
        // are compile-time ints copied into the code that reads them, so reading one does not by
        // itself run this block.
        EnumBase.register(new RotateFlipTypeRegistry(RotateFlipType.class, Integer.class));
    }
    
    /**
     * No instances are ever created; the type only holds int constants.
     */
    private RotateFlipType() {
    }
}
