/*
 * Holds one TNEF property as a MAPI type code, a 16-bit identifier, optional named-property data
 * (GUID, kind and a string or numeric name) and a list of decoded values. One constructor parses
 * the property from a BinaryReader, and the other builds it from a MapiProperty. write emits the
 * same field order the reader consumes, padding variable-length data to 4 bytes. toMapiProperty
 * turns single-valued scalar, string, binary, time and object types back into MapiProperty
 * objects. The values list links these paths: it has at most one element for single-valued codes
 * and one element per entry for the multi-valued codes, which are 4098 and above.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.encoding.CodePage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

final class TnefPropertyValue
    {
        /**
         * MAPI type code read as an Int16; it picks the value layout in the constructor, write and
         * toMapiProperty, and forms the low 16 bits of getTag.
         */
        private int dataType = 0;

        /**
         * Property identifier held in a long; the reader masks it to 0..65535, and 0x8000 or more
         * means GUID, kind and name fields follow in the stream.
         */
        private long identifier;

        /**
         * Decoded values whose element class follows dataType (Short, Integer, Float, Double,
         * Long, Boolean, String, byte[] or Guid); it stays empty for types 0, 1 and 10.
         */
        private ArrayList values = new ArrayList();

        /**
         * Only read or written when the identifier is 0x8000 or more; otherwise it keeps this
         * default Guid.
         */
        private com.aspose.email.ms.System.Guid guid = new com.aspose.email.ms.System.Guid();

        /**
         * A kind of 1 means the name is the string in nameIdString; the reader and write use
         * nameIdNumber for any other value.
         */
        private int kind;

        private long nameIdNumber;

        private String nameIdString;

        /**
         * Reads the header, then the value, in one pass, and leaves the reader just past any
         * trailing padding so the next property can be read directly; throws on a null reader, a
         * length below its minimum or an unknown type code.
         */
        public TnefPropertyValue(com.aspose.email.ms.System.IO.BinaryReader reader)
        {
            if (reader == null)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
            }

            this.dataType = reader.readInt16();
            this.identifier = reader.readUInt16() & 0xFFFF;

            if((this.identifier &0xFFFFFFFFL) >= 0x8000)
            {
                // extended property
                this.guid = new com.aspose.email.ms.System.Guid(reader.readBytes(16));
                this.kind = reader.readInt32();

                if(this.kind == 1) // name given as a string
                {
                    // The length includes a 2-byte terminator, and a minimum of 2 keeps length - 2
                    // from going negative; for example a 2-character name is 4 bytes plus 2,
                    // giving length 6, 4 bytes decoded and 2 padding bytes skipped, so the block
                    // takes 8 bytes.
                    int length = readLength(reader, 2);
                    this.nameIdString = CodePage.UTF16LE.getString(readBlock(reader, length), 0, length - 2);
                    this.skipPadding(reader, length, 4);
                }
                else
                {
                    this.nameIdNumber = reader.readUInt32();
                }
            }
            

            switch (this.dataType)
            {
                // These types carry no value bytes, so nothing is read and values stays empty.
                case 0: // unspecified
                case 1: // null
                    break;

                case 2: // Int16
                    // An Int16 takes 4 bytes in the stream; the second read consumes the padding
                    // so the next field starts aligned.
                    this.values.add(reader.readInt16());
                    reader.readInt16(); // skip padding
                    break;

                case 3: // Int32
                    this.values.add(reader.readInt32());
                    break;

                case 4: // Float
                    this.values.add(reader.readSingle());
                    break;

                case 5: // Double
                    this.values.add(reader.readDouble());
                    break;

                case 6: // Currency
                    this.values.add(reader.readInt64());
                    break;

                case 7: // application time
                    this.values.add(reader.readDouble());
                    break;

                case 10: // error
                    // Only a debug assertion: no bytes are consumed and no value is stored.
                    Logger.debugAssert(false, "TnefPropertyType.TypeError");
                    break;

                case 11: // Boolean
                    // Any positive Int16 becomes true; zero or a negative value becomes false.
                    this.values.add(reader.readInt16() > 0);
                    reader.readInt16(); // skip padding
                    break;

                case 13: // object
                    // A leading Int32 is read and discarded before the length, as for types 258,
                    // 30 and 31; a minimum of 0 allows an empty block, and a 5-byte block is
                    // followed by 3 skipped padding bytes.
                    reader.readInt32();
                    int length = readLength(reader, 0);
                    this.values.add(readBlock(reader, length));
                    skipPadding(reader, length, 4);

                    break;

                case 258: // binary
                    reader.readInt32();
                    length = readLength(reader, 0);
                    this.values.add(readBlock(reader, length));
                    skipPadding(reader, length, 4);
                    break;

                case 20: // Int64
                    this.values.add(reader.readInt64());
                    break;

                case 31: // Unicode string

                    reader.readInt32();

                    // The minimum of 2 covers the UTF-16 terminator, which is dropped from the
                    // decoded string.
                    length = readLength(reader, 2);
                    this.values.add(CodePage.UTF16LE.getString(readBlock(reader, length), 0, length - 2));
                    this.skipPadding(reader, length, 4);
                    break;

                case 30: // 8-bit string
                    reader.readInt32();

                    // Minimum 1 for the single terminator byte; the bytes are decoded with
                    // CodePage.DEFAULT, and write uses the same code page to encode them.
                    length = readLength(reader, 1);
                    this.values.add(CodePage.DEFAULT.getString(readBlock(reader, length), 0, length - 1));
                    this.skipPadding(reader, length, 4);
                    break;
                case 64: // time
                    this.values.add(reader.readInt64());
                    break;
                case 72: // Guid
                    this.values.add(new com.aspose.email.ms.System.Guid(reader.readBytes(16)));
                    break;
                case 4098: // multiple Int16
                    
                    // Multi-valued types start with an Int32 count; a count of zero or less runs
                    // no iterations and leaves values empty.
                    int count = reader.readInt32();

                    for (int i = 0; i < count; i++)
                    {
                        this.values.add(reader.readInt16());
                    }

                    // The Int16 array is padded once as a whole, not per element: 3 values take 6
                    // bytes, 6 % 4 = 2, so 2 bytes are skipped.
                    this.skipPadding(reader, count * 2, 4);
                    break;

                case 4099: // multiple Int32
                    
                    // Elements of 4 or 8 bytes keep the stream aligned, so this case and the
                    // following fixed-width cases skip no padding.
                    count = reader.readInt32();

                    for (int i = 0; i < count; i++)
                    {
                        this.values.add(reader.readInt32());
                    }
                    break;

                case 4100: // multiple Float
                    
                    count = reader.readInt32();

                    for (int i = 0; i < count; i++)
                    {
                        this.values.add(reader.readSingle());
                    }
                    break;

                case 4101: // multiple Double
                    
                    count = reader.readInt32();

                    for (int i = 0; i < count; i++)
                    {
                        this.values.add(reader.readDouble());
                    }
                    break;
                case 4102: // multiple Currency
                    
                    count = reader.readInt32();

                    for (int i = 0; i < count; i++)
                    {
                        this.values.add(reader.readInt64());
                    }
                    break;

                case 4103: // multiple application time
                  count = reader.readInt32();

                  for (int i = 0; i < count; i++)
                  {
                      this.values.add(reader.readDouble());
                  }

                  break;
                case 4116: // multiple Int64
                  count = reader.readInt32();

                  for (int i = 0; i < count; i++)
                  {
                      this.values.add(reader.readInt64());
                  }
                  break;
                case 4126: // multiple 8-bit string
                    
                    count = reader.readInt32();

                    for (int i = 0; i < count; i++)
                    {
                        // Each string has its own length prefix and its own padding to 4 bytes.
                        length = readLength(reader, 1);
                        this.values.add(CodePage.DEFAULT.getString(readBlock(reader, length), 0, length - 1));
                        this.skipPadding(reader, length, 4);
                    }
                    break;
              case 4127: // multiple Unicode string
                  count = reader.readInt32();

                  for (int i = 0; i < count; i++)
                  {
                      length = readLength(reader, 2);
                      this.values.add(CodePage.UTF16LE.getString(readBlock(reader, length), 0, length - 2));
                      this.skipPadding(reader, length, 4);
                  }
                    break;
              case 4160: // multiple time
                  
                  count = reader.readInt32();

                  for (int i = 0; i < count; i++)
                  {
                    this.values.add(reader.readInt64());
                  }
                    break;
              case 4168: // multiple Guid
                  
                  count = reader.readInt32();

                  for (int i = 0; i < count; i++)
                  {
                      this.values.add(new com.aspose.email.ms.System.Guid(reader.readBytes(16)));
                  }

                    break;
              case 4354: // multiple binary
                   
                   count = reader.readInt32();

                   for (int i = 0; i < count; i++)
                   {
                      length = readLength(reader, 0);
                      this.values.add(readBlock(reader, length));
                      this.skipPadding(reader, length, 4);
                   }

                   break;

                default:

                    // The header is already consumed when an unknown type code throws, so the
                    // reader is left partway through the property.
                    throw new com.aspose.email.ms.System.IllegalArgumentException();
            }
        }

        /**
         * Accepts only type codes 2, 3, 10, 11, 20, 30, 31, 64, 72 and 258; any other code throws
         * before the named-property fields are examined.
         */
        public TnefPropertyValue(MapiProperty property)
        {
            this.dataType = property.getDataType();
            this.identifier = property.getIdentifier();

            switch (property.getDataType())
            {
                case 2:
                    this.values.add(property.getShort());
                    break;

                case 3:
                    this.values.add(property.getInt32());
                    break;

                case 10:
                    // No value is stored, so write only asserts for this type.
                    break;

                case 11:
                    this.values.add(property.getBoolean());
                    break;

                case 20:
                case 64:
                    // A time (type 64) is kept as the tick count since 1601-01-01, the same form
                    // the reader stores for type 64.
                    this.values.add(property.getLong());
                    break;

                case 30:
                case 31:
                    this.values.add(property.getString());
                    break;
                case 72:
                    // The Guid is built from the property's raw data bytes.
                    this.values.add(new com.aspose.email.ms.System.Guid(property.getData()));   
                    break;
                case 258:
                    this.values.add(property.getData());           
                    break;

                default:
                    throw new com.aspose.email.ms.System.IllegalArgumentException();
            }

            // Only a MapiNamedProperty fills guid, kind and the name; other properties keep the
            // default Guid and kind 0, and write emits these fields only when the identifier is
            // 0x8000 or more.
            if (property instanceof MapiNamedProperty)
            {
                MapiNamedProperty namedProperty = (MapiNamedProperty)property;
                
                namedProperty.joinMultiValues().copyTo(this.guid);

                kind = namedProperty.getKind();
                // Kind 0 parses the name text into nameIdNumber; any other kind keeps the text as
                // nameIdString.
                if (kind == 0)
                {
                    nameIdNumber = com.aspose.email.ms.System.LongParser.parseLong(namedProperty.getNameId(), 0x203);
                }
                else
                {
                    nameIdString = namedProperty.getNameId();
                }
                
            }
        }

        public int getDataType()
        { 
            return this.dataType;
        }

        /**
         * Returns the live list, so changes made through it affect later write and toMapiProperty
         * calls.
         */
        public ArrayList getValues()
        { 
            return this.values;
        }

        public long getIdentifier()
        { 
            return this.identifier;
        }

        /**
         * Puts the identifier in the upper 16 bits and the type in the lower ones; identifier
         * 0x0037 with type 31 (0x1F) gives 0x0037001F.
         */
        public long getTag()
        {
            return ((this.identifier << 16) & 0xFFFFFFFFL) | (this.dataType & 0xFFFFFFFFL);
        }

        /**
         * Reads an Int32 length and rejects anything below minimum; callers pass the terminator
         * size, so subtracting it afterwards cannot go negative.
         */
        private static int readLength(com.aspose.email.ms.System.IO.BinaryReader reader, int minimum)
        {
            int length = reader.readInt32();
            if (length < minimum)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException("length");
            }
            return length;
        }

        /**
         * Lengths up to 65536 are read in one call; larger ones are read in 65536-byte chunks
         * (150000 becomes 65536, 65536 and 18928), so the buffer grows with the bytes actually
         * returned rather than being sized to the declared length first.
         */
        private static byte[] readBlock(com.aspose.email.ms.System.IO.BinaryReader reader, int length)
        {
            final int blockSize = 65536;
            if (length <= blockSize)
            {
                return reader.readBytes(length);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int remaining = length;
            while (remaining > 0)
            {
                int size = Math.min(remaining, blockSize);
                byte[] block = reader.readBytes(size);
                buffer.write(block, 0, block.length);
                remaining -= block.length;
                if (block.length < size)
                {
                    break;
                }
            }
            return buffer.toByteArray();
        }

        /**
         * Consumes bytes up to the next multiple of alignment: length 5 with alignment 4 leaves 1,
         * so 3 bytes are skipped; an exact multiple skips nothing.
         */
        private void skipPadding(com.aspose.email.ms.System.IO.BinaryReader reader, int length, int alignment)
        {
            int bytesAfterLastBoundary = length % alignment;
            if (bytesAfterLastBoundary > 0)
            {
                reader.readBytes(alignment - bytesAfterLastBoundary);
            }
        }

        /**
         * Mirrors skipPadding with zero bytes, so the output has the alignment the constructor
         * expects when reading it back.
         */
        private void writePadding(com.aspose.email.ms.System.IO.BinaryWriter writer, int length, int alignment)
        {
            int bytesAfterLastBoundary = length%alignment;
            if (bytesAfterLastBoundary > 0)
            {
                writer.writeBytes(new byte[alignment - bytesAfterLastBoundary]);
            }
        }

        /**
         * Writes the header, then the value; throws on a null writer. Single-valued cases read
         * values.get(0), so an empty list raises IndexOutOfBoundsException and an element of the
         * wrong class raises ClassCastException.
         */
        public void write(com.aspose.email.ms.System.IO.BinaryWriter writer)
        {
            if (writer == null)
            {
                throw new com.aspose.email.ms.System.IllegalArgumentException("writer");
            }

            writer.writeCompactInt(this.dataType);
            writer.writeCompactInt((int)(this.identifier & 0xFFFFFFFFL));

            // GUID, kind, then the string or numeric name, in the order the reading constructor
            // consumes them.
            if((this.identifier &0xFFFFFFFFL) >= 0x8000)
            {
                // extended property
                writer.writeBytes(this.guid.toBytes());
                writer.writeInt32(kind);
                
                if(this.kind == 1)
                {
                    byte[] name = CodePage.UTF16LE.getBytes(nameIdString);
                    // The length counts the 2-byte terminator; a 2-character name gives 4 + 2 = 6,
                    // and writePadding adds 2 zero bytes.
                    int length = name.length + 2;
                    writer.writeInt32(length);
                    writer.writeBytes(name);

                    // Write null-terminate
                    byte[] nullTerminate = new byte[2];
                    writer.writeBytes(nullTerminate);

                    this.writePadding(writer, length, 4);
                }
                else
                {
                    writer.writeLowInt32(nameIdNumber);
                }
            }

            switch (this.dataType)
            {
                // Types 0, 1 and 10 write nothing after the header; they only trigger a debug
                // assertion.
                case 0:
                    Logger.debugAssert(false, "TnefPropertyType.TypeUnspecified");
                    break;
                
                case 1:
                    Logger.debugAssert(false, "TnefPropertyType.TypeNull");
                    break;
                
                case 2:
                    writer.writeInt16(((Short)this.values.get(0)).shortValue());
                    writer.writeInt16((short)0); // write padding
                    break;

                case 3:
                    writer.writeInt32(((Integer)this.values.get(0)).intValue());
                    break;

                case 4:
                    writer.writeSingle(((Float)this.values.get(0)).floatValue());
                    break;

                case 5:
                    writer.writeDouble(((Double)this.values.get(0)).doubleValue());
                    break;

                case 6:
                    writer.writeInt64(((Long)this.values.get(0)).longValue());
                    break;

                case 7:
                    writer.writeDouble(((Double)this.values.get(0)).doubleValue());
                    break;

                case 10:
                    Logger.debugAssert(false, "TnefPropertyType.TypeError");
                    break;

                case 11:
                  if((Boolean)this.values.get(0))
                  {
                      writer.writeCompactInt(1);
                  }
                  else
                  {
                      writer.writeCompactInt(0);
                  }

                  writer.writeCompactInt(0); // write padding
                  break;

                case 13:
                  
                  // The Int32 written first fills the slot the reader discards; the length, the
                  // bytes and then zero padding follow.
                  writer.writeInt32(1);

                  byte[] valueObject = (byte[])this.values.get(0);
                  int objectLength = valueObject.length;
                  writer.writeInt32(objectLength);

                  writer.writeBytes(valueObject);
                  this.writePadding(writer, objectLength, 4);
                  break;

                 
                case 20:
                  writer.writeInt64(((Long)this.values.get(0)).longValue());
                  break;

                case 31:
                  writer.writeInt32(1);

                  // For the string "Hi", UTF-16LE gives 4 bytes, so the written length is 6 and 2
                  // padding bytes follow the terminator.
                  byte[] unicode = CodePage.UTF16LE.getBytes((String)this.values.get(0));
                  int unicodeLength = unicode.length + 2; // null-terminate should be included!
                  writer.writeInt32(unicodeLength);

                  writer.writeBytes(unicode);

                  byte[] unicodeNull = new byte[2];
                  writer.writeBytes(unicodeNull); // write null-terminate
                  this.writePadding(writer, unicodeLength, 4);

                    break;

                case 30:

                  writer.writeInt32(1);

                  byte[] ascii = CodePage.DEFAULT.getBytes((String)this.values.get(0));
                  int asciiLength = ascii.length + 1; // null-terminate should be included!
                  writer.writeInt32(asciiLength);

                  writer.writeBytes(ascii);
                  writer.writeByte((byte)0); //write null-terminate
                  this.writePadding(writer, asciiLength, 4);

                    break;

                case 64:
                    writer.writeInt64(((Long)this.values.get(0)).longValue());
                    break;

                case 72:
                    writer.writeBytes(((com.aspose.email.ms.System.Guid)this.values.get(0)).toBytes());
                    break;

                case 258:
                  writer.writeInt32(1);

                  byte[] valueBinary = (byte[])this.values.get(0);
                  int valueBinaryLength = valueBinary.length;
                  writer.writeInt32(valueBinaryLength);

                  writer.writeBytes(valueBinary);
                  this.writePadding(writer, valueBinaryLength, 4);
                  break;

                case 4098:
                 
                  // The count comes from values.size(); the Int16 array is padded once, so 3
                  // values (6 bytes) get 2 zero bytes.
                  int countInt16 = this.values.size();
                  writer.writeInt32(countInt16);

                  for (int i = 0; i < countInt16; i++)
                  {
                    writer.writeInt16((short)this.values.get(i));
                  }

                  this.writePadding(writer, countInt16*2, 4);
                  break;

                case 4099:
                  
                  int countInt32 = this.values.size();
                  writer.writeInt32(countInt32);

                  for (int i = 0; i < countInt32; i++)
                  {
                    writer.writeInt32((int)this.values.get(i));
                  }
                    break;

              case 4100:
                  
                  int countFloat = this.values.size();
                  writer.writeInt32(countFloat);

                  for (int i = 0; i < countFloat; i++)
                  {
                    writer.writeSingle((float)this.values.get(i));
                  }
                    break;

              case 4101:
                  
                  int countDouble = this.values.size();
                  writer.writeInt32(countDouble);

                  for (int i = 0; i < countDouble; i++)
                  {
                    writer.writeDouble((double)this.values.get(i));
                  }
                    break;

              case 4102:
                  
                  int countInt64 = this.values.size();
                  writer.writeInt32(countInt64);

                  for (int i = 0; i < countInt64; i++)
                  {
                    writer.writeInt64((long)this.values.get(i));
                  }
                    break;

              case 4103:
                  
                  int countCurrency = this.values.size();
                  writer.writeInt32(countCurrency);

                  for (int i = 0; i < countCurrency; i++)
                  {
                    writer.writeDouble((double)this.values.get(i));
                  }
                      break;
              case 4116:

                  int countLong = this.values.size();
                  writer.writeInt32(countLong);

                  for (int i = 0; i < countLong; i++)
                  {
                    writer.writeInt64((long)this.values.get(i));
                  }
                    break;
              case 4126:
                  
                  int countString8 = this.values.size();
                  writer.writeInt32(countString8);

                  for (int i = 0; i < countString8; i++)
                  {  
                      // Each string is written with its own length, terminator and padding; "abc"
                      // gives length 4 and needs no padding.
                      byte[] string8 = CodePage.DEFAULT.getBytes((String)this.values.get(i));
                      int string8Length = string8.length + 1; // null-terminate should be included!
                      writer.writeInt32(string8Length);

                      writer.writeBytes(string8);
                      writer.writeByte((byte)0); //write null-terminate
                      this.writePadding(writer, string8Length, 4);
                  }
                    
                    break;
                case 4127:
                  
                  
                  int countString = this.values.size();
                  writer.writeInt32(countString);

                  for (int i = 0; i < countString; i++)
                  {
                      byte[] unicodeString = CodePage.UTF16LE.getBytes((String)this.values.get(i));
                      int unicodeStringLength = unicodeString.length + 2; // null-terminate should be included!
                      writer.writeInt32(unicodeStringLength);

                      writer.writeBytes(unicodeString);

                      byte[] unicodeStringNull = new byte[2];
                      writer.writeBytes(unicodeStringNull); // write null-terminate
                      this.writePadding(writer, unicodeStringLength, 4);
                  }
                    break;
                case 4160:

                  int countTime = this.values.size();
                  writer.writeInt32(countTime);

                  for (int i = 0; i < countTime; i++)
                  {
                    writer.writeInt64((long)this.values.get(i));
                  }
                    break;
                case 4168:
                  
                  int countGuid = this.values.size();
                  writer.writeInt32(countGuid);

                  for (int i = 0; i < countGuid; i++)
                  {
                    writer.writeBytes(((com.aspose.email.ms.System.Guid)this.values.get(i)).toBytes());
                  }
                    break;

              case 4354:

                  int countBinary = this.values.size();
                  writer.writeInt32(countBinary);

                  for (int i = 0; i < countBinary; i++)
                  {
                      byte[] binary = (byte[])this.values.get(i);
                      int binaryLength = binary.length;

                      writer.writeInt32(binaryLength);
                      writer.writeBytes(binary);

                      this.writePadding(writer, binaryLength, 4);    
                  }
                    break;
                default:
                  // A type without a case throws after the header, so the writer already holds a
                  // partial property.
                  throw new com.aspose.email.ms.System.IllegalArgumentException();
            }
        }

        /**
         * Converts types 2, 3, 11 and 20 to Int64 properties, types 30, 31 and 258 to stream-named
         * properties, type 64 to a date property and type 13 to an object property; every other
         * type, including all multi-valued ones, yields null.
         */
        public MapiProperty toMapiProperty()
        {    
            String prefix = "__substg1.0_";

            switch (this.dataType)
            {
                case 2:
                    return MapiProperty.createInt64Property(this.getTag() & 0xFFFFFFFFL, (short)this.values.get(0), 0L);
                case 3:
                    return MapiProperty.createInt64Property(this.getTag() & 0xFFFFFFFFL, (int)this.values.get(0), 0L);
                case 11:
                    // A boolean is stored as 1 or 0 in the Int64 property.
                    int booleanValue = (boolean)this.values.get(0) ? 1 : 0;
                    return MapiProperty.createInt64Property(this.getTag() & 0xFFFFFFFFL, booleanValue, 0L);
                case 20:
                    return MapiProperty.createInt64Property(this.getTag() & 0xFFFFFFFFL, (long)this.values.get(0), 0L);
                 
            case 30:
                
                  // The stream name is the prefix plus the tag formatted with "X8"; the string
                  // bytes are passed without a terminator.
                  String streamName = com.aspose.email.ms.System.StringHelper.concat(
                      new String[]{
                          prefix, 
                          com.aspose.email.ms.System.LongParser.formatLong(this.getTag(), "X8")
                      });

                  return new MapiProperty(
                      streamName, 
                      this.getTag() & 0xFFFFFFFFL, 
                      MapiProperty.signedEncoding, 
                      CodePage.DEFAULT.getBytes((String)this.values.get(0)));

                case 31:
                  streamName = com.aspose.email.ms.System.StringHelper.concat(
                    new String[]{
                      prefix, 
                      com.aspose.email.ms.System.LongParser.formatLong(this.getTag(), "X8")
                    });

                  return new MapiProperty(
                    streamName, 
                    this.getTag() & 0xFFFFFFFFL, 
                    MapiProperty.signedEncoding, 
                    CodePage.UTF16LE.getBytes((String)this.values.get(0)));

                case 64:
                  // The stored Int64 is taken as ticks counted from 1601-01-01 UTC (a FILETIME), so
                  // no local offset is applied.
                  DateTimeValue rawDateTime = new DateTimeValue(1601, 1, 1, 0, 0, 0, 0, 1L);
                  DateTimeValue dateCorrected = rawDateTime.addTicks((long)this.values.get(0)).toUniversal();
                  
                  return MapiProperty.createDateProperty(this.getTag() & 0xFFFFFFFFL, dateCorrected.toUniversal());
                  
                case 13:
                  // The object property takes the raw bytes that were read as its data.
                  MapiObjectProperty objectProperty = new MapiObjectProperty(this.getTag() & 0xFFFFFFFFL);

                  objectProperty.setData((byte[])this.values.get(0));
                  return objectProperty;

                case 258:
                  streamName = com.aspose.email.ms.System.StringHelper.concat(
                    new String[]{
                      prefix, 
                      com.aspose.email.ms.System.LongParser.formatLong(this.getTag(), "X8")
                    });

                  return new MapiProperty(
                    streamName, 
                    this.getTag() & 0xFFFFFFFFL, 
                    MapiProperty.signedEncoding, 
                    (byte[])this.values.get(0));
                default:
                  // Callers must handle null for every type not listed above.
                  return  null;
            }
        }
    }
