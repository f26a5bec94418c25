/* Stand-in for com.aspose.email.IMessageObjectPropertyContainer (email library internal, not in the first commit). */
package com.aspose.email;

public interface IMessageObjectPropertyContainer
{
    Object getProperties();
}
