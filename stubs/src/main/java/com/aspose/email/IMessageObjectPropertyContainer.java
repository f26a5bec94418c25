/* Stand-in for com.aspose.email.IMessageObjectPropertyContainer (email library internal): a message
   object, recipient or attachment that holds MAPI properties (the .msg writer reads them through it). */
package com.aspose.email;

public interface IMessageObjectPropertyContainer
{
    MessageObjectPropertiesCollection getProperties();
}
