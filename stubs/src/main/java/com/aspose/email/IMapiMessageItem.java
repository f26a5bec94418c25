/* Stand-in for com.aspose.email.IMapiMessageItem (email library internal, not in the first commit). */
package com.aspose.email;

public interface IMapiMessageItem
{
    String getMessageClass();
}
