package com.belvovio.viewer.domain.documents.postprocessing.images;

import com.aspose.ms.System.Drawing.Bitmap;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IImageProcessor;

import java.awt.image.BufferedImage;
import java.util.Map;

/**
 * Represents base image processor that rotates passing image.
 */
public class Rotation implements IImageProcessor
{
    private final Map<Integer, com.belvovio.viewer.options.Rotation> _pageRotations;

    /**
     * Initializes a new instance of the {@link Rotation} class.
     *
     * @param pageRotations The page rotations.
     */
    public Rotation(Map<Integer, com.belvovio.viewer.options.Rotation> pageRotations)
    {
        _pageRotations = pageRotations;
    }

    public final BufferedImage process(int pageNumber, BufferedImage image)
    {
        Bitmap bitmap = Bitmap.fromJava(image);

        // Pages missing from the map are not rotated, but they still pass through the Bitmap
        // conversion.
        if (_pageRotations.containsKey(pageNumber))
        {
            com.belvovio.viewer.options.Rotation rotation = _pageRotations.get(pageNumber);
            int rotateOn = this.toRotateFlipType(rotation);
            bitmap.rotateFlip(rotateOn);
        }

        return bitmap.getNativeObject_Bitmap_New();
    }

    // Maps the rotation option to the rotate-flip type code used by Bitmap.rotateFlip
    private int toRotateFlipType(com.belvovio.viewer.options.Rotation rotation)
    {
        // Only 90 and 180 are listed. Every other value falls to the default code, and a null
        // rotation makes the switch throw NullPointerException.
        switch (rotation)
        {
            case ON_90_DEGREE:
                return 1;

            case ON_180_DEGREE:
                return 2;

            default:
                return 3;
        }
    }
}
