/* Stand-in for com.aspose.email.MessageObjectAttachmentEntity (outside email-engine internal, not in the first commit); written from its callers (MapiMessageWriter, MessageObject, MessageObjectAttachmentsCollection, MessageObjectReader, PstMessageReader). */
package com.aspose.email;

public class MessageObjectAttachmentEntity {
    // @generated-members: plain members written from the callers
    public MessageObjectAttachmentEntity(MessageObjectPropertiesCollection a0) {
    }

    public CustomAttachmentStorage getCustomAttachmentStorageData() {
        return null;
    }

    public MessageObject getEmbeddedMessage() {
        return null;
    }

    public MessageObjectPropertiesCollection getProperties() {
        return null;
    }

    public void setCustomAttachmentStorageData(CustomAttachmentStorage a0) {
    }

    public void setEmbeddedMessage(MessageObject a0) {
    }
}
