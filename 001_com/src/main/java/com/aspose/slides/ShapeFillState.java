/*
 * Holds texture fill settings for a shape, keeps its numeric settings in fixed ranges, compares
 * two such objects and turns the settings into a texture brush. The setters clamp offsets,
 * percentages, angles and scale as they store them, so getters always return values in range.
 * matches compares only the fields that the chosen mode reads: in the customized state these are
 * offsets, percentages, quality and style, otherwise the fill mode decides between angles and
 * scale. createBrush branches on the same flags to size the image into a tile, and every brush it
 * returns is translated to the top-left corner of the path bounds.
 */
package com.aspose.slides;

class ShapeFillState implements LineFormat
{
    /**
     * Source image for every brush: createBrush reads its size and pixels, and matches compares
     * its size only when both objects have one.
     */
    private com.aspose.slides.drawing.render.ImageBase geometry;

    private int __type = 0;

    /**
     * When true, createBrush and matches ignore fillMode, the angles and scale.
     */
    private boolean __customized = false;

    private double offsetX;

    private double offsetY;

    private double percentX;

    private double percentY;

    /**
     * Defaults to 7; setQuality stores any value without a range check.
     */
    private int quality = 7;

    private int style = 0;

    /**
     * In createBrush, 0 stretches the image over the bounds, 1 tiles it at its aspect ratio, and
     * any other value tiles it with scale applied; in matches, 0 brings in the angles and 2 brings
     * in scale.
     */
    private int fillMode = 0;

    private double angleX;

    private double angleY;

    private double angleZ;

    private double angleW;

    /**
     * Starts at 1; setScale keeps it between 0 and 1E9.
     */
    private double scale = 1;

    public ShapeFillState()
    {
    }

    public com.aspose.slides.drawing.render.ImageBase getGeometry()
    {
        return geometry;
    }

    public void setGeometry(com.aspose.slides.drawing.render.ImageBase value)
    {
        geometry = value;
    }

    public int getType()
    {
        return __type;
    }

    public void setType(int value)
    {
        __type = value;
    }

    public boolean isCustomized()
    {
        return __customized;
    }

    public void setCustomized(boolean value)
    {
        __customized = value;
    }

    public double getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(double value)
    {
        // Offsets are held in -2112 to 2112, so 3000 is stored as 2112.
        offsetX = clamp(value, -2112, 2112);
    }

    public double getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(double value)
    {
        offsetY = clamp(value, -2112, 2112);
    }

    public double getPercentX()
    {
        return percentX;
    }

    public void setPercentX(double value)
    {
        // Percentages are held in 0 to 100, so -5 is stored as 0.
        percentX = clamp(value, 0, 100);
    }

    public double getPercentY()
    {
        return percentY;
    }

    public void setPercentY(double value)
    {
        percentY = clamp(value, 0, 100);
    }

    public int getQuality()
    {
        return quality;
    }

    public void setQuality(int value)
    {
        quality = value;
    }

    public int getStyle()
    {
        return style;
    }

    public void setStyle(int value)
    {
        style = value;
    }

    public int getFillMode()
    {
        return fillMode;
    }

    public void setFillMode(int value)
    {
        fillMode = value;
    }

    public double getAngleX()
    {
        return angleX;
    }

    public void setAngleX(double value)
    {
        // Each angle is held in -100 to 100, so 150 is stored as 100.
        angleX = clamp(value, -100, 100);
    }

    public double getAngleY()
    {
        return angleY;
    }

    public void setAngleY(double value)
    {
        angleY = clamp(value, -100, 100);
    }

    public double getAngleZ()
    {
        return angleZ;
    }

    public void setAngleZ(double value)
    {
        angleZ = clamp(value, -100, 100);
    }

    public double getAngleW()
    {
        return angleW;
    }

    public void setAngleW(double value)
    {
        angleW = clamp(value, -100, 100);
    }

    /**
     * Raises the value to min first and then lowers it to max, so with min above max the result is
     * max. A NaN fails both comparisons and is returned unchanged.
     */
    private double clamp(double value, double min, double max)
    {
        value = value < min ? min : value;
        return value > max ? max : value;
    }

    public double getScale()
    {
        return scale;
    }

    /**
     * Negative values become 0 and values above 1E9 become 1E9; a NaN fails both tests and is
     * stored as given. A stored 0 makes the last branch of createBrush use the bounds height.
     */
    public void setScale(double value)
    {
        if (value < 0)
        {
            this.scale = 0;
        }
        else if (value > 1E9)
        {
            this.scale = 1E9;
        }
        else
        {
            this.scale = value;
        }
    }

    /**
     * Returns false for null and on the first difference. When only one side has an image, the
     * image is not treated as a difference. Because doubles are compared with !=, a NaN field
     * never matches, not even another NaN.
     */
    public boolean matches(ShapeFillState other)
    {
        if (other == null)
        {
            return false;
        }

        if (geometry != null && other.geometry != null)
        {
            if (com.aspose.slides.drawing.render.IntSize
                    .notEquals(geometry.getSizeF(), other.geometry.getSizeF()))
            {
                return false;
            }
        }

        if (__type != other.getType())
        {
            return false;
        }

        if (__customized != other.isCustomized())
        {
            return false;
        }

        // Customized objects compare offsets, percentages, quality and style, and skip fill mode,
        // angles and scale.
        if (__customized)
        {
            if (offsetX != other.getOffsetX() || percentX != other.getPercentX())
            {
                return false;
            }

            if (offsetY != other.getOffsetY() || percentY != other.getPercentY())
            {
                return false;
            }

            if (getQuality() != other.getQuality() || getStyle() != other.getStyle())
            {
                return false;
            }
        }
        else
        {
            if (getFillMode() != other.getFillMode())
            {
                return false;
            }

            // Mode 0 also compares the four angles, mode 2 compares only scale, and mode 1 or any
            // other value needs nothing more than equal fill modes.
            if (getFillMode() == 0)
            {
                if (getAngleX() != other.getAngleX() || angleY != other.angleY
                        || getAngleZ() != other.getAngleZ()
                        || getAngleW() != other.getAngleW())
                {
                    return false;
                }
            }
            else if (getFillMode() == 2)
            {
                if (getScale() != other.getScale())
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks customized first and then fillMode 0, 1 and any other value. Each branch measures the
     * path bounds, builds a brush and translates it to the bounds' top-left corner, so the tiles
     * start at the shape and not at the origin.
     */
    com.aspose.slides.platform.system.drawing.Brush createBrush(
            com.aspose.slides.drawing.geometry.GraphicsPath path, float internalTextureScale)
    {
        if (__type == 0 && internalTextureScale != 1)
        {
        }

        if (__customized)
        {
            // A customized fill uses the image at its own size; only the position comes from the
            // path.
            com.aspose.slides.drawing.render.RectangleF bounds =
                    GraphicsPathHelper.getBounds(path).copy();

            com.aspose.slides.drawing.render.TextureBrush brush =
                    new com.aspose.slides.drawing.render.TextureBrush(geometry, 0);

            com.aspose.slides.drawing.geometry.Matrix transform =
                    new com.aspose.slides.drawing.geometry.Matrix();
            transform.translate(bounds.getX(), bounds.getY());
            brush.setTransform(transform);
            return brush;
        }

        if (fillMode == 0)
        {
            // Mode 0 stretches the whole image into one tile the size of the bounds, with the size
            // cast down to int: a 200x100 image in bounds of 300.7x150 gives a 300x150 tile.
            com.aspose.slides.drawing.render.RectangleF bounds =
                    GraphicsPathHelper.getBounds(path).copy();

            com.aspose.slides.drawing.render.RasterImage textureImage =
                    new com.aspose.slides.drawing.render.RasterImage((int)bounds.getWidth(),
                            (int)bounds.getHeight());

            com.aspose.slides.drawing.render.GraphicsRenderer textureGraphics =
                    com.aspose.slides.drawing.render.GraphicsRenderer.create(textureImage);

            com.aspose.slides.drawing.render.RectangleF destRect =
                    new com.aspose.slides.drawing.render.RectangleF(0f, 0f,
                            textureImage.getWidth(), textureImage.getHeight());
            // The source rectangle covers the whole image, so drawImage scales all of it into the
            // tile.
            com.aspose.slides.drawing.render.RectangleF srcRect =
                    new com.aspose.slides.drawing.render.RectangleF(0f, 0f, geometry.getWidth(),
                            geometry.getHeight());

            textureGraphics.drawImage(geometry, destRect.copy(),
                    srcRect.copy(), 2);

            com.aspose.slides.drawing.render.TextureBrush brush =
                    new com.aspose.slides.drawing.render.TextureBrush(textureImage);

            com.aspose.slides.drawing.geometry.Matrix transform =
                    new com.aspose.slides.drawing.geometry.Matrix();
            transform.translate(bounds.getX(), bounds.getY());

            brush.setTransform(transform);
            return brush;
        }
        else if (fillMode == 1)
        {
            com.aspose.slides.drawing.render.RectangleF bounds =
                    GraphicsPathHelper.getBounds(path).copy();

            // tile keeps the image's aspect ratio at the width of the bounds
            com.aspose.slides.drawing.render.RasterImage textureImage =
                    new com.aspose.slides.drawing.render.RasterImage((int)bounds.getWidth(), (int)(
                            geometry.getHeight() * bounds.getWidth() / geometry.getWidth()));

            com.aspose.slides.drawing.render.GraphicsRenderer textureGraphics =
                    com.aspose.slides.drawing.render.GraphicsRenderer.create(textureImage);

            com.aspose.slides.drawing.render.RectangleF destRect =
                    new com.aspose.slides.drawing.render.RectangleF(0f, 0f,
                            textureImage.getWidth(), textureImage.getHeight());
            com.aspose.slides.drawing.render.RectangleF srcRect =
                    new com.aspose.slides.drawing.render.RectangleF(0f, 0f, geometry.getWidth(),
                            geometry.getHeight());

            textureGraphics.drawImage(geometry, destRect.copy(),
                    srcRect.copy(), 2);

            // The height check avoids an ArithmeticException from % by zero when the tile height
            // truncates to 0.
            int mod = textureImage.getHeight() > 0
                    ? (int)bounds.getHeight() % textureImage.getHeight() : 0;

            com.aspose.slides.drawing.render.TextureBrush brush =
                    new com.aspose.slides.drawing.render.TextureBrush(textureImage);

            com.aspose.slides.drawing.geometry.Matrix transform =
                    new com.aspose.slides.drawing.geometry.Matrix();
            // Shifting up by the tile height minus mod puts a tile edge on the bottom of the
            // bounds. Bounds at y with height 250 and a tile 100 high give mod 50, so the tiles
            // start at y-50 and the third one ends at y+250.
            transform.translate(bounds.getX(), bounds.getY()
                    - (textureImage.getHeight() - mod));

            brush.setTransform(transform);
            return brush;
        }
        else
        {
            // Fill mode 2 and any other value: like mode 1, but the tile height is divided by
            // scale. E.g. a 200x100 image, width 300 and scale 0.5 give a 300x300 tile. A zero
            // scale gives one tile as tall as the bounds.
            com.aspose.slides.drawing.render.RectangleF bounds =
                    GraphicsPathHelper.getBounds(path).copy();

            com.aspose.slides.drawing.render.RasterImage textureImage =
                    new com.aspose.slides.drawing.render.RasterImage((int)bounds.getWidth(), (int)(scale > 0
                            ? geometry.getHeight() * bounds.getWidth() / geometry.getWidth() / scale
                            : bounds.getHeight()));

            com.aspose.slides.drawing.render.GraphicsRenderer textureGraphics =
                    com.aspose.slides.drawing.render.GraphicsRenderer.create(textureImage);

            com.aspose.slides.drawing.render.RectangleF destRect =
                    new com.aspose.slides.drawing.render.RectangleF(0f, 0f,
                            textureImage.getWidth(), textureImage.getHeight());
            com.aspose.slides.drawing.render.RectangleF srcRect =
                    new com.aspose.slides.drawing.render.RectangleF(0f, 0f, geometry.getWidth(),
                            geometry.getHeight());

            textureGraphics.drawImage(geometry, destRect.copy(),
                    srcRect.copy(), 2);

            // Same bottom alignment as mode 1, but using the tile height that has been divided by
            // scale.
            int mod = textureImage.getHeight() > 0
                    ? (int)bounds.getHeight() % textureImage.getHeight() : 0;

            com.aspose.slides.drawing.render.TextureBrush brush =
                    new com.aspose.slides.drawing.render.TextureBrush(textureImage);

            com.aspose.slides.drawing.geometry.Matrix transform =
                    new com.aspose.slides.drawing.geometry.Matrix();
            transform.translate(bounds.getX(), bounds.getY()
                    - (textureImage.getHeight() - mod));

            brush.setTransform(transform);
            return brush;
        }
    }
}
