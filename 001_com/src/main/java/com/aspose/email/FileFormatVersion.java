package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**

 Defines constants for version of {@code .pst} or {@code .ost} file format.

*/
public final class FileFormatVersion extends com.aspose.email.ms.java.JavaEnums
{
    /**
     * Unicode is 0, so it is the value an int field holds before anything is assigned.
     */
    public static final int Unicode = 0;
    public static final int ANSI = 1;

    static
    {
        JavaEnums.register(new JavaEnums.EnumDefinition(FileFormatVersion.class, Integer.class) {{
        addConstant("Unicode", 0L);
        addConstant("ANSI", 1L);
    }});}

    private FileFormatVersion()
    { }

}
