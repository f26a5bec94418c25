/* Stand-in for com.aspose.email.DefaultParameterFactory (email library internal, not in the first commit). */
package com.aspose.email;

public class DefaultParameterFactory
{
    public static com.aspose.email.DefaultParameterFactory getInstance()
    {
        return null;
    }
    public com.aspose.email.Property createParameter(String p0, String p1)
    {
        return null;
    }
}
