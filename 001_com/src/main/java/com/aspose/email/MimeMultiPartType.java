/*
 * Declares int codes for multipart MIME kinds, with -1 for Unknown, and registers each name and
 * value with JavaEnums so values can be validated and named.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * 	Type of MIME parts
 * */
public final class MimeMultiPartType 
extends JavaEnums
{
     public static final int Alternative = 1;
     public static final int Mixed = 0;
     public static final int Parallel = 2;
     public static final int Related = 3;
     public static final int Unknown = -1;

    static{
        // Each addValue name and number must match the constant above it, or lookups by value will
        // disagree with the fields.
        register( new EnumDescriptor( MimeMultiPartType.class, Integer.class) {
            {
                addValue("Alternative", 1L);
                addValue("Mixed", 0L);
                addValue("Parallel", 2L);
                addValue("Related", 3L);
                addValue("Unknown", -1L);
            }
        });
    }
}
