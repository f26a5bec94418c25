/*
 * ParagraphFormat keeps paragraph formatting in a ChainedMap keyed by the integer ids listed in
 * ParagraphPropertyId. Its typed setters store values under those keys, and its getters look them
 * up and cast them back. A new format's map gets as its parent a wrapper around the shared
 * DefaultParagraphSettings, which holds a value for every key the getters read. addListener,
 * copyFrom and applyDefaults each hand the map a different parent. Bullet format, indent level and
 * tab stops are plain fields outside the map.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.engine.drawing.core.common.ChainedMap;
import com.aspose.slides.engine.drawing.core.common.PropertyKey;
import com.aspose.slides.engine.drawing.core.common.ValueWrapper;
import com.aspose.slides.runtime.lang.system.base.util.internal.conversion.BitMath;

public class ParagraphFormat
{
    /**
     * A single wrapper is built when the class loads and shared as the starting parent of every
     * format.
     */
    private static PropertyKey defaultValueWrapper = new ValueWrapper(DefaultParagraphSettings.getInstance());
    private ChainedMap properties;
    private BulletFormat bulletFormat;
    /**
     * Kept outside the property map, so it starts at 0 and none of the three parent-setting
     * methods touch it.
     */
    private int indentLevel;
    private TextPropertyCollection tabStops;

    public ParagraphFormat()
    {
        this.properties = new ChainedMap();

        this.properties.setParent(defaultValueWrapper);
    }

    public void addListener(TextLineSet listener)
    {
        // Each of the three methods passes a new object to setParent, so whichever one ran last
        // decides the parent the map holds.
        this.properties.setParent(new PropertyChangeRelay(this, listener));
    }

    public void copyFrom(ParagraphFormat other)
    {
        // No values are copied. other's map is wrapped and set as the parent, and keys already
        // stored in this map are left in place.
        this.properties.setParent(new ValueWrapper(other.properties));
    }

    public void applyDefaults(DefaultParagraphSettings defaults)
    {
        this.properties.setParent(new ValueWrapper(defaults));
    }

    private void setValue(int id, Object value)
    {
        properties.store(BitMath.wrap(id), value);
    }

    private Object getValue(int id)
    {
        return properties.lookup(BitMath.wrap(id));
    }

    public BulletFormat getBulletFormat()
    {
        return this.bulletFormat;
    }

    public void setBulletFormat(BulletFormat bulletFormat)
    {
        this.bulletFormat = bulletFormat;
    }

    public int getIndentLevel()
    {
        return this.indentLevel;
    }

    public void setIndentLevel(int indentLevel)
    {
        this.indentLevel = indentLevel;
    }

    public int getAlignment()
    {
        // The key must resolve to an Integer. A null or other type makes the cast or intValue
        // throw, and the defaults provide an Integer for keys 0, 1, 3, 5, 7 and 8.
        return ((Integer) getValue(0)).intValue();
    }

    public void setAlignment(int value)
    {
        setValue(0, BitMath.wrap(value));
    }

    public int getDefaultTabSize()
    {
        return ((Integer) getValue(1)).intValue();
    }

    public void setDefaultTabSize(int value)
    {
        setValue(1, BitMath.wrap(value));
    }

    public boolean isEastAsianLineBreakAllowed()
    {
        return ((Boolean) getValue(2)).booleanValue();
    }

    public void setEastAsianLineBreakAllowed(boolean value)
    {
        // Boolean values are autoboxed straight into the map. The int setters go through
        // BitMath.wrap, and their getters cast the result back to Integer.
        setValue(2, value);
    }

    public int getFontAlignment()
    {
        return ((Integer) getValue(3)).intValue();
    }

    public void setFontAlignment(int value)
    {
        setValue(3, BitMath.wrap(value));
    }

    public boolean isHangingPunctuationAllowed()
    {
        return ((Boolean) getValue(4)).booleanValue();
    }

    public void setHangingPunctuationAllowed(boolean value)
    {
        setValue(4, value);
    }

    public int getTextIndentation()
    {
        return ((Integer) getValue(5)).intValue();
    }

    public void setTextIndentation(int value)
    {
        setValue(5, BitMath.wrap(value));
    }

    public boolean isLatinLineBreakAllowed()
    {
        return ((Boolean) getValue(6)).booleanValue();
    }

    public void setLatinLineBreakAllowed(boolean value)
    {
        setValue(6, value);
    }

    public int getLeftMargin()
    {
        return ((Integer) getValue(7)).intValue();
    }

    public void setLeftMargin(int value)
    {
        setValue(7, BitMath.wrap(value));
    }

    public int getRightMargin()
    {
        return ((Integer) getValue(8)).intValue();
    }

    public void setRightMargin(int value)
    {
        setValue(8, BitMath.wrap(value));
    }

    public boolean isRightToLeftFlowDirection()
    {
        return ((Boolean) getValue(9)).booleanValue();
    }

    public void setRightToLeftFlowDirection(boolean value)
    {
        setValue(9, value);
    }

    public TextPropertyCollection getTabStops()
    {
        // The collection is created on first use and kept in a field, not the map, so a format
        // built by copyFrom still starts with its own empty collection.
        if (this.tabStops == null)
            this.tabStops = new TextPropertyCollection();
        return this.tabStops;
    }

    public RenderContext2 getLineSpacing()
    {
        // The defaults store a LineSpacingCalculator under key 11. A value stored here must
        // implement RenderContext2, or the cast throws.
        return ((RenderContext2) getValue(11));
    }

    public void setLineSpacing(RenderContext2 value)
    {
        setValue(11, value);
    }

    public RenderContext2 getSpaceAfter()
    {
        return ((RenderContext2) getValue(12));
    }

    public void setSpaceAfter(RenderContext2 value)
    {
        setValue(12, value);
    }

    public RenderContext2 getSpaceBefore()
    {
        return ((RenderContext2) getValue(13));
    }

    public void setSpaceBefore(RenderContext2 value)
    {
        setValue(13, value);
    }

    /**
     * Gives other classes in this package the format's own map object itself, not a copy.
     */
    static ChainedMap getProperties(ParagraphFormat format)
    {
        return format.properties;
    }
}
