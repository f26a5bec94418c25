/*
 * Maps a MAPI property type code to one of seven PropertyReader instances, each created once in a
 * static field and returned to every caller. Fixed-size scalar types go to the fixed reader. Types
 * 30, 31, 72 and 258 each have their own reader, and two groups of larger codes go to the raw and
 * multi-value readers. Any other code raises IllegalArgumentException.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;

class PropertyReaderFactory
{
    /**
     * Every caller of getReader shares this reader; no reader is created per property.
     */
    private static PropertyReader fixedReader = new FixedPropertyReader();
    private static PropertyReader guidReader = new GuidPropertyReader();
    private static PropertyReader binaryReader = new BinaryPropertyReader();
    private static PropertyReader stringReader = new StringPropertyReader();
    private static PropertyReader unicodeStringReader = new UnicodeStringPropertyReader();
    private static PropertyReader rawReader = new RawPropertyReader();
    private static PropertyReader multiValueReader = new MultiValuePropertyReader();

    /** 
     Gets the instance of the class which is able to read the property of specified type.
    @param propertyType MAPI type of the property.
    @return Instance of PropertyReader to read the specified MAPI property.
    */
    public static PropertyReader getReader(int propertyType)
    {
        // The types routed to fixedReader are all scalar cases of PropertyReader.readValue; for
        // example, 3 reads a 32-bit int starting at offset 8 of the data.
        switch (propertyType)
        {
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
                return fixedReader;
            case 30:
                return stringReader;
            case 31:
                return unicodeStringReader;
            case 72:
                return guidReader;
            case 258:
                return binaryReader;
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
            case 4168:
                return rawReader;
            case 4126:
            case 4127:
            case 4354:
                return multiValueReader;
            default:
                // An unknown type code fails here instead of returning null.
                throw new IllegalArgumentException("Given mapi property type can't be read.\r\nParameter name: propertyType");
        }

    }
}
