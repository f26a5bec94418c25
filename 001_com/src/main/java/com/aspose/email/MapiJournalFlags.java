package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Valid values for constants associated with the flags for a journal entry.
 * 
 */
public final class MapiJournalFlags extends JavaEnums {
    /**
     * The journal flags is none.
     * 
     */
    public static final int None = 0;

    /**
     * The journal entry has an attachment.
     * 
     */
    public static final int HasAttachment = 0x40000000;

    static {
        // HasAttachment is bit 30. MapiJournal stores its flags int unchanged, so other bits pass
        // through too.
        register(new EnumDefinition(MapiJournalFlags.class, Integer.class) {
            {
                addValue("None", Long.valueOf(0));
                addValue("HasAttachment", Long.valueOf(0x40000000));
            }
        });
    }

    private MapiJournalFlags() {
    }
}
