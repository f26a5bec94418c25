/* Stand-in for com.aspose.email.CompoundFileInfo (email library internal, not in the first commit). */
package com.aspose.email;

public class CompoundFileInfo
{
    public int fatSectorCount;
    public int difatStart;
    public int difatCount;
}
