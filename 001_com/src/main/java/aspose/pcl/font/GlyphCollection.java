package aspose.pcl.font;

import java.util.List;
import java.util.Map;

/**
 * The set of glyphs for the font descriptor
 */
public class GlyphCollection<H extends FontDescriptor, C extends Glyph>
{
    /**
     * The parent FontDescriptor
     */
    private H parent;

    /**
     * The list of glyphs available in this collection
     */
    protected List<C> glyphs;

    /**
     * The map of glyphs according to character mapping
     */
    protected Map<Integer, C> glyphsByCode;

    /**
     * The number of glyphs available in this collection
     */
    public int count;

    /**
     * The Collection name
     * if was specified
     */
    public String name;

    /**
     * Subclasses must create glyphs and glyphsByCode; addGlyph and the lookups need both.
     */
    public GlyphCollection(H parent, int count)
    {
        this.parent = parent;
        this.count = count;
    }

    public GlyphCollection(H parent, String name, int count)
    {
        this.parent = parent;
        this.name = name;
        this.count = count;
    }

    /**
     * Get the parent Font Descriptor
     */
    public final FontDescriptor getParent()
    {
        return (FontDescriptor) parent;
    }

    /**
     * Get the list of glyphs
     */
    public final List<C> getGlyphs()
    {
        return glyphs;
    }

    /**
     * Get the space glyph from this collection
     */
    public final Glyph getSpaceGlyph(int spaceCharacter)
    {
        // Looks up the given space character code and returns null when no glyph was added under it.
        return glyphsByCode.get(spaceCharacter);
    }

    /**
     * Add the glyph
     */
    public final void addGlyph(C glyph, int code)
    {
        // The list keeps every glyph added, while a repeated code replaces the earlier map entry.
        glyphs.add(glyph);
        glyphsByCode.put(code, glyph);
    }
}
