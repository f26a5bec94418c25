/*
 * Declares serialization of an entry and its directory to bytes, with a format and a name.
 */
package com.aspose.email;

interface OleDocumentSerializer {
    byte[] serialize(EntryNode parentEntry, EntryList directory, SortedStorage strategy);

    OleDocumentFormat getFormat();

    String getName();
}
