/* Stand-in for com.aspose.email.Enum (email library internal, not in the first commit). */
package com.aspose.email;

public class Enum
{
    public Enum(int p0)
    {
    }
    public Enum()
    {
    }
}
