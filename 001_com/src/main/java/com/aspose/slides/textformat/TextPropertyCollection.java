/*
 * Holds one set of text run properties, each stored under a TextPropertyType key in a private
 * ChainedMap. Setters store into this object's own map, and getters call lookup on it and cast the
 * result to the type that key carries. The map's parent supplies keys not stored here. The
 * constructor points that parent at the shared DefaultTextProperties table, while copyFrom,
 * setDefaults and bind each hand it a different source. getFlags and getByType derive summary
 * values from the same getters.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.engine.drawing.core.common.ChainedMap;
import com.aspose.slides.engine.drawing.core.common.FixedPoint;
import com.aspose.slides.engine.drawing.core.common.Percentage;
import com.aspose.slides.engine.drawing.core.common.PropertyKey;
import com.aspose.slides.engine.drawing.core.common.ValueWrapper;
import com.aspose.slides.encoding.drawing.model.fills.OutlineBuilder;
import com.aspose.slides.encoding.drawing.model.lines.LineFormat;
import com.aspose.slides.encoding.drawing.model.colors.ColorFormat;
import com.aspose.slides.support.lang.runtime.core.util.numeric.bits.BitMath;

public class TextPropertyCollection
{
    /**
     * Built once for the class and shared by every instance the constructor creates; it wraps the
     * DefaultTextProperties singleton.
     */
    private static PropertyKey defaultFactory = new ValueWrapper(DefaultTextProperties.getInstance());
    /**
     * Owned by this collection alone, and only setProperty writes to it.
     */
    private ChainedMap store = new ChainedMap();

    public TextPropertyCollection()
    {
        this.store.setParent(defaultFactory);
    }

    /**
     * Makes the other collection's map the parent of this one without writing anything into this
     * map, so its own entries stay as they were. A null argument throws NullPointerException when
     * font.store is read.
     */
    public void copyFrom(TextPropertyCollection font)
    {
        this.store.setParent(new ValueWrapper(font.store));
    }

    /**
     * Maps 0 to the Latin font, 1 to East Asian, 2 to symbol and 3 to complex script. Any other
     * value, including negatives, throws ArgumentOutOfRangeException3 naming fontType, and the
     * result may be null because those four keys default to null.
     */
    public RunPropertiesBase getByType(int fontType)
    {
        switch (fontType)
        {
            case 0:
                {
                    return this.getLatinFont();
                }
            case 1:
                {
                    return this.getEastAsianFont();
                }
            case 2:
                {
                    return this.getSymbolFont();
                }
            case 3:
                {
                    return this.getComplexScriptFont();
                }
        }
        throw new ArgumentOutOfRangeException3("fontType");
    }

    /**
     * Packs four style checks into bits: 1 for bold, 2 for italics, 4 for any nonzero underline
     * and 8 for any nonzero strikethrough. Bold text with underline value 1 and no italics or
     * strikethrough gives 1 | 4 = 5, and the order of the ORs does not change the result.
     */
    public int getFlags()
    {
        int v = 0;
        v |= (this.getBold()) ? 1 : 0;
        v |= (this.getUnderline() != 0) ? 4 : 0;
        v |= (this.getItalics()) ? 2 : 0;
        v |= (this.getStrikethrough() != 0) ? 8 : 0;
        return v;
    }

    /**
     * Works like the constructor but parents this map to the given table instead of the shared
     * singleton wrapper, leaving stored entries untouched.
     */
    public void setDefaults(DefaultTextProperties defaultProperties)
    {
        this.store.setParent(new ValueWrapper(defaultProperties));
    }

    // Chains this collection to a source built from both inputs.
    public void bind(LineList a, Bracket b)
    {
        // Calls the same setParent as the constructor, copyFrom and setDefaults, so all of these
        // act on one parent setting of this map.
        this.store.setParent(new CombinedPropertySource(a, b));
    }

    /**
     * Every setter goes through here, and the key passes through BitMath.bitMask in the same form
     * DefaultTextProperties uses, so both maps agree on keys.
     */
    private void setProperty(int key, Object obj)
    {
        store.store(BitMath.bitMask(key), obj);
    }

    /**
     * Callers cast the result, so a stored value of another type fails with ClassCastException.
     */
    private Object getProperty(int key)
    {
        return store.lookup(BitMath.bitMask(key));
    }

    public String getAlternativeLanguage()
    {
        return ((String)getProperty(TextPropertyType.ALTERNATIVE_LANGUAGE));
    }

    public void setAlternativeLanguage(String value)
    {
        setProperty(TextPropertyType.ALTERNATIVE_LANGUAGE, value);
    }

    /**
     * Unboxing means a null result throws NullPointerException, and the same holds for every
     * boolean and int getter here. The defaults table holds a non-null value for each of those
     * keys.
     */
    public boolean getBold()
    {
        return ((Boolean)getProperty(TextPropertyType.BOLD));
    }

    public void setBold(boolean value)
    {
        setProperty(TextPropertyType.BOLD, value);
    }

    public FixedPoint getBaseline()
    {
        return ((FixedPoint)getProperty(TextPropertyType.BASELINE));
    }

    public void setBaseline(FixedPoint value)
    {
        setProperty(TextPropertyType.BASELINE, value);
    }

    public String getBookmarkLinkTarget()
    {
        return ((String)getProperty(TextPropertyType.BOOKMARK_LINK_TARGET));
    }

    public void setBookmarkLinkTarget(String value)
    {
        setProperty(TextPropertyType.BOOKMARK_LINK_TARGET, value);
    }

    /**
     * The cast requires an Integer, while setCapitalization stores BitMath.bitMask(value) rather
     * than the raw int, as the other int setters do.
     */
    public int getCapitalization()
    {
        return ((Integer)getProperty(TextPropertyType.CAPITALIZATION));
    }

    public void setCapitalization(int value)
    {
        setProperty(TextPropertyType.CAPITALIZATION, BitMath.bitMask(value));
    }

    public boolean getIsDirty()
    {
        return ((Boolean)getProperty(TextPropertyType.IS_DIRTY));
    }

    public void setIsDirty(boolean value)
    {
        setProperty(TextPropertyType.IS_DIRTY, value);
    }

    public boolean getHasSpellingError()
    {
        return ((Boolean)getProperty(TextPropertyType.HAS_SPELLING_ERROR));
    }

    public void setHasSpellingError(boolean value)
    {
        setProperty(TextPropertyType.HAS_SPELLING_ERROR, value);
    }

    public boolean getItalics()
    {
        return ((Boolean)getProperty(TextPropertyType.ITALICS));
    }

    public void setItalics(boolean value)
    {
        setProperty(TextPropertyType.ITALICS, value);
    }

    public Percentage getKerning()
    {
        return ((Percentage)getProperty(TextPropertyType.KERNING));
    }

    public void setKerning(Percentage value)
    {
        setProperty(TextPropertyType.KERNING, value);
    }

    public boolean getKumimoji()
    {
        return ((Boolean)getProperty(TextPropertyType.KUMIMOJI));
    }

    public void setKumimoji(boolean value)
    {
        setProperty(TextPropertyType.KUMIMOJI, value);
    }

    public String getLanguage()
    {
        return ((String)getProperty(TextPropertyType.LANGUAGE));
    }

    public void setLanguage(String value)
    {
        setProperty(TextPropertyType.LANGUAGE, value);
    }

    public boolean getNoProofing()
    {
        return ((Boolean)getProperty(TextPropertyType.NO_PROOFING));
    }

    public void setNoProofing(boolean value)
    {
        setProperty(TextPropertyType.NO_PROOFING, value);
    }

    public boolean getNormalizeHeights()
    {
        return ((Boolean)getProperty(TextPropertyType.NORMALIZE_HEIGHTS));
    }

    public void setNormalizeHeights(boolean value)
    {
        setProperty(TextPropertyType.NORMALIZE_HEIGHTS, value);
    }

    public boolean getSmartTagsClean()
    {
        return ((Boolean)getProperty(TextPropertyType.SMART_TAGS_CLEAN));
    }

    public void setSmartTagsClean(boolean value)
    {
        setProperty(TextPropertyType.SMART_TAGS_CLEAN, value);
    }

    public int getSmartTagID()
    {
        return ((Integer)getProperty(TextPropertyType.SMART_TAG_ID));
    }

    public void setSmartTagID(int value)
    {
        setProperty(TextPropertyType.SMART_TAG_ID, BitMath.bitMask(value));
    }

    public Percentage getSpacing()
    {
        return ((Percentage)getProperty(TextPropertyType.SPACING));
    }

    public void setSpacing(Percentage value)
    {
        setProperty(TextPropertyType.SPACING, value);
    }

    public int getStrikethrough()
    {
        return ((Integer)getProperty(TextPropertyType.STRIKETHROUGH));
    }

    public void setStrikethrough(int value)
    {
        setProperty(TextPropertyType.STRIKETHROUGH, BitMath.bitMask(value));
    }

    public Percentage getFontSize()
    {
        return ((Percentage)getProperty(TextPropertyType.FONT_SIZE));
    }

    public void setFontSize(Percentage value)
    {
        setProperty(TextPropertyType.FONT_SIZE, value);
    }

    public int getUnderline()
    {
        return ((Integer)getProperty(TextPropertyType.UNDERLINE));
    }

    public void setUnderline(int value)
    {
        setProperty(TextPropertyType.UNDERLINE, BitMath.bitMask(value));
    }

    public OutlineBuilder getFill()
    {
        return ((OutlineBuilder)getProperty(TextPropertyType.FILL));
    }

    public void setFill(OutlineBuilder value)
    {
        setProperty(TextPropertyType.FILL, value);
    }

    public LineFormat getOutline()
    {
        return ((LineFormat)getProperty(TextPropertyType.OUTLINE));
    }

    public void setOutline(LineFormat value)
    {
        setProperty(TextPropertyType.OUTLINE, value);
    }

    /**
     * The defaults table holds null here, so this returns null unless a value is set in this map
     * or a parent.
     */
    public ColorFormat getHighlightColor()
    {
        return ((ColorFormat)getProperty(TextPropertyType.HIGHLIGHT_COLOR));
    }

    public void setHighlightColor(ColorFormat value)
    {
        setProperty(TextPropertyType.HIGHLIGHT_COLOR, value);
    }

    /**
     * The four font getters return different types, and getByType returns each of them as
     * RunPropertiesBase.
     */
    public TextEffect getLatinFont()
    {
        return ((TextEffect)getProperty(TextPropertyType.LATIN_FONT));
    }

    public void setLatinFont(TextEffect value)
    {
        setProperty(TextPropertyType.LATIN_FONT, value);
    }

    public EffectDag getEastAsianFont()
    {
        return ((EffectDag)getProperty(TextPropertyType.EAST_ASIAN_FONT));
    }

    public void setEastAsianFont(EffectDag value)
    {
        setProperty(TextPropertyType.EAST_ASIAN_FONT, value);
    }

    public TextEffectList getSymbolFont()
    {
        return ((TextEffectList)getProperty(TextPropertyType.SYMBOL_FONT));
    }

    public void setSymbolFont(TextEffectList value)
    {
        setProperty(TextPropertyType.SYMBOL_FONT, value);
    }

    public HighlightColor getComplexScriptFont()
    {
        return ((HighlightColor)getProperty(TextPropertyType.COMPLEX_SCRIPT_FONT));
    }

    public void setComplexScriptFont(HighlightColor value)
    {
        setProperty(TextPropertyType.COMPLEX_SCRIPT_FONT, value);
    }
}
