/* Stand-in for com.aspose.email.MapiPropertyStore (outside email-engine internal, not in the first commit); written from its callers (BlockReader, FolderInfo, NodeBlockChain, PersonalStorage, PstMessageReader). */
package com.aspose.email;

import java.util.List;

public class MapiPropertyStore {
    // @generated-members: plain members written from the callers
    public MapiPropertyStore(NodeBlockChain a0, BlockReader a1) {
    }

    public MapiPropertyStore(NodeBlockChain a0, BlockReader a1, DirectoryItem a2) {
    }

    public void addRow(MapiPropertyCollection a0) {
    }

    public __R_MapiPropertyStore_getColumns_2457 getColumns() {
        return null;
    }

    public __R_MapiPropertyStore_getHeader_2457 getHeader() {
        return null;
    }

    public __R_MapiPropertyStore_getRowIds_2457 getRowIds() {
        return null;
    }

    public void getRowReader() {
    }

    public __R_MapiPropertyStore_getRows_2457 getRows() {
        return null;
    }

    public __R_MapiPropertyStore_getTableHeader_2457 getTableHeader() {
        return null;
    }

    public byte[] readCell(DirectoryEntry a0, byte[] a1) {
        return null;
    }

    public byte[] readColumnValue(DirectoryEntry a0, byte[] a1) {
        return null;
    }

    public byte[] readRow(long a0) {
        return null;
    }

    public byte[] readRowValue(long a0) {
        return null;
    }

    public void removeRow(Object a0) {
    }

    public static DirectoryItem saveAttachmentRows(MapiPropertyStore a0, MapiAttachmentCollection a1) {
        return null;
    }

    public static DirectoryItem saveRecipientRows(MapiPropertyStore a0, MapiRecipientCollection a1) {
        return null;
    }

    public static StoredBlock saveRows(MapiPropertyStore a0, List a1) {
        return null;
    }

    public void updateRow(Object a0, List a1) {
    }

    public void writeRow(MapiPropertyCollection a0) {
    }
}
