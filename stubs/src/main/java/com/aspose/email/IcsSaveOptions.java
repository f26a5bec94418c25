/* Stand-in for com.aspose.email.IcsSaveOptions (email library internal, not in the first commit). */
package com.aspose.email;

public class IcsSaveOptions
{
    public static Object getDefault()
    {
        return null;
    }
    public Object getMethod()
    {
        return null;
    }
}
