package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**

 Specifies the type of the data file which can be either Outlook personal data file (.PST) 
 or Outlook offline data file (.OST).

*/
public final class FileFormat extends com.aspose.email.ms.java.JavaEnums
{
    /**
     Personal Data File format.
     
     */ 
    public static final int Pst = 0;
    /**
     Offline Data File format.
     
     */ 
    public static final int Ost = 1;

    static
    {
        // Registered as a plain enumeration, not flags. Pst and Ost are exclusive values that must
        // match the fields above.
        JavaEnums.register(new JavaEnums.EnumDefinition(FileFormat.class, Integer.class) {{
        addConstant("Pst", 0L);
        addConstant("Ost", 1L);
    }});}

    private FileFormat()
    { }

}
