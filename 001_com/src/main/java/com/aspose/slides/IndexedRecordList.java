/*
 * Holds one binary record whose body is a signed 16-bit count followed by that many entries, each
 * made of a paragraph block and then a character block, and each block led by a 32-bit mask whose
 * bits decide which fields follow. The parsing constructor copies the record bytes into data and
 * calls parseRecords, which decodes every entry into an InheritedMasterStyle in items and, for
 * versions below 5, fills absent fields from the entry before it. remapIndices later walks the
 * same copied bytes with the same mask rules and rewrites, in place, the values at the bulletFont
 * and typeface positions through a lookup table. writeTo then emits data as it stands. The failed
 * flag links the two passes: once parsing throws, remapping is skipped.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.internal.internal.system.system.system.numbers.internal.BitMath;

/**
 * writeTo and getLength use only data; items is a decoded view filled once by parseRecords and not
 * kept in step with later byte edits.
 */
class IndexedRecordList extends BinaryRecord
{
    /**
     * Returned by getTypeId and set as recordType by the no-argument constructor.
     */
    static final int TYPE_ID = 0xFA3;

    /**
     * Decoded entries in byte order; parseRecords reads the previous one by index i - 1, so
     * exactly one entry must be appended per loop pass with none skipped.
     */
    ArrayList items = new ArrayList();

    /**
     * Set when any entry throws during parseRecords; remapIndices then returns at once, so data is
     * written back exactly as read.
     */
    boolean failed = false;

    /**
     * Sets only the record type; nothing is parsed, so items stays empty.
     */
    IndexedRecordList()
    {
        recordType = TYPE_ID;
    }

    /**
     * Copies length bytes from buffer at offset into data, so later edits by remapIndices change
     * the copy and not the caller's array.
     */
    IndexedRecordList(Object parent, int recordType, int offset, int length, byte[] buffer, short header)
    {
        this.recordType = recordType;
        this.parent = parent;
        // The version is the header shifted right by four, e.g. a header of 0x0053 gives version
        // 5, which switches both parsers to the layout with a 2-byte prefix per entry and no
        // inheritance.
        version = (short)(header >> 4);
        this.length = length;
        this.data = new byte[length];
        System.arraycopy(buffer, offset, this.data, 0, length);

        // Parsing reads the caller's buffer from offset instead of data; both hold the same bytes,
        // so its positions match those remapIndices counts from 0 in data.
        parseRecords(buffer, offset, length);
    }

    /**
     * Advances pos field by field in a fixed order, where each mask bit decides whether its field
     * is present; this order is the byte layout and must match remapIndices exactly. An exception
     * stops the loop, keeps the entries already added and sets failed.
     */
    protected void parseRecords(byte[] buffer, int offset, int length)
    {
        int pos = 0;
        // The count is signed, so a stored value of 0x8000 or more is negative and, like zero,
        // gives no entries.
        short count = ByteArrayReader.readShort(buffer, offset +  pos);
        pos += 2;
        for (int i = 0; i < count; i++)
        {
            InheritedMasterStyle inheritedStyle = new InheritedMasterStyle();
            InheritedMasterStyle lastStyle = null;
            // Inheritance only happens below version 5 and never for the first entry; otherwise
            // lastStyle stays null and absent fields keep their defaults.
            if (i > 0 && version < 5)
                lastStyle = (InheritedMasterStyle)items.get_Item(i - 1);

            try
            {
                // From version 5 each entry starts with two bytes that are skipped, not decoded.
                if (version >= 5)
                    pos += 2;

                inheritedStyle.paragraph.mask = ByteArrayReader.readUInt32(buffer, offset + pos);
                pos += 4;

                // Any of the low four bits means one shared 16-bit value follows.
                if (((long)inheritedStyle.paragraph.mask & (long)0xFL) != 0 ||
                    ((long)inheritedStyle.paragraph.mask & (long)0x2L) != 0 ||
                    ((long)inheritedStyle.paragraph.mask & (long)0x4L) != 0 ||
                    ((long)inheritedStyle.paragraph.mask & (long)0x8L) != 0)
                {
                    inheritedStyle.paragraph.bulletFlags = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    // The previous entry's low four mask bits are copied along with the value, so
                    // the field is marked as present here as well.
                    inheritedStyle.paragraph.mask |= ((long)lastStyle.paragraph.mask & (long)0xFL);
                    inheritedStyle.paragraph.bulletFlags = lastStyle.paragraph.bulletFlags;
                }
                if (((long)inheritedStyle.paragraph.mask & (long)0x80L) != 0)
                {
                    inheritedStyle.paragraph.bulletChar = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.paragraph.bulletChar = lastStyle.paragraph.bulletChar;
                    // Marking the bit records that the value is known; no later check in this
                    // entry tests it, so it adds no bytes to read. Any bit set this way must not
                    // be one tested further on, or pos would shift.
                    inheritedStyle.paragraph.mask |= (long)0x80L;
                }
                if (((long)inheritedStyle.paragraph.mask & (long)0x10L) != 0)
                {
                    inheritedStyle.paragraph.bulletFont = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.paragraph.bulletFont = lastStyle.paragraph.bulletFont;
                    inheritedStyle.paragraph.mask |= (long)0x10L;
                }
                if (((long)inheritedStyle.paragraph.mask & (long)0x40L) != 0)
                {
                    inheritedStyle.paragraph.bulletSize = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.paragraph.bulletSize = lastStyle.paragraph.bulletSize;
                    inheritedStyle.paragraph.mask |= (long)0x40L;
                }
                if (((long)inheritedStyle.paragraph.mask & (long)0x20L) != 0)
                {
                    long value = ByteArrayReader.readUInt32(buffer, offset + pos);
                    pos += 4;

                    // 0xFFFFFFFF marks a colour that is not set
                    if (((long)value & (long)0xFFFFFFFFL) == (long)0xFFFFFFFFL)
                    {
                        Color2.empty().copyTo(inheritedStyle.paragraph.bulletColor);
                        // An unset colour gets index 3 and an empty Color2, so the index alone
                        // cannot tell it from a real index 3; bulletColorUnset does.
                        inheritedStyle.paragraph.bulletColorIndex = 3;
                        inheritedStyle.paragraph.bulletColorUnset = true;
                    }
                    else
                    {
                        inheritedStyle.paragraph.bulletColorUnset = false;
                        inheritedStyle.paragraph.bulletColorIndex = (int)-1;
                        // a 0xFE prefix means the colour is taken from the low 24 bits
                        if (((long)value & (long)0xFE00_0000L) == (long)0xFE00_0000L)
                        {
                            // For example 0xFE336699 yields the colour built from 0x336699; the
                            // test only needs the 0xFE bits, so a top byte of 0xFF also lands here
                            // unless the whole value is 0xFFFFFFFF.
                            ResourceUtil.colorFromLong(((long)value & (long)0x00FF_FFFFL)).copyTo(inheritedStyle.paragraph.bulletColor);
                        }
                        else
                        {
                            // The top byte becomes the index candidate; the byte cast makes it
                            // negative for bytes of 0x80 and above, which the 0xFF masks below
                            // undo.
                            int index = (int)(byte)(((long)value & 4294967295L) >> 24);

                            // bit 3 of the top byte selects the low 16 bits as the index
                            if (((index & 0xFF) & 8) != 0)
                                index = (int)(((long)value & (long)4294967295L) & (long)0xFFFF);
                            else
                                index = index & 0xFF;

                            // E.g. 0x08000123 has top byte 0x08 with bit 3 set, giving index
                            // 0x0123 = 291, while 0x05000000 gives index 5; an indexed colour
                            // leaves bulletColor empty.
                            inheritedStyle.paragraph.bulletColorIndex = index;
                            Color2.empty().copyTo(inheritedStyle.paragraph.bulletColor);
                        }
                    }
                }
                else if (lastStyle != null)
                {
                    // Colour, index and unset flag are copied together so the three stay
                    // consistent.
                    lastStyle.paragraph.bulletColor.copyTo(inheritedStyle.paragraph.bulletColor);
                    inheritedStyle.paragraph.bulletColorIndex = lastStyle.paragraph.bulletColorIndex;
                    inheritedStyle.paragraph.bulletColorUnset = lastStyle.paragraph.bulletColorUnset;
                    inheritedStyle.paragraph.mask |= (long)0x20L;
                }

                // Only the first entry of an old-version record uses this layout, where the bits
                // from 0xF00 up to 0x200000 stand for other positions than in later entries;
                // remapIndices makes the same split.
                if (i == 0 && version < 5)
                {
                    // Any bit in 0xF00 brings one 16-bit value, stored as alignment.
                    if (((long)inheritedStyle.paragraph.mask & (long)0xF00L) != 0)
                    {
                        inheritedStyle.paragraph.alignment = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x1000L) != 0)
                    {
                        inheritedStyle.paragraph.lineSpacing = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x2000L) != 0)
                    {
                        inheritedStyle.paragraph.spaceBefore = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x4000L) != 0)
                    {
                        inheritedStyle.paragraph.spaceAfter = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x8000L) != 0)
                    {
                        inheritedStyle.paragraph.leftMargin = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x10000L) != 0)
                    {
                        inheritedStyle.paragraph.indent = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x20000L) != 0)
                    {
                        inheritedStyle.paragraph.tabSize = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    // This field precedes the 0x40000 and 0x80000 fields in the byte order
                    // although its bit is higher; it is a count followed by that many 4-byte
                    // items, all skipped.
                    if (((long)inheritedStyle.paragraph.mask & (long)0x200000L) != 0)
                    {
                        short value = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                        // E.g. a count of 3 moves pos by 2 + 12 = 14 bytes in total; a zero or
                        // negative count moves it only past the count.
                        for (int n = 0; n < value; n++)
                            pos += 4;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x40000L) != 0)
                    {
                        // Present but not decoded; the two bytes are only skipped.
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x80000L) != 0)
                    {
                        short value = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                        // One 16-bit value holds three flags: bit 0 to charWrap, bit 1 to
                        // wordWrap, bit 2 to overflow; e.g. 0x0005 gives 1, 0, 1.
                        inheritedStyle.paragraph.charWrap = (short)(value & 0x1);
                        inheritedStyle.paragraph.wordWrap = (short)((value >> 1) & 0x1);
                        inheritedStyle.paragraph.overflow = (short)((value >> 2) & 0x1);

                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x100000L) != 0)
                    {
                        inheritedStyle.paragraph.textDirection = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                }
                else
                {
                    // Later entries, and all entries from version 5 on, use the byte order 0x800,
                    // 0x1000, 0x2000, 0x4000, 0x8000, 0x100, 0x200, 0x400, 0x10000, 0xE0000,
                    // 0x100000, 0x200000, which does not follow the bit values.
                    if (((long)inheritedStyle.paragraph.mask & (long)0x800L) != 0)
                    {
                        inheritedStyle.paragraph.alignment = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.alignment = lastStyle.paragraph.alignment;
                        inheritedStyle.paragraph.mask |= (long)0x800L;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x1000L) != 0)
                    {
                        inheritedStyle.paragraph.lineSpacing = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.lineSpacing = lastStyle.paragraph.lineSpacing;
                        inheritedStyle.paragraph.mask |= (long)0x1000L;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x2000L) != 0)
                    {
                        inheritedStyle.paragraph.spaceBefore = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.spaceBefore = lastStyle.paragraph.spaceBefore;
                        inheritedStyle.paragraph.mask |= (long)0x2000L;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x4000L) != 0)
                    {
                        inheritedStyle.paragraph.spaceAfter = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.spaceAfter = lastStyle.paragraph.spaceAfter;
                        inheritedStyle.paragraph.mask |= (long)0x4000L;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x8000L) != 0)
                    {
                        // Fields that are only skipped here (0x8000, 0x200, 0x10000) are never
                        // inherited, so they stay at their defaults.
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x100L) != 0)
                    {
                        inheritedStyle.paragraph.leftMargin = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.leftMargin = lastStyle.paragraph.leftMargin;
                        inheritedStyle.paragraph.mask |= (long)0x100L;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x200L) != 0)
                    {
                        pos += 2;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x400L) != 0)
                    {
                        inheritedStyle.paragraph.indent = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.indent = lastStyle.paragraph.indent;
                        inheritedStyle.paragraph.mask |= (long)0x400L;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x10000L) != 0)
                    {
                        pos += 2;
                    }
                    // Any of the three bits in 0xE0000 brings one shared 16-bit value, but each
                    // flag is taken only when its own bit is set; e.g. bits 0x20000 and 0x80000
                    // with value 0x0007 set charWrap and overflow to 1 and leave wordWrap
                    // unchanged.
                    if (((long)inheritedStyle.paragraph.mask & (long)0xE0000L) != 0)
                    {
                        short value = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;

                        if (((long)inheritedStyle.paragraph.mask & (long)0x20000L) != 0)
                            inheritedStyle.paragraph.charWrap = (short)(value & 0x1);

                        if (((long)inheritedStyle.paragraph.mask & (long)0x40000L) != 0)
                            inheritedStyle.paragraph.wordWrap = (short)((value >> 1) & 0x1);

                        if (((long)inheritedStyle.paragraph.mask & (long)0x80000L) != 0)
                            inheritedStyle.paragraph.overflow = (short)((value >> 2) & 0x1);

                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.charWrap = lastStyle.paragraph.charWrap;
                        inheritedStyle.paragraph.wordWrap = lastStyle.paragraph.wordWrap;
                        inheritedStyle.paragraph.overflow = lastStyle.paragraph.overflow;
                        // Only the previous entry's bits inside 0xE0000 are copied, so the flags
                        // are marked present exactly as they were there.
                        inheritedStyle.paragraph.mask |= ((long)lastStyle.paragraph.mask & (long)0xE0000L);
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x100000L) != 0)
                    {
                        short value = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                        for (int n = 0; n < value; n++)
                            pos += 4;
                    }
                    if (((long)inheritedStyle.paragraph.mask & (long)0x200000L) != 0)
                    {
                        inheritedStyle.paragraph.textDirection = ByteArrayReader.readShort(buffer, offset + pos);
                        pos += 2;
                    }
                    else if (lastStyle != null)
                    {
                        inheritedStyle.paragraph.textDirection = lastStyle.paragraph.textDirection;
                        inheritedStyle.paragraph.mask |= (long)0x200000L;
                    }
                }
                // Each set mask bit from bit 22 upward stands for a 16-bit field that is skipped;
                // the loop shifts right until no bits remain, e.g. bits 22 and 24 give masked
                // 0b101 and pos grows by 4.
                for (long masked = (long)((long)inheritedStyle.paragraph.mask & (long)0xffffffffL) >> 22;
                     (masked & (long)0xffffffffL) > 0;
                     masked = (long)(masked & (long)0xffffffffL) >> 1)
                {
                    if (((long)masked & (long)4294967295L & (long)1L) != 0)
                        pos += 2;
                }
                // The character block starts right after the paragraph block, so any miscount of
                // pos above shifts every value read from here on.
                inheritedStyle.character.mask = ByteArrayReader.readUInt32(buffer, offset + pos);
                pos += 4;
                // Any bit in the low 16 means one 16-bit value; reading it clears styleInherited,
                // while inheriting copies the flag, the value and the previous low 16 mask bits.
                if (((long)inheritedStyle.character.mask & (long)0xFFFFL) != 0)
                {
                    inheritedStyle.character.styleInherited = false;
                    inheritedStyle.character.fontStyle = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.character.styleInherited = lastStyle.character.styleInherited;
                    inheritedStyle.character.fontStyle = lastStyle.character.fontStyle;
                    inheritedStyle.character.mask |= ((long)lastStyle.character.mask & (long)0xFFFFL);
                }
                // These four typeface values (0x10000, 0x200000, 0x400000, 0x800000) are the ones
                // remapIndices may rewrite; the font size at 0x20000 comes after all four in the
                // byte order.
                if (((long)inheritedStyle.character.mask & (long)0x10000L) != 0)
                {
                    inheritedStyle.character.typeface = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.character.typeface = lastStyle.character.typeface;
                    inheritedStyle.character.mask |= (long)0x10000L;
                }
                if (((long)inheritedStyle.character.mask & (long)0x200000L) != 0)
                {
                    inheritedStyle.character.eastAsianTypeface = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.character.eastAsianTypeface = lastStyle.character.eastAsianTypeface;
                    inheritedStyle.character.mask |= (long)0x200000L;
                }
                if (((long)inheritedStyle.character.mask & (long)0x400000L) != 0)
                {
                    inheritedStyle.character.ansiTypeface = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.character.ansiTypeface = lastStyle.character.ansiTypeface;
                    inheritedStyle.character.mask |= (long)0x400000L;
                }
                if (((long)inheritedStyle.character.mask & (long)0x800000L) != 0)
                {
                    inheritedStyle.character.symbolTypeface = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.character.symbolTypeface = lastStyle.character.symbolTypeface;
                    inheritedStyle.character.mask |= (long)0x800000L;
                }
                if (((long)inheritedStyle.character.mask & (long)0x20000L) != 0)
                {
                    inheritedStyle.character.fontSize = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.character.fontSize = lastStyle.character.fontSize;
                    inheritedStyle.character.mask |= (long)0x20000L;
                }
                if (((long)inheritedStyle.character.mask & (long)0x40000L) != 0)
                {
                    long value = ByteArrayReader.readUInt32(buffer, offset + pos);
                    // rawColor is set only when the value is read here; the inheritance branch
                    // below leaves it at its default.
                    inheritedStyle.character.rawColor = value;
                    pos += 4;

                    // 0xFFFFFFFF marks a colour that is not set
                    if (((long)value & (long)0xFFFFFFFFL) == (long)0xFFFFFFFFL)
                    {
                        Color2.empty().copyTo(inheritedStyle.character.color);
                        // As for the bullet colour, an unset value gets index 3 and an empty
                        // colour, and colorUnset is what separates it from a real index 3.
                        inheritedStyle.character.colorIndex = 3;
                        inheritedStyle.character.colorUnset = true;
                    }
                    else
                    {
                        inheritedStyle.character.colorUnset = false;
                        inheritedStyle.character.colorIndex = (int)-1;
                        // a 0xFE prefix means the colour is taken from the low 24 bits
                        if (((long)value & (long)0xFE00_0000L) == (long)0xFE00_0000L)
                        {
                            ResourceUtil.colorFromLong(((long)value & (long)0x00FF_FFFFL)).copyTo(inheritedStyle.character.color);
                        }
                        else
                        {
                            // Same index rule as the bullet colour: e.g. 0x08000010 gives 16 from
                            // the low 16 bits, 0x02000000 gives 2 from the top byte.
                            int index = (int)(byte)(((long)value & 4294967295L) >> 24);

                            // bit 3 of the top byte selects the low 16 bits as the index
                            if (((index & 0xFF) & 8) != 0)
                                index = (int)(((long)value & (long)4294967295L) & (long)0xFFFF);
                            else
                                index = index & 0xFF;

                            inheritedStyle.character.colorIndex = index;
                            Color2.empty().copyTo(inheritedStyle.character.color);
                        }
                    }
                }
                else if (lastStyle != null)
                {
                    lastStyle.character.color.copyTo(inheritedStyle.character.color);
                    inheritedStyle.character.colorIndex = lastStyle.character.colorIndex;
                    inheritedStyle.character.colorUnset = lastStyle.character.colorUnset;
                    inheritedStyle.character.mask |= (long)0x40000L;
                }
                if (((long)inheritedStyle.character.mask & (long)0x80000L) != 0)
                {
                    inheritedStyle.character.position = ByteArrayReader.readShort(buffer, offset + pos);
                    pos += 2;
                }
                else if (lastStyle != null)
                {
                    inheritedStyle.character.position = lastStyle.character.position;
                    inheritedStyle.character.mask |= (long)0x80000L;
                }
                // Present but only skipped, and not inherited.
                if (((long)inheritedStyle.character.mask & (long)0x100000L) != 0)
                    pos += 2;

                // The same bit-count skip as in the paragraph block, but from bit 24: e.g. a mask
                // with only bit 31 set skips one 16-bit field.
                for (long masked = (long)((long)inheritedStyle.character.mask & (long)0xffffffffL) >> 24;
                     (masked & (long)0xffffffffL) > 0;
                     masked = (long)(masked & (long)0xffffffffL) >> 1)
                {
                    if (((long)masked & (long)4294967295L & (long)1L) != 0)
                        pos += 2;
                }
                // An entry is added only after all its fields parse, so items.get_Item(i - 1) is
                // always the entry just before it.
                items.addItem(inheritedStyle);
            }
            catch (Exception e)
            {
                // The error is swallowed; earlier entries stay in items and the loop ends, because
                // pos no longer points at a known entry start.
                ResourceUtil.ignoreException(e);
                failed = true;
                break;
            }
        }
    }

    /**
     * Rewrites in place each bulletFont and typeface value in data that is a key in dic, using the
     * mapped Integer shortened to 16 bits; values not in dic are left alone. It walks the bytes
     * with the same field order and mask rules as parseRecords but only skips fields, since it
     * needs positions and not values. Only data changes, and writeTo copies it out.
     */
    void remapIndices(SortedList dic)
    {
        // A record that failed to parse has no known layout past the failure point, so nothing is
        // rewritten.
        if (failed) return;
        int pos = 0;
        // Positions start at 0 because data holds just the record body that parseRecords read from
        // buffer at offset.
        short count = ByteArrayReader.readShort(data, pos);
        pos += 2;
        for (int i = 0; i < count; i++)
        {
            try
            {
                if (version >= 5)
                    pos += 2;

                long paragraphMask = ByteArrayReader.readUInt32(data, pos);
                pos += 4;

                // The shared value for the low four bits, skipped as in parseRecords.
                if (((long)paragraphMask & (long)0xFL) != 0)
                    pos += 2;

                if (((long)paragraphMask & (long)0x80L) != 0)
                    pos += 2;

                // Only the value at bit 0x10 is remapped in the paragraph block; e.g. with dic
                // mapping 4 to 9, a stored 4 becomes 9 and a stored 7 stays 7.
                if (((long)paragraphMask & (long)0x10L) != 0)
                {
                    short value = ByteArrayReader.readShort(data, pos);
                    if (dic.containsKey(BitMath.box(value)))
                        ByteArrayReader.writeShort(data, pos, BitMath.toNumber((Integer)dic.get_Item(BitMath.box(value))).shortValue());
                    pos += 2;
                }
                if (((long)paragraphMask & (long)0x40L) != 0)
                    pos += 2;

                // The colour field is 4 bytes wide, unlike the 2-byte fields around it.
                if (((long)paragraphMask & (long)0x20L) != 0)
                    pos += 4;

                // The first entry of an old-version record follows the layout parseRecords uses
                // for it, with the count-plus-items field at 0x200000 placed before 0x40000.
                if (i == 0 && version < 5)
                {
                    if (((long)paragraphMask & (long)0xF00L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x1000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x2000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x4000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x8000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x10000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x20000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x200000L) != 0)
                    {
                        short value = ByteArrayReader.readShort(data, pos);
                        pos += 2;
                        for (int n = 0; n < value; n++)
                            pos += 4;
                    }
                    if (((long)paragraphMask & (long)0x40000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x80000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x100000L) != 0)
                        pos += 2;
                }
                else
                {
                    if (((long)paragraphMask & (long)0x800L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x1000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x2000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x4000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x8000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x100L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x200L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x400L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x10000L) != 0)
                        pos += 2;

                    // One shared value covers all three bits in 0xE0000, as in parseRecords.
                    if (((long)paragraphMask & (long)0xE0000L) != 0)
                        pos += 2;

                    if (((long)paragraphMask & (long)0x100000L) != 0)
                    {
                        short value = ByteArrayReader.readShort(data, pos);
                        pos += 2;
                        for (int n = 0; n < value; n++)
                            pos += 4;
                    }
                    if (((long)paragraphMask & (long)0x200000L) != 0)
                        pos += 2;
                }
                // Skips the optional fields from bit 22 upward exactly as parseRecords does.
                for (long masked = (long)((long)paragraphMask & (long)0xffffffffL) >> 22;
                     (masked & (long)0xffffffffL) > 0;
                     masked = (long)(masked & (long)0xffffffffL) >> 1)
                {
                    if (((long)masked & (long)4294967295L & (long)1L) != 0)
                        pos += 2;
                }

                long characterMask = ByteArrayReader.readUInt32(data, pos);
                pos += 4;

                if (((long)characterMask & (long)0xFFFFL) != 0)
                    pos += 2;

                // The four typeface positions are remapped in the byte order 0x10000, 0x200000,
                // 0x400000, 0x800000, each with the same lookup.
                if (((long)characterMask & (long)0x10000L) != 0)
                {
                    short value = ByteArrayReader.readShort(data, pos);
                    if (dic.containsKey(BitMath.box(value)))
                        ByteArrayReader.writeShort(data, pos, BitMath.toNumber((Integer)dic.get_Item(BitMath.box(value))).shortValue());
                    pos += 2;
                }
                if (((long)characterMask & (long)0x200000L) != 0)
                {
                    short value = ByteArrayReader.readShort(data, pos);
                    if (dic.containsKey(BitMath.box(value)))
                        ByteArrayReader.writeShort(data, pos, BitMath.toNumber((Integer)dic.get_Item(BitMath.box(value))).shortValue());
                    pos += 2;
                }
                if (((long)characterMask & (long)0x400000L) != 0)
                {
                    short value = ByteArrayReader.readShort(data, pos);
                    if (dic.containsKey(BitMath.box(value)))
                        ByteArrayReader.writeShort(data, pos, BitMath.toNumber((Integer)dic.get_Item(BitMath.box(value))).shortValue());
                    pos += 2;
                }
                if (((long)characterMask & (long)0x800000L) != 0)
                {
                    short value = ByteArrayReader.readShort(data, pos);
                    if (dic.containsKey(BitMath.box(value)))
                        ByteArrayReader.writeShort(data, pos, BitMath.toNumber((Integer)dic.get_Item(BitMath.box(value))).shortValue());
                    pos += 2;
                }
                if (((long)characterMask & (long)0x20000L) != 0)
                    pos += 2;

                // The 4-byte colour value.
                if (((long)characterMask & (long)0x40000L) != 0)
                    pos += 4;

                if (((long)characterMask & (long)0x80000L) != 0)
                    pos += 2;

                if (((long)characterMask & (long)0x100000L) != 0)
                    pos += 2;

                // The same skip from bit 24 as at the end of the character block in parseRecords.
                for (long masked = (long)((long)characterMask & (long)0xffffffffL) >> 24;
                     (masked & (long)0xffffffffL) > 0;
                     masked = (long)(masked & (long)0xffffffffL) >> 1)
                {
                    if (((long)masked & (long)4294967295L & (long)1L) != 0)
                        pos += 2;
                }
            }
            catch (Exception e)
            {
                // On any error the walk stops; values already rewritten stay changed and later
                // ones are untouched.
                ResourceUtil.ignoreException(e);
                return;
            }
        }
    }

    /**
     * Copies data into target from pos and returns the number of bytes written, equal to
     * getLength(); target needs room for data.length bytes after pos, or arraycopy throws.
     */
    int writeTo(int pos, byte[] target)
    {
        System.arraycopy(this.data, 0, target, pos, this.data.length);
        return getLength();
    }

    /**
     * Measured from data, not from the length field; for a parsed record the two are equal.
     */
    int getLength()
    {
        return this.data.length;
    }

    /**
     * Always TYPE_ID, whatever recordType the parsing constructor stored.
     */
    int getTypeId()
    {
        return TYPE_ID;
    }
}
