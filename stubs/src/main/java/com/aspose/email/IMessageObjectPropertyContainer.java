/* Stand-in for com.aspose.email.IMessageObjectPropertyContainer (email library internal, not in the first commit): a message
   object, recipient or attachment that holds MAPI properties (the .msg writer reads them through it). */
package com.aspose.email;

public interface IMessageObjectPropertyContainer
{
    MessageObjectPropertiesCollection getProperties();
}
