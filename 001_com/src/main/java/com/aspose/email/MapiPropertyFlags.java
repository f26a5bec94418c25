/*
 * Defines bit flags for MAPI property attributes and registers them as a flags enum, so each value
 * is a distinct bit that can be combined, e.g. readable plus writable gives 0x06.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**Specifies attribute flags of a MAPI property.*/
public final class MapiPropertyFlags extends JavaEnums
{
    
    public static final int PROPATTR_MANDATORY = 0x01; 
        public static final int PROPATTR_READABLE  = 0x02; 

        public static final int PROPATTR_WRITABLE  = 0x04;

    private MapiPropertyFlags() { }

    static {
        // Each addValue pairs a flag's name with its number, so these entries must stay in step
        // with the constants above.
        JavaEnums.register(new JavaEnums.FlagsEnumDescriptor(MapiPropertyFlags.class, Integer.class) {{
            addValue("PROPATTR_MANDATORY", (long)0x01);
            addValue("PROPATTR_READABLE", (long)0x02);
            addValue("PROPATTR_WRITABLE", (long)0x04);
        }});
    }
}
