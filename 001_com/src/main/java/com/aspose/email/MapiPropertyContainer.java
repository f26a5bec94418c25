package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Date;

/**Represents a container of MapiProperty objects.*/
public abstract class MapiPropertyContainer implements MapiPropertyHolder
{
    /**
     * Every getter and setter reads this collection directly, so entries added through
     * getProperties are seen here as well.
     */
    MapiPropertyCollection properties;

    /**Creates new instance of MapiPropertyContainer class.*/
    MapiPropertyContainer()
    {
       properties = new MapiPropertyCollection();
    }

    /**
     * Keeps the given collection itself instead of a copy, so this container and the caller share
     * the same entries.
     */
    MapiPropertyContainer(MapiPropertyCollection properties)
    {
        this.properties = properties;
    }

    /**Indicates the properties of this property node.
     @return The properties collection containing properties of this property node.*/
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /**
     * Zero means the code page is not resolved yet. getCodePage fills it on first use and returns
     * the stored value after that.
     */
    int codePage;
    
    /**
     * Resolves the code page once. PR_INTERNET_CPID is read first, and 20127 is used when it is
     * missing. If the resolved value is 0, nothing is cached and the lookup runs again on the next
     * call.
     */
    public int getCodePage()
    {
        if (codePage == 0)
        {
            final int defaultCodePage = 20127; //for Unknown charset
            int[] cp = new int[]{codePage};
            boolean notFound = !tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, cp);
            if (notFound)
            {
                codePage = defaultCodePage;
            }
            else
            {
                codePage = cp[0];
                if (codePage == 65001)//UTF8
                {
                    // UTF-8 is kept only when the store reports Unicode support. Otherwise
                    // PR_MESSAGE_CODEPAGE decides, and a missing value or 1200 becomes 1252.
                    // Example: CPID 65001, no Unicode flag, message code page 1200 gives 1252.
                    if (!isStoreUnicodeOk())
                    {
                        // try PR_MESSAGE_CODEPAGE
                        cp[0] = codePage;
                        notFound = !tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, cp);
                        codePage = cp[0];
                        if (notFound) 
                        {
                            codePage = 1252;
                        }
                        if (codePage == 1200)
                        {
                            codePage = 1252;
                        }
                    }
                }
                // 50000 is replaced by PR_MESSAGE_CODEPAGE, or by 20127 when that property is
                // missing.
                if (codePage == 50000) // user defined
                {
                    cp[0] = codePage;
                    notFound = !tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, cp);
                    codePage = cp[0];
                    if (notFound)
                    {
                        codePage = defaultCodePage;
                    }
                }
                // This check comes last, so 50932 becomes 50220 whichever property supplied it.
                if (codePage == 50932)
                {
                    codePage = 50220;
                }
            }
        }
        return codePage;
    }
    
    @Override
    public MapiPropertyCollection getMyProperties()
    {
        return properties;
    }

    public String tryGetPropertyString(long propTag, int codePage)
    {
        // When the exact tag is missing, one retry is made with the other string type and the same
        // property ID. getPropertyString does not retry again, so lookups cannot loop.
        MapiProperty property = properties.findProperty(propTag);

        if (property == null)
        {
            // The low 16 bits of a tag hold the type. For example, 0xABCD001E is retried as
            // 0xABCD001F. The 0xFFFF0000L mask keeps the ID and clears any bits above 32.
            if ((propTag & 0xFFFF) == MapiPropertyType.PT_STRING8)
            {
                String result = getPropertyString(propTag & 0xFFFF0000L | MapiPropertyType.PT_UNICODE,
                    codePage);
                return result;
            }
            else if ((propTag & 0xFFFF) == MapiPropertyType.PT_UNICODE)
            {
                String result = getPropertyString(propTag & 0xFFFF0000L | MapiPropertyType.PT_STRING8,
                        codePage);
                return result;
            }
            return null;
        }

        return property.getString(codePage);
    }

    /**
     * Uses the same PT_STRING8/PT_UNICODE fallback as the string lookup, but returns the stored
     * bytes undecoded.
     */
    public byte[] tryGetPropertyData(long propTag)
    {
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
        {
            if ((propTag & 0xFFFF) == MapiPropertyType.PT_STRING8)
            {
                return getPropertyBytes(propTag & 0xFFFF0000L | MapiPropertyType.PT_UNICODE);
            }
            else if ((propTag & 0xFFFF) == MapiPropertyType.PT_UNICODE)
            {
                return getPropertyBytes(propTag & 0xFFFF0000L | MapiPropertyType.PT_STRING8);
            }
            return null;
        }

        return property.getData();
    }

    public String tryGetPropertyString(long propTag)
    {
        // 20127 is also the value used when no CPID exists. In that case each property decodes
        // itself with getString(); any other code page is passed on explicitly.
        int cp = getCodePage();
        
        if (cp == 20127)
        {
            MapiProperty property = properties.findProperty(propTag);

            if (property == null)
            {
                if ((propTag & 0xFFFF) == MapiPropertyType.PT_STRING8)
                {
                    return getPropertyString(propTag & 0xFFFF0000L | MapiPropertyType.PT_UNICODE);
                }
                else if ((propTag & 0xFFFF) == MapiPropertyType.PT_UNICODE)
                {
                    return getPropertyString(propTag & 0xFFFF0000L | MapiPropertyType.PT_STRING8);
                }
                return null;
            }

            return property.getString();
        }
        else
        {
            return tryGetPropertyString(propTag, cp);
        }
    }

    /**Indicate the property in a specified MapiProperty container
     @param propTag An MapiPropertyTag that identify the property
     @param codePage The code that specify the character set in which the value of property will be returned
     @return string property type*/
    public String getPropertyString(long propTag, int codePage)
    {
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
        {
            return null;
        }

        return property.getString(codePage);
    }

    public String getPropertyString(long propTag)
    {
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
        {
            return null;
        }

        return property.getString();
    }

    /**Indicate the property in a specified MapiProperty container
     @param propTag An MapiPropertyTag that identify the property
     @return the data of the property*/
    public byte[] getPropertyBytes(long propTag)
    {
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
        {
            return null;
        }

        return property.getData();
    }

    /**Sets a MapiProperty in the MapiPropertyContainer
     * @param property The Property that will be set in this MapiProperty container*/
    public abstract void setProperty(MapiProperty property);
    
    /**Indicate the property in a specified MapiProperty container
     * @param propTag An MapiPropertyTag that identify the property
     * @return An integer property*/
    public Integer getPropertyInt32(long propTag)
    {
        // These typed getters return null rather than a default when the tag is absent. None of
        // them falls back to another type.
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
            return null;
        return property.getInt32();
    }

    /**Indicate the property in a specified MapiProperty container
     * @param propTag An MapiPropertyTag that identify the property
     * @return An long property*/
    public Long getPropertyLong(long propTag)
    {
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
            return null;
        return property.getLong();
    }

    /**Indicate the property in a specified MapiProperty container
     * @param propTag An MapiPropertyTag that identify the property
     * @return An short property*/
    public Short getPropertyShort(long propTag)
    {
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
            return null;
        return property.getShort();
    }

    /**Indicate the property in a specified MapiProperty container
     * @param propTag An MapiPropertyTag that identify the property
     * @return An bool property*/
    public Boolean getPropertyBoolean(long propTag)
    {
        MapiProperty property = properties.findProperty(propTag);
        if (property == null)
            return null;
        return property.getBoolean();
    }

    DateTimeValue getPropertyValue(long propTag)
    {
        MapiProperty property = properties.findProperty(propTag);
        // Returns null when the tag is absent.
        return property == null ? null : property.getDateObject();
    }

    /**Indicate the property in a specified MapiProperty container
     * @param propTag An MapiPropertyTag that identify the property
     * @return An datetime property*/
    public Date getPropertyDateTime(long propTag)
    {
        DateTimeValue value = getPropertyValue(propTag);
        return value == null ? null : value.toDate();
    }
    
    /**
     * Tells whether the container holds Unicode strings. PR_STORE_SUPPORT_MASK decides when it is
     * present.
     */
    public boolean isStoreUnicodeOk()
    {
        long dwStoreSupportMask = 0;
        Boolean bResult = null;
        long[] outMask = new long[]{dwStoreSupportMask};
        boolean notFound = !tryGetPropertyLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, outMask);
        dwStoreSupportMask = outMask[0];
        if (!notFound)
        {
            // STORE_UNICODE_OK flag
            bResult = (dwStoreSupportMask & 0x40000L) == 0x40000L;
        }
        else
        {
            // With no support mask, the result follows the string-typed properties in the
            // collection's value order. The last PT_UNICODE or PT_STRING8 entry seen sets it.
            for (Object item : properties.getValues())
            {
                MapiProperty property = (MapiProperty)item;
                if (property.getDataType() == MapiPropertyType.PT_UNICODE)
                    bResult = true;
                if (property.getDataType() == MapiPropertyType.PT_STRING8)
                    bResult = false;
                if (property.getDataType() == MapiPropertyType.PT_UNICODE && bResult != null && bResult == false)
                {
                    throw new IllegalStateException("Could not define type properties of container");
                }
                if (property.getDataType() == MapiPropertyType.PT_STRING8 && bResult != null && bResult == true)
                {
                    throw new IllegalStateException("Could not define type properties of container");
                }
            }
        }
        // No mask and no string properties gives false.
        bResult = bResult != null ? bResult : false;
        return bResult;
    }

    /**Try to indicate the property in a specified MapiProperty container
     @param propTag An MapiPropertyTag that identify the property
     @param outValue The property returned as out value
     @return A bool value indicate whether this property contains in this MapiProperty container*/
    public boolean tryGetPropertyString(long propTag, String[] outValue, 
        int codePage)
    {
        // Presence is checked on the exact tag only, with no PT_STRING8/PT_UNICODE fallback.
        // outValue needs at least one slot, and it is left unchanged when false is returned.
        MapiProperty value = properties.findProperty(propTag);
        if (value == null)
        {
            return false;
        }

        outValue[0] = tryGetPropertyString(propTag, codePage);
        return true;
    }

    /**Try to indicate the property in a specified MapiProperty container
     @param propTag An MapiPropertyTag that identify the property
     @param outValue The property returned as out value
     @return A bool value indicate whether this property contains in this MapiProperty container*/
    public boolean tryGetPropertyString(long propTag, String[] outValue)
    {
        // Presence is checked on the exact tag only. outValue[0] is set only when true is
        // returned.
        MapiProperty value = properties.findProperty(propTag);

        if (value == null)
        {
            return false;
        }

        outValue[0] = tryGetPropertyString(propTag);
        return true;
    }

    /**Indicate the property in a specified MapiProperty container*/
    boolean tryGetPropertyValue(long propTag, DateTimeValue[] outValue)
    {
        MapiProperty value = properties.findProperty(propTag);

        if (value == null)
        {
            return false;
        }

        outValue[0] = value.getDateObject().copy();
        return true;
    }

    public boolean tryGetPropertyDateTime(long propTag, Date[] outValue)
    {
        // outValue[0] is written only when the lookup reports the property as present.
        DateTimeValue[] value = new DateTimeValue[1];
        boolean retVal = tryGetPropertyValue(propTag, value);
        if (retVal)
        {
            outValue[0] = value[0].toDate();
        }
        return retVal;
    }

    public boolean tryGetPropertyLong(long propTag, long[] outValue)
    {
        // outValue[0] is left unchanged when false is returned. getCodePage relies on the return
        // value, not on the slot.
        MapiProperty value = properties.findProperty(propTag);

        if (value == null)
        {
            return false;
        }

        outValue[0] = value.getLong();
        return true;
    }

    public boolean tryGetPropertyInt32(long propTag, int[] outValue)
    {
        // outValue[0] is left unchanged when false is returned.
        MapiProperty value = properties.findProperty(propTag);
        if (value == null)
        {
            return false;
        }

        outValue[0] = value.getInt32();
        return true;
    }

    /**
     * This container accepts new entries only as MapiProperty objects. The attachment, recipient,
     * stream and raw-tag callbacks all throw.
     */
    @Override
public void setProperty(MapiAttachment attachment, long flags, 
        long size)
    {
        throw new UnsupportedOperationException();
    }

    public void setProperty(MapiPropertyStream propertyValue, long flags, 
       long size)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProperty(MapiRecipient mapiRecipient, long flags, 
       long size)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProperty(long propertyTag, long flags, long data)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setProperty(MapiProperty mapiProperty, long flags, long offset)
    {
        // flags is ignored, and offset is the key under which the collection stores the property.
        properties.add(offset, mapiProperty);
    }

    @Override
    public void setPropertySet(MapiProperty mapiProperty, long flags, 
        long offset)
    {
        properties.add(offset, mapiProperty);
    }

    @Override
    public void setNamedPropertyMapping(
        MapiNamedPropertyMappingStorage namedPropertyMapping)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public MapiNode createMapiNode(String nodeName)
    {
        // Node creation goes to the shared factory instance, not to this container.
        return MapiNodeFactory2.getInstance().createMapiNode(nodeName);
    }

    void setPropertyBytes(MapiPropertyCollection subStorageProperties, 
        MapiPropertyStream streamHolder, long propertyTag, byte[] bytes, 
        long flags)
    {
        // Update the property both inside the sub-storage and in this container.
        MapiProperty valueSSP = subStorageProperties
            .findProperty(propertyTag);
        // If the sub-storage has the tag, this container must also have it, because valueP is used
        // without a null check.
        if (valueSSP != null)
        {
            valueSSP.setData(bytes);
            MapiProperty valueP = properties.findProperty(propertyTag);
            valueP.setData(bytes);
        }
        else
        {
            // A new entry goes only into the sub-storage. This container is not updated in this
            // branch.
            MapiProperty propValue = new MapiProperty(propertyTag, (byte[])null);
            propValue.setRawData(bytes);
            subStorageProperties.add(propertyTag, propValue);
        }

        // The stream holder records the byte length under the same tag, written with the given
        // flags.
        MapiProperty value = streamHolder.getProperties()
            .findProperty(propertyTag);
        if (value != null)
        {
            value.setInt64Value(bytes.length, flags);
        }
        else
        {
            MapiProperty propValue = new MapiProperty(propertyTag, 
                6L, null);
            propValue.setInt64Value(bytes.length, flags);
            streamHolder.getProperties().add(propertyTag, propValue);
        }
    }

    void setPropertyString(MapiPropertyCollection subStorageProperties, 
        MapiPropertyStream streamProperties, long inputPropertyTag, 
        String value, CodePage codePage)
    {
        // Update the property both inside the sub-storage and in this container.
        MapiProperty valueSSP = subStorageProperties
            .findProperty(inputPropertyTag);
        // bytes must encode without a terminator, because the terminator size is added separately
        // below.
        byte[] bytes = codePage.getBytes(value);
        // The terminator is encoded with the same code page, so its width matches the string's
        // encoding.
        byte[] bytesTail = codePage.getBytes("\0");
        if (valueSSP != null)
        {
            valueSSP.setData(bytes);
            // Unlike setPropertyBytes, a missing entry in this container is created here.
            if (properties.contains(inputPropertyTag))
            {
                MapiProperty valueP = properties.findProperty(
                    inputPropertyTag);
                valueP.setData(bytes);
            }
            else
            {
                MapiProperty propValue = new MapiProperty(inputPropertyTag, bytes);
                properties.add(inputPropertyTag, propValue);
            }
        }
        else
        {
            MapiProperty propValue = new MapiProperty(inputPropertyTag, 
                (byte[])null);
            propValue.setRawData(bytes);
            subStorageProperties.add(inputPropertyTag, propValue);
        }

        // The stored size includes the encoded terminating null character.
        MapiProperty value1 = streamProperties.getProperties()
            .findProperty(inputPropertyTag);
        if (value1 != null)
        {
            // For example, "ab" in a single-byte code page gives 2 + 1 = 3, and in a two-byte
            // encoding gives 4 + 2 = 6.
            value1.setInt32Value(bytes.length + bytesTail.length);
        }
        else
        {
            // Create this entry
            MapiProperty propValue = new MapiProperty(inputPropertyTag, 
                6L, null);
            propValue.setInt32Value(bytes.length + bytesTail.length);
            streamProperties.getProperties().add(inputPropertyTag, propValue);
        }
    }

    /** The date-time property as a date-time value; false when the property is missing. */
    public boolean tryGetPropertyDateTime(long propTag, com.aspose.email.ms.System.DateTimeValue[] outValue)
    {
        Date[] date = new Date[1];
        if (!tryGetPropertyDateTime(propTag, date) || date[0] == null)
        {
            return false;
        }
        outValue[0] = com.aspose.email.ms.System.DateTimeValue.fromDate(date[0]);
        return true;
    }

    /** The date-time property with the tag, or null when it is missing. */
    public com.aspose.email.ms.System.DateTimeValue getDateTimeProperty(long tag) {
        com.aspose.email.ms.System.DateTimeValue[] value = new com.aspose.email.ms.System.DateTimeValue[1];
        return tryGetPropertyDateTime(tag, value) ? value[0] : null;
    }
}
