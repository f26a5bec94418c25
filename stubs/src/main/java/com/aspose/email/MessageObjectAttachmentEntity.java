/* Stand-in for com.aspose.email.MessageObjectAttachmentEntity (outside email-engine internal):
   an attachment of a message object: its MAPI properties, and the embedded message or custom storage
   it may carry. */
package com.aspose.email;

public class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer {
    private final MessageObjectPropertiesCollection properties;
    private MessageObject embeddedMessage;
    private CustomAttachmentStorage customAttachmentStorageData;

    public MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties) {
        this.properties = properties;
    }

    @Override
    public MessageObjectPropertiesCollection getProperties() {
        return properties;
    }

    public MessageObject getEmbeddedMessage() {
        return embeddedMessage;
    }

    public void setEmbeddedMessage(MessageObject value) {
        embeddedMessage = value;
    }

    public CustomAttachmentStorage getCustomAttachmentStorageData() {
        return customAttachmentStorageData;
    }

    public void setCustomAttachmentStorageData(CustomAttachmentStorage value) {
        customAttachmentStorageData = value;
    }
}
