package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Collection;

/**
 *  Represents MAPI embedded object properties. This class is both a property and a property holder.
 */
public class MapiObjectProperty extends MapiProperty implements MapiPropertyHolder {
    /**
     * Any one of the two message-class tags or compressed RTF marks the object as a message; no
     * other property is checked.
     */
    public boolean isOutlookMessage() {

        if (ObjectConverter.convert(properties.findProperty(MapiPropertyTag.PR_MESSAGE_CLASS), MapiProperty.class) != null
                || ObjectConverter.convert(properties.findProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W), MapiProperty.class) != null
                || properties.contains(MapiPropertyTag.PR_RTF_COMPRESSED))
            return true;

        return false;
    }
   
    MapiObjectProperty (long tag)  {
        super(tag, (byte[])null);
    }
    
    private String documentName;
    
    void setOleDocumentFormat(OleDocumentFormat oleDocumentFormat) {
        this .oleDocumentFormat = oleDocumentFormat;
    }
    
    /**
     * Ole Document Format.
     */
    private OleDocumentFormat oleDocumentFormat;
    
    void setDocumentName(String documentName) {
        this .documentName = documentName;
    }
    
    
    /**
     * Collects the named string and binary properties of the object.
     * 
     * @return The collected properties.
     */
    MapiPropertyCollection joinMultiValues() {
        // A null collection yields null, not an empty collection.
        if (properties == null) {
            return null;
        }

        MapiPropertyCollection resultProps = new MapiPropertyCollection();
        // The collection keeps insertion order, so the result follows the order properties were
        // set.
        for (MapiProperty item : (Collection<MapiProperty>) properties.getValues()) {
            if (item.getTag() == MapiPropertyTag.PR_RTF_DECOMPRESSED) {
                continue;
            }

            // The identifier is the upper 16 bits of the tag; entries with identifier 0 are
            // skipped.
            if (item.getIdentifier() != 0) {
                switch (item.getDataType()) {
                    // Only string (30, 31) and binary (258) values are kept; every other type is
                    // left out.
                    case 30:
                    case 258:
                    case 31:
                        resultProps.add(item.getTag(), item);
                        break;
                }
            }
        }

        return resultProps;
    }
    
    private MapiPropertyStream createPropertyStream(MapiMessage attachedMessage) {
        // The signature is written into bytes 4 to 7 of each object and binary size entry, most
        // significant byte first.
        long streamSignature = 0x300EA07;
        if (properties == null) {
            return null;
        }

        MapiMessagePropertyStream messagePropertyStream = new MapiMessagePropertyStream(attachedMessage);
        for (MapiProperty item : (Collection<MapiProperty>) properties.getValues()) {
            if (item.getTag() == MapiPropertyTag.PR_RTF_DECOMPRESSED) {
                continue;
            }

            if (item.getIdentifier() != 0) {
                switch (item.getDataType()) {
                    case 30:
                    case 31:
                        // create property.
                        MapiProperty mp = new MapiProperty(item.getTag(), 6L, null);
                        // This code page only decides how wide the string terminator is.
                        CodePage codePage = CodePage.fromCodePage(attachedMessage.getCodePage());

                        // A wide string property (type 31) overrides the message code page, giving
                        // a 2-byte terminator.
                        if (item.getDataType() == 31) {
                            codePage = CodePage.UTF16LE;
                        }
                        
                        byte[] nullTerminator = codePage.getBytes("\0");

                        // we set stream size now.
                        mp.setInt32Value(item.getData().length + nullTerminator.length);
                        messagePropertyStream.subProperties.add(mp.getTag(), mp);
                        break;
                    case 13:
                    case 258:
                        MapiProperty prop = new MapiProperty(item.getTag(), 6L, null);
                        // The low 4 bytes hold the data length little-endian; the high 4 bytes
                        // hold the signature.
                        prop.setInt64Value(item.getData().length, streamSignature);
                        messagePropertyStream.subProperties.add(prop.getTag(), prop);
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 10:
                    case 11:
                    case 20:
                    case 64:
                    case 72:
                    case 253:
                    case 254:
                        // Fixed-size values go in as the same objects; types in none of the cases
                        // are dropped.
                        messagePropertyStream.subProperties.add(item.getTag(), item);
                        break;


                }
            }
        }

        return messagePropertyStream;
    }
    
    Stream getStreamContent(MapiMessage attachedMessage) {
        MapiPropertyStream stream = createPropertyStream(attachedMessage);
        if (stream == null) {
            return null;
        }

        Stream result = ObjectConverter.convert(stream.getContent(), Stream.class);
        
        // drop the 8 bytes at offset 24 of the stream content.

        if (result != null) {
            byte[] content = result.getBytes();
            // This keeps bytes 0 to 23 and everything from byte 32 on, so 40 bytes of content
            // become 32.
            byte[] resultBuff = new byte[content.length - 8];

            ArrayCopy.copy(content,0,resultBuff,0,24);
            ArrayCopy.copy(content,32,resultBuff,24,content.length - 32);
            result = new Stream (resultBuff);
        }

        return result;
    }
    
    public OleDocumentFormat getOleDocumentFormat()
    {
        // This is checked again on every call until a known format is set, then the result is kept
        // in the field.
        if (oleDocumentFormat == null || oleDocumentFormat == oleDocumentFormat.getUnknown())
        {
            // if at least one property belongs to one of outlook items - Outlook message.
            if (isOutlookMessage())
                oleDocumentFormat = oleDocumentFormat.getMicrosoftOutlookMessage();
        }

        return oleDocumentFormat;
    }
    
    /**
     * Gets Document Name.
     * 
     * @return The Document Name.
     */
    public String getDocumentName() {
            return documentName;
    }
    
    
    MapiNode createNode(String dispIDHex) {
            return ContentNodeFactory.getInstance().createMapiNode(dispIDHex);
    }
    

    /**
     * Collection of all objet properties
     */
    private MapiPropertyCollection properties = new MapiPropertyCollection();
    public MapiPropertyCollection getProperties() {
        return properties;
    }
    
    /**
     * Sets a property.
     *
     * @param value           The property in the form of an MAPI Property object.
     * @param signedEncoding  Signed and encoding markers of the value.
     * @param propertyTag     The identifier of this property tag.
     */
    @Override
    public void setProperty(MapiProperty value, long signedEncoding, long propertyTag) {
        // A later value with the same tag replaces the earlier one.
        properties.add(propertyTag, value);
    } 

    /**
     * Plain values, recipients, attachments, streams and name mappings passed to the following
     * overloads are discarded.
     */
    @Override
    public void setProperty(long value, long signedEncoding, long propertyTag) {
    }
        
    /**
     * Provide property holder interface in case of embedded object is a storage.
     *
     * @param value           The value of the property.
     * @param signedEncoding  Signed and encoding markers of the value.
     * @param propertyTag     The identifier of this property tag.
     */
    @Override
    public void setProperty(MapiRecipient value, long signedEncoding, long propertyTag) {
    }

    @Override
    public void setProperty(MapiAttachment value, long signedEncoding, long propertyTag) {
    }

    public void setProperty(MapiPropertyStream value, long signedEncoding, long propertyTag) {
    }

    @Override
    public void setPropertySet(MapiProperty value, long signedEncoding, long propertyTag) {
        // Unlike setProperty, the first value stored for a tag is kept.
        if (!properties.contains(propertyTag)) {
            properties.add(propertyTag, value);
        } 
    }
    
    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
    }
    
    @Override
    public MapiNode createMapiNode(String dispIDHex) {
        // createNode uses ContentNodeFactory instead; the two methods are not interchangeable.
        return MapiNodeFactory2.getInstance().createMapiNode(dispIDHex);
    }
    
	@Override
	public MapiPropertyCollection getMyProperties() {
		return properties;
	}

    

    // @stand-in members: the callers name these; plain members. [MapiObjectProperty]
    public void setObjectData(byte[] a0) {
    }

    public void setProperties(byte[] a0) {
    }
    // @end stand-in members
}
