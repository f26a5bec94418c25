/*
 * Bundles a main AWT image, optional frame images, ImageIO metadata, an image format, horizontal
 * and vertical resolution, and a property table. deepClone calls copy(true), which duplicates the
 * pixel data of the image and every frame. copy(false) builds a new MultiImage that shares the
 * same image and frame objects.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.DeepCloneable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

public final class MultiImage implements DeepCloneable
{
    public Image image;
    public Image[] frames;
    private FrameDimension dimension;
    public IIOMetadata metadata;
    public ImageFormat format;
    public float horizontalResolution;
    public float verticalResolution;
    /**
     * Hashtable rejects null keys and values, so getProperty and setProperty throw
     * NullPointerException on them.
     */
    public Hashtable properties = new Hashtable();

    public MultiImage()
    {
    }

    public MultiImage(Image image, Image[] frames, ImageFormat format, float horizontalResolution, float verticalResolution, FrameDimension dimension)
    {
        this.image = image;
        this.frames = frames;
        this.format = format;
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
        this.dimension = dimension;
    }

    public final void setImage(Image image)
    {
        this.image = image;
    }

    public final Object getProperty(String key)
    {
        return properties.get(key);
    }

    public final Object setProperty(String key, Object value)
    {
        // Returns the value previously stored under the key, or null if there was none.
        return properties.put(key, value);
    }

    @Override
    public final Object deepClone()
    {
        return copy(true);
    }

    public final MultiImage copy(boolean copyFrames)
    {
        Image image2 = image;
        Image[] frames = this.frames;

        if (copyFrames == true)
        {
            // The image must be a BufferedImage, or the cast throws ClassCastException;
            // copyData(null) allocates a new raster, so the copy no longer shares pixels with the
            // source.
            ColorModel colorModel = ((BufferedImage)image).getColorModel();
            WritableRaster raster = ((BufferedImage)image).copyData(null);
            // Each new BufferedImage receives a shallow clone of this object's property table.
            image2 = new BufferedImage(colorModel, raster, ((BufferedImage)image).isAlphaPremultiplied(), (Hashtable)properties.clone());

            // A null frames array stays null in the result, and each frame must also be a
            // BufferedImage.
            if (this.frames != null)
            {
                frames = new Image[this.frames.length];
                for (int i = 0; i < this.frames.length; i++)
                {
                    ColorModel frameColorModel = ((BufferedImage)this.frames[i]).getColorModel();
                    WritableRaster frameRaster = ((BufferedImage)this.frames[i]).copyData(null);
                    frames[i] = new BufferedImage(frameColorModel, frameRaster, ((BufferedImage)this.frames[i]).isAlphaPremultiplied(), (Hashtable)properties.clone());
                }
            }
        }
        // This constructor takes neither metadata nor properties, so the result has null metadata
        // and an empty property table.
        return new MultiImage(image2, frames, format, horizontalResolution, verticalResolution, dimension);
    }
}
