/* Stand-in for com.aspose.email.EnumBase (email library internal, not in the first commit). */
package com.aspose.email;

public class EnumBase
{
    public void register(Class<?> p0)
    {
        
    }
    public EnumBase(int p0)
    {
    }
    public void registerType(Class<?> p0)
    {
        
    }
    public EnumBase()
    {
    }
}
