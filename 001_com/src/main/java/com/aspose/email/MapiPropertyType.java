package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**Specifies the type of a MAPI property value.*/
public final class MapiPropertyType extends JavaEnums
{
    /**
     * These values occupy the low 16 bits of a property tag. MapiPropertyContainer reads them with
     * the mask propTag & 0xFFFF.
     */
    public static final int None = 0;

/**The property data type is a 16-bit, signed integer.*/
    public static final int PT_SHORT = 0x0002;
 
/**The property data type is a 32-bit, signed integer.*/
    public static final int PT_LONG = 0x0003; 

/**The property data type is a 32-bit integer value that is to be interpreted as an error value.*/
        public static final int PT_ERROR = 0x000a;
       
/**The property data type is a Boolean value.*/
        public static final int PT_BOOLEAN = 0x000b;

/**The property data type is a pointer to an embedded Message object(MAPI_MESSAGE) or Attachment object.*/
         public static final int PT_OBJECT = 0x000d;

/**The property data type is a 64-bit, signed integer.*/
        public static final int PT_LONGLONG = 0x0014;

/**The property data type is a null-terminated, single-byte character string.*/
        public static final int PT_STRING8 = 0x001e;

/**The property data type is a null-terminated Unicode string.*/
        public static final int PT_UNICODE = 0x001f;

/**The property data type is a 64-bit integer, used to pass Win32 FILETIME*/
        public static final int PT_SYSTIME = 0x0040;

/**The property data type is a GUID, in memory it takes the form of a 16-byte structure*/
        public static final int PT_CLSID = 0x0048;

        public static final int PT_SRESTRICTION = 0x00fd;

        public static final int PT_ACTIONS = 0x00fe;

/**The property data type is a block of data.*/
    public static final int PT_BINARY = 0x0102;

/**This flag is combined with another one of the property data types listedin this topic to define a multivalued data type. A property thatis marked as PT_MV_x can store multiple values*/
        public static final int PT_MV_xxx = 0x1000;

        /**The property data type supports multiple values of characters of 8 bits per character.*/
      public static final int PT_MV_STRING8 = (PT_MV_xxx | PT_STRING8);

/**The property data type supports multiple values of Unicode characters.*/
    public static final int PT_MV_UNICODE = (PT_MV_xxx | PT_UNICODE);

      /**The property data type supports multiple values of strings of bytes.*/
        public static final int PT_MV_BINARY = (PT_MV_xxx | PT_BINARY);

/** The property data type is a 64-bit, IEEE, floating-point, double-precision value.*/
        public static final int PT_DOUBLE = 0x0005;

    /**
     * The class only holds constants and is never instantiated.
     */
    private MapiPropertyType() { }

  static {
        // A constant missing from this list is not known to JavaEnums, so any new value needs a
        // matching addValue line. This is a plain enum, not a flags enum, so combinations are
        // recognised only when listed one by one.
        JavaEnums.register(new JavaEnums.EnumDescriptor(MapiPropertyType.class, Integer.class) {{
            addValue("None", (long)None);
            addValue("PT_SHORT", (long)PT_SHORT);
            addValue("PT_LONG", (long)PT_LONG);
            addValue("PT_ERROR", (long)PT_ERROR);
            addValue("PT_BOOLEAN", (long)PT_BOOLEAN);
            addValue("PT_OBJECT", (long)PT_OBJECT);
            addValue("PT_LONGLONG", (long)PT_LONGLONG);
            // PT_STRING8 (0x001E) and PT_UNICODE (0x001F) differ only in the lowest bit. The
            // container's string and data lookups swap between them when a tag is missing.
            addValue("PT_STRING8", (long)PT_STRING8);
            addValue("PT_UNICODE", (long)PT_UNICODE);
            addValue("PT_SYSTIME", (long)PT_SYSTIME);
            addValue("PT_CLSID", (long)PT_CLSID);
            addValue("PT_SRESTRICTION", (long)PT_SRESTRICTION);
            addValue("PT_ACTIONS", (long)PT_ACTIONS);
            addValue("PT_BINARY", (long)PT_BINARY);
            // The multivalue bit is also registered as a value in its own right.
            addValue("PT_MV_xxx", (long)PT_MV_xxx);
            // Multivalue types are the base type OR-ed with 0x1000: 0x101E, 0x101F and 0x1102. No
            // other multivalue combinations are registered.
            addValue("PT_MV_STRING8", (long)PT_MV_STRING8);
            addValue("PT_MV_UNICODE", (long)PT_MV_UNICODE);
            addValue("PT_MV_BINARY", (long)PT_MV_BINARY);
            addValue("PT_DOUBLE", (long)PT_DOUBLE);
        }});
    }
}
