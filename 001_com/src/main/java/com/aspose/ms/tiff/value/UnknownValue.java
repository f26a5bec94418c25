package com.aspose.ms.tiff.value;

import com.aspose.ms.System.EnumHelper;
import com.aspose.ms.System.NotImplementedArrayException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.tiff.TiffField;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import com.aspose.ms.imaging.codecs.tiff.constants.FieldType;
import com.aspose.ms.imaging.codecs.tiff.constants.TagId;

/**
 * Represents unknown field.
 */
public final class UnknownValue extends TiffField {
    private final long undefinedValue;
    private final ArrayBinaryStream stream;
    private final long count;
    private final int type;

    /**
     * @param stream         A byte stream.
     * @param typeIds        Data type of the value (see <see cref="FieldType"/>).
     * @param tag            A specified tag.
     * @param count          Count of items in the field.
     * @param undefinedValue The 4 bytes after the length and typeId.
     */
    public UnknownValue(ArrayBinaryStream stream, int typeIds, int tag, long count, long undefinedValue) {
        super(tag);
        this.stream = stream;
        this.count = count;
        this.type = typeIds;
        this.undefinedValue = undefinedValue;
    }

    /**
     * Gets amount of values.
     */
    @Override
    public final long getCount() {
        return this.count;
    }

    /**
     * @return Data type (see <see cref="FieldType"/>).
     */
    @Override
    public final int getDataType() {
        return this.type & 0xffff;
    }

    /**
     * @return Size of extra data records.
     */
    @Override
    public final long getDataSize() {
        throw new NotImplementedArrayException();
    }

    /**
     * @return Field value.
     */
    @Override
    public final Object getValue() {
        throw new NotImplementedArrayException();
    }

    /**
     * Field data records.
     *
     * @param stream The byte stream.
     * @internal
     */
    @Override
    public final void writeValue(ArrayBinaryStream stream) {
        throw new NotImplementedArrayException();
    }

    /**
     * Returns a string that represents the field.
     *
     * @return A string that represents the field.
     */
    @Override
    public final String toString() {
        Object[] parts = new Object[8];

        parts[0] = "Tag: ";
        parts[1] = EnumHelper.getName(TagId.class, this.tag & 0xffff);

        parts[2] = " Type: ";
        parts[3] = EnumHelper.getName(FieldType.class, this.type & 0xffff);

        parts[4] = " Count: ";
        parts[5] = this.count & 0xffffffffL;

        parts[6] = " Undefined value: ";
        parts[7] = this.undefinedValue & 0xffffffffL;
        return StringHelper.concat(parts);
    }

    /**
     * Reads the values of the current field.
     *
     * @param stream A byte stream.
     * @param count  Count of values.
     * @internal
     */
    @Override
    protected final void readValues(ArrayBinaryStream stream, long count) {
        throw new NotImplementedArrayException();
    }

    /**
     * Writes the values of the current field to the output stream.
     *
     * @param stream the byte stream.
     * @param value  the new position of the byte stream.
     * @internal
     */
    @Override
    protected final void writeValues(ArrayBinaryStream stream, long value) {
        throw new NotImplementedArrayException();
    }

    /**
     * Creates a new instance with the same settings.
     *
     * @return The new instance.
     * @internal
     */
    @Override
    protected final TiffField createInstance() {
        return new UnknownValue(this.stream, this.type, this.tag & 0xffff, this.count, this.undefinedValue);
    }
}
