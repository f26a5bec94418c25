package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.GuidValue;
import com.aspose.email.ms.System.IO.HostStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.IO.InvalidDataException;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.ValueConverter;
import com.aspose.email.private_.encoding.CodePage;

/** 
 Base class for MAPI property readers. Each derivative should be able to read one particular type of MAPI property.
*/
abstract class PropertyReader
{
    /** 
     Reads the MAPI property from specified storage.
    @param root Top-level OLE2 storage.
    @param namedRoot Top-level OLE2 storage which contains mappings of MAPI identifiers to their names.
    @param context Context specifying character encoding for the MAPI property.
    @param data Data containing property information.
    @return Instance of MessageObjectProperty object.
    */
    public MessageObjectProperty read(SortedStorage root, SortedStorage namedRoot, PropertyContext context, byte[] data)
    {
        // A subclass's readBase must return a non-null property, because readNamedProperty reads
        // getNamed() from it directly.
        return readNamedProperty(readBase(root, context, data), namedRoot);
    }

    /** 
     Common preparations done before processing any MAPI property stream.
    @param root Top-level OLE2 storage.
    @param context Context specifying character encoding for the MAPI property.
    @param data Data containing property information.
    @return Instance of the MAPI property based record; the base implementation only validates and returns null.
    */
    protected MessageObjectProperty readBase(SortedStorage root, PropertyContext context, byte[] data)
    {
        if (root == null)
        {
            throw new IllegalArgumentException("root");
        }
        // A property entry is exactly 16 bytes: the tag in bytes 0-3, the type code at byte 4, and
        // any fixed-size value from byte 8.
        if (data == null || data.length != 16)
        {
            throw new IllegalArgumentException(
                "Array length is invalid\r\nParameter name: data");
        }
        if (context == null)
        {
            throw new IllegalArgumentException("context");
        }

        return null;
    }
    
    private static MessageObjectProperty readNamedProperty(MessageObjectProperty nodeInfo, SortedStorage namedRoot)
    {
        // Read entry stream and figure out necessary information for named properties
        if (nodeInfo.getNamed())
        {
            SortedStorage storage = namedRoot.getSubStorage(StorageKeys.getNamedPropertyStorageName());
            if (storage == null )
            {
                throw new InvalidDataException("Specified named storage container is missing the storage for named properties");
            }
            
            Stream entry = storage.getStream(StorageKeys.getEntryStreamName());
            if (entry == null)
            {
                throw new InvalidDataException("Specified named storage is missing the entry stream for named properties");
            }

            // Named ids start at 0x8000, and the entry stream holds one 8-byte record per id. For
            // example, id 0x8003 reads the record at offset 24.
            int id = nodeInfo.getId() - 0x8000;
            byte[] buffer = new byte[8];
            entry.setPosition((long)(8 * id));
            entry.read(buffer, 0, buffer.length);
            // Rewound so the next caller of this shared stream starts from the beginning.
            entry.setPosition(0L);
            
            long nameId = BitConverter.readUInt32(buffer, 0);
            // Masked to 16 unsigned bits. Bit 0 set means the name is a string; the remaining bits
            // are the guid index.
            int flags = BitConverter.readUInt16(buffer, 4) & 0xFFFF;
            int guidId = flags >> 1;// lowest bit is the property kind
            BitConverter.readInt16(buffer, 6);
            
            // Guid indexes 1 and 2 are the well-known sets, others refer to the guid stream
            if (guidId == 1)
            {
                nodeInfo.setGuid(MapiGuidConstants.PS_MAPI);
            }
            else if (guidId == 2)
            {
                nodeInfo.setGuid(MapiGuidConstants.PS_PUBLIC_STRINGS);
            }
            else
            {
                Stream guidStream = storage.getStream(StorageKeys.getGuidStreamName());
                 if(guidStream == null)
                 {
                    throw new InvalidDataException("Specified storage is missing the guid stream for named properties");
                 }
                 buffer = new byte[16];
                 // Index 3 is the first 16-byte record of the guid stream. For example, guidId 5
                 // reads from offset 32.
                 guidStream.setPosition((long)(16 * (guidId - 3)));
                 guidStream.read(buffer, 0, 16);
                 guidStream.setPosition(0L);
                 nodeInfo.copyGuidInto(new GuidValue(buffer));
             }

             if ((flags & 1) > 0)
             {
                 // The name is kept in the strings stream
                 Stream stringStream = storage.getStream(StorageKeys.getStringStreamName());
                 if(stringStream == null)
                 {
                    throw new InvalidDataException("Specified storage is missing the strings stream for named properties");
                 }

                 // nameId is an unsigned offset into the strings stream, where a 4-byte length
                 // precedes the UTF-16LE name.
                 int size = StreamInt32Reader.readInt32(stringStream, nameId & 0xFFFFFFFFL);
                 // The length must fit between the length field and the end of the stream before
                 // it is used to size the buffer.
                 if (size < 0 || size > stringStream.getLength() - ((nameId & 0xFFFFFFFFL) + 4L))
                 {
                    throw new InvalidDataException("Named property string length exceeds the strings stream");
                 }
                 buffer = new byte[size];
                 stringStream.setPosition((nameId & 0xFFFFFFFFL) + 4L);
                 stringStream.read(buffer, 0, size);
                 stringStream.setPosition(0L);

                 nodeInfo.setName(CodePage.UTF16LE.getString(buffer));
                 nodeInfo.setPropertyKind(1);
             }
             else
             {
                 // For a numeric named property, nameId is the id itself rather than a string
                 // offset.
                 nodeInfo.setNameId(nameId);
             }
        }
        
        return nodeInfo;
    }

    /** 
     Gets the MAPI type code for the specified property.
    */
    protected static int getTypeCode(byte[] data)
    {
        return data[4] & 0xFF;
    }

    /** 
     Gets the MAPI tag for the specified property.
    */
    protected static long getTag(byte[] data)
    {
        // Read unsigned. The low 16 bits are the property type and the high 16 bits are the
        // property id.
        return (BitConverter.readUInt32(data, 0) & 0xFFFFFFFFL);
    }
    
    /**
     * Decodes one value at startIndex according to propertyType. String and binary types take
     * everything up to the end of data. An unlisted type throws.
     */
    protected static Object readValue(
        byte[] data, int startIndex, int propertyType, PropertyContext context)
    {
        Object value = null;

        //gets the value for the current property
        switch (propertyType)
        {
            case 2:
                value = BitConverter.readInt16(data, startIndex);
                break;
            case 3:
            case 10:
            case 13:
                value = BitConverter.readInt32(data, startIndex);     
                  break;
            case 4:
                value = BitConverter.readSingle(data, startIndex);
                   break;
            case 5:
                value = BitConverter.readDouble(data, startIndex);
                   break;
            case 6:
                value = BitConverter.readLittleEndianInt64(data, startIndex);
                break;
            case 7:
                double delta = BitConverter.readDouble(data, startIndex);
                // The value is a day count from this epoch, with the fraction giving the time of
                // day. For example, 1.5 gives 1899-12-31 12:00.
                DateTimeValue startDate = new DateTimeValue(1899, 12, 30);  // OLE automation date epoch
                startDate.addDays(delta);
                value = startDate.toDate();
                break;
            case 11:
                value = ValueConverter.toBoolean(Byte.valueOf(data[startIndex]));
                  break;
            case 20:
                value = BitConverter.readLittleEndianInt64(data, startIndex);
                break;
            case 30:
                CodePage encoding =
                    (context.getValue() != null) ? context.getValue() : CodePage.DEFAULT;

                value = encoding.getString(
                    data, startIndex, data.length - startIndex);

                  // Trailing NULs are trimmed, because the string runs to the end of the array.
                  value = StringHelper.trimEnd((String)value, '\0');

                break;
            case 31:
                value = CodePage.UTF16LE.getString(
                    data, startIndex, data.length - startIndex);

                  value = StringHelper.trimEnd((String)value, '\0');
                  break;
            case 64:
                long val = BitConverter.readLittleEndianInt64(data, startIndex);
                // FILETIME: 100-nanosecond ticks since 1601-01-01 UTC.
                value = DateTimeValue.fromFileTime(val).toDate();
                break;
            case 72:
                value = new GuidValue(data);
                break;
            case 258:
                byte[] copy = new byte[data.length - startIndex];
                ArrayUtils.copyArray(data, startIndex, copy, 0, copy.length);
                value = copy;
                break;
            default:
                throw new IllegalArgumentException(
                    "A value type is either not supported or non-atomic" +
                            "\r\nParameter name: propertyType");
        }
        return value;
    }
}
