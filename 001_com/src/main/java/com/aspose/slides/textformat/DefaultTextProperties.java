/*
 * Holds a default value for every text property key in one instance, built when the class is
 * initialized and reached through getInstance. The private constructor fills the inherited
 * ChainedMap with one entry for each of the 26 TextPropertyType constants. TextPropertyCollection
 * uses this table as the parent of its own map, so its getters can cast whatever lookup returns
 * for a key the collection has not set.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.engine.drawing.core.common.ChainedMap;
import com.aspose.slides.engine.drawing.core.common.FixedPoint;
import com.aspose.slides.engine.drawing.core.common.Percentage;
import com.aspose.slides.encoding.drawing.model.fills.DefaultFill;
import com.aspose.slides.encoding.drawing.model.lines.LineFormat;
import com.aspose.slides.support.lang.runtime.core.util.numeric.bits.BitMath;

public class DefaultTextProperties extends ChainedMap
{
    /**
     * Assigned only by the static initializer below, and the constructor is private, so every
     * caller of getInstance shares this one table.
     */
    private static DefaultTextProperties instance;

    private DefaultTextProperties()
    {
        // Keys go through BitMath.bitMask, just as in TextPropertyCollection.setProperty and
        // getProperty, so both maps use the same key form. The int values for capitalization,
        // smart tag ID, strikethrough and underline are passed through it too, matching those
        // setters.
        store(BitMath.bitMask(TextPropertyType.ALTERNATIVE_LANGUAGE), StringHelper.EMPTY);
        store(BitMath.bitMask(TextPropertyType.BOLD), false);
        store(BitMath.bitMask(TextPropertyType.BASELINE), FixedPoint.fromValue(0.0));
        store(BitMath.bitMask(TextPropertyType.BOOKMARK_LINK_TARGET), StringHelper.EMPTY);
        store(BitMath.bitMask(TextPropertyType.CAPITALIZATION), BitMath.bitMask(0));
        store(BitMath.bitMask(TextPropertyType.IS_DIRTY), false);
        store(BitMath.bitMask(TextPropertyType.HAS_SPELLING_ERROR), false);
        store(BitMath.bitMask(TextPropertyType.ITALICS), false);
        store(BitMath.bitMask(TextPropertyType.KERNING), new Percentage());
        store(BitMath.bitMask(TextPropertyType.KUMIMOJI), false);
        store(BitMath.bitMask(TextPropertyType.LANGUAGE), StringHelper.EMPTY);
        store(BitMath.bitMask(TextPropertyType.NO_PROOFING), false);
        store(BitMath.bitMask(TextPropertyType.NORMALIZE_HEIGHTS), false);
        store(BitMath.bitMask(TextPropertyType.SMART_TAGS_CLEAN), true);
        store(BitMath.bitMask(TextPropertyType.SMART_TAG_ID), BitMath.bitMask(0x80000000));
        store(BitMath.bitMask(TextPropertyType.SPACING), new Percentage());
        store(BitMath.bitMask(TextPropertyType.STRIKETHROUGH), BitMath.bitMask(0));
        store(BitMath.bitMask(TextPropertyType.FONT_SIZE), new Percentage(1800));
        store(BitMath.bitMask(TextPropertyType.UNDERLINE), BitMath.bitMask(0));
        // getFill casts this entry to OutlineBuilder, so the stored DefaultFill has to be usable
        // as one.
        store(BitMath.bitMask(TextPropertyType.FILL), new DefaultFill());
        store(BitMath.bitMask(TextPropertyType.OUTLINE), new LineFormat());
        // The highlight color and all four font entries default to null, so their getters and
        // getByType can return null.
        store(BitMath.bitMask(TextPropertyType.HIGHLIGHT_COLOR), null);
        store(BitMath.bitMask(TextPropertyType.LATIN_FONT), null);
        store(BitMath.bitMask(TextPropertyType.EAST_ASIAN_FONT), null);
        store(BitMath.bitMask(TextPropertyType.SYMBOL_FONT), null);
        store(BitMath.bitMask(TextPropertyType.COMPLEX_SCRIPT_FONT), null);
    }

    static
    {
        instance = new DefaultTextProperties();
    }

    public static DefaultTextProperties getInstance()
    {
        return instance;
    }
}
