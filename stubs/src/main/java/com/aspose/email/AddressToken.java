/* Stand-in for com.aspose.email.AddressToken (email library internal, not in the first commit). */
package com.aspose.email;

public class AddressToken
{
    public static Object getType()
    {
        return null;
    }
    public static String getValue()
    {
        return null;
    }
    public AddressToken(int p0, String p1)
    {
    }
    public AddressToken(int p0, java.util.ArrayList<com.aspose.email.AddressToken> p1)
    {
    }
}
