/* Stand-in for com.aspose.email.IMapiMessageItem (email library internal): an item that can be
   stored as a MAPI message (mail, contact, task, note, ...); its message class names the kind. */
package com.aspose.email;

public interface IMapiMessageItem
{
    String getMessageClass();

    /** The item's subject (MapiMessage, MapiTask, MapiNote, ... give theirs). */
    default String getSubject()
    {
        return null;
    }

    /** The item's plain-text body. */
    default String getBody()
    {
        return null;
    }
}
