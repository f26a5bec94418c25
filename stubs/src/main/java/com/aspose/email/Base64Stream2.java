/* Stand-in for com.aspose.email.Base64Stream2 (email library internal, not in the first commit). */
package com.aspose.email;

public class Base64Stream2
{
    public Base64Stream2(com.aspose.email.ms.System.IO.ByteStream p0)
    {
    }
}
