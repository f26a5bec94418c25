package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Define valid values for constants Associated with the document's status for a journal entry.
 * 
 */
public final class MapiJournalDocumentStatus extends JavaEnums {
    /**
     * The document status is none.
     * 
     */
    public static final int None = 0;

    /**
     * The document status is printed.
     * 
     */
    public static final int Printed = 1;

    /**
     * The document status is saved.
     * 
     */
    public static final int Saved = 2;

    /**
     * The document status is routed.
     * 
     */
    public static final int Routed = 4;

    /**
     * The document status is posted.
     * 
     */
    public static final int Posted = 8;

    static {
        // Each value is a distinct bit, so they combine with OR; None means no bit is set.
        // MapiJournal maps each bit to its own boolean property.
        register(new EnumDefinition(MapiJournalDocumentStatus.class, Integer.class) {
            {
                addValue("None", Long.valueOf(0));
                addValue("Printed", Long.valueOf(1));
                addValue("Saved", Long.valueOf(2));
                addValue("Routed", Long.valueOf(4));
                addValue("Posted", Long.valueOf(8));
            }
        });
    }

    private MapiJournalDocumentStatus() {
    }
}
