/*
 * Holds one image together with an optional frame array, format settings, x and y scale factors,
 * frame dimension info, image metadata and a table of named properties. Most members are plain
 * accessors over these fields. copy builds a new ImageFrame from this one, either sharing the
 * image and frame array or duplicating their pixel data. deepClone is simply copy(true).
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.DeepCloneable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

public class ImageFrame implements DeepCloneable {
    private Image image;
    private Image[] frames;
    private FrameDimension info;
    private IIOMetadata metadata;
    private ImageFormat2 settings;
    private float scaleX;
    private float scaleY;
    private int index = 0;
    /**
     * Hashtable rejects null keys and values, so getProperty and setProperty throw
     * NullPointerException on null. setProperty returns the previous value stored under the key,
     * or null if there was none.
     */
    Hashtable properties = new Hashtable();

    public ImageFrame() {
    }

    public ImageFrame(Image image, Image[] frames, ImageFormat2 settings, float scaleX, float scaleY,
                      FrameDimension info) {
        this.image = image;
        this.frames = frames;
        this.settings = settings;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.info = info;
    }

    private Image getImageField() {
        return image;
    }

    private void setImageField(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return getImageField();
    }

    public void setImage(Image value) {
        setImageField(value);
    }

    public IIOMetadata getMetadata() {
        return this.metadata;
    }

    public void setMetadata(IIOMetadata metadata) {
        this.metadata = metadata;
    }

    public ImageFormat2 getSettings() {
        return this.settings;
    }

    public FrameDimension getInfo() {
        return info;
    }

    public void setInfo(FrameDimension value) {
        this.info = value;
    }

    public Image[] getFrames() {
        return frames;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float value) {
        this.scaleX = value;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float value) {
        this.scaleY = value;
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public Object setProperty(String key, Object value) {
        return properties.put(key, value);
    }

    public Hashtable getProperties() {
        return this.properties;
    }

    public Object deepClone() {
        return copy(true);
    }

    /**
     * With copyFrames false, the new frame shares the same image, frames array, settings and info
     * objects. With copyFrames true, the image and each frame must be non-null BufferedImages, or
     * the cast or method call throws. copyData(null) gives each copy a fresh raster, and a clone
     * of the properties table is passed to it; a null frames array stays null. In both cases the
     * result has no metadata and an empty properties table, because the constructor used takes
     * neither.
     */
    public ImageFrame copy(boolean copyFrames) {
        Image image = this.getImage();
        Image[] frames = this.frames;

        if (copyFrames) {
            image = new BufferedImage(((BufferedImage) this.getImageField()).getColorModel(),
                    ((BufferedImage) this.getImageField()).copyData(null),
                    ((BufferedImage) this.getImageField()).isAlphaPremultiplied(), (Hashtable) properties.clone());
            if (this.getFrames() != null) {
                frames = new Image[this.getFrames().length];
                for (int i = 0; i < this.getFrames().length; i++) {
                    frames[i] = new BufferedImage(((BufferedImage) this.getFrames()[i]).getColorModel(),
                            ((BufferedImage) this.getFrames()[i]).copyData(null),
                            ((BufferedImage) this.getFrames()[i]).isAlphaPremultiplied(), (Hashtable) properties.clone());
                }
            }
        }

        return new ImageFrame(image, frames, this.getSettings(), this.getScaleX(), this.getScaleY(), this.getInfo());
    }
}
