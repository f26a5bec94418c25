/* Stand-in for com.aspose.email.IPreferredTextEncodingProvider (email library internal, not in the first commit). */
package com.aspose.email;

public interface IPreferredTextEncodingProvider
{
}
