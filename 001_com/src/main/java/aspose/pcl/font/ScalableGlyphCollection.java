/*
 * Glyph collection for TrueType font descriptors that creates the backing list and code map the
 * base class leaves unset. The unnamed constructor always uses default capacities; the named one
 * presizes both to the declared count.
 */
package aspose.pcl.font;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The set of glyphs in the scalable font
 */
public final class ScalableGlyphCollection extends GlyphCollection<TrueTypeFont, ScalableGlyph>
{
    public ScalableGlyphCollection(TrueTypeFont descriptor, int count)
    {
        super(descriptor, count);
        glyphs = new ArrayList<>();
        glyphsByCode = new HashMap<>();
    }

    public ScalableGlyphCollection(TrueTypeFont descriptor, String name, int count)
    {
        super(descriptor, name, count);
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
