/*
 * Base for one directory entry: a tag code plus typed values that subclasses supply. read parses
 * the entry header, asks TiffFieldFactory for a matching subclass and lets it read its values,
 * falling back to UnknownValue for types the factory does not know. write emits the header and
 * passes an offset for out-of-line data to writeValues, while writeValue emits the value data
 * itself. compareTo orders entries by tag code, and the frame writer sorts tags with it before
 * output.
 */
package com.aspose.ms.tiff;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.EnumNames;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StreamException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.encoding.TextBuffer;
import com.aspose.ms.imaging.tiff.format.constants.FieldType;
import com.aspose.ms.imaging.tiff.format.constants.TagId;
import com.aspose.ms.imaging.tiff.format.factory.TiffFieldFactory;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import com.aspose.ms.tiff.value.UnknownValue;

public abstract class TiffField implements Comparable
{
    public int tag;

    public TiffField(int tag)
    {
        this.tag = tag;
    }

    public abstract long getCount();

    /**
     * Only the low 16 bits are the tag code, so higher bits stored in tag are ignored here, in
     * compareTo and in toString.
     */
    public final int getTagCode()
    {
        return tag & 0xffff;
    }

    public abstract int getDataType();

    public abstract long getDataSize();

    public abstract Object getValue();

    public final boolean hasValues()
    {
        // The count is treated as unsigned 32-bit, so a count of 4294967296 has all-zero low bits
        // and reports no values.
        if ((getCount() & 0xffffffffL) > 0)
            return true;
        return false;
    }

    public static TiffField read(ArrayBinaryStream dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");

        ArrayBinaryStream streamReader = dataStream;
        int tag = 0;
        try
        {
            tag = streamReader.readUInt16();
            int fieldType = streamReader.readUInt16();
            long count = streamReader.readInt64();
            // A null result means the factory has no subclass for this type; the extra readInt64
            // then takes the data size, so UnknownValue can be built without parsing the values.
            TiffField field = TiffFieldFactory.create(fieldType, tag);
            if (field == null)
            {
                long dataSize = streamReader.readInt64();
                field = new UnknownValue(dataStream, fieldType, tag, count, dataSize);
            }

            // Set after the factory call so the stored tag is exactly the one read from the
            // stream.
            field.tag = tag;

            // UnknownValue gets no readValues call; for every other type, read passes the entry
            // count as the second argument of readValues.
            if (!(field instanceof UnknownValue))
                field.readValues(dataStream, count);

            return field;
        }
        catch (StreamException e)
        {
            // If the failure comes before the tag is read, tag is still 0 and that name goes into
            // the message.
            throw new IllegalStateException(StringHelper.concatArray(new String[] { "Unable to read values for ",
                    EnumNames.getName(TagId.class, tag & 0xffff),
                    " tag. Message : ",
                    e.getMessage() }));
        }
    }

    @Override
    public int compareTo(Object obj)
    {
        if (!(obj instanceof TiffField))
            throw new IllegalArgumentException("Expected TiffDataType type.");

        TiffField tdt = (TiffField) obj;
        // Both sides lie in 0..65535, so the subtraction cannot overflow.
        return (this.tag & 0xffff) - (tdt.tag & 0xffff);
    }

    public final TiffField copy()
    {
        TiffField _cpy = createInstance();
        // At this level copyTo transfers only the tag, so the copy holds whatever else a
        // subclass's copyTo adds.
        this.copyTo(_cpy);
        return _cpy;
    }

    public final void write(ArrayBinaryStream dataStream, long additional)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException2("dataStream");
        }
        try
        {
            // The header goes out as two Int32 values and an Int64 count; writeValues then gets
            // additional, which the frame writer sets to the running end of out-of-line data.
            dataStream.writeInt32(tag);
            dataStream.writeInt32(getDataType());
            dataStream.writeInt64(getCount());
            writeValues(dataStream, additional);
        }
        catch (StreamException e)
        {
            throw new IllegalStateException(StringHelper.concatArray(new String[] { "Unable to Write values for ",
                    EnumNames.getName(FieldType.class, getDataType()),
                    " Message : ",
                    e.getMessage() }));
        }
    }

    public abstract void writeValue(ArrayBinaryStream dataStream);

    @Override
    public String toString()
    {
        String valueMessage = null;
        Object value = getValue();
        TextBuffer result;
        // Array values print as {a, b, c}, with every element but the last followed by a comma and
        // a space; a null value leaves valueMessage null.
        if (value != null && value.getClass().isArray())
        {
            result = new TextBuffer();
            result.appendChar('{');
            ManagedArray v = ManagedArray.wrapArray(value);

            for (int i = 0; i < v.getTotalLength(); i++)
            {
                if (i < v.getTotalLength() - 1)
                {
                    result.format((IFormatProvider) null, "{0}, ", new Object[] { v.getValue(i) });
                }
                else
                {
                    result.append(v.getValue(i));
                }
            }
            result.appendChar('}');

            valueMessage = result.toString();
        }
        else if (getValue() != null)
        {
            valueMessage = getValue().toString();
        }

        // The count prints as unsigned 32-bit, the same reading hasValues uses.
        return StringHelper.concatObjects(new Object[] { "Tag: ",
                EnumNames.getName(TagId.class, tag & 0xffff),
                " Type: ",
                EnumNames.getName(FieldType.class, getDataType()),
                " Count: ",
                getCount() & 0xffffffffL,
                " Value: ",
                valueMessage });
    }

    protected abstract void readValues(ArrayBinaryStream dataStream, long offset);

    protected abstract void writeValues(ArrayBinaryStream dataStream, long offset);

    public void copyTo(TiffField _dest)
    {
        _dest.tag = this.tag;
    }

    protected abstract TiffField createInstance();
}
