/* Stand-in for com.aspose.email.ComponentParser (email library internal, not in the first commit). */
package com.aspose.email;

public class ComponentParser
{
    public static com.aspose.email.ComponentList parse(String p0)
    {
        return null;
    }
}
