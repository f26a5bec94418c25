/* Stand-in for com.aspose.email.MessageObjectRecipientEntity (outside email-engine internal):
   a recipient of a message object, held as its MAPI properties. */
package com.aspose.email;

public class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer {
    private final MessageObjectPropertiesCollection properties;

    public MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties) {
        this.properties = properties;
    }

    @Override
    public MessageObjectPropertiesCollection getProperties() {
        return properties;
    }
}
