package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

/**
 Contains functionality to write property entry.
*/
class PropertyEntryWriter
{
    /** 
     Write property entry.
     
     @param root Storage of file.
     @param stream Stream object.
     @param messageObjectObjectProperty Property of file.
     @param context Property context.
    */
    public void write(SortedStorage root, ByteStream stream, MessageObjectProperty messageObjectObjectProperty, PropertyContext context)
    {
        // stream is not checked. This base writes only the 16-byte entry; subclasses call it first
        // and then store the value data in root.
        if (root == null) 
            throw new com.aspose.email.ms.System.IllegalArgumentException("root");
        if (messageObjectObjectProperty == null) 
            throw new com.aspose.email.ms.System.IllegalArgumentException("messageObjectObjectProperty");
        if (context == null) 
            throw new com.aspose.email.ms.System.IllegalArgumentException("context");
        writeHeader(stream, messageObjectObjectProperty, context);
    }


    /** 
     Write property entry header.
     
     @param stream Stream object.  
     @param messageObjectObjectProperty Property of file.
     @param context Property context.
    */
    protected static void writeHeader(ByteStream stream, MessageObjectProperty messageObjectObjectProperty, PropertyContext context)
    {
        // start lets the padding below count 16 bytes from the beginning of this entry.
        long start = stream.getPosition();

        //get bytes of property tag of message object property and then write into stream object
        stream.write(BitConverter.getBytes(messageObjectObjectProperty.getPropertyTag()), 0, 4);

        //get flags of property and then write into byte array
        byte[] pafEntry = new byte[4];
        // Only the low byte of the flags is kept.
        pafEntry[0] = (byte)messageObjectObjectProperty.getFlags();
   
        //pafEntry[1..3] are unused
        stream.write(pafEntry, 0, 4);

        // Fixed-size types write the value itself at entry offset 8; variable-length types write a
        // 4-byte size there instead, and their data goes to a separate stream.
        switch (messageObjectObjectProperty.getPropertyType())
        {
            // fixed size values are written in place
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                writeFixedValue(stream, messageObjectObjectProperty.getValue(), messageObjectObjectProperty.getPropertyType());
                break;
            // +1 counts the terminating null; a null context value falls back to CodePage.DEFAULT.
            // "abc" in a single-byte code page gives 4.
            case 30:
                //write byte count of the string in the context encoding
                stream.write(BitConverter.getBytesInt32((context.getValue() != null ? context.getValue() : CodePage.DEFAULT).getByteCount(messageObjectObjectProperty.toStringRepresentation()) + 1), 0, 4);
                break;
            // +2 counts the two-byte terminator; "abc" gives 6 + 2 = 8.
            case 31:
                //write byte count of the UTF-16LE encoded string
                stream.write(BitConverter.getBytesInt32(CodePage.UTF16LE.getByteCount(messageObjectObjectProperty.toStringRepresentation()) + 2), 0, 4);
                break;
            // 72 is not in the fixed-size list above, so only its 16-byte length is written here.
            case 72:
                //write length of guid value
                stream.write(BitConverter.getBytesInt32(16), 0, 4);
                break;
            case 258:
                //write Property tag value length in bytes in case of Binary Type
                stream.write(BitConverter.getBytesInt32(messageObjectObjectProperty.getBytesValue().length), 0, 4);
                break;
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4126:
            case 4127:
            case 4160:
            case 4168:
            case 4354:
                // Element count times element size: three 4-byte values give 12.
                stream.write(BitConverter.getBytesInt32(messageObjectObjectProperty.toList().size() * MapiPropertyUtils.getPropertySize(messageObjectObjectProperty.getPropertyType())),
                    0, 4);
                break;
            default:
                throw new com.aspose.email.ms.System.IllegalArgumentException("Can't get property entry for specified property: Invalid property type"
                                                               + "\r\nParameter name: messageObjectObjectProperty");
        }
        //pad the entry to 16 bytes with zeros
        long offset = start + 16;

        // Padding is measured against the stream length, so the entry must be written at the end
        // of the stream. A type-2 entry uses 4 + 4 + 2 bytes and gets 6 zero bytes; an 8-byte
        // value gets none; a negative remainder writes nothing.
        int remainder = (int)(offset - stream.getLength());
        for (int i = 0; i < remainder; i++)
        {
            stream.writeByte((byte)0);
        }
    }

    /** 
     Write fixed values of property.
     
     @param stream Steam object.
     @param value Value object.
     @param type Property type.
    */
    protected static void writeFixedValue(ByteStream stream, Object value, int type)
    {
        // value must be the boxed type that its case casts to, or a ClassCastException is thrown.
        switch (type)
        {
            case 2:
                stream.write(BitConverter.getBytes(((Short)value).shortValue()), 0, 2);
                break;
            case 3:
            case 10:
            case 13:
                stream.write(BitConverter.getBytesInt32(((Integer)value).intValue()), 0, 4);
                break;
            case 4:
                stream.write(BitConverter.getBytes(((Float)value).floatValue()), 0, 4);
                break;
            case 5:
                stream.write(BitConverter.getBytes(((Double)value).doubleValue()), 0, 8);
                break;
            case 6:
                stream.write(BitConverter.getBytesInt64(((Long)value).longValue()), 0, 8);
                break;
            case 7:
                // Type 7 is stored as an OLE Automation date of the UTC time; type 64 below as a
                // UTC FILETIME.
                stream.write(BitConverter.getBytes(((DateTimeValue)value).toUniversalTime().toOADate()), 0, 8);
                break;
            case 11:
                // Type 11 takes a single byte.
                stream.writeByte(Convert.toByte(value));
                break;
            case 20:
                stream.write(BitConverter.getBytesInt64(((Long)value).longValue()), 0, 8);
                break;
            case 64:
                stream.write(BitConverter.getBytesInt64(((DateTimeValue)value).toUniversalTime().toFileTime()), 0, 8);
                break;
            case 72:
                stream.write(((Guid)value).toByteArray(), 0, 16);
                break;
            default:
                throw new com.aspose.email.ms.System.IllegalArgumentException("Type given doesn't correspond to a fixed size value"
                                                               + "\r\nParameter name: type");
        }
    }
}
