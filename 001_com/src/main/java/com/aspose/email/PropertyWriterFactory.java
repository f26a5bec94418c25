/*
 * Maps a property type code to the writer that stores that type, handing out one shared instance
 * per writer class from static fields. The writer classes shown keep no fields, so sharing them
 * carries no state between calls. Codes not listed throw IllegalArgumentException.
 */
package com.aspose.email;

/**
 Factory class to get property writer.
*/
class PropertyWriterFactory
{
    /**
     * Fixed-size types need only the base writer, because writeHeader already puts their value
     * inside the 16-byte entry.
     */
    private static PropertyEntryWriter defaultWriter = new PropertyEntryWriter();
    private static DefaultStringWriter string8Writer = new DefaultStringWriter();
    private static CodePageStringWriter codePageStringWriter = new CodePageStringWriter();
    private static BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
    private static ObjectPropertyWriter objectWriter = new ObjectPropertyWriter();
    private static MultiFixedPropertyWriter multiFixedWriter = new MultiFixedPropertyWriter();
    private static MultiStringWriter multiStringWriter = new MultiStringWriter();
    private static MultiCodePageStringWriter multiCodePageStringWriter = new MultiCodePageStringWriter();
    private static MultiBinaryPropertyWriter multiBinaryWriter = new MultiBinaryPropertyWriter();

    /** 
     Get property writer.
     
     @param type Property type.
     @return Custom Property entry writer.
    */
    public static PropertyEntryWriter getWriter(int type )
    {
        switch (type)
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
                return defaultWriter;
            case 30:
                return codePageStringWriter;
            case 31:
                // Type 31 goes to string8Writer, whose class encodes the value as UTF-16LE; type
                // 30 uses the context's encoding instead.
                return string8Writer;
            case 72:
                return objectWriter;
            case 258:
                return binaryWriter;
            // Each multi-valued code here is a single-valued code plus 4096, e.g. 4099 = 3 + 4096.
            // All of these fixed-size codes share one writer that packs the values back to back in
            // a single stream.
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
            case 4168:
                return multiFixedWriter;
            case 4126:
                return multiCodePageStringWriter;
            case 4127:
                return multiStringWriter;
            case 4354:
                return multiBinaryWriter;
            default:
                throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: type");
        }
    }
}
