/* Stand-in for com.aspose.email.IMessage (email library internal, not in the first commit). */
package com.aspose.email;

public interface IMessage
{
}
