/* Stand-in for com.aspose.email.AttributeEnumerator (email library internal, not in the first commit). */
package com.aspose.email;

public class AttributeEnumerator
{
}
