/* Stand-in for com.aspose.email.FatTableWriter (email library internal, not in the first commit). */
package com.aspose.email;

public class FatTableWriter
{
    public static void writeDifatSectors(com.aspose.email.ms.System.IO.ByteStream p0, long p1, int p2, long[] p3, int[] p4)
    {
        
    }
    public static com.aspose.email.UnsignedLongList writeFatChain(com.aspose.email.ms.System.IO.ByteStream p0, int p1, int p2, int p3)
    {
        return null;
    }
}
