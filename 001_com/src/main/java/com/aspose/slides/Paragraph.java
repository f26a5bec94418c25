/*
 * Holds a paragraph's formatting and its portions, and resolves each formatting value through a
 * chain of fallbacks. Most fields store -1 (pictureBulletId uses -2) to mean unset, and getters
 * then read the master style of the owning text holder at the paragraph's depth, sometimes
 * checking the text ruler first and clamping or defaulting what remains. Four bullet flags are
 * kept in bit masks: explicitFlags marks which were set, flagValues holds their set values, and
 * cachedFlags marks which resolved values are current. Setters store a value and call
 * notifyChanged, which reports to parentCollection when the paragraph is attached. Raw accessors
 * expose the stored sentinels, while copy and resolveRawValues turn inherited values into explicit
 * ones.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.runtime.runtime.system.system.system.collections.runtime.CollectionIterators;
import java.awt.Color;
import java.util.Iterator;

public final class Paragraph
{
    /**
     * Each constructor links this collection back to the paragraph through its owner field, and
     * setTextInternal replaces its contents wholesale.
     */
    private PortionCollection portions = new PortionCollection();

    /**
     * Zero is also the unset state, so getDepth may derive the depth from the paragraph's position
     * in a master text holder.
     */
    short depth = 0;
    /**
     * Bit masks over the four bullet flags: 1 for bullet shown, 2 for hard font, 4 for hard color
     * and 8 for hard size. explicitFlags marks the flags set on this paragraph, flagValues holds
     * their values, and cachedFlags marks the flags whose resolved value is held in the matching
     * boolean field below.
     */
    int explicitFlags = 0;
    short flagValues = 0;
    int cachedFlags = 0;
    /**
     * Cached resolved flag values, valid only while the matching cachedFlags bit is set.
     */
    boolean bulletEnabled = false;
    boolean bulletHardFontValue = false;
    boolean bulletHardColorValue = false;
    boolean bulletHardSizeValue = false;
    /**
     * In this field and most short fields below, -1 means the value is inherited from the master
     * style at this paragraph's depth.
     */
    short bulletCharacter = -1;
    short bulletFontIndex = -1;
    short bulletHeight = -1;
    /**
     * The paragraph's own bullet color, consulted only while bulletColorInherited is false; a
     * non-negative bulletColorIndex selects a scheme color instead.
     */
    Color2 ownBulletColor = new Color2();
    int bulletColorIndex = -1;
    boolean bulletColorInherited = true;
    boolean lineBreakFlag = false;
    int outlineLevel = 0;
    /**
     * Here -2 means unset, because -1 is a real value meaning no picture bullet.
     */
    short pictureBulletId = -2;
    /**
     * A value of 0 turns numbering off, 1 marks numbering as set on this paragraph, and -1 defers
     * to the master style; see getNumberedBulletStartWith.
     */
    short numberedBulletAuto = -1;
    short numberedBulletStyle = -1;
    short numberedBulletStart = -1;
    private int alignment = -1;
    short spaceWithin = -1;
    short spaceBefore = -1;
    short spaceAfter = -1;
    short eastAsianLineBreak = -1;
    short latinWordBreak = -1;
    short hangingPunctuation = -1;
    short fontAlignmentMode = -1;
    short bulletOffset = -1;
    short textOffset = -1;
    short tabInterval = -1;
    /**
     * Null while detached, in which case notifyChanged does nothing and getTextHolder falls back
     * to NullTextHolder.
     */
    ParagraphCollection parentCollection = null;

    public Paragraph()
    {
        // The own bullet color starts empty, so a color appears only after applyBulletColor or a
        // scheme index supplies one.
        Color2.EMPTY.copyTo(ownBulletColor);
        portions.owner = this;
    }

    /**
     * Copies the stored raw values, sentinels included, so inherited values stay inherited;
     * parentCollection is not copied, so the new paragraph starts detached.
     */
    public Paragraph(Paragraph source)
    {
        // Unlike the other lines, this goes through getDepth, so a derived position may be stored
        // in place of a raw 0.
        depth = source.getDepth();
        explicitFlags = source.explicitFlags;
        flagValues = source.flagValues;
        // The cached bits are copied together with the boolean values, so flags resolved against
        // the source's holder are reused until the cache is cleared.
        cachedFlags = source.cachedFlags;
        bulletEnabled = source.bulletEnabled;
        bulletHardFontValue = source.bulletHardFontValue;
        bulletHardColorValue = source.bulletHardColorValue;
        bulletHardSizeValue = source.bulletHardSizeValue;
        bulletCharacter = source.bulletCharacter;
        bulletFontIndex = source.bulletFontIndex;
        bulletHeight = source.bulletHeight;
        // Passing 255 to fromArgb makes the copied color fully opaque.
        Color2.fromArgb(255, source.ownBulletColor.copy()).copyTo(ownBulletColor);
        bulletColorIndex = source.bulletColorIndex;
        bulletColorInherited = source.bulletColorInherited;
        lineBreakFlag = source.lineBreakFlag;
        outlineLevel = source.outlineLevel;
        pictureBulletId = source.pictureBulletId;
        numberedBulletAuto = source.numberedBulletAuto;
        numberedBulletStyle = source.numberedBulletStyle;
        numberedBulletStart = source.numberedBulletStart;
        alignment = source.alignment;
        spaceWithin = source.spaceWithin;
        spaceBefore = source.spaceBefore;
        spaceAfter = source.spaceAfter;
        eastAsianLineBreak = source.eastAsianLineBreak;
        latinWordBreak = source.latinWordBreak;
        hangingPunctuation = source.hangingPunctuation;
        fontAlignmentMode = source.fontAlignmentMode;
        bulletOffset = source.bulletOffset;
        textOffset = source.textOffset;
        tabInterval = source.tabInterval;
        portions.owner = this;
        for (int i = 0; i < source.getPortions().getCount(); i++)
        {
            // Each portion is duplicated through the Portion copy constructor, so the two
            // paragraphs do not share portion objects.
            portions.add(new Portion(source.getPortions().get_Item(i)));
        }
    }

    // Creates a copy with all inherited values resolved into explicit ones.
    Paragraph copy()
    {
        // The target is detached, so its setters' notifications have no effect, and its flag
        // setters compare against values resolved from NullTextHolder's style; a flag equal to
        // that default is not marked explicit.
        Paragraph target = new Paragraph(0);
        target.depth = getDepth();
        target.explicitFlags = explicitFlags;
        target.flagValues = flagValues;
        target.hasBullet(hasBullet());
        target.isBulletHardFont(isBulletHardFont());
        target.isBulletHardColor(isBulletHardColor());
        target.isBulletHardSize(isBulletHardSize());
        // setBulletCharacter also resets numberedBulletStart and pictureBulletId; later lines
        // restore both, so this call must stay before them.
        target.setBulletCharacter(getBulletCharacter());
        target.setBulletFontIndex(getBulletFontIndex());
        target.setBulletHeight(getBulletHeight());
        // The effective fill may come from the first portion or from a scheme color, and it
        // becomes the target's own color.
        target.applyBulletColor(getEffectiveBulletFill().copy());
        // These assignments run after applyBulletColor, so even an empty fill, which
        // applyBulletColor marks as inherited, leaves the target with its own color.
        target.bulletColorIndex = -1;
        target.bulletColorInherited = false;
        target.lineBreakFlag = false;
        target.outlineLevel = outlineLevel;
        // setPictureBulletId stores a numbering start of 0 for ids of 0 or more, and the raw
        // assignment of numberedBulletStart below overwrites that.
        target.setPictureBulletId(getPictureBulletId());
        target.numberedBulletAuto = numberedBulletAuto;
        target.numberedBulletStyle = numberedBulletStyle;
        target.numberedBulletStart = numberedBulletStart;
        target.setAlignment(getAlignment());
        target.setSpaceWithin(getSpaceWithin());
        target.setSpaceBefore(getSpaceBefore());
        target.setSpaceAfter(getSpaceAfter());
        target.setEastAsianLineBreak(getEastAsianLineBreak());
        // These three fields are copied raw, so inherited values stay inherited in the copy.
        target.latinWordBreak = latinWordBreak;
        target.hangingPunctuation = hangingPunctuation;
        target.fontAlignmentMode = fontAlignmentMode;
        target.setBulletOffset(getBulletOffset());
        target.setTextOffset(getTextOffset());
        target.setTabInterval(getTabInterval());
        target.portions.owner = target;
        for (int i = 0; i < getPortions().getCount(); i++)
        {
            target.portions.add(getPortions().get_Item(i).copy());
        }
        return target;
    }

    Paragraph(int unused)
    {
        this();
    }

    /**
     * Compares mostly the stored raw fields, so an inherited value and an equal explicit value
     * count as different; only the four flags are compared after resolution, and depth uses the
     * raw field, not getDepth.
     */
    boolean hasSameFormat(Paragraph other)
    {
        if (depth != other.depth ||
          hasBullet() != other.hasBullet())
            return false;
        if (isBulletHardFont() != other.isBulletHardFont() ||
          isBulletHardColor() != other.isBulletHardColor() ||
          isBulletHardSize() != other.isBulletHardSize())
            return false;
        if (bulletCharacter != other.bulletCharacter ||
          bulletFontIndex != other.bulletFontIndex ||
          bulletHeight != other.bulletHeight)
            return false;
        if (bulletColorIndex != other.bulletColorIndex)
            return false;
        // The own color only matters when no scheme color index is used.
        if (bulletColorIndex < 0)
        {
            // Either both colors must be empty or both set, and only the low 24 RGB bits are
            // compared, so 0x80FF0000 and 0xFFFF0000 match.
            if (ownBulletColor.isEmpty() != other.ownBulletColor.isEmpty() ||
              (ownBulletColor.toArgb() & 0xffffff) !=
                (other.ownBulletColor.toArgb() & 0xffffff))
                return false;
        }
        if (outlineLevel != other.outlineLevel ||
          pictureBulletId != other.pictureBulletId ||
          numberedBulletAuto != other.numberedBulletAuto ||
          numberedBulletStyle != other.numberedBulletStyle ||
          numberedBulletStart != other.numberedBulletStart ||
          alignment != other.alignment ||
          spaceWithin != other.spaceWithin ||
          spaceBefore != other.spaceBefore ||
          spaceAfter != other.spaceAfter ||
          eastAsianLineBreak != other.eastAsianLineBreak ||
          latinWordBreak != other.latinWordBreak ||
          hangingPunctuation != other.hangingPunctuation ||
          fontAlignmentMode != other.fontAlignmentMode ||
          bulletOffset != other.bulletOffset ||
          textOffset != other.textOffset ||
          tabInterval != other.tabInterval)
            return false;
        return true;
    }

    /**
     * A lookup runs only when the stored depth is 0. For a Rectangle that is a master text holder,
     * the depth is this paragraph's index among the frame's paragraphs, so the third paragraph
     * gets 2. Otherwise, or when the paragraph is not found, the stored depth is returned.
     */
    public short getDepth()
    {
        short result = depth;
        if (result == 0)
        {
            TextHolder holder = getTextHolder();
            if (holder instanceof TextFrame)
            {
                TextFrame tf = (TextFrame)holder;
                Rectangle owner = tf.parentShape instanceof Rectangle
                  ? (Rectangle)tf.parentShape : null;
                // In master text holders the depth is the paragraph's position.
                if (owner != null && owner.isMasterTextHolder() &&
                  tf.getParagraphs().getCount() > 0)
                {
                    for (int i = 0; i < tf.getParagraphs().getCount(); i++)
                    {
                        if (tf.getParagraphs().get_Item(i) == this)
                            return (short)i;
                    }
                }
            }
        }
        return depth;
    }

    public void setDepth(short value)
    {
        if (depth != value)
        {
            depth = value;
            notifyChanged();
        }
    }

    // Marks the flag as explicitly set and stores its value.
    private void setFlag(int flag, boolean on)
    {
        // Setting the cached bit makes later getters return the just-stored boolean without
        // consulting flagValues or the master style.
        cachedFlags = cachedFlags | flag;
        explicitFlags = explicitFlags | flag;
        if (on)
            flagValues = (short)((flagValues & 0xFFFF) | (flag & 0xFFFF));
        else
            flagValues = (short)((flagValues & 0xFFFF) & ~(flag & 0xFFFF));
    }

    /**
     * Resolves once and caches the result: an explicit value from flagValues wins, otherwise bit 1
     * of the master style's bulletFlags decides.
     */
    public boolean hasBullet()
    {
        if ((cachedFlags & 1) == 0)
        {
            if ((explicitFlags & 1) == 0)
                bulletEnabled =
                  (getMasterStyle().paragraphFormat.bulletFlags & 1) ==
                  1;
            else
                bulletEnabled = (flagValues & 1) == 1;
            // While detached, the value comes from NullTextHolder's style, so every cached bit is
            // cleared, not just this one, and all flags are looked up again once the paragraph is
            // attached.
            if (getTextHolder() == NullTextHolder.INSTANCE)
                cachedFlags = 0;
            else
                cachedFlags = cachedFlags | 1;
        }
        return bulletEnabled;
    }

    public void hasBullet(boolean value)
    {
        // Because this compares against the resolved value, setting a value the paragraph already
        // inherits is not recorded as explicit.
        if (hasBullet() == value)
            return;
        bulletEnabled = value;
        setFlag(1, value);
        notifyChanged();
    }

    /**
     * Uses the same resolve-and-cache scheme as hasBullet, on bit 4.
     */
    public boolean isBulletHardColor()
    {
        if ((cachedFlags & 4) == 0)
        {
            if ((explicitFlags & 4) == 0)
                bulletHardColorValue =
                  (getMasterStyle().paragraphFormat.bulletFlags & 4) != 0;
            else
                bulletHardColorValue = (flagValues & 4) != 0;
            if (getTextHolder() == NullTextHolder.INSTANCE)
                cachedFlags = 0;
            else
                cachedFlags = cachedFlags | 4;
        }
        return bulletHardColorValue;
    }

    public void isBulletHardColor(boolean value)
    {
        if (isBulletHardColor() == value)
            return;
        bulletHardColorValue = value;
        setFlag(4, value);
        // Changes to bullet details send a notification only while bullets are shown.
        if (hasBullet())
            notifyChanged();
    }

    /**
     * Without a hard color and with at least one portion, the bullet follows the first portion's
     * color. Otherwise a Notes holder uses scheme color 1 when the color is inherited, or its
     * indexed scheme color. Other holders use the master style's color when inherited and
     * non-empty, or the slide's scheme color for a non-negative index, or else the own color.
     * Anything left unresolved falls back to Color2.defaultColor.
     */
    Color2 getEffectiveBulletFill()
    {
        if (isBulletHardColor() || getPortions().getCount() <= 0)
        {
            if (getTextHolder() instanceof Notes)
            {
                if (bulletColorInherited)
                    return ((Notes)getTextHolder()).getSchemeColor(1);
                // In a Notes holder the own color is never consulted, so a non-inherited color
                // with index -1 ends at the default.
                if (bulletColorIndex != -1)
                    return ((Notes)getTextHolder()).getSchemeColor(bulletColorIndex);
            }
            else
            {
                if (bulletColorInherited)
                {
                    Color2 c =
                      getTextHolder().getMasterStyle(getDepth()).paragraphFormat.bulletColor.copy();
                    if (!c.isEmpty())
                        return c;
                }
                else
                {
                    if (bulletColorIndex >= 0)
                    {
                        BaseSlide slide = getTextHolder().getSlide();
                        // A holder without a slide skips the scheme color and goes on to the own
                        // color.
                        if (slide != null)
                            return slide.getSchemeColor(bulletColorIndex);
                    }
                    if (!ownBulletColor.isEmpty())
                        return ownBulletColor;
                }
            }
            return Color2.defaultColor();
        }
        return getPortions().get_Item(0).resolveColor();
    }

    public Color getBulletColor()
    {
        return getEffectiveBulletFill().toJavaColor();
    }

    /**
     * A non-empty fill becomes the own color, made opaque, and turns the hard color flag on. An
     * empty fill only marks the color inherited, leaving ownBulletColor and the hard flag as they
     * were.
     */
    void applyBulletColor(Color2 newFill)
    {
        if (!newFill.isEmpty())
        {
            bulletColorInherited = false;
            Color2.fromArgb(255, newFill.copy())
              .copyTo(ownBulletColor);
            isBulletHardColor(true);
        }
        else
        {
            bulletColorInherited = true;
        }
        if (hasBullet())
            notifyChanged();
    }

    public void setBulletColor(Color value)
    {
        applyBulletColor(Color2.fromJavaColor(value));
    }

    /**
     * Returns -1 while the color is inherited, whatever index is stored.
     */
    public short getBulletColorIndex()
    {
        return (short)(bulletColorInherited ? -1 : bulletColorIndex);
    }

    public void setBulletColorIndex(short value)
    {
        // A negative index leaves the inherited state unchanged, so setting -1 alone does not
        // switch the color back to inheritance.
        if (value >= 0)
            bulletColorInherited = false;
        bulletColorIndex = value;
    }

    public boolean isBulletHardFont()
    {
        if ((cachedFlags & 2) == 0)
        {
            if ((explicitFlags & 2) == 0)
                bulletHardFontValue =
                  (getMasterStyle().paragraphFormat.bulletFlags & 2) != 0;
            else
                bulletHardFontValue = (flagValues & 2) != 0;
            if (getTextHolder() == NullTextHolder.INSTANCE)
                cachedFlags = 0;
            else
                cachedFlags = cachedFlags | 2;
        }
        return bulletHardFontValue;
    }

    public void isBulletHardFont(boolean value)
    {
        if (isBulletHardFont() == value)
            return;
        bulletHardFontValue = value;
        setFlag(2, value);
        if (hasBullet())
            notifyChanged();
    }

    /**
     * As with color, a bullet without a hard font on a paragraph with portions takes the first
     * portion's font index. Otherwise the raw index is used, or the master style's index when the
     * raw one is -1, and a negative result becomes 0.
     */
    public int getBulletFontIndex()
    {
        if (isBulletHardFont() || getPortions().getCount() <= 0)
        {
            short result = bulletFontIndex;
            if (result == -1)
                result = getTextHolder().getMasterStyle(getDepth()).paragraphFormat.bulletFontIndex;
            if (result < 0)
                return 0;
            return result;
        }
        else
            return getPortions().get_Item(0).getFontIndex();
    }

    public void setBulletFontIndex(int value)
    {
        if (bulletFontIndex != value)
        {
            // The int is narrowed to short, so callers must pass values within short range.
            bulletFontIndex = (short)value;
            if (hasBullet())
                notifyChanged();
        }
        // This runs even when the index is unchanged: a negative value clears the hard font flag
        // and a non-negative one sets it.
        isBulletHardFont(value >= 0);
    }

    public boolean isBulletHardSize()
    {
        if ((cachedFlags & 8) == 0)
        {
            if ((explicitFlags & 8) == 0)
                bulletHardSizeValue =
                  (getMasterStyle().paragraphFormat.bulletFlags & 8) != 0;
            else
                bulletHardSizeValue = (flagValues & 8) != 0;
            if (getTextHolder() == NullTextHolder.INSTANCE)
                cachedFlags = 0;
            else
                cachedFlags = cachedFlags | 8;
        }
        return bulletHardSizeValue;
    }

    public void isBulletHardSize(boolean value)
    {
        if (isBulletHardSize() == value)
            return;
        bulletHardSizeValue = value;
        setFlag(8, value);
        if (hasBullet())
            notifyChanged();
    }

    /**
     * Only -1 counts as unset here; other negative values are returned as stored.
     */
    public short getBulletHeight()
    {
        short result = bulletHeight;
        if (result == -1)
            result = getTextHolder().getMasterStyle(getDepth()).paragraphFormat.bulletHeight;
        return result;
    }

    public void setBulletHeight(short value)
    {
        if (bulletHeight != value)
        {
            bulletHeight = value;
            if (hasBullet())
                notifyChanged();
        }
    }

    public char getBulletCharacter()
    {
        short result = bulletCharacter;
        if (result == -1)
            result = getTextHolder().getMasterStyle(getDepth()).paragraphFormat.bulletCharacter;
        return (char)result;
    }

    /**
     * Choosing a character makes the bullet a character bullet: the numbering start goes to 0 and
     * the picture id to -1, so getBulletType returns 1. Unlike most setters, this one notifies
     * even when nothing changed.
     */
    public void setBulletCharacter(char value)
    {
        numberedBulletStart = 0;
        pictureBulletId = -1;
        bulletCharacter = (short)value;
        if (hasBullet())
            notifyChanged();
    }

    /**
     * Like the other spacing getters, this defers to the master style at the current depth only
     * for -1.
     */
    public short getSpaceBefore()
    {
        short result = spaceBefore;
        if (result == -1)
            result = getTextHolder().getMasterStyle(getDepth()).paragraphFormat.spaceBefore;
        return result;
    }

    public void setSpaceBefore(short value)
    {
        if (spaceBefore != value)
        {
            spaceBefore = value;
            notifyChanged();
        }
    }

    public short getSpaceAfter()
    {
        short result = spaceAfter;
        if (result == -1)
            result = getTextHolder().getMasterStyle(getDepth()).paragraphFormat.spaceAfter;
        return result;
    }

    public void setSpaceAfter(short value)
    {
        if (spaceAfter != value)
        {
            spaceAfter = value;
            notifyChanged();
        }
    }

    public short getSpaceWithin()
    {
        short result = spaceWithin;
        if (result == -1)
            result = getTextHolder().getMasterStyle(getDepth()).paragraphFormat.spaceWithin;
        return result;
    }

    public void setSpaceWithin(short value)
    {
        if (spaceWithin != value)
        {
            spaceWithin = value;
            notifyChanged();
        }
    }

    /**
     * Any negative stored value counts as unset, and 0 is a valid explicit offset. The lookup
     * order is the stored value, then the text ruler level at getDepth, then the master style.
     */
    public short getBulletOffset()
    {
        if (bulletOffset >= 0)
            return bulletOffset;
        TextHolder holder = getTextHolder();
        if (holder == null)
            return 0;
        short result = holder.getTextRuler().getLevels()
          .get_Item(getDepth()).getBulletOffset();
        if (result < 0)
            result =
              holder.getMasterStyle(getDepth()).paragraphFormat.bulletOffset;
        return result;
    }

    public void setBulletOffset(short value)
    {
        if (bulletOffset != value)
        {
            bulletOffset = value;
            notifyChanged();
        }
    }

    /**
     * Uses the same lookup order as getBulletOffset.
     */
    public short getTextOffset()
    {
        if (textOffset >= 0)
            return textOffset;
        TextHolder holder = getTextHolder();
        short result =
          holder.getTextRuler().getLevels().get_Item(getDepth())
            .getTextOffset();
        if (result < 0)
            result =
              holder.getMasterStyle(getDepth()).paragraphFormat.textOffset;
        return result;
    }

    public void setTextOffset(short value)
    {
        if (textOffset != value)
        {
            textOffset = value;
            notifyChanged();
        }
    }

    /**
     * Here 0 also counts as unset. The order is the stored value, then the ruler's default
     * interval, then the master style's default interval, then 576; for example, a stored -1 with
     * ruler 0 and master 0 gives 576.
     */
    short getTabInterval()
    {
        if (tabInterval <= 0)
        {
            TextHolder holder = getTextHolder();
            short result =
              holder.getTextRuler().getDefaultTabInterval();
            if (result <= 0)
                result =
                  holder.getMasterStyle(getDepth()).paragraphFormat.defaultTabInterval;
            if (result <= 0)
                return 576;
            return result;
        }
        return tabInterval;
    }

    void setTabInterval(short value)
    {
        // Values below -1 collapse to -1, so -5 is stored as -1 and reads back through the
        // fallback chain.
        if (value < -1)
            value = -1;
        if (tabInterval != value)
        {
            tabInterval = value;
            notifyChanged();
        }
    }

    public int getAlignment()
    {
        int result = alignment;
        if (result == -1)
        {
            result =
              getTextHolder().getMasterStyle(getDepth()).paragraphFormat.alignment;
        }
        return result;
    }

    public void setAlignment(int value)
    {
        if (alignment == value)
            return;
        alignment = value;
        notifyChanged();
    }

    /**
     * Behaves exactly like setAlignment.
     */
    void setAlignmentInternal(int value)
    {
        if (alignment == value)
            return;
        alignment = value;
        notifyChanged();
    }

    /**
     * True for a picture bullet or for a numbering start other than 0, that is, whenever
     * getBulletType does not return 1.
     */
    public boolean getExtendedBullet()
    {
        return getPictureBulletId() != -1 ||
          getNumberedBulletStartWith() != 0;
    }

    /**
     * The picture id takes priority: any id other than -1 gives 0. Otherwise a numbering start of
     * 0 gives 1 and any other start gives 2.
     */
    public int getBulletType()
    {
        if (getPictureBulletId() == -1)
        {
            if (getNumberedBulletStartWith() == 0)
                return 1;
            return 2;
        }
        return 0;
    }

    /**
     * Value 0 selects picture id 0, value 1 clears the picture id, and any other value starts
     * numbering at 1.
     */
    public void setBulletType(int value)
    {
        switch (value)
        {
            case 0:
                setPictureBulletId((short)0);
                // setNumberedBulletStartWith sets numberedBulletAuto to 1, so the raw auto reset
                // must come after it to leave auto at -1, and numbering then falls back to the
                // master style.
                setRawNumberedBulletStartWith((short)-1);
                setRawNumberedBulletAuto((short)-1);
                break;
            case 1:
                setPictureBulletId((short)-1);
                setRawNumberedBulletStartWith((short)-1);
                setRawNumberedBulletAuto((short)-1);
                break;
            default:
                setPictureBulletId((short)-1);
                // A start of 1 also clears the picture id and sets auto to 1.
                setNumberedBulletStartWith((short)1);
                break;
        }
    }

    /**
     * A negative master style value falls back to 3.
     */
    public int getNumberedBulletStyle()
    {
        if (numberedBulletStyle != -1)
            return numberedBulletStyle;
        short res =
          getTextHolder().getMasterStyle(getDepth()).paragraphFormat.numberedBulletStyle;
        if (res < 0)
            return 3;
        return res;
    }

    /**
     * Setting a style also marks numbering as set on this paragraph by setting numberedBulletAuto
     * to 1.
     */
    public void setNumberedBulletStyle(int value)
    {
        numberedBulletStyle = (short)value;
        numberedBulletAuto = 1;
        if (hasBullet())
            notifyChanged();
    }

    /**
     * Resolution order: auto 0 means numbering is off and gives 0; an explicit start comes next;
     * with auto -1, a master auto of 0 also gives 0; after that the master start is used, with
     * negatives read as 0. For example, auto 1 with start -1 and master start 5 gives 5.
     */
    public short getNumberedBulletStartWith()
    {
        if (numberedBulletAuto == 0)
            return 0;
        if (numberedBulletStart != -1)
            return numberedBulletStart;
        if (numberedBulletAuto == -1)
        {
            if (getTextHolder().getMasterStyle(getDepth())
                    .paragraphFormat.numberedBulletAuto == 0)
            {
                return 0;
            }
        }
        short res =
          getTextHolder().getMasterStyle(getDepth()).paragraphFormat.numberedBulletStartWith;
        if (res < 0)
            return 0;
        return res;
    }

    /**
     * Values below -1 clamp to -1. A positive start clears the picture id so the bullet becomes
     * numbered, while 0 or -1 leave the picture id as it is.
     */
    public void setNumberedBulletStartWith(short value)
    {
        if (value < -1)
            value = -1;
        if (value > 0)
            pictureBulletId = -1;
        numberedBulletStart = value;
        numberedBulletAuto = 1;
        if (hasBullet())
            notifyChanged();
    }

    /**
     * A stored -2 defers to the master style, and master values below -1 clamp to -1.
     */
    public short getPictureBulletId()
    {
        if (pictureBulletId != -2)
            return pictureBulletId;
        short res =
          getTextHolder().getMasterStyle(getDepth()).paragraphFormat.pictureBulletId;
        if (res < -1)
            return -1;
        return res;
    }

    public void setPictureBulletId(short value)
    {
        if (pictureBulletId == value)
            return;
        // A picture id of 0 or more turns numbering off by storing a start of 0.
        if (value >= 0)
            numberedBulletStart = 0;
        pictureBulletId = value;
        if (hasBullet())
            notifyChanged();
    }

    /**
     * Negative stored values defer to the master style, and any positive result means the setting
     * is on.
     */
    public boolean getEastAsianLineBreak()
    {
        short result = eastAsianLineBreak;
        if (result < 0)
            result =
              getTextHolder().getMasterStyle(getDepth()).paragraphFormat.eastAsianLineBreak;
        return result > 0;
    }

    public void setEastAsianLineBreak(boolean value)
    {
        // Always stores an explicit 0 or 1 and notifies, even when the value is unchanged.
        eastAsianLineBreak = value ? (short)1 : (short)0;
        notifyChanged();
    }

    public boolean getHangingPunctuation()
    {
        short result = hangingPunctuation;
        if (result < 0)
            result =
              getTextHolder().getMasterStyle(getDepth()).paragraphFormat.hangingPunctuation;
        return result > 0;
    }

    public void setHangingPunctuation(boolean value)
    {
        hangingPunctuation = value ? (short)1 : (short)0;
        notifyChanged();
    }

    /**
     * Raw accessors return stored values, sentinels included, without inheritance. Raw setters
     * mostly delegate to the normal setters and so keep their side effects.
     */
    public int getRawAlignment()
    {
        return alignment;
    }

    public void setRawAlignment(int value)
    {
        setAlignment(value);
    }

    /**
     * Returns EMPTY while the color is inherited, so raw reads show no own color in that state.
     */
    Color2 getActiveBulletColor()
    {
        return bulletColorInherited ? Color2.EMPTY : ownBulletColor;
    }

    public Color getRawBulletColor()
    {
        return getActiveBulletColor().toJavaColor();
    }

    void applyBulletColorValue(Color2 value)
    {
        applyBulletColor(value.copy());
    }

    public void setRawBulletColor(Color value)
    {
        applyBulletColorValue(Color2.fromJavaColor(value));
    }

    public int getRawBulletFontIndex()
    {
        return bulletFontIndex;
    }

    public void setRawBulletFontIndex(int value)
    {
        // The int is narrowed to short and then widened back, so values outside short range wrap.
        setBulletFontIndex((short)value);
    }

    public short getRawBulletHeight()
    {
        return bulletHeight;
    }

    public void setRawBulletHeight(short value)
    {
        setBulletHeight(value);
    }

    public char getRawBulletCharacter()
    {
        return (char)bulletCharacter;
    }

    public void setRawBulletCharacter(char c)
    {
        setBulletCharacter(c);
    }

    public short getRawSpaceBefore()
    {
        return spaceBefore;
    }

    public void setRawSpaceBefore(short value)
    {
        setSpaceBefore(value);
    }

    public short getRawSpaceAfter()
    {
        return spaceAfter;
    }

    public void setRawSpaceAfter(short value)
    {
        setSpaceAfter(value);
    }

    public short getRawSpaceWithin()
    {
        return spaceWithin;
    }

    public void setRawSpaceWithin(short value)
    {
        setSpaceWithin(value);
    }

    public short getRawBulletOffset()
    {
        return bulletOffset;
    }

    public void setRawBulletOffset(short value)
    {
        setBulletOffset(value);
    }

    public short getRawTextOffset()
    {
        return textOffset;
    }

    public void setRawTextOffset(short value)
    {
        setTextOffset(value);
    }

    short getRawTabInterval()
    {
        return tabInterval;
    }

    void applyTabInterval(short value)
    {
        setTabInterval(value);
    }

    public short getRawNumberedBulletAuto()
    {
        return numberedBulletAuto;
    }

    /**
     * Stores the value without clamping and without notifying.
     */
    public void setRawNumberedBulletAuto(short value)
    {
        numberedBulletAuto = value;
    }

    public int getRawNumberedBulletStyle()
    {
        return numberedBulletStyle;
    }

    public void setRawNumberedBulletStyle(int value)
    {
        setNumberedBulletStyle(value);
    }

    public short getRawNumberedBulletStartWith()
    {
        return numberedBulletStart;
    }

    public void setRawNumberedBulletStartWith(short value)
    {
        setNumberedBulletStartWith(value);
    }

    public short getRawPictureBulletId()
    {
        return pictureBulletId;
    }

    public void setRawPictureBulletId(short value)
    {
        setPictureBulletId(value);
    }

    public short getRawEastAsianLineBreak()
    {
        return eastAsianLineBreak;
    }

    /**
     * Stores any value, including negatives other than -1, and always notifies.
     */
    public void setRawEastAsianLineBreak(short value)
    {
        eastAsianLineBreak = value;
        notifyChanged();
    }

    public short getRawHangingPunctuation()
    {
        return hangingPunctuation;
    }

    public void setRawHangingPunctuation(short value)
    {
        hangingPunctuation = value;
        notifyChanged();
    }

    public PortionCollection getPortions()
    {
        return portions;
    }

    /**
     * Concatenates each portion's raw text in order; with no portions the result is an empty
     * string.
     */
    String joinPortionText()
    {
        String result = "";
        for (int i = 0; i < portions.getCount(); i++)
            result =
              StringHelper.concat2(result, portions.get_Item(i).getRawText());
        return result;
    }

    void setTextInternal(String value)
    {
        // The check runs before clear, so a rejected string leaves the existing portions
        // untouched.
        if (StringHelper.indexOfAny(value, ParagraphCollection.paragraphBreakChars) != -1)
        {
            throw new PptException(
              "Can't assign string which contains paragraph break character");
        }
        getPortions().clear();
        // Afterwards the paragraph always has exactly one portion, holding the whole string.
        getPortions().add(new Portion(value, 0));
    }

    public String getText()
    {
        return LicenseController.getTruncatedText(joinPortionText());
    }

    public void setText(String value)
    {
        setTextInternal(value);
    }

    /**
     * Any change in the portions is reported as a change of this paragraph.
     */
    void onPortionsChanged(PortionCollection sender)
    {
        notifyChanged();
    }

    /**
     * Changes reach the owning collection only through this call, so a detached paragraph reports
     * nothing.
     */
    void notifyChanged()
    {
        if (parentCollection != null)
            parentCollection.onParagraphChanged(this);
    }

    // Replaces unset values with fixed defaults.
    void fillDefaults()
    {
        // Only negative, unset fields are replaced and explicit values stay; alignment, the
        // numbering fields and the bullet flags are not touched.
        if (bulletCharacter < 0)
            bulletCharacter = 8226;
        if (bulletFontIndex < 0)
            bulletFontIndex = 0;
        if (bulletHeight < 0)
            bulletHeight = 100;
        if (spaceWithin < 0)
            spaceWithin = 100;
        if (spaceBefore < 0)
            spaceBefore = 0;
        if (spaceAfter < 0)
            spaceAfter = 0;
        if (bulletOffset < 0)
            bulletOffset = 0;
        if (textOffset < 0)
            textOffset = 0;
        if (tabInterval < 0)
            tabInterval = 576;
        // Each portion applies its own defaults, and a single notification follows at the end.
        Iterator iterator = CollectionIterators.getIterator(getPortions());
        while (iterator.hasNext())
        {
            ((Portion)iterator.next()).applyDefaults();
        }
        notifyChanged();
    }

    /**
     * Never returns null: a detached paragraph, or a collection without a holder, gets
     * NullTextHolder.INSTANCE, so the inheriting getters always have a style to read.
     */
    TextHolder getTextHolder()
    {
        if (parentCollection != null &&
          parentCollection.textHolder != null)
        {
            return parentCollection.textHolder;
        }
        return NullTextHolder.INSTANCE;
    }

    /**
     * Used by the flag getters; while detached, it skips getDepth and reads NullTextHolder's style
     * at depth 0.
     */
    MasterStyle getMasterStyle()
    {
        if (parentCollection == null)
            return NullTextHolder.INSTANCE.getMasterStyle((short)0);
        else
            return getTextHolder().getMasterStyle(getDepth());
    }

    // Stores inherited values as explicit ones.
    void resolveRawValues()
    {
        // Each field is filled only if it still holds -1, by reading the resolved value first and
        // then storing it explicitly.
        if (getRawAlignment() == -1)
            setRawAlignment(getAlignment());
        // The field is assigned directly because setBulletCharacter would also reset
        // numberedBulletStart and pictureBulletId.
        if (bulletCharacter == -1)
            bulletCharacter = (short)getBulletCharacter();
        // A non-empty effective fill becomes the own color and turns the hard color flag on; an
        // empty one leaves the color inherited.
        if (bulletColorInherited)
            applyBulletColorValue(getEffectiveBulletFill().copy());
        if (getRawBulletFontIndex() == -1)
            setRawBulletFontIndex(getBulletFontIndex());
        if (getRawBulletHeight() == -1)
            setRawBulletHeight(getBulletHeight());
        if (getRawSpaceAfter() == -1)
            setSpaceAfter(getSpaceAfter());
        if (getRawSpaceBefore() == -1)
            setSpaceBefore(getSpaceBefore());
        if (getRawSpaceWithin() == -1)
            setSpaceWithin(getSpaceWithin());
    }
}
