/*
 * Reads and writes one section of an OLE property set: a size and count header, a directory of
 * id/offset entries, and the tagged values those offsets point to. The reading constructor
 * resolves the code page (id 1) and the optional name dictionary (id 0) first, because both shape
 * how later values are decoded. It then adds each value whose id is from 2 to 2147483647 to the
 * property collection. toBytes works in reverse: it reserves header and directory space, writes
 * the dictionary, code page and properties, then rewinds to fill the header. readValue and
 * writeValue map numeric type tags to Java values.
 */
package com.aspose.slides.encoding.ole.properties;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.ported.common.lang.runtime.support.internal.io.ExtensionLookup;
import com.aspose.slides.ported.common.lang.runtime.support.internal.boxing.ShortBox;
import com.aspose.slides.ported.common.lang.runtime.support.internal.boxing.DoubleBox;
import com.aspose.slides.ported.common.lang.runtime.support.internal.boxing.BitMath;
import com.aspose.slides.ported.common.lang.runtime.support.internal.boxing.LongKeys;

public class PropertySet
{
    /**
     * Section format identifier, returned by getFormatId and compared against DOCUMENT_FORMAT_ID
     * in toBytes.
     */
    private Guid classId;
    private PropertyCollection properties;
    /**
     * Code page for every string in the section; 1200 selects the two-byte Unicode path in
     * readString and writeString, and any other value goes through the code-page encoding.
     */
    private int codePage;
    private static final short WINDOWS_1252 = 1252;
    private static final short UNICODE_CODE_PAGE = 1200;
    private static final int LENGTH_MASK = 4;
    private static final int NONE = 0;
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int MAX_INT = Integer.MAX_VALUE;
    private static final int MIN_INT = Integer.MIN_VALUE;
    private static final int MIN_INT_PLUS_THREE = -2147483645;
    /**
     * Public format identifiers assigned in the static block; toBytes adds a dictionary whenever a
     * section's id equals DOCUMENT_FORMAT_ID.
     */
    public static Guid DOCUMENT_SUMMARY_FORMAT_ID;
    public static Guid SUMMARY_FORMAT_ID;
    public static Guid DOCUMENT_FORMAT_ID;
    
    /**
     * Common setup for the other constructors: it stores the section id and starts an empty
     * collection, while the calling constructor sets the code page.
     */
    private PropertySet(Guid sectionGuid)
    {
        classId = Guid.EMPTY.copy();
        sectionGuid.copyTo(classId);
        properties = new PropertyCollection();
    }
    
    /**
     * Creates an empty section to build by hand; a code page of zero or less is rejected with
     * ArgumentOutOfRangeException3.
     */
    public PropertySet(Guid sectionGuid, int codepage)
    {
        this(sectionGuid.copy());
        if (codepage <= 0)
        {
            throw new ArgumentOutOfRangeException3("codePage");
        }
        codePage = codepage;
    }
    
    /**
     * Parses a section that begins at the reader's current position, and every directory offset is
     * added to that start. A negative or out-of-range entry count is treated as zero, which gives
     * a section with no properties.
     */
    PropertySet(Guid sectionGuid, StreamReader reader)
    {
        this(sectionGuid.copy());
        final long start = reader.getBaseStream().getPosition();
        final int size = reader.readInt32();
        int count = reader.readInt32();
        if (count < 0 || !CommonUtil.isWithinRange(reader, count))
        {
            count = 0;
        }
        final ArrayList dir = new ArrayList();
        for (int i = 0; i < count; i++)
        {
            dir.addItem(new ChartContext(reader));
        }
        // Default used when the directory has no id 1 entry or its value is not a 16-bit integer.
        codePage = 1252;
        final int codePageOffset = findItemIndex(dir, 1);
        if (codePageOffset != -1)
        {
            reader.getBaseStream().setPosition(start + codePageOffset);
            // A 16-bit value is read the same whatever the code page, and the mask makes it
            // unsigned, so a stored -1 becomes 65535 rather than a negative code page.
            final Object codePageValue = readValue(reader, 0);
            if (codePageValue instanceof Short)
            {
                codePage = (short)codePageValue & 0xFFFF;
            }
        }
        final Hashtable dict = new Hashtable();
        // The dictionary has to be read after the code page, because its names are decoded with
        // it.
        final int dictionaryOffset = findItemIndex(dir, 0);
        if (dictionaryOffset != -1)
        {
            reader.getBaseStream().setPosition(start + dictionaryOffset);
            readDictionary(reader, dict, codePage);
        }
        for (int i = 0; i < dir.size(); i++)
        {
            final ChartContext entry = (ChartContext)dir.get_Item(i);
            // the id is compared as an unsigned 32-bit value
            final long id = entry.id & 0xFFFFFFFFL;
            // Ids 0 and 1 were handled above as dictionary and code page, and ids of 2^31 and up
            // (negative as int) are skipped as well.
            if (id >= 2L && id <= 2147483647L)
            {
                reader.getBaseStream().setPosition(start + entry.offset);
                final Object value = readValue(reader, codePage);
                // readValue returns null for an unknown type tag, so such entries are dropped and
                // the collection can be shorter than the directory.
                if (value != null)
                {
                    // The name is looked up by the entry's id in the dictionary read earlier.
                    final String name = (String)dict.get_Item(BitMath.valueOf(entry.id));
                    properties.add(new Property(entry.id, name, value));
                }
            }
        }
    }
    
    /**
     * Turns the key into a GUID with Guid.fromKey, then parses in the same way as the GUID-based
     * reading constructor.
     */
    public PropertySet(ExtensionLookup sectionKey, StreamReader reader)
    {
        this(Guid.fromKey(sectionKey), reader);
    }
    
    /**
     * Returns the stored offset of the first directory entry with this id, or -1 if no entry has
     * it; callers add the result to the section start.
     */
    private static int findItemIndex(ArrayList dir, int id)
    {
        for (int i = 0; i < dir.size(); i++)
        {
            final ChartContext entry = (ChartContext)dir.get_Item(i);
            if (entry.id == id)
            {
                return entry.offset;
            }
        }
        return -1;
    }
    
    public byte[] toBytes()
    {
        final ByteBuffer2 buffer = new ByteBuffer2();
        final BinaryWriter writer = new BinaryWriter(buffer);
        int size = 8;
        int offset = 8;
        // Reserves the header and directory: 8 bytes for size and count, then 8 per entry, with
        // one entry per property plus one for the code page. With 3 properties and no dictionary
        // this is 8 + 8 + 24 = 40, so the first value starts at byte 40.
        offset += 8 + 8 * properties.count();
        // A dictionary is written when any property reports a name or the section id is
        // DOCUMENT_FORMAT_ID, and it needs one more 8-byte directory entry.
        final boolean containsDictionary = properties.hasFlagged() || this.classId.equals(PropertySet.DOCUMENT_FORMAT_ID.copy());
        if (containsDictionary)
        {
            offset += 8;
        }
        buffer.setPosition(offset);
        final ArrayList dir = new ArrayList();
        if (containsDictionary)
        {
            // Each entry records the buffer position just before its value, which is the
            // section-relative offset that the reading constructor seeks to.
            dir.addItem(new ChartContext(0, (int)buffer.getPosition()));
            writeSpecialEntries(writer, properties, codePage);
        }
        dir.addItem(new ChartContext(1, (int)buffer.getPosition()));
        // The code page is stored as a 16-bit value under id 1, which matches the Short check on
        // the reading side; properties follow in collection order.
        writeValue(writer, ShortBox.valueOf((short)codePage), codePage, true);
        for (int i = 0; i < properties.count(); i++)
        {
            final Property property = properties.itemAt(i);
            dir.addItem(new ChartContext(property.id, (int)buffer.getPosition()));
            writeValue(writer, property.value, codePage, true);
        }
        // When all values are written, the buffer length is the section size, so the header is
        // filled last by rewinding to 0. The directory must fit exactly in the space reserved
        // above, or it would overwrite the first value.
        buffer.setPosition(0L);
        writer.writeInt((int)buffer.getLength());
        writer.writeInt(dir.size());
        for (int i = 0; i < dir.size(); i++)
        {
            ((ChartContext)dir.get_Item(i)).write(writer);
        }
        return buffer.toArray();
    }
    
    public PropertyCollection getProperties()
    {
        return properties;
    }
    
    public Guid getFormatId()
    {
        return classId;
    }
    
    public int getCodePage()
    {
        return codePage;
    }
    
    /**
     * Reads the count of id/name pairs written by writeSpecialEntries and stops at the first null
     * or empty name, leaving any later pairs unread.
     */
    private static void readDictionary(StreamReader reader, Hashtable dict, int codePage)
    {
        final int count = reader.readInt32();
        for (int i = 0; i < count; i++)
        {
            final int id = reader.readInt32();
            final String name = readString(reader, codePage);
            if (!CommonUtil.isNotNullOrEmpty(name))
            {
                return;
            }
            dict.addItem(BitMath.valueOf(id), name);
        }
    }
    
    /**
     * Writes the dictionary in the layout readDictionary expects: the number of named properties,
     * then each id followed by its name in the section's code page. Unnamed properties are left
     * out.
     */
    private static void writeSpecialEntries(BinaryWriter writer, PropertyCollection properties, int codePage)
    {
        writer.writeInt(properties.countFlagged());
        for (int i = 0; i < properties.count(); i++)
        {
            final Property p = properties.itemAt(i);
            if (p.hasName())
            {
                writer.writeInt(p.id);
                writeString(writer, p.name, codePage);
            }
        }
    }
    
    /**
     * Reads a 32-bit type tag, then a value of that type. An unknown tag returns null without
     * reading a body, and the reading constructor skips such a property.
     */
    private static Object readValue(StreamReader reader, int codePage)
    {
        final int type = reader.readInt32();
        switch (type)
        {
            case 2: {
                return ShortBox.valueOf(reader.readInt16());
            }
            case 3: {
                return BitMath.valueOf(reader.readInt32());
            }
            case 5: {
                return DoubleBox.valueOf(reader.readDouble());
            }
            // Tick counts at or below DateTime.MIN_VALUE, or above MAX_VALUE, fall back to
            // MIN_VALUE instead of being converted.
            case 64: {
                final long ticks = reader.readInt64();
                if (ticks <= DateTime.MIN_VALUE.getTicks() || ticks > DateTime.MAX_VALUE.getTicks())
                {
                    return DateTime.MIN_VALUE;
                }
                return CommonUtil.dateTimeFromTicks(ticks, "ticks");
            }
            // Tag 30 decodes with the section's code page even when it is 1200, while tag 31
            // always uses the two-byte reader and then skips padding to a 4-byte boundary.
            case 30: {
                return readCodePageString(reader, codePage);
            }
            case 31: {
                final String s = readUnicodeString(reader);
                CommonUtil.alignStreamLength(reader.getBaseStream(), 4);
                return s;
            }
            case 65: {
                // Tag 65 is a length-prefixed byte array; a negative or out-of-range length gives
                // an empty array.
                int length = reader.readInt32();
                if (length < 0 || !CommonUtil.isWithinRange(reader, length))
                {
                    length = 0;
                }
                return reader.readBytes(length);
            }
            // Any nonzero 16-bit value reads as true, and writeValue stores true as 0xFFFF.
            case 11: {
                final short value = reader.readInt16();
                return value != 0;
            }
            // Tag 19 is an unsigned 32-bit value boxed as a long, the counterpart of the Long
            // branch in writeValue.
            case 19: {
                return LongKeys.valueOf(reader.readUInt32());
            }
            // Tag 4108 is a counted list whose elements each carry their own type tag and are read
            // recursively, so an unknown element tag becomes a null entry.
            case 4108: {
                int count = reader.readInt32();
                if (count < 0 || !CommonUtil.isWithinRange(reader, count))
                {
                    count = 0;
                }
                final Object[] values = new Object[count];
                for (int i = 0; i < count; ++i)
                {
                    values[i] = readValue(reader, codePage);
                }
                return values;
            }
            // Tag 4126 never decodes with code page 1200: it falls back to 1252, so its strings
            // always take the code-page reader, while tag 4127 uses the section's code page as it
            // is.
            case 4126: {
                return readStringArray(reader, (codePage != 1200) ? codePage : 1252);
            }
            case 4127: {
                return readStringArray(reader, codePage);
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Reads a count, clamped to zero when negative or out of range, then that many strings through
     * readString.
     */
    private static String[] readStringArray(StreamReader reader, int codePage)
    {
        int count = reader.readInt32();
        if (count < 0 || !CommonUtil.isWithinRange(reader, count))
        {
            count = 0;
        }
        final String[] values = new String[count];
        for (int i = 0; i < count; ++i)
        {
            values[i] = readString(reader, codePage);
        }
        return values;
    }
    
    /**
     * Writes a type tag followed by the value. The branches are tried in order and the first that
     * matches writes the value; a value that matches none throws UnsupportedOperationException.
     */
    private static void writeValue(BinaryWriter writer, Object value, int codePage, boolean align)
    {
        boolean threw = false;
        try
        {
            // String[].class.getComponentType() is String.class, so this tests for a single
            // string, and a null result falls through to the other checks.
            String s = (String)ClassUtil.as(value, String[].class.getComponentType());
            if (s != null)
            {
                // The tag follows the code page, 31 for 1200 and 30 otherwise, so the reader picks
                // the matching string format.
                if (codePage == 1200)
                {
                    writer.writeInt(31);
                }
                else
                {
                    writer.writeInt(30);
                }
                writeString(writer, s, codePage);
                return;
            }
        	if (value instanceof Boolean)
            {
                writer.writeInt(11);
                // True is stored as 0xFFFF (the short -1) and false as 0.
                writer.writeShort((short)(((boolean) ((Boolean) value)) ? 65535 : 0));
                return;
            }
            if (value instanceof Short)
            {
                writer.writeInt(2);
                writer.writeShort((short) value);
                return;
            }
            if (value instanceof Integer)
            {
                writer.writeInt(3);
                writer.writeInt((int) value);
                return;
            }
            if (value instanceof Long)
            {
                writer.writeInt(19);
                // Tag 19 pairs with readValue, which reads it back as an unsigned 32-bit value.
                writer.writeInt32((long) value);
                return;
            }
            if (value instanceof Double)
            {
                writer.writeInt(5);
                writer.writeDouble((double) value);
                return;
            }
            if (value instanceof DateTime)
            {
                writer.writeInt(64);
                final DateTime dateTime = ((DateTime) value).copy();
                // DateTime.MIN_VALUE is written as 0 ticks instead of being converted.
                if (!DateTime.areEqual(dateTime, DateTime.MIN_VALUE))
                {
                    writer.writeInt64(CommonUtil.dateTimeToTicks(dateTime.copy(), "dateTime"));
                }
                else
                {
                    writer.writeInt64(0L);
                }
                return;
            }
            byte[] bytes = (byte[])ClassUtil.as(value, byte[].class);
            if (bytes != null)
            {
                writer.writeInt(65);
                writer.writeInt(AbstractArray.wrap(bytes).getLength());
                writer.writeBytes(bytes);
                return;
            }
            String[] arr;
            // String arrays take tag 4127 under code page 1200 and 4126 otherwise, followed by the
            // count and then each string.
            if ((arr = (String[])ClassUtil.as(value, String[].class)) != null)
            {
                if (codePage == 1200)
                {
                    writer.writeInt(4127);
                }
                else
                {
                    writer.writeInt(4126);
                }
                writer.writeInt(AbstractArray.wrap(arr).getLength());
                String[] array;
                for (int length = (array = arr).length, i = 0; i < length; ++i)
                {
                    final String item = array[i];
                    writeString(writer, item, codePage);
                }
                return;
            }
            // Any other object array is written as tag 4108 with each element tagged on its own;
            // elements are written with align false, so only the outer call pads.
            Object[] values = (Object[])ClassUtil.as(value, Object[].class);
            if (values == null)
            {
                throw new UnsupportedOperationException("Do not know how to write a property value of this type.");
            }
            writer.writeInt(4108);
            writer.writeInt(AbstractArray.wrap(values).getLength());
            Object[] array2;
            for (int length2 = (array2 = values).length, j = 0; j < length2; ++j)
            {
                final Object item2 = array2[j];
                writeValue(writer, item2, codePage, false);
            }
        }
        catch (ComparerException e)
        {
            threw = true;
        	throw e;
        }
    	finally
        {
            // Padding is skipped when a ComparerException propagates; otherwise it runs after
            // whichever branch returned early.
            if (!threw)
            {
                // pads the written value to a 4-byte boundary
                if (align)
                {
                    CommonUtil.alignStreamLength(writer.getStream(), 4);
                }
            }
        }
    }
    
    /**
     * Reads a byte length and that many bytes, decodes them with the code page and trims trailing
     * NULs, so bytes 'a', 'b', 0 with length 3 give "ab". A negative or out-of-range length reads
     * zero bytes.
     */
    private static String readCodePageString(StreamReader reader, int codePage)
    {
        int length = reader.readInt32();
        if (length < 0 || !CommonUtil.isWithinRange(reader, length))
        {
            length = 0;
        }
        final byte[] b = reader.readBytes(length);
        return StringHelper.trimEndChars(RoundingMode.getEncoding(codePage).getString(b, 0, length), new char[]{'\0'});
    }
    
    /**
     * A NUL is appended before encoding, so the written length counts the terminator: "ab" in a
     * single-byte code page is written as length 3. No padding is added here.
     */
    private static void writeCodePageString(BinaryWriter writer, String value, int codePage)
    {
        value = StringHelper.appendChar(value, '\0');
        final byte[] bytes = RoundingMode.getEncoding(codePage).getBytes(value);
        writer.writeInt(AbstractArray.wrap(bytes).getLength());
        writer.writeBytes(bytes);
    }
    
    /**
     * The stored length counts two-byte characters, terminator included: length 3 reads 6 bytes
     * and decodes the first 4, which drops the terminator. A length of zero or less, one too large
     * to double without overflow, or one past the stream's range returns an empty string with only
     * the length consumed.
     */
    private static String readUnicodeString(StreamReader reader)
    {
        final int length = reader.readInt32();
        if (length <= 0 || length > Integer.MAX_VALUE / 2 || !CommonUtil.isWithinRange(reader, length * 2))
        {
            return "";
        }
        final byte[] b = reader.readBytes(length * 2);
        return RoundingMode.getUnicode().getString(b, 0, (length - 1) * 2);
    }
    
    /**
     * Writes the character count plus one, the encoded characters and a zero 16-bit terminator,
     * which is the layout readUnicodeString expects.
     */
    private static void writeUnicodeString(BinaryWriter writer, String value)
    {
        writer.writeInt(value.length() + 1);
        writer.writeBytes(RoundingMode.getUnicode().getBytes(value));
        writer.writeShort((short)0);
    }
    
    /**
     * Only the 1200 path aligns to 4 bytes after the string; code-page strings are left unpadded,
     * in the same way as writeString.
     */
    private static String readString(StreamReader reader, int codePage)
    {
        String text;
        if (codePage == 1200)
        {
            text = readUnicodeString(reader);
            CommonUtil.alignStreamLength(reader.getBaseStream(), 4);
        }
        else
        {
            text = readCodePageString(reader, codePage);
        }
        return text;
    }
    
    private static void writeString(BinaryWriter writer, String value, int codePage)
    {
        if (codePage == 1200)
        {
            writeUnicodeString(writer, value);
            CommonUtil.alignStreamLength(writer.getStream(), 4);
        }
        else
        {
            writeCodePageString(writer, value, codePage);
        }
    }
    
    
    static {
        // Assigned once at class load; DOCUMENT_FORMAT_ID is the one toBytes checks to force a
        // dictionary.
        PropertySet.DOCUMENT_SUMMARY_FORMAT_ID = new Guid("F29F85E0-4FF9-1068-AB91-08002B27B3D9");
        PropertySet.SUMMARY_FORMAT_ID = new Guid("D5CDD502-2E9C-101B-9397-08002B2CF9AE");
        PropertySet.DOCUMENT_FORMAT_ID = new Guid("D5CDD505-2E9C-101B-9397-08002B2CF9AE");
    }
}
