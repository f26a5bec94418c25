/* Stand-in for com.aspose.email.ms.System.IO.DumpWriter (email library internal, not in the first commit). */
package com.aspose.email.ms.System.IO;

public class DumpWriter
{
    public void writeLineFormat(String p0, long p1, long p2)
    {
        
    }
    public void flush()
    {
        
    }
    public void write(String p0)
    {
        
    }
    public void writeFormat(String p0, int p1)
    {
        
    }
    public Object writeLineFormat(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        return null;
    }
    public void writeLine(String p0)
    {
        
    }
    public void newLine()
    {
        
    }
    public void writeChars(char[] p0, int p1, int p2)
    {
        
    }
    public static Object close()
    {
        return null;
    }
}
