/*
 * Pairs the name of each of the sixteen RotateFlipType int constants with its value for EnumBase.
 * RotateFlipType's static block builds one registry and hands it to EnumBase.register.
 */
package com.aspose.imaging;

import com.aspose.slides.arrays.ColorEnumBase;

/**
 * Pairs each RotateFlipType name with its int value for EnumBase.
 */
final class RotateFlipTypeRegistry extends ColorEnumBase
{
    RotateFlipTypeRegistry(Class theClass, Class type)
    {
        super(theClass, type);

        // Each string must match its constant's name exactly, because that string is the name
        // paired with the value. A new RotateFlipType constant needs its own addValue line here as
        // well.
        addValue("RotateNoneFlipNone", RotateFlipType.RotateNoneFlipNone);
        addValue("Rotate90FlipNone", RotateFlipType.Rotate90FlipNone);
        addValue("Rotate180FlipNone", RotateFlipType.Rotate180FlipNone);
        addValue("Rotate270FlipNone", RotateFlipType.Rotate270FlipNone);
        addValue("RotateNoneFlipX", RotateFlipType.RotateNoneFlipX);
        addValue("Rotate90FlipX", RotateFlipType.Rotate90FlipX);
        addValue("Rotate180FlipX", RotateFlipType.Rotate180FlipX);
        addValue("Rotate270FlipX", RotateFlipType.Rotate270FlipX);
        addValue("RotateNoneFlipY", RotateFlipType.RotateNoneFlipY);
        addValue("Rotate90FlipY", RotateFlipType.Rotate90FlipY);
        addValue("Rotate180FlipY", RotateFlipType.Rotate180FlipY);
        addValue("Rotate270FlipY", RotateFlipType.Rotate270FlipY);
        addValue("RotateNoneFlipXY", RotateFlipType.RotateNoneFlipXY);
        addValue("Rotate90FlipXY", RotateFlipType.Rotate90FlipXY);
        addValue("Rotate180FlipXY", RotateFlipType.Rotate180FlipXY);
        addValue("Rotate270FlipXY", RotateFlipType.Rotate270FlipXY);
    }
}
