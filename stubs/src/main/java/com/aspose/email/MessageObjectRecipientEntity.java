/* Stand-in for com.aspose.email.MessageObjectRecipientEntity (outside email-engine internal, not in the first commit); written from its callers (MessageObject, MessageObjectReader, PstMessageReader). */
package com.aspose.email;

public class MessageObjectRecipientEntity {
    // @generated-members: plain members written from the callers
    public MessageObjectRecipientEntity(MessageObjectPropertiesCollection a0) {
    }
}
