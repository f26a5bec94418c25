package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**

 Flag values that adjust the behavior of file processing.

*/
public final class FileCompatibilityMode extends com.aspose.email.ms.java.JavaEnums
{
    /**
     Specifies no compatibility mode.
     
     */ 
    public static final int None = 0;
    public static final int AllowCROnly = 1;
    /**
     If set, TNEF attachments are preserved as they are.
     
     */ 
    public static final int PreserveTnefAttachments = 2;
    /**
     If set, checks for data corruption are skipped.
     
     */ 
    public static final int SkipValidityChecking = 4;

    static
    {
        // Registered as flags, so values combine bitwise. Each new constant must be a distinct
        // power of two and be added both as a field and here.
        JavaEnums.register(new JavaEnums.FlagsDefinition(FileCompatibilityMode.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("AllowCROnly", 1L);
            addConstant("PreserveTnefAttachments", 2L);
            addConstant("SkipValidityChecking", 4L);
        }});
    }

    private FileCompatibilityMode()
    {
    }


}
