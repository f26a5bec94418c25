/* Stand-in for com.aspose.email.FatSectorTable (email library internal, not in the first commit). */
package com.aspose.email;

public class FatSectorTable
{
    public FatSectorTable(com.aspose.email.ms.System.IO.ByteStream p0, com.aspose.email.CompoundFileHeader p1)
    {
    }
    public void writeHeader()
    {
        
    }
}
