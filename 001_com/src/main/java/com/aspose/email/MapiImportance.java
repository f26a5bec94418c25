package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Defines valid values for determining the importance of a message to assign to a MapiMessage.
 * 
 */
public final class MapiImportance extends JavaEnums {
    /**
     * The message is not particularly important.
     * 
     */
    public static final int Low = 0;

    /**
     * The message is of normal importance.
     * 
     */
    public static final int Normal = 1;

    /**
     * The message is of high importance.
     * 
     */
    public static final int High = 2;

    static {
        // These registered values must match the int constants above. The JavaEnums helpers work
        // from this registration.
        register(new ValueDefinition(MapiImportance.class, Integer.class) {
            {
                addValue("Low", Long.valueOf(0));
                addValue("Normal", Long.valueOf(1));
                addValue("High", Long.valueOf(2));
            }
        });
    }

    /**
     * This is a constant holder and is never instantiated.
     */
    private MapiImportance() {
    }
}
