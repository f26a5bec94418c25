/*
 * Keeps a resolved snapshot of picture fill settings for rendering. loadFrom overwrites every
 * field from a fill format, while mergeFrom layers a source over the current values, skipping NaN
 * numbers and -1 modes. The crop getters turn the fractional crop rectangle into percentages, and
 * getCropArea maps the source image bounds through it.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.drawing.render.RectangleF;

public class PictureFillFormatDataEx implements FillFormat2
{
    private PictureDataEx picture;
    private FillRect cropRectangle;
    private FillRect stretchRectangle;
    private int pictureFillMode;
    private double tileScaleX;
    private double tileScaleY;
    private float scaleX;
    private float scaleY;
    private int tileAlignment;
    private byte tileFlip;
    /**
     * Not set by the constructor, so it stays 0 until loadFrom or mergeFrom runs.
     */
    private int dpi;

    /**
     * Defaults are unit scale and zero offsets; picture stays null until a fill format is loaded.
     */
    PictureFillFormatDataEx()
    {
        cropRectangle = new FillRect();
        stretchRectangle = new FillRect();
        tileScaleX = 0;
        tileScaleY = 0;
        scaleX = 1;
        scaleY = 1;
        tileAlignment = 0;
        tileFlip = 0;
    }

    PictureFillFormatDataEx(PictureFillFormatEx fillFormat, BaseSlideEx parentSlide, ColorHsl slideBackColor)
    {
        this();
        loadFrom(fillFormat, parentSlide, slideBackColor);
    }

    void loadFrom(PictureFillFormatEx fillFormat, BaseSlideEx parentSlide, ColorHsl slideBackColor)
    {
        // A null fill format leaves the current values and the null picture in place.
        if (fillFormat == null)
            return;
        this.picture = new PictureDataEx(fillFormat.getPicture(), parentSlide, slideBackColor);
        this.cropRectangle.copyFrom(fillFormat.cropRect);
        this.pictureFillMode = fillFormat.getPictureFillMode();
        this.stretchRectangle.copyFrom(fillFormat.fillRect);
        this.tileScaleX = fillFormat.getOffsetX();
        this.tileScaleY = fillFormat.getOffsetY();
        this.scaleX = fillFormat.getScaleX();
        this.scaleY = fillFormat.getScaleY();
        this.tileAlignment = fillFormat.getFlipMode();
        this.tileFlip = fillFormat.getAlignment();
        this.dpi = fillFormat.getDpi();
    }

    void mergeFrom(PictureFillFormatEx source, BaseSlideEx parentSlide, ColorHsl colorABRef)
    {
        if (source == null)
            return;
        this.picture = new PictureDataEx(source.getPicture(), parentSlide, colorABRef);
        this.cropRectangle.copyFrom(source.cropRect);
        this.pictureFillMode = source.getPictureFillMode();
        this.stretchRectangle.copyFrom(source.fillRect);
        // NaN and -1 mark unset values, so the earlier value survives; picture, rectangles, fill
        // mode and dpi are always replaced.
        if (!DoubleUtil.isNaN(source.getOffsetX()))
            this.tileScaleX = source.getOffsetX();
        if (!DoubleUtil.isNaN(source.getOffsetY()))
            this.tileScaleY = source.getOffsetY();
        if (!FloatUtil.isNaN(source.getScaleX()))
            this.scaleX = source.getScaleX();
        if (!FloatUtil.isNaN(source.getScaleY()))
            this.scaleY = source.getScaleY();
        if (source.getFlipMode() != -1)
            this.tileAlignment = source.getFlipMode();
        if (source.getAlignment() != -1)
            this.tileFlip = source.getAlignment();
        this.dpi = source.getDpi();
    }

    public int getDpi()
    {
        return dpi;
    }

    public int getPictureFillMode()
    {
        return pictureFillMode;
    }

    public PictureDataEx getPicture()
    {
        return picture;
    }

     FillRect getStretchRectangle()
    {
        return stretchRectangle;
    }

    double getTileScaleX()
    {
        return tileScaleX;
    }

    double getTileScaleY()
    {
        return tileScaleY;
    }

     float getScaleX()
    {
        return scaleX;
    }

     float getScaleY()
    {
        return scaleY;
    }

     int getTileAlignment()
    {
        return tileAlignment;
    }

     byte getTileFlip()
    {
        return tileFlip;
    }

    public float getCropLeft()
    {
        return cropRectangle.getLeft() * 100;
    }

    public float getCropTop()
    {
        return cropRectangle.getTop() * 100;
    }

    public float getCropRight()
    {
        // Right and bottom are stored as far-edge positions, so the crop is the distance to 1: a
        // right edge of 0.9 gives (1-0.9)*100 = 10.
        return (1f - cropRectangle.getRight()) * 100f;
    }

    public float getCropBottom()
    {
        return (1f - cropRectangle.getBottom()) * 100f;
    }
   
    RectangleF getCropArea()
    {
        // Requires picture to be set; the full source image size at the origin is passed through
        // the crop rectangle.
        RectangleF renderRect = new RectangleF(0, 0, picture.getSourceImage().getWidth(), picture.getSourceImage().getHeight());
        return cropRectangle.mapRect(renderRect);
    }

}
