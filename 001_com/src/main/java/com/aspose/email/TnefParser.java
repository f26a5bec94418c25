package com.aspose.email;

import com.aspose.email.ms.System.ByteArrayHelper;
import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Path;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.casting.TypeCast;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;
import java.util.Collection;

/** 
 Parses TNEF data
*/
final class TnefParser
{
    private static class TnefHeader {
        private long key;

        private TnefAttribute2 firstAttribute;

        private TnefAttribute2 secondAttribute;

        TnefAttribute2 getSecondAttribute() {
            return this.secondAttribute;
        }

        /**
         Reads stream
         
         @param reader The reader.
         @param skip Whether to seek to the start of the stream first.
         @return True if the TNEF signature was found; otherwise false.
        */
        public boolean readFrom(BinaryReader reader, boolean skip) {
            if (skip) {
                reader.getStream().seek(0L, 0);
            }

            int signature = reader.readInt32();
            if (signature != 0x223E9F78) {
                return false;
            }

            this.key = reader.readUInt16() & 0xFFFF;

            this.firstAttribute = new TnefAttribute2(reader);
            this.secondAttribute = new TnefAttribute2(reader);

            return true;
        }

        /**
         Writes header data to stream
         
         @param writer The writer.
        */
        public void writeTo(BinaryWriter writer) {
            writer.seek(0, 0);
            writer.writeInt32(0x223E9F78);
            writer.writeUInt16(0);
            if (this.firstAttribute == null || this.secondAttribute == null) {
                return;
            }

            this.firstAttribute.writeTo(writer);
            this.secondAttribute.writeTo(writer);
        }
    }

    private TnefParser() {
    }

    private static final EnumLookup oleStreamNames = new EnumLookup("contents", "workbook", "worddocument",
            "\u0001ole10native", "\u0002olepres000");

    /** 
     Initializes a new instance of class
     
     @param attachment The attachment.
    */
    public TnefParser(Attachment attachment) {
        this();
        try {
            // Build a stream for attachment data
            Stream stream = new Stream();
            try
            {
                // extract attachment stream.
                attachment.writeContentTo(stream);
                readStream(stream, true);
                this.fileName = attachment.getName();
            }
            finally
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        catch (RuntimeException ex)
        {
            Logger.log(ex.getMessage());
        }
    }

    /** 
     Initializes a new instance of the class.
     
     @param src The source.
    */
    public TnefParser(ByteStream src) {
        this();

        try {
            readStream(src, true);
        }
        catch (RuntimeException ex)
        {
            Logger.log(ex.getMessage());
        }
    }

    /** 
     Initializes a new instance of the class from a MAPI message.
     
     @param message Message to convert.
    */
    public TnefParser(MapiMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("msg");
        }

        this.populateAttributes(message);
        this.populateAttachments(message);
    }

    /**
     Gets a value indicating whether the data is TNEF data
     
     @param attachment The attachment to check.
     @return True if the attachment contains TNEF data; otherwise false.
    */
    public static boolean isTnefAttachment(ContentPart attachment) {
        boolean result = StringHelper.equals(attachment.getContentType().getMediaType(),
                "application/ms-tnef", StringComparison.OrdinalIgnoreCase);
        return result;
    }

    /**
     Adds an attachement to the specified attachments collection
     
     @param attachments The attachments.
    */
    public void readAttachments(AttachmentCollection attachments) {
        // Build attachment from list of attributes
        for (ArrayList groupList : (ArrayList<ArrayList>) this.attachmentGroups) {
            Attachment attachment = new Attachment(new Stream(), "");

            // Use switch to read attachment collection
            for (TnefAttribute2 attribute : (ArrayList<TnefAttribute2>) groupList) {
                switch (attribute.getAttrId()) {
                case 0x18010: // attach title
                    int length = attribute.getAttrData().length;
                    attachment.setName(CodePage.DEFAULT.decode(attribute.getAttrData(), 0, length - 1));
                    break;
                case 0x6800F: // get attachment data
                    attachment.getDataStream().write(attribute.getAttrData(), 0, attribute.getAttrData().length);
                    attachment.getDataStream().setPosition(0L);
                    break;
                case 0x69005: // attachment MAPI properties
                    ArrayList attributes = parseAttributes(attribute.getAttrData());

                    // initialize the work variables.
                    byte[] msMail = null;
                    int attachMethod = 0;
                    String longName, typeName;
                    longName = typeName = "";
                    for (TnefPropertyValue attrib : (Iterable<TnefPropertyValue>) attributes) {
                        if (attrib.getValues().size() > 0) {
                            // Check the tag
                            switch ((int) attrib.getTag()) {
                            case 0x3001001E:
                            case 0x3001001F:
                                typeName = (String) attrib.getValues().get(0);
                                break;
                            case 0x3701000D: // attachment data object
                                msMail = (byte[]) attrib.getValues().get(0);
                                break;
                            case 0x37010102: // binary attachment data
                                byte[] binaryData = (byte[]) attrib.getValues().get(0);
                                attachment.getDataStream().write(binaryData, 0, binaryData.length);
                                attachment.getDataStream().setPosition(0L);
                                break;
                            case 0x3704001E:
                            case 0x3704001F:
                                longName = (String) attrib.getValues().get(0);
                                break;
                            case 0x37050003:
                                attachMethod = (Integer) attrib.getValues().get(0);
                                break;
                            case 0x3707001E:
                            case 0x3707001F:
                                attachment.setName((String) attrib.getValues().get(0));
                                break;
                            case 0x3712001F:
                                attachment.setContentId((String) attrib.getValues().get(0));
                                break;
                            default:
                                break;
                            }
                        }
                    }

                    if (msMail != null) {
                        switch (attachMethod) {
                        // embedded msg
                        case 0x00000005:
                            // Create a tnef parser from this attribute
                            TnefParser parser = new TnefParser(
                                    new Stream(msMail, 16, msMail.length - 16));
                            // build a message from the parsed data.
                            MapiMessage relatedMessage = buildMapiMessage(parser, false);
                            Stream msgStream = new Stream();
                            try {
                                relatedMessage.writeMsgStream(msgStream);
                                attachment.getDataStream().write(msgStream.toArray(), 0, (int) msgStream.getLength());
                                attachment.getDataStream().setPosition(0L);
                                attachment.setName(attachment.getName() + ".msg");
                            } finally {
                                if (msgStream != null) {
                                    msgStream.close();
                                }
                            }
                            break;

                        // embedded ole
                        case 0x00000006:
                            // attachment data (ole file)
                            CompoundFile oleFile = new CompoundFile(
                                    new Stream(msMail, 16, msMail.length - 16));
                            for (String streamName : (Iterable<String>) oleFile.getRootStorage().getEntryNames()) {
                                // skip unnamed entries
                                if (StringHelper.isNullOrEmpty(streamName)) {
                                    continue;
                                }

                                // get the ole stream data
                                Stream oleStream = TypeCast.as(oleFile.getRootStorage().getEntry(streamName),
                                        Stream.class);
                                if (oleStream != null && oleStream.getLength() != 0) {
                                    switch (oleStreamNames.indexOf(streamName.toLowerCase())) {
                                    case 0: // contents
                                        if (StringHelper.isNullOrEmpty(longName)) {
                                            longName = attachment.getName();
                                        }
                                        String[] nameArray = { longName };
                                        ContentType type = resolveContentType(typeName, nameArray);
                                        longName = nameArray[0];

                                        attachment.setDataStream(oleStream);
                                        attachment.setContentType(type);
                                        attachment.setName(longName);
                                        break;
                                    case 1: // workbook (excel)
                                        attachment.getContentType().setMediaType("application/vnd.ms-excel");
                                        break;
                                    case 2: // worddocument (word)
                                        attachment.getContentType().setMediaType("application/msword");
                                        break;
                                    case 3: // ole10native
                                        readOle10Native(oleStream, attachment);
                                        break;
                                    case 4: // olepres000 (picture)
                                        // prefer the ole10native stream when it holds data
                                        if (oleFile.getRootStorage().containsEntry((Object) "\u0001ole10native")) {
                                            Stream pictureStream = TypeCast.as(
                                                    oleFile.getRootStorage().getEntry("\u0001ole10native"),
                                                    Stream.class);
                                            if (pictureStream != null
                                                    && pictureStream.getLength() != 0) {
                                                continue;
                                            }
                                        }

                                        if (!StringHelper.isNullOrEmpty(typeName)
                                                && StringHelper.isNullOrEmpty(attachment.getName())) {
                                            attachment.setName(typeName);
                                        }
                                        readPictureData(oleStream, attachment);
                                        break;
                                    default:
                                        continue;
                                    }

                                    break;
                                }
                            }

                            // nothing was extracted: store the whole OLE storage
                            if (attachment.getDataStream().getLength() < 1) {
                                CompoundFile storageCopy = new CompoundFile(oleFile.getRootStorage());
                                storageCopy.save(attachment.getDataStream());
                                attachment.getDataStream().seek(0L, 0);
                            }

                            break;
                        default:
                            break;
                        }
                    }

                    break;
                }
            }

            // add the attachment.
            attachments.add(attachment);
        }
    }

    /**
     Decompresses rtf body data.
     
     @return The decompressed data if successful, otherwise null.
    */
    public byte[] decompressRtfBody() {
        for (TnefAttribute2 attribute : (ArrayList<TnefAttribute2>) this.attributes) {
            if (attribute.getAttrId() == 0x69003) {
                ArrayList rtfAttributes = parseAttributes(attribute.getAttrData());
                if (rtfAttributes != null && rtfAttributes.size() > 0) {
                    for (TnefPropertyValue attrib : (Iterable<TnefPropertyValue>) rtfAttributes) {
                        if ((attrib.getIdentifier() & 0xFFFFFFFFL) == 0x1009 && attrib.getValues().size() > 0) {
                            byte[] responseData = null;
                            try {
                                byte[][] tempData = { responseData };
                                RtfCompressor.tryDecompress((byte[]) attrib.getValues().get(0), tempData);
                                return tempData[0];
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     Gets the html body.
     
     @param codePage The out code page.
     @return The html body data, if present, otherwise null
    */
    public byte[] getHtmlBody(int[] codePage) {
        for (TnefAttribute2 attribute : (ArrayList<TnefAttribute2>) this.attributes) {
            if (attribute.getAttrId() == 0x69003) {
                byte[] htmlData = null;
                for (TnefPropertyValue attrib : (Iterable<TnefPropertyValue>) parseAttributes(attribute.getAttrData())) {
                    if ((attrib.getIdentifier() & 0xFFFFFFFFL) == (long) (0x3FDE) && attrib.getValues().size() > 0) {
                        codePage[0] = (Integer) attrib.getValues().get(0);
                    }

                    if ((attrib.getIdentifier() & 0xFFFFFFFFL) == (long) (0x1013) && attrib.getValues().size() > 0) {
                        switch (attrib.getDataType()) {
                        case 0x001E:
                        case 0x001F:
                            String value = TypeCast.as(attrib.getValues().get(0), String.class);
                            if (value != null) {
                                htmlData = CodePage.UTF8.getBytes(value);
                            }
                            break;
                        case 0x0102:
                            htmlData = TypeCast.as(attrib.getValues().get(0), byte[].class);
                            break;
                        default:
                            break;
                        }
                    }
                }

                return htmlData;
            }
        }

        return null;
    }

    /**
     Writes current TNEF entity to the specified stream.
     
     @param stream The target stream.
    */
    public void writeStream(ByteStream stream) {
        BinaryWriter w = new BinaryWriter(stream);
        header.writeTo(w);

        for (TnefAttribute2 attribute : (ArrayList<TnefAttribute2>) this.attributes) {
            attribute.writeTo(w);
        }

        for (ArrayList attList : (ArrayList<ArrayList>) this.attachmentGroups) {
            for (TnefAttribute2 attribute : (ArrayList<TnefAttribute2>) attList) {
                attribute.writeTo(w);
            }
        }

        w.flush();
        w.seek(0, 0);
    }

    /**
     Updates attachments attributes.
     
     @param attachments Attachments to use for update operation.
    */
    public void updateAttachments(AttachmentCollection attachments) {
        if (attachments == null) {
            throw new IllegalArgumentException("attachments");
        }

        if (attachments.size() == 0) {
            return;
        }

        int attachmentIndex = 0;
        for (ArrayList attribute : (ArrayList<ArrayList>) this.attachmentGroups) {
            for (TnefAttribute2 attr : (ArrayList<TnefAttribute2>) attribute) {
                switch (attr.getAttrId()) {
                case 0x18010: // attach title
                    if (!(StringHelper.isNullOrEmpty(attachments.get(attachmentIndex).getName())))
                    {
                        byte[] nameData = CodePage.DEFAULT.getBytes(attachments.get(attachmentIndex).getName());
                        byte[] finalData = new byte[nameData.length + 1];

                        // do copy
                        ArrayHelper.copy(nameData, 0, finalData, 0, nameData.length);

                        attr.setAttrData(finalData);
                    }
                    break;
                case 0x6800F: // attach data
                    int size = (int) attachments.get(attachmentIndex).getDataStream().getLength();
                    byte[] buffer = new byte[size];
                    // copy the buffer
                    attachments.get(attachmentIndex).getDataStream().read(buffer, 0, size);
                    // set final data
                    attr.setAttrData(buffer);
                    break;
                case 0x69005: // attachment MAPI properties
                    ArrayList attributes = parseAttributes(attr.getAttrData());
                    Stream stream = new Stream();
                    try {
                        // initialize the work variables.
                        BinaryWriter writer = new BinaryWriter(stream);
                        writer.writeInt32(attributes.size());
                        for (TnefPropertyValue attrib : (ArrayList<TnefPropertyValue>) attributes) {
                            if ((attrib.getIdentifier() & 0xFFFFFFFFL) == (long) (0x3704) || (attrib.getIdentifier() & 0xFFFFFFFFL) == (long) (0x3707) || (attrib.getIdentifier() & 0xFFFFFFFFL) == (long) (0x3001)) {
                                attrib.getValues().set(0, attachments.get(attachmentIndex).getName());
                            }
                            attrib.write(writer);
                        }
                        writer.flush();
                        attr.setAttrData(stream.toArray());
                        writer.close();
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                    break;
                }
            }

            attachmentIndex++;
        }
    }

    /**
     Updates rtf body data using views collection.
     
     @param views The alternate views.
    */
    public void updateRtfBody(AlternateViewCollection views) {
        if (views == null) {
            throw new IllegalArgumentException("views");
        }

        byte[] buffer = null;
        String rtfMediaType = "text/rtf";

        // Search rtf alternate view for the purpose of getting its associated rtf data.
        for (AlternateView view : (Iterable<AlternateView>) views) {
            if (rtfMediaType.equals(view.getContentType().getMediaType())) {
                buffer = new byte[(int) (view.getContentData().getLength())];
                view.getContentData().read(buffer, 0, buffer.length);
            }
        }

        // only continue if we successfully fetched view's rtf data
        if (buffer == null) {
            return;
        }

        // Search target tnef attribute for the purpose of setting new compressed data.
        for (TnefAttribute2 attribute : (ArrayList<TnefAttribute2>) this.attributes) {
            switch (attribute.getAttrId()) {
            case 0x69003:
                ArrayList rtfAttributes = parseAttributes(attribute.getAttrData());
                Stream stream = new Stream();
                try {
                    // initialize the work variables.
                    BinaryWriter writer = new BinaryWriter(stream);
                    writer.writeInt32(rtfAttributes.size());
                    for (TnefPropertyValue attrib : (ArrayList<TnefPropertyValue>) rtfAttributes) {
                        if ((attrib.getIdentifier() & 0xFFFFFFFFL) == (long) (0x1009) && attrib.getValues().size() > 0) {
                            byte[] rtfCompressedData = RtfCompressor.wrapWithHeader(buffer);
                            attrib.getValues().set(0, rtfCompressedData);
                        }

                        attrib.write(writer);
                    }
                    writer.flush();
                    attribute.setAttrData(stream.toArray());
                    writer.close();
                } finally {
                    if (stream != null) {
                        stream.close();
                    }
                }
                break;
            }
        }
    }

    /**
     Gets a MapiMessage object representing this TNEF object
     
     @return A MapiMessage object
    */
    MapiMessage toMapiMessage() {
        return buildMapiMessage(this, true);
    }

    /**
     Parses the stream.
     
     @param stream The stream.
     @return A TnefParser
    */
    private static TnefParser parseStream(ByteStream stream) {
        TnefParser parser = new TnefParser();
        try {
            parser.readStream(stream, false);
        } catch (RuntimeException e) {
            Logger.log(e.getMessage());
        }

        return parser;
    }

    /**
     Parses the attributes stored in the byte array
     
     @param data The data.
     @return List of property values.
    */
    private static ArrayList parseAttributes(byte[] data) {
        ArrayList values = new ArrayList();
        BinaryReader reader = new BinaryReader(new Stream(data));
        try {
            // only do all this if the stream position is less then length
            while (reader.getStream().getPosition() < reader.getStream().getLength()) {
                long propertyCount = reader.readUInt32();
                while ((propertyCount & 0xFFFFFFFFL) > 0) {
                    CollectionUtils.addReturningIndex(values, new TnefPropertyValue(reader));
                    propertyCount--;
                }
            }
            return values;
        } catch (RuntimeException ex) {
            Logger.log(ex.getMessage());
        } finally {
            reader.close();
        }
        return values;
    }

    /**
     Converts attachment attributes to a mapi attachment.
     
     @param attributes The attachment attributes.
     @return The converted attachment.
    */
    private static MapiAttachment toMapiAttachment(Iterable attributes) {
        if (attributes == null) {
            throw new IllegalArgumentException("attributes");
        }

        MapiAttachment attachment = new MapiAttachment();

        // for each tnef attr
        for (TnefAttribute2 attribute : (Iterable<TnefAttribute2>) attributes) {
            // match the attribute id
            switch (attribute.getAttrId()) {
            case 0x6800F: // attach data
                MapiProperty property = new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, MapiProperty.signedEncoding, attribute.getAttrData());
                attachment.setProperty(property, MapiProperty.signedEncoding, MapiPropertyTag.PR_ATTACH_DATA_BIN);
                attachment.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ATTACH_DATA_BIN, MapiProperty.createInt64Property(MapiPropertyTag.PR_ATTACH_DATA_BIN, property.getData().length, 50391043L));
                break;
            case 0x69005: // attachment MAPI properties
                for (TnefPropertyValue rval : (Iterable<TnefPropertyValue>) parseAttributes(attribute.getAttrData())) {
                    // fetch mapi property from tnef
                    property = rval.toMapiProperty();

                    // match type of data
                    switch (rval.getDataType())
                    {
                    case 0x000D:
                        // try get object property id from guid format
                        byte[] guid = new byte[16];
                        // copy to an array
                        ArrayHelper.copy(property.getData(), 0, guid, 0, guid.length);
                        Guid propId = new Guid(guid);
                        // if the extracted id is for MessageAttachment
                        if (Guid.areEqual(propId, new Guid("{00020307-0000-0000-c000-000000000046}"))) {
                            // build a mapimessage from property stream.
                            MapiMessage tmpMessage = buildMapiMessage(parseStream(new Stream(
                                    property.getData(), 16, property.getData().length - 16)),
                                    true);
                            // try get a stream from message
                            Stream tmpStream = new Stream();
                            try {
                                tmpMessage.writeMsgStream(tmpStream);
                                // create and convert the property to a MapiObjectProperty
                                MapiObjectProperty oleProperty = new MapiObjectProperty(rval.getTag() & 0xffffffffL);
                                oleProperty.setObjectData(tmpStream.toArray());
                                // add the properties to the nested collection
                                for (MapiProperty value : (Collection<MapiProperty>) tmpMessage.getProperties()
                                        .getValues()) {
                                    oleProperty.getProperties().add(value.getTag(), value);
                                }

                                // add PR_MESSAGE_SIZE
                                oleProperty.getProperties().add(MapiPropertyTag.PR_MESSAGE_SIZE,
                                        MapiProperty.createInt32Property(MapiPropertyTag.PR_MESSAGE_SIZE, tmpMessage.computeSize()));

                                // set specific ole format
                                oleProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());

                                // add the nested property
                                attachment.setProperty(oleProperty, 6, rval.getTag() & 0xffffffffL);

                                // register the nested property in the property stream
                                attachment.getPropertyStream().getProperties().add(rval.getTag() & 0xffffffffL,
                                        MapiProperty.createInt64Property(rval.getTag() & 0xffffffffL, 0xFFFFFFFFL, 0x01000000L));
                            } finally {
                                if (tmpStream != null) {
                                    tmpStream.close();
                                }
                            }
                        }
                        // if the extracted id is for OleAttachment
                        else if (Guid.areEqual(propId, new Guid("{0000000b-0000-0000-c000-000000000046}"))) {
                            // create and convert the property to a MapiObjectProperty
                            MapiObjectProperty oleProperty = new MapiObjectProperty(rval.getTag() & 0xffffffffL);
                            byte[] outData = new byte[property.getData().length - 16];
                            // copy to an array
                            ArrayHelper.copy(property.getData(), 16, outData, 0, outData.length);
                            // use the byte array
                            oleProperty.setObjectData(outData);

                            // initialize the work variables.
                            long index = 0;
                            // open the compound file from source
                            CompoundFile storageFile = new CompoundFile(new Stream(outData));
                            for (String storageName : (Iterable<String>) storageFile.getRootStorage().getEntryNames()) {
                                // make sure we can read from this storage
                                Object storageItem = storageFile.getRootStorage().getEntry(storageName);
                                if (!(storageItem instanceof Stream)) {
                                    continue;
                                }

                                // read the content of the storage
                                byte[] bytes = ((Stream) storageFile.getRootStorage().getEntry(storageName)).toArray();
                                MapiProperty tmpMapiProperty = new MapiProperty(storageName, index, 6, bytes);
                                oleProperty.getProperties().add(index, tmpMapiProperty);
                                index++;
                            }
                            // create a doc format for the storage
                            oleProperty.setOleDocumentFormat(new OleDocumentFormat(storageFile.getRootStorage().getDirectoryEntry().getClassId()));
                            // add the nested property
                            attachment.setProperty(oleProperty, 6, rval.getTag() & 0xffffffffL);
                            // register the nested property in the property stream
                            attachment.getPropertyStream().getProperties().add(rval.getTag() & 0xffffffffL,
                                    MapiProperty.createInt64Property(rval.getTag() & 0xffffffffL, 0xFFFFFFFFL, 0x04000000L));
                        }
                        break;
                    
                    case 0x001E:
                        attachment.setProperty(property, MapiProperty.signedEncoding, rval.getTag() & 0xffffffffL);

                        // register the property size in the property stream
                        attachment.getPropertyStream().getProperties().add(rval.getTag() & 0xffffffffL,
                            MapiProperty.createInt32Property(rval.getTag() & 0xffffffffL, property.getData().length + 1));
                        break;
                    case 0x001F:
                        attachment.setProperty(property, MapiProperty.signedEncoding, rval.getTag() & 0xffffffffL);

                        // register the property size in the property stream
                        attachment.getPropertyStream().getProperties().add(rval.getTag() & 0xffffffffL,
                            MapiProperty.createInt32Property(rval.getTag() & 0xffffffffL, property.getData().length + 2));
                        break;
                    case 0x0102:
                        attachment.setProperty(property, MapiProperty.signedEncoding, rval.getTag() & 0xffffffffL);

                        // register the property size in the property stream
                        attachment.getPropertyStream().getProperties().add(rval.getTag() & 0xffffffffL,
                            MapiProperty.createInt64Property(rval.getTag() & 0xffffffffL, property.getData().length, 50391043L));
                        break;
                    default:
                        attachment.getPropertyStream().getProperties().add(rval.getTag() & 0xffffffffL, property);
                        break;
                    }
                }
                break;
            }
        }

        return attachment;
    }

    /**
     Builds a MapiMessage
     
     @param tnef The tnef.
     @param fillUpAttachments Whether to fill in body, subject and RTF data.
     @return The built message.
    */
    private static MapiMessage buildMapiMessage(TnefParser tnef, boolean fillUpAttachments) {
        if (tnef == null) {
            throw new IllegalArgumentException("tnef");
        }

        int attachmentIndex = 0;
        MapiMessage message = tnef.buildMessage(fillUpAttachments);
        MapiAttachmentCollection attachments = new MapiAttachmentCollection(message);

        // Fill up message with attachments
        for (ArrayList attr : (ArrayList<ArrayList>) tnef.attachmentGroups) {
            attachments.addMapiAttachment(toMapiAttachment(attr));
        }

        for (MapiAttachment attachment : (Iterable<MapiAttachment>) attachments) {
            // set PR_ATTACH_NUM
            attachment.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ATTACH_NUM,
                    MapiProperty.createInt32Property(MapiPropertyTag.PR_ATTACH_NUM, attachmentIndex));

            message.getAttachments().addMapiAttachment(attachment);
            attachmentIndex++;
        }

        return message;
    }

    /**
     This method is used to create and return a content type object depending on the type name specified.
     
     @param typeName The type name.
     @param name The name.
     @return A content type object to be used in any other operations.
    */
    private static ContentType resolveContentType(String typeName, String[] name) {
        // Initialize the work variables.
        String mediaType = "application/octet-stream";
        String extension = "";

        // supports Acrobat and Picture only
        if (typeName.toLowerCase().contains("acrobat")) {
            mediaType = "application/pdf";
            extension = ".pdf";
        } else if (typeName.toLowerCase().contains("picture")) {
            mediaType = "image/jpeg";
            extension = ".jpg";
        }

        // create a name for the stream
        //
        // ensure we have extension to append
        if (!StringHelper.isNullOrEmpty(extension)) {
            // we must have a name
            if (!StringHelper.isNullOrEmpty(name[0])) {
                // if we don't have this extension already in the name, add it
                if (!(StringHelper.endsWith(name[0], extension,
                        StringComparison.OrdinalIgnoreCase))) {
                    name[0] = StringHelper.concat(name[0], extension);
                }
            }
        }

        // if the previous logic did not set the full name, we are left with the mediatype only
        String fullMediaType = StringHelper.isNullOrEmpty(name[0]) ? mediaType
                : StringHelper.format("{0}; name=\"{1}\"", new Object[] { mediaType, name[0] });

        ContentType contentType = new ContentType(fullMediaType);

        return contentType;
    }

    /**
     Read the attachment data from an Ole10Native stream.
     
     @param oleStream The ole stream.
     @param att The attachment.
    */
    private static void readOle10Native(Stream oleStream, Attachment att) {
        byte[] b2 = new byte[10];
        byte[] data;

        // skip size
        oleStream.read(b2, 0, 6);

        // get filename
        while (oleStream.readByte() > 0) {
        }

        // get full path
        while (oleStream.readByte() > 0) {
        }

        // skip type + unknown data
        oleStream.read(b2, 0, 8);

        // get the full path + final null mark
        while (oleStream.readByte() > 0) {
        }

        // get data size
        oleStream.read(b2, 0, 4);
        int dataSize = boundedLength(oleStream, BitConverter.toInt32(b2, 0));

        // get final data
        data = new byte[dataSize];

        int realSize = oleStream.read(data, 0, dataSize);

        // set data into attachment
        att.getContentType().setMediaType("application/octet-stream");
        att.getDataStream().write(data, 0, realSize);
        att.getDataStream().seek(0L, 0);

        // get final stream position
        int filenameLength = (int) (oleStream.getLength() - oleStream.getPosition());
        byte[] tmpFileName = new byte[filenameLength];
        // do fetch tail
        oleStream.read(tmpFileName, 0, tmpFileName.length);

        String filename = CodePage.UTF16LE.getString(tmpFileName);
        String[] backs = StringHelper.split(filename, new char[1]);

        if (backs.length > 0) {
            String finalName = backs[backs.length - 1];
            att.setName(Path.getFileName(finalName));
        }
    }

    /**
     Reads the picture data from a stream.
     
     @param src The source stream.
     @param attachment The attachment.
    */
    private static void readPictureData(Stream src, Attachment attachment) {
        // initialize a new byte[] for size of byte[] being processed
        byte[] nameLengthBuffer = new byte[4];
        // copy from src to the buffer
        src.read(nameLengthBuffer, 0, nameLengthBuffer.length);
        // cast the buffer to uint
        long nameLength = BitConverter.toUInt32(nameLengthBuffer, 0);
        String imageExt = "";

        // word ext
        if ((nameLength & 0xffffffffL) == 0xFFFFFFFFL || (nameLength & 0xffffffffL) == 0xFFFFFFFEL) {
            // fetch proper extension
            src.read(nameLengthBuffer, 0, nameLengthBuffer.length);
            int wordMarker = (int) (BitConverter.toUInt32(nameLengthBuffer, 0));

            switch (wordMarker) {
            case 0x02:
                // WORD Format
                break;

            case 0x03:
                imageExt = "wmf";
                break;

            case 0x08:
                imageExt = "dib";
                break;

            case 0x0E:
                imageExt = "emf";
                break;
            }

            // word formatted images cannot be extracted
            if (wordMarker == 0x02) {
                return;
            }
        }
        // normal process
        else if ((nameLength & 0xffffffffL) > 0) {
            if ((nameLength & 0xffffffffL) > boundedLength(src, nameLength & 0xffffffffL)) {
                return;
            }
            // allocate the temp store for the name
            byte[] name = new byte[(int) (nameLength & 0xffffffffL)];
            // copy from src to the array and update pointer
            src.read(name, 0, name.length);
            // convert to ascii into a string.
            imageExt = CodePage.ASCII.getString(name);
        }
        // otherwise we have a problem.
        else if ((nameLength & 0xffffffffL) == 0 || (nameLength & 0xffffffffL) > 513) {
            return;
        }

        // get actual blob length
        byte[] blobLengthBuffer = new byte[4];
        src.read(blobLengthBuffer, 0, blobLengthBuffer.length);
        long blobLength = BitConverter.toUInt32(blobLengthBuffer, 0);

        // skip unknown data
        if ((blobLength & 0xffffffffL) >= 5 && (blobLength & 0xffffffffL) <= 0xFFFFFFFFL) {
            byte[] imageSizeBuffer = new byte[boundedLength(src, blobLength & 0xffffffffL)];
            src.read(imageSizeBuffer, 0, imageSizeBuffer.length);
        }

        // skip unknown data 4 * 4
        byte[] unknownBuffer = new byte[16];
        src.read(unknownBuffer, 0, unknownBuffer.length);

        // skip long blob length
        byte[] longBlobLengthBuffer = new byte[4];
        src.read(longBlobLengthBuffer, 0, longBlobLengthBuffer.length);
        BitConverter.toInt32(longBlobLengthBuffer, 0);

        // skip blob length
        src.read(longBlobLengthBuffer, 0, longBlobLengthBuffer.length);
        BitConverter.toInt32(longBlobLengthBuffer, 0);

        // get final blob length
        src.read(longBlobLengthBuffer, 0, 4);
        blobLength = BitConverter.toInt32(longBlobLengthBuffer, 0);

        // get picture data
        byte[] blob = new byte[boundedLength(src, blobLength)];
        src.read(blob, 0, blob.length);

        attachment.getContentType().setMediaType("application/octet-stream");
        attachment.getDataStream().write(blob, 0, blob.length);
        attachment.getDataStream().seek(0L, 0);

        // if we need to append the extension.
        if (!StringHelper.isNullOrEmpty(attachment.getName())) {
            attachment.setName(attachment.getName() + StringHelper.format(".{0}", new Object[] { imageExt }));
        }
    }

    /**
     Limits a length read from a stream to the bytes remaining in that stream.
     
     @param src The source stream.
     @param length The length read from the stream.
     @return The length, between zero and the remaining byte count.
    */
    private static int boundedLength(Stream src, long length) {
        long remaining = src.getLength() - src.getPosition();
        return (int) Math.max(0L, Math.min(length, remaining));
    }

    /**
     Builds the message.
     
     @param fillUpAttachments Whether to fill in body, subject and RTF data.
     @return The built message.
    */
    private MapiMessage buildMessage(boolean fillUpAttachments) {
        if (this.attributes == null) {
            return new MapiMessage();
        }

        int codePageId;
        int storeSupport;

        MapiPropertyCollection properties = new MapiPropertyCollection();
        Iterable recipients = null;
        byte[] subjectData = null;
        byte[] rtfData = null;
        byte[] bodyData = null;

        boolean supportUnicode = false;

        for (TnefAttribute2 attribute : (ArrayList<TnefAttribute2>) this.attributes) {
            switch (attribute.getAttrId()) {
            case 0x18004:
                subjectData = attribute.getAttrData();
                break;
            case 0x2800C:
                // Read body data
                bodyData = attribute.getAttrData();
                break;

            case 0x69003:
                for (TnefPropertyValue attrib : (ArrayList<TnefPropertyValue>) parseAttributes(attribute.getAttrData())) {
                    MapiProperty property = attrib.toMapiProperty();
                    if (property != null) {
                        properties.add(attrib.getTag() & 0xffffffffL, property);
                    }

                    if (attrib.getDataType() == 0x1F) {
                        supportUnicode = true;
                    }

                    // Logic to decompress rtf
                    if ((attrib.getIdentifier() & 0xFFFFFFFFL) == (long) (0x1009) && attrib.getValues().size() > 0) {
                        byte[][] decompressedRtf = { rtfData };
                        RtfCompressor.tryDecompress((byte[]) attrib.getValues().get(0), decompressedRtf);
                        rtfData = decompressedRtf[0];
                    }
                }
                if (supportUnicode) {
                    storeSupport = 0x00040E79;
                } else {
                    storeSupport = 0x00020E79;
                }
                properties.add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, MapiProperty.createInt64Property(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupport, 0L));

                break;

            case 0x69004:
                recipients = RecipientReader.parseRecipients(attribute.getAttrData());
                break;

            }
        }

        // write the body as text
        if (fillUpAttachments && bodyData != null && bodyData.length > 0) {
            if (supportUnicode) {
                properties.add(MapiPropertyTag.PR_BODY_W, new MapiProperty(MapiPropertyTag.PR_BODY_W, bodyData));
            } else {
                properties.add(MapiPropertyTag.PR_BODY, new MapiProperty(MapiPropertyTag.PR_BODY, bodyData));
            }
        }

        MapiMessage message = MapiMessage.fromProperties(properties);

        if (recipients != null) {
            for (MapiRecipient recpt : (Iterable<MapiRecipient>) recipients) {
                message.getRecipients().addMapiRecipient(recpt);
            }
        }

        if (fillUpAttachments) {
            CodePage cp;
            cp = CodePage.ASCII;

            if (this.header.getSecondAttribute() != null
                    && this.header.getSecondAttribute().getAttrData() != null
                    && this.header.getSecondAttribute().getAttrData().length > 3) {
                codePageId = BitConverter.toInt32(this.header.getSecondAttribute()
                        .getAttrData(), 0);
                try {
                    cp = CodePage.fromCodePage(codePageId);
                } catch (IllegalArgumentException ex) {
                    cp = CodePage.ASCII;
                } catch (UnsupportedOperationException ex) {
                    cp = CodePage.ASCII;
                }
            }

            String subject;
            // subject property
            if (StringHelper.isNullOrEmpty(message.getSubject())
                    && subjectData != null && subjectData.length > 0) {
                subject = cp.getString(subjectData);
                message.setSubject(subject);
            }

            // add rtf property
            if (rtfData != null && rtfData.length > 0) {
                String rtf = cp.getString(rtfData);
                message.setBodyRtf(rtf);
            }
        }

        return message;
    }

    /**
     Adds a tnef attribute to respective collection
     
     @param attribute The attribute to add
    */
    private void addAttribute(TnefAttribute2 attribute) {
        // Determine the attribute level and add to the appropriate collection.
        switch (attribute.getLevel()) {
        case 1:
            attributes.add(attribute);
            break;
        case 2:
            // start a new attribute collection
            if (attribute.getAttrId() == 0x69002) {
                currentAttributes.clear();
                attachmentGroups.add(new ArrayList());
            }

            currentAttributes.add(attribute);
            ((ArrayList) attachmentGroups.get(attachmentGroups.size() - 1)).add(attribute);
            break;
        }
    }

    /**
     Populates the tnef attribute firstly with a mapi message
     
     @param message The message to use.
    */
    private void populateAttributes(MapiMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("msg");
        }

        this.attributes = new ArrayList<TnefAttribute2>();

        // TNEF version
        this.attributes.add(new TnefAttribute2(0x00089006, 1, BitConverter.getInt32Bytes(65536)));

        // OEM code page
        this.attributes.add(new TnefAttribute2(0x00069007, 1, BitConverter.getInt64Bytes(message.oemCodePage)));

        // message class
        if ("IPM.Note".equals(message.getMessageClass())) {
            this.attributes.add(new TnefAttribute2(0x00078008, 1,
                    this.encodeString("IPM.Microsoft Mail.Note")));
        }

        // priority
        byte[] priority = null;

        if (message.getProperties().contains(MapiPropertyTag.PR_IMPORTANCE)) {
            priority = BitConverter.getInt16Bytes((short) (message.getPropertyInt32(MapiPropertyTag.PR_IMPORTANCE) != null ? 3 - message.getPropertyInt32(MapiPropertyTag.PR_IMPORTANCE).intValue() : 1));
        } else {
            priority = BitConverter.getInt16Bytes((short) 2);
        }

        this.attributes.add(new TnefAttribute2(0x0004800D, 1, priority));

        // subject
        if (!StringHelper.isNullOrEmpty(message.getSubject())) {
            this.attributes.add(new TnefAttribute2(0x00018004, 1,
                    this.encodeString(message.getSubject())));
        }

        // date sent
        this.attributes.add(new TnefAttribute2(0x00038005, 1,
                this.encodeSystemTime(message.readClientSubmitTime().toLocalTime())));

        // date modified
        if (message.getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)) {
            DateTimeValue modTime = message
                    .getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME) != null ? message
                    .getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)
                    : DateTimeValue.MIN_VALUE.toLocalTime();
            this.attributes.add(new TnefAttribute2(0x00038020, 1, this
                    .encodeSystemTime(modTime.toLocalTime())));
        }

        // message id from the search key
        if (message.getProperties().contains(MapiPropertyTag.PR_SEARCH_KEY)) {
            String searchKey = this.toHexString(message.getPropertyBytes(MapiPropertyTag.PR_SEARCH_KEY));
            this.attributes.add(new TnefAttribute2(0x00018009, 1, this.encodeString(searchKey)));
        }

        // serialize the extended properties.
        this.attributes.add(new TnefAttribute2(0x00069003, 1, this.serializeMessageProperties(message)));
    }

    /**
     Populates the attachment attribute from mapi attachements.
     
     @param message The message to use.
    */
    private void populateAttachments(MapiMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("msg");
        }

        this.attachmentGroups = new ArrayList<ArrayList>();

        // create each of the attachement attributes
        for (MapiAttachment att : (Iterable<MapiAttachment>) message.getAttachments()) {
            this.attachmentGroups.add(this.buildAttachmentAttributes(att));
        }
    }

    /**
     Builds an attachment's attributes.
     
     @param att An attachment.
     @return Attachment attributes
    */
    private ArrayList buildAttachmentAttributes(MapiAttachment att) {
        if (att == null) {
            throw new IllegalArgumentException("att");
        }

        ArrayList attachmentAttributes = new ArrayList();

        // attachment rendering data: type followed by position
        byte[] data = new byte[14];
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) 1), 0, data, 0,
                BitConverter.getInt16Bytes((short) 1).length);
        Buffer.blockCopy(BitConverter.getInt32Bytes(-1), 0, data, 2,
                BitConverter.getInt32Bytes(-1).length);
        attachmentAttributes.add(new TnefAttribute2(0x00069002, 2, data));

        // attach content data
        attachmentAttributes.add(new TnefAttribute2(0x0006800F, 2, att
                .getBinaryData()));

        String filename;

        // if the full filename is known
        if (!StringHelper.isNullOrEmpty(att.getLongFileName())) {
            // get the long filename
            filename = att.getLongFileName();
            // set the atributes for the filename.
            attachmentAttributes.add(new TnefAttribute2(0x00018010, 2, this
                    .encodeString(filename)));
        } else if (!StringHelper.isNullOrEmpty(att.getFileName())) {
            filename = att.getFileName();
            attachmentAttributes.add(new TnefAttribute2(0x00018010, 2, this
                    .encodeString(filename)));
        }

        // extract PR_ATTACH_RENDERING from the attachment
        if (att.getProperties().contains(MapiPropertyTag.PR_ATTACH_RENDERING)) {
            attachmentAttributes.add(new TnefAttribute2(0x00068011, 2, att
                    .getPropertyBytes(MapiPropertyTag.PR_ATTACH_RENDERING)));
        }

        // attach created and modified data using defaults.
        // add the original create time
        if (att.getProperties().contains(MapiPropertyTag.PR_CREATION_TIME)) {
            // find real prop value
            DateTimeValue realDt = att.getDateTimeProperty(MapiPropertyTag.PR_CREATION_TIME) != null ? att
                    .getDateTimeProperty(MapiPropertyTag.PR_CREATION_TIME) : DateTimeValue.MIN_VALUE.toLocalTime();
            attachmentAttributes.add(new TnefAttribute2(0x00038012,
                    2, this.encodeSystemTime(realDt)));
        }

        if (att.getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)) {
            // find real prop value
            DateTimeValue realDt = att.getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME) != null ? att
                    .getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME) : DateTimeValue.MIN_VALUE.toLocalTime();
            attachmentAttributes.add(new TnefAttribute2(0x00038013,
                    2, this.encodeSystemTime(realDt)));
        }

        // PR_ATTACH_TRANSPORT_NAME mapi item
        if (att.getProperties().contains(MapiPropertyTag.PR_ATTACH_TRANSPORT_NAME)) {
            attachmentAttributes.add(new TnefAttribute2(0x00069001, 2, this
                    .encodeString(att.getPropertyString(MapiPropertyTag.PR_ATTACH_TRANSPORT_NAME))));
        }

        // serialize the extended properties. This should be the very last TNEF
        // attributes for the attachment

        attachmentAttributes.add(new TnefAttribute2(0x00069005,
                2, this.serializeAttachmentProperties(att)));

        // add the attributes
        return attachmentAttributes;
    }

    /**
     Serializes a property.
     
     @param property The property to serialize.
     @return A byte[].
    */
    private byte[] serializeProperty(MapiProperty property) {
        if (property == null) {
            throw new IllegalArgumentException("property");
        }

        byte[] properties;
        TnefPropertyValue propVal = new TnefPropertyValue(property);
        Stream outStream = new Stream();
        BinaryWriter writer;
        try {
            writer = new BinaryWriter(outStream);
            propVal.write(writer);
            writer.flush();
            properties = outStream.toArray();
        } finally {
            if (outStream != null) {
                outStream.close();
            }
        }

        return properties;
    }

    /**
     Serializes the attachment properties to a byte[].
     
     @param att The attachment.
     @return Serialised attachment properties
    */
    private byte[] serializeAttachmentProperties(MapiAttachment att) {
        byte[] serializedData = null;
        int pCollectionCount = 0;

        MapiPropertyCollection properties = att.getProperties();

        for (MapiProperty attProperty : (Collection<MapiProperty>) properties.getValues()) {
            // exclude anything tagged above 0x8000 aswell as attach data
            if (attProperty.getIdentifier() >= 0x8000 || attProperty.getData() == null
                    || attProperty.getData().length == 0 || attProperty.getTag() == MapiPropertyTag.PR_ATTACH_DATA_BIN) {
                continue;
            }

            serializedData = ByteArrayHelper.concatArrays(serializedData, this.serializeProperty(attProperty));
            pCollectionCount++;
        }

        byte[] serializedCount = BitConverter.getInt32Bytes(pCollectionCount);
        return ByteArrayHelper.concatArrays(serializedCount, serializedData);
    }

    /**
     Serializes the message properties into a byte[].
     
     @param message The message to use.
     @return Serialized message properties
    */
    private byte[] serializeMessageProperties(MapiMessage message) {
        byte[] serializedData = null;
        int pCollectionCount = 0;

        for (MapiProperty mProperty : (Collection<MapiProperty>) message.getProperties().getValues()) {
            // we do not include PR_RTF_DECOMPRESSED here
            // we do not include anything above 32768
            if (mProperty.getIdentifier() >= 0x8000 || mProperty.getData() == null
                || mProperty.getData().length == 0 || mProperty.getTag() == MapiPropertyTag.PR_RTF_DECOMPRESSED) {
                continue;
            }

            // convert to byte[] and append onto general stream
            serializedData = ByteArrayHelper.concatArrays(serializedData, this.serializeProperty(mProperty));

            // increment the collection count.
            pCollectionCount++;
        }

        for (MapiNamedProperty namedProperty : (Collection<MapiNamedProperty>) message.getNamedProperties().getValues()) {
            // skip named properties without data
            if (namedProperty.getData() == null || namedProperty.getData().length == 0) {
                continue;
            }

            // convert to byte[] and append onto general stream
            serializedData = ByteArrayHelper.concatArrays(serializedData, this.serializeProperty(namedProperty));

            pCollectionCount++;
        }

        // prepend the property count
        byte[] serializedCount = BitConverter.getInt32Bytes(pCollectionCount);
        return ByteArrayHelper.concatArrays(serializedCount, serializedData);
    }

    /**
     Converts a byte[] to hex string.
     
     @param bt The byte[].
     @return A hex string
    */
    private String toHexString(byte[] bt) {
        return BitConverter.toDashedHexString(bt).replace("-", "");
    }

    /**
     Encodes a string to a null-terminated byte[]
     
     @param data String representation
     @return Equivalent byte[] representation
    */
    private byte[] encodeString(String data) {
        byte[] nameData = CodePage.ASCII.getBytes(
                StringHelper.concatAll(new Object[] { data, Character.valueOf('\0') }));

        return nameData;
    }

    /**
     Encodes a date to byte format used in TNEF.
     
     @param dt The date.
     @return Encoded date (tnef 2 byte pairs)
    */
    private byte[] encodeSystemTime(DateTimeValue dt) {
        // byte style
        byte[] systemTime = new byte[14];
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) dt.getYear()), 0, systemTime, 0,
                BitConverter.getInt16Bytes((short) dt.getYear()).length);
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) dt.getMonth()), 0, systemTime, 2,
                BitConverter.getInt16Bytes((short) dt.getMonth()).length);
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) dt.getDay()), 0, systemTime, 4,
                BitConverter.getInt16Bytes((short) dt.getDay()).length);
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) dt.getHour()), 0, systemTime, 6,
                BitConverter.getInt16Bytes((short) dt.getHour()).length);
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) dt.getMinute()), 0, systemTime, 8,
                BitConverter.getInt16Bytes((short) dt.getMinute()).length);
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) dt.getSecond()), 0, systemTime, 10,
                BitConverter.getInt16Bytes((short) dt.getSecond()).length);
        Buffer.blockCopy(BitConverter.getInt16Bytes((short) dt.getDayOfWeek()), 0, systemTime, 12,
                BitConverter.getInt16Bytes((short) dt.getDayOfWeek()).length);

        return systemTime;
    }

    /**
     Reads directly from a stream.
     
     @param stream The stream
     @param forceSeekFromOrigin Whether to seek to the start of the stream before reading.
    */
    private void readStream(ByteStream stream, boolean forceSeekFromOrigin) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }

        this.attributes = new ArrayList<TnefAttribute2>();
        this.currentAttributes = new ArrayList<TnefAttribute2>();
        this.attachmentGroups = new ArrayList<ArrayList>();

        BinaryReader reader = null;
        try {
            reader = new BinaryReader(stream);
            // Read header data
            if (this.header.readFrom(reader, forceSeekFromOrigin) == false) {
                throw new IllegalStateException("The Attachment is not in a TNEF format");
            }

            // Read attributes collection
            while (reader.peekChar() != -1) {
                addAttribute(new TnefAttribute2(reader));
            }
        } finally {
            if (reader != null) {
                reader.close();
            }

            if (stream != null) {
                stream.close();
                stream = null;
            }
        }
    }

    // header data
    private TnefHeader header = new TnefHeader();
    public boolean dirty = false;

    // collected attributes
    private ArrayList attributes;
    private ArrayList currentAttributes;

    // Collected attachments
    private ArrayList attachmentGroups;

    // File name
    public String fileName;

}
