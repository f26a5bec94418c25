/*
 * Presents a BufferedImage as a RenderedImage whose origin is moved to (originX, originY). Size,
 * color model, sample model and tile counts come from the source. The min coordinates, tile grid
 * offsets and every returned raster are shifted by the origin. When rendering hints are given,
 * they are exposed as the HINTS_OBSERVED property, and that name is added to the source's property
 * names if it is absent.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

final class TranslatedRenderedImage implements RenderedImage
{

    private BufferedImage source;
    private int originX, originY;
    private RenderingHints hints;
    private String[] propertyNames;

    @SuppressWarnings("unused")
    private TranslatedRenderedImage()
    {
    }

    /**
     * Builds the property-name list once. Source names {"a","b"} with hints give
     * {"a","b","HINTS_OBSERVED"}. No source names with hints give {"HINTS_OBSERVED"}. With no
     * hints, the source's list, possibly null, is used as it is.
     */
    public TranslatedRenderedImage(BufferedImage source, int translateX, int translateY, RenderingHints hints)
    {
        originX = translateX;
        originY = translateY;
        this.source = source;
        this.hints = hints;
        String[] names = source.getPropertyNames();

        if (this.hints != null)
        {
            boolean present = false;

            if (names != null)
            {
                for (int i = 0; i < names.length; i++)
                {
                    if ("HINTS_OBSERVED".equals(names[i]))
                    {
                        present = true;
                        break;
                    }
                }
            }

            // If the source already lists the name, the array is reused, which keeps the name from
            // appearing twice.
            if (present)
            {
                propertyNames = names;
            }
            else
            {
                propertyNames = new String[(names != null) ? (names.length + 1) : 1];

                if (names != null)
                {
                    for (int i = 0; i < names.length; i++)
                    {
                        propertyNames[i] = names[i];
                    }
                }

                propertyNames[propertyNames.length - 1] = "HINTS_OBSERVED";
            }
        }
        else
        {
            propertyNames = names;
        }
    }

    /**
     * The only source is the wrapped image.
     */
    public final java.util.Vector getSources()
    {
        java.util.Vector properties;
        (properties = new java.util.Vector(1)).add(source);
        return properties;
    }

    /**
     * HINTS_OBSERVED is answered from the stored hints, or with Image.UndefinedProperty when there
     * are none. Every other name goes to the source.
     */
    public final Object getProperty(String name)
    {
        if ("HINTS_OBSERVED".equals(name))
        {
            if (this.hints != null)
            {
                return hints;
            }
            else
            {
                return java.awt.Image.UndefinedProperty;
            }
        }

        return source.getProperty(name);
    }

    public final String[] getPropertyNames()
    {
        return propertyNames;
    }

    public final java.awt.image.ColorModel getColorModel()
    {
        return source.getColorModel();
    }

    public final java.awt.image.SampleModel getSampleModel()
    {
        return source.getSampleModel();
    }

    public final int getWidth()
    {
        return source.getWidth();
    }

    public final int getHeight()
    {
        return source.getHeight();
    }

    public final int getMinX()
    {
        return originX;
    }

    public final int getMinY()
    {
        return originY;
    }

    public final int getNumXTiles()
    {
        return source.getNumXTiles();
    }

    public final int getNumYTiles()
    {
        return source.getNumYTiles();
    }

    /**
     * Tile indices start at 0 because the tile grid offset equals the origin, so tile (0,0) starts
     * at (originX, originY).
     */
    public final int getMinTileX()
    {
        return 0;
    }

    public final int getMinTileY()
    {
        return 0;
    }

    public final int getTileWidth()
    {
        return source.getTileWidth();
    }

    public final int getTileHeight()
    {
        return source.getTileHeight();
    }

    public final int getTileGridXOffset()
    {
        return originX;
    }

    public final int getTileGridYOffset()
    {
        return originY;
    }

    public final java.awt.image.Raster getTile(int tileX, int tileY)
    {
        Raster sourceTile;

        sourceTile = source.getTile(tileX, tileY);
        // The child raster shares the source tile's data but reports its min corner at the origin,
        // matching getTileGridXOffset and getTileGridYOffset.
        return sourceTile.createTranslatedChild(originX, originY);
    }

    public final java.awt.image.Raster getData()
    {
        // The whole source raster, moved so its min corner is at the origin.
        return source.getData().createTranslatedChild(originX, originY);
    }

    public final java.awt.image.Raster getData(Rectangle rect)
    {
        java.awt.image.Raster rasterResult = null;
        Rectangle sourceRect;

        // request the source area in untranslated coordinates
        sourceRect = new Rectangle(rect.x - originX, rect.y - originY, rect.width, rect.height);
        // With origin (100,50), a request for (110,60,20,10) reads source area (10,10,20,10).
        rasterResult = source.getData(sourceRect);
        // Moves the result back to the caller's coordinates, so its min corner is (110,60) in the
        // example above.
        rasterResult = rasterResult.createTranslatedChild(rect.x, rect.y);

        return rasterResult;
    }

    public final WritableRaster copyData(WritableRaster outRaster)
    {
        java.awt.image.WritableRaster writableRasterResult = null;

        if (outRaster == null)
        {
            // With no target, the source allocates and returns a new raster covering the whole
            // source.
            writableRasterResult = source.copyData(outRaster);
        }
        else
        {
            // Writes go through a child view of outRaster shifted by the origin. With outRaster
            // min (100,50) and origin (100,50), the child's min is (0,0), so source pixel (0,0)
            // lands at outRaster's (100,50).
            source.copyData(outRaster.createWritableTranslatedChild(outRaster.getMinX() - originX,
                outRaster.getMinY() - originY));
            // The child shares outRaster's data, so outRaster itself now holds the copied pixels
            // and is returned.
            writableRasterResult = outRaster;
        }

        return writableRasterResult;
    }
}
