/*
 * Glyph collection for bitmap font descriptors that creates the backing list and code map the base
 * class leaves unset. The unnamed constructor always uses default capacities; the named one
 * presizes both to the declared count.
 */
package aspose.pcl.font;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The set of glyphs in the bitmap font
 */
public final class BitmapGlyphCollection extends GlyphCollection<BitmapFontDescriptor, BitmapGlyph>
{
    public BitmapGlyphCollection(BitmapFontDescriptor parent, int count)
    {
        super(parent, count);
        glyphs = new ArrayList<>();
        glyphsByCode = new HashMap<>();
    }

    public BitmapGlyphCollection(BitmapFontDescriptor parent, String name, int count)
    {
        super(parent, name, count);
        // Zero keeps default capacities; a negative count reaches the sized constructors, which
        // throw IllegalArgumentException.
        if (count == 0)
        {
            glyphs = new ArrayList<>();
            glyphsByCode = new HashMap<>();
        }
        else
        {
            glyphs = new ArrayList<>(count);
            glyphsByCode = new HashMap<>(count);
        }
    }
}
