/*
 * Keeps TIFF fields keyed by tag id, with a dictionary for lookup and a list that preserves the
 * order in which fields were added. Typed getters and setters for common tags are built on top of
 * these. Getters read the first array element of a field and fall back to a default when the tag
 * is missing, empty or of another value type. Setters get a field from getOrCreateTag, fill it and
 * store it with addTag, which keeps the map and the list in step. setLongTag chooses SHORT or LONG
 * storage from the largest value, and getPalette turns a stored color map into a Palette.
 */
package com.aspose.ms.tiff;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.Convert;
import com.aspose.ms.System.Enums;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.collections.generic.Dictionary;
import com.aspose.ms.codec.Palette;
import com.aspose.ms.codec.PaletteProvider;
import com.aspose.ms.imaging.formats.tiff.fieldfactory.TiffFieldFactory;
import com.aspose.ms.imaging.formats.tiff.fieldfactory.types.IntArrayFieldFactory;
import com.aspose.ms.imaging.formats.tiff.fieldfactory.types.LongArrayFieldFactory;
import com.aspose.ms.imaging.formats.tiff.fieldfactory.types.RationalArrayFieldFactory;
import com.aspose.ms.tiff.value.IntArrayValue;
import com.aspose.ms.imaging.formats.tiff.value.LongArrayValue;
import com.aspose.ms.imaging.formats.tiff.value.RationalArrayValue;
import com.aspose.ms.tiff.value.UnknownValue;

import java.awt.Color;

public final class TiffTagCollection extends PaletteProvider {
    /**
     * Lookup by tag id; every field stored here also appears once in tagList, and addTag and
     * removeTag update both together.
     */
    private final Dictionary<Integer, TiffField> tagMap = new Dictionary<Integer, TiffField>();
    /**
     * Insertion-ordered view of the same fields; a replaced field keeps the slot of the one it
     * replaces.
     */
    final com.aspose.ms.System.collections.generic.List<TiffField> tagList = new com.aspose.ms.System.collections.generic.List<TiffField>();
    public int byteOrder = 0x4949; // "II" - little endian

    public TiffTagCollection() {
    }

    /**
     * Copies the byte order and stores each field of the other collection as the result of its
     * deepClone call, rather than the other collection's own field objects.
     */
    public TiffTagCollection(TiffTagCollection options) {
        if (options == null)
            throw new ArgumentNullException("options");
        this.byteOrder = options.byteOrder;
        if (options.tagList == null)
            return;
        addTags(options.tagList.toArray(new TiffField[0]));
    }

    public TiffTagCollection(TiffField[] tags) {
        if (tags == null)
            throw new ArgumentNullException("tags");
        addTags(tags);
    }

    public final boolean hasTag(int tagId) {
        return this.tagMap.containsKey(Integer.valueOf(tagId));
    }

    /**
     * With the tag absent the result is a single entry of 1, one sample of one bit.
     */
    public final int[] getBitsPerSample() {
        int[] bits;
        if ((bits = getIntTag(258)) == null)
            bits = new int[]{1};
        return bits;
    }

    public final void setBitsPerSample(int[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        if (value.length == 0)
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        // The sample count is kept in step with the array length: setting {8, 8, 8} also stores 3
        // under tag 277, with no enum check because enumType is null.
        setIntTag(258, value);
        setEnumTag(277, null, value.length);
    }

    public final int getCompression() {
        // Masking with 0xFFFF keeps the value in the unsigned 16-bit range, as in the other
        // getters that mask.
        return getIntOrDefault(259, 1) & 0xFFFF;
    }

    @Override
    public final Palette getPalette() {
        TiffTagCollection self = this;
        int[] colorMap;
        Palette palette = null;
        if ((colorMap = self.getIntTag(320)) != null) {
            // The whole map counts as 16-bit as soon as one entry exceeds 255; when all entries
            // fit in a byte the values are used unchanged.
            boolean colorMapInByte = false;
            for (int i = 0; i < colorMap.length; i++) {
                if ((colorMap[i] & 0xFFFF) > 0xFF) {
                    colorMapInByte = true;
                    break;
                }
            }
            int[] normalizedColorMap;
            if (colorMapInByte) {
                // 16-bit entries are reduced to their high byte
                normalizedColorMap = new int[colorMap.length];
                for (int i = 0; i < normalizedColorMap.length; i++) {
                    // Example: 0xFF00 becomes 0xFF and 0x1234 becomes 0x12.
                    normalizedColorMap[i] = (colorMap[i] & 0xFFFF) >> 8 & 0xFF;
                }
            } else {
                normalizedColorMap = colorMap;
            }
            int entryCount;
            // The map holds all red values, then all green, then all blue; with 768 entries
            // entryCount is 256 and entry i reads indices i, i + 256 and i + 512. Entries left
            // over past a multiple of three are ignored, and fewer than three entries leave the
            // palette null.
            if ((entryCount = normalizedColorMap.length / 3) > 0) {
                Color[] entries = NumberParser.newColorArray(entryCount);
                for (int i = 0; i < entries.length; i++) {
                    entries[i] = new Color(normalizedColorMap[i] & 0xFFFF, normalizedColorMap[i + entryCount] & 0xFFFF, normalizedColorMap[i + (entryCount << 1)] & 0xFFFF);
                }
                palette = new Palette(entries);
            }
        }
        return palette;
    }

    public final int getExtraSamples() {
        return getIntOrDefault(338, 0) & 0xFFFF;
    }

    public final int getFillOrder() {
        return getIntOrDefault(266, 1) & 0xFFFF;
    }

    public final int getPhotometricInterpretation() {
        return getIntOrDefault(262, 0) & 0xFFFF;
    }

    public final int getPlanarConfiguration() {
        return getIntOrDefault(284, 1) & 0xFFFF;
    }

    public final int getResolutionUnit() {
        return getIntOrDefault(296, 2) & 0xFFFF;
    }

    public final long getRowsPerStrip() {
        // The default 0xFFFFFFFF is the largest unsigned 32-bit value, returned when the tag is
        // missing or empty.
        return getLongOrDefault(278, 0xFFFFFFFFL);
    }

    public final void setRowsPerStrip(long value) {
        setLongTag(278, new long[]{value}, false);
    }

    public final int[] getSampleFormat() {
        int[] ints;
        int[] values;
        // Without the tag, one entry of 1 per sample is returned, the count coming from
        // getSamplesPerPixel masked to 16 bits; three samples give {1, 1, 1}.
        if ((ints = getIntTag(339)) == null) {
            values = new int[getSamplesPerPixel() & 0xFFFF];
            for (int i = 0; i < values.length; i++) {
                values[i] = 1;
            }
        } else {
            values = new int[ints.length];
            for (int i = 0; i < ints.length; i++) {
                values[i] = ints[i] & 0xFFFF;
            }
        }
        return values;
    }

    public final int getSamplesPerPixel() {
        return getIntOrDefault(277, 1);
    }

    public final void setStripByteCounts(long[] value) {
        setLongTag(279, value, false);
    }

    public final long[] getStripOffsets() {
        return getLongTag(273);
    }

    public final void setStripOffsets(long[] value) {
        setLongTag(273, value, false);
    }

    public final void setXResolution(UnsignedRational value) {
        setRationalTag(282, value);
    }

    public final void setYResolution(UnsignedRational value) {
        setRationalTag(283, value);
    }

    public final long getT4Options() {
        long value = 0;
        LongArrayValue longValue;
        // Only a LongArrayValue field counts; any other field type, or an empty or null array,
        // yields 0.
        if ((longValue = NumberParser.asType(getTag(292), LongArrayValue.class)) != null && longValue.getValues() != null && longValue.getValues().length > 0) {
            value = longValue.getValues()[0];
        }
        return value;
    }

    public final int getPredictor() {
        return getIntOrDefault(317, 1) & 0xFFFF;
    }

    public final void setImageLength(long value) {
        setLongTag(257, new long[]{value}, false);
    }

    public final void setImageWidth(long value) {
        setLongTag(256, new long[]{value}, false);
    }

    /**
     * Sums the sample widths masked to 16 bits: the default {1} gives 1 and {8, 8, 8} gives 24.
     */
    public final int getBitsPerPixel() {
        int[] bits = getBitsPerSample();
        int result = 0;
        if (bits != null) {
            for (int i = 0; i < bits.length; i++) {
                result += bits[i] & 0xFFFF;
            }
        }
        return result;
    }

    public final boolean removeTag(int tagId) {
        boolean result = false;
        if (this.tagMap.containsKey(Integer.valueOf(tagId))) {
            TiffField tag = this.tagMap.get(Integer.valueOf(tagId));
            this.tagMap.remove(tagId);
            tagList.remove(tag);
            result = true;
        }
        return result;
    }

    /**
     * A field with an id already present replaces the old field in both the map and the list,
     * keeping its list position.
     */
    private void addTag(TiffField tagToAdd) {
        if (tagToAdd == null)
            throw new ArgumentNullException("tagToAdd");
        if (!this.tagMap.containsKey(Integer.valueOf(tagToAdd.getTagId()))) {
            tagList.add(tagToAdd);
        } else {
            tagList.set(tagList.indexOf(this.tagMap.get(Integer.valueOf(tagToAdd.getTagId()))), tagToAdd);
        }
        // The map entry is written in both branches, overwriting any previous field with this id.
        this.tagMap.set(Integer.valueOf(tagToAdd.getTagId()), tagToAdd);
    }

    public final TiffField getTag(int tagId) {
        TiffField result = null;
        if (this.tagMap.containsKey(Integer.valueOf(tagId))) {
            result = this.tagMap.get(Integer.valueOf(tagId));
        }
        return result;
    }

    /**
     * Counts entries that are non-null, are not UnknownValue and report isValid; a null array
     * counts as 0.
     */
    static int countTags(TiffField[] tags) {
        int result = 0;
        if (tags != null)
            for (TiffField tag : tags)
                if (tag != null && !(tag instanceof UnknownValue) && tag.isValid())
                    result++;
        return result;
    }

    public long[] getLongTag(int tagId) {
        long[] values = null;
        TiffField tag1;
        TiffField tag = tag1 = getTag(tagId);
        // Any array-valued field is accepted whatever its element type; each element goes through
        // Convert.toUInt32, so SHORT and LONG fields both come back as long values.
        if (tag1 != null && tag.getValue().getClass().isArray()) {
            ManagedArray tagArray;
            values = new long[(tagArray = ManagedArray.wrapArray(tag.getValue())).getLength()];
            for (int i = 0; i < tagArray.getLength(); i++) {
                values[i] = Convert.toUInt32(tagArray.getValue(i));
            }
        }
        return values;
    }

    private void setLongTag(int tagId, long[] values, boolean throwExceptionIsExists) {
        long max = 0;
        // Values are compared as unsigned 32-bit numbers, so -1 in the array counts as 0xFFFFFFFF
        // and forces LONG storage.
        for (int i = 0; i < values.length; i++) {
            if ((values[i] & 0xFFFFFFFFL) > (max & 0xFFFFFFFFL)) {
                max = values[i];
            }
        }
        // values that fit into 16 bits are stored as SHORT (3), others as LONG (4)
        if ((max & 0xFFFFFFFFL) <= 0xFFFF) {
            int[] newValues = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                newValues[i] = (int) values[i];
            }
            TiffField tag1;
            // Dropping a field of the other width first means a tag whose values shrank from LONG
            // to SHORT changes its stored type instead of keeping the old one.
            if ((tag1 = getTag(tagId)) != null && tag1.getFieldType() != 3) {
                removeTag(tagId);
            }
            setIntTag(tagId, newValues);
        } else {
            TiffField tag1;
            if ((tag1 = getTag(tagId)) != null && tag1.getFieldType() != 4) {
                removeTag(tagId);
            }
            long[] longValues = values;
            int tagId1 = tagId;
            TiffTagCollection self = this;
            LongArrayValue longArrayValue;
            (longArrayValue = (LongArrayValue) getOrCreateTag(tagId1, new LongArrayFieldFactory())).setValues(longValues);
            self.addTag(longArrayValue);
        }
    }

    private void addTags(TiffField[] tags) {
        for (TiffField tag : tags) {
            // A null element fails here on the deepClone call, after earlier elements have already
            // been added.
            addTag(tag.deepClone());
        }
    }

    public void setIntTag(int tagId, int[] values) {
        IntArrayValue intArrValue;
        (intArrValue = (IntArrayValue) getOrCreateTag(tagId, new IntArrayFieldFactory())).setValues(values);
        addTag(intArrValue);
    }

    public void setEnumTag(int tagId, TypeInfo enumType, int value) {
        // The value is checked only when an enum type is given; with null any value is stored.
        if (enumType != null && !Enums.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException("value", "The value is not defined.");
        }
        setIntTag(tagId, new int[]{value});
    }

    private void setRationalTag(int tagId, UnsignedRational value) {
        UnsignedRational[] values = new UnsignedRational[]{value};
        int tagId1 = tagId;
        TiffTagCollection self = this;
        RationalArrayValue rationalArrValue;
        (rationalArrValue = (RationalArrayValue) getOrCreateTag(tagId1, new RationalArrayFieldFactory())).setValues(values);
        self.addTag(rationalArrValue);
    }

    public int[] getIntTag(int tagId) {
        int[] value = null;
        IntArrayValue intArrayValue;
        // Returns null when the tag is missing or holds a field that is not an IntArrayValue.
        if ((intArrayValue = NumberParser.asType(getTag(tagId), IntArrayValue.class)) != null) {
            value = intArrayValue.getValues();
        }
        return value;
    }

    private int getIntOrDefault(int tagId, int defaultValue) {
        int value = defaultValue;
        IntArrayValue intArrayValue;
        // The raw first element is returned; callers mask it with 0xFFFF where they need an
        // unsigned 16-bit value.
        if ((intArrayValue = NumberParser.asType(getTag(tagId), IntArrayValue.class)) != null && intArrayValue.getValues() != null && intArrayValue.getValues().length > 0) {
            value = intArrayValue.getValues()[0];
        }
        return value;
    }

    public long getLongOrDefault(int tagId, long defaultValue) {
        long value = defaultValue;
        TiffField tag;
        // Unlike getIntOrDefault, this accepts any array-valued field, so SHORT and LONG fields
        // both work, with the first element converted by Convert.toUInt32.
        if ((tag = getTag(tagId)) != null && tag.getValue() != null && tag.getValue().getClass().isArray() && ManagedArray.wrapArray(tag.getValue()).getLength() > 0) {
            value = Convert.toUInt32(ManagedArray.wrapArray(tag.getValue()).getValue(0));
        }
        return value;
    }

    public UnsignedRational getRationalTag(int tagId) {
        UnsignedRational value = null;
        RationalArrayValue rationalArrValue;
        // Only the first rational is read; a missing, mistyped or empty field gives null.
        if ((rationalArrValue = NumberParser.asType(getTag(tagId), RationalArrayValue.class)) != null && rationalArrValue.getValues() != null && rationalArrValue.getValues().length > 0) {
            value = rationalArrValue.getValues()[0];
        }
        return value;
    }

    /**
     * The factory builds a new field first so its field type can be compared. On a mismatch the
     * old field is removed from map and list and the new one is returned; otherwise the existing
     * field is reused and the new one is discarded. The returned field is not stored, so callers
     * must pass it to addTag.
     */
    private TiffField getOrCreateTag(int tagId, TiffFieldFactory valueFactory) {
        TiffField newTag = valueFactory.createField(tagId);
        TiffField tag = null;
        if (this.tagMap.containsKey(Integer.valueOf(tagId))) {
            tag = this.tagMap.get(Integer.valueOf(tagId));
            if (tag.getFieldType() != newTag.getFieldType()) {
                removeTag(tagId);
                tag = null;
            }
        }
        if (tag == null) {
            tag = newTag;
        }
        return tag;
    }
}
