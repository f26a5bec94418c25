/*
 * Presents a BufferedImage as a RenderedImage whose pixels start at (minX, minY) instead of the
 * origin, optionally carrying rendering hints. Size, color and sample models, and tile layout come
 * from the wrapped image, while the raster getters translate between the image's own coordinates
 * and the shifted ones. The hints are published as a HINTS_OBSERVED property, and the constructor
 * adds that name to the property names when needed.
 */
package com.aspose.slides.awt;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

class HintedRenderedImage
    implements RenderedImage
{
    BufferedImage image;

    private int minX;
    private int minY;
    RenderingHints hints;
    private String[] names;

    private HintedRenderedImage()
    {
    }

    public HintedRenderedImage(BufferedImage image, int minX, int minY, RenderingHints hints)
    {
        this.minX = minX;
        this.minY = minY;
        this.image = image;
        this.hints = hints;

        // With hints present, HINTS_OBSERVED is appended to the image's names unless it is already
        // there; without hints the image's list is used as is, and it may be null.
        String[] rawNames = image.getPropertyNames();
        //add an HINTS_OBSERVED property
        if (this.hints != null)
        {
            boolean hintsObserved = false;
            if (rawNames != null)
            {
                for (int i = 0; i < rawNames.length; i++)
                {
                    if ("HINTS_OBSERVED".equals(rawNames[i]))
                    {
                        hintsObserved = true;
                        break;
                    }
                }
            }

            if (!hintsObserved)
            {
                // One extra slot holds the added name: two image names give three entries, with
                // HINTS_OBSERVED last.
                int len = (rawNames != null) ? rawNames.length + 1 : 1;
                this.names = new String[len];
                if (rawNames != null)
                {
                    for (int i = 0; i < rawNames.length; i++)
                    {
                        this.names[i] = rawNames[i];
                    }
                }
                this.names[this.names.length - 1] = "HINTS_OBSERVED";
            }
            else
            {
                this.names = rawNames;
            }
        }
        else
        {
            this.names = rawNames;
        }
    }

    public HintedRenderedImage(BufferedImage image, int minX, int minY)
    {
        this(image, minX, minY, null);
    }

    public Vector getSources()
    {
        Vector v = new Vector(1);
        v.add(image);
        return v;
    }

    public Object getProperty(String key)
    {
        // HINTS_OBSERVED is answered from the hints, or with UndefinedProperty when there are
        // none; every other key goes to the image.
        if ("HINTS_OBSERVED".equals(key))
        {
            if (this.hints != null)
            {
                return this.hints;
            }
            return java.awt.Image.UndefinedProperty;
        }
        else
        {
            return image.getProperty(key);
        }
    }

    public String[] getPropertyNames()
    {
        return names;
    }

    public ColorModel getColorModel()
    {
        return image.getColorModel();
    }

    public SampleModel getSampleModel()
    {
        return image.getSampleModel();
    }

    public int getWidth()
    {
        return image.getWidth();
    }

    public int getHeight()
    {
        return image.getHeight();
    }

    public int getMinX()
    {
        return minX;
    }

    public int getMinY()
    {
        return minY;
    }

    public int getNumXTiles()
    {
        return image.getNumXTiles();
    }

    public int getNumYTiles()
    {
        return image.getNumYTiles();
    }

    public int getMinTileX()
    {
        // Tile indices start at 0 while the grid offset is (minX, minY), so tile 0 begins at the
        // shifted origin.
        return 0;
    }

    public int getMinTileY()
    {
        return 0;
    }

    public int getTileWidth()
    {
        return image.getTileWidth();
    }

    public int getTileHeight()
    {
        return image.getTileHeight();
    }

    public int getTileGridXOffset()
    {
        return minX;
    }

    public int getTileGridYOffset()
    {
        return minY;
    }

    public Raster getTile(int tileX, int tileY)
    {
        return image.getTile(tileX, tileY).createTranslatedChild(minX, minY);
    }

    public Raster getData()
    {
        return image.getData().createTranslatedChild(minX, minY);
    }

    public Raster getData(Rectangle rect)
    {
        // rect is in shifted coordinates: with minX 100 and rect.x 120, the read starts at image
        // column 20, and the result is moved back so it starts at 120.
        Rectangle tempRect = new Rectangle(rect.x - minX, rect.y - minY, rect.width, rect.height);
        return image.getData(tempRect).createTranslatedChild(rect.x, rect.y);
    }

    public WritableRaster copyData(WritableRaster raster)
    {
        if (raster == null)
        {
            // A null raster lets the image allocate and return its own copy.
            return image.copyData(raster);
        }
        // A translated view lines the raster up with the image: with a raster minX of 110 and minX
        // 100 the view starts at 10, so image column 10 lands in raster column 110. The caller's
        // raster is returned filled.
        image.copyData(raster.createWritableTranslatedChild(raster.getMinX() - minX, raster.getMinY() - minY));
        return raster;
    }
}
