/* Stand-in for com.aspose.email.IMessageSource (email library internal, not in the first commit). */
package com.aspose.email;

public interface IMessageSource
{
}
