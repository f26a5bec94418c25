/* Stand-in for com.aspose.email.MapiContact (outside email-engine class): an Outlook
   contact item, held as the MAPI message it was read from. */
package com.aspose.email;

public class MapiContact implements IMapiMessageItem {
    private final MapiMessage message;

    public MapiContact(MapiMessage message) {
        if (message == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("message");
        }
        this.message = message;
    }

    @Override
    public String getMessageClass() {
        return message.getMessageClass();
    }

    public MapiMessage toMapiMessage() {
        return message;
    }
}
