/* Stand-in for com.aspose.email.CompoundFileHeader (email library internal, not in the first commit). */
package com.aspose.email;

public class CompoundFileHeader
{
    public int miniFatSectorCount;
    public int miniFatStartSector;
    public int directoryStartSector;
    public void save(com.aspose.email.ms.System.IO.BinaryWriter p0)
    {
        
    }
    public boolean isLargeStream(long p0)
    {
        return false;
    }
}
