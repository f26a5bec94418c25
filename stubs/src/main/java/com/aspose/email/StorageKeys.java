/* Stand-in for com.aspose.email.StorageKeys (outside email-engine internal): the names of
   the streams and storages of an Outlook .msg compound file, as the public .msg file format gives them. */
package com.aspose.email;

final class StorageKeys {
    private StorageKeys() {
    }

    /** The stream of a variable-length property: "__substg1.0_" and the tag in 8 hex digits. */
    static String getStreamName(long tag) {
        return String.format("__substg1.0_%08X", tag & 0xFFFFFFFFL);
    }

    static String getPropertyStreamName(long tag) {
        return getStreamName(tag);
    }

    static String getHashStreamName(long tag) {
        return getStreamName(tag);
    }

    /** The stream of one value of a multi-valued property: the tag, '-' and the index in 8 hex digits. */
    static String getValueStreamName(long tag, int index) {
        return String.format("__substg1.0_%08X-%08X", tag & 0xFFFFFFFFL, index);
    }

    static String getPropertiesStreamName() {
        return "__properties_version1.0";
    }

    static String propertiesStreamName() {
        return getPropertiesStreamName();
    }

    static String getNamedPropertyStorageName() {
        return "__nameid_version1.0";
    }

    static String getGuidStreamName() {
        return "__substg1.0_00020102";
    }

    static String getEntryStreamName() {
        return "__substg1.0_00030102";
    }

    static String getStringStreamName() {
        return "__substg1.0_00040102";
    }

    static String getRecipientStorageName(int index) {
        return String.format("__recip_version1.0_#%08X", index);
    }

    static String recipientStorageName(int index) {
        return getRecipientStorageName(index);
    }

    static String getAttachmentStorageName(int index) {
        return String.format("__attach_version1.0_#%08X", index);
    }

    static String attachmentStorageName(int index) {
        return getAttachmentStorageName(index);
    }

    /** The storage of an embedded message or OLE object (PR_ATTACH_DATA_OBJ). */
    static String getEmbeddedMessageStorageName() {
        return "__substg1.0_3701000D";
    }

    static String attachmentDataStorageName() {
        return getEmbeddedMessageStorageName();
    }
}
