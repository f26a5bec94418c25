/* Stand-in for com.aspose.email.StorageKeys (outside email-engine internal, not in the first commit); written from its callers (BinaryPropertyReader, BinaryPropertyWriter, CodePageStringWriter, DefaultStringWriter, GuidPropertyReader, MapiMessageWriter). */
package com.aspose.email;

public class StorageKeys {
    // @generated-members: plain members written from the callers
    public static void attachmentDataStorageName() {
    }

    public static String attachmentStorageName(int a0) {
        return null;
    }

    public static String getAttachmentStorageName(int a0) {
        return null;
    }

    public static String getEmbeddedMessageStorageName() {
        return null;
    }

    public static String getEntryStreamName() {
        return null;
    }

    public static String getGuidStreamName() {
        return null;
    }

    public static String getHashStreamName(long a0) {
        return null;
    }

    public static String getNamedPropertyStorageName() {
        return null;
    }

    public static String getPropertiesStreamName() {
        return null;
    }

    public static String getPropertyStreamName(long a0) {
        return null;
    }

    public static String getRecipientStorageName(int a0) {
        return null;
    }

    public static String getStreamName(long a0) {
        return null;
    }

    public static String getStringStreamName() {
        return null;
    }

    public static String getValueStreamName(long a0, int a1) {
        return null;
    }

    public static String propertiesStreamName() {
        return null;
    }

    public static String recipientStorageName(int a0) {
        return null;
    }
}
