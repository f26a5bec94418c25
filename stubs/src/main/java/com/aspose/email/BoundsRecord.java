/* Stand-in for com.aspose.email.BoundsRecord (email library internal, not in the first commit). */
package com.aspose.email;

public class BoundsRecord
{
    public static Object text;
    public static int parent;
    public static int code;
    public static int defaultValue;
    public static int isCommand;
    public static int value;
    public BoundsRecord(short p0, short p1, char p2, short p3, boolean p4, String p5)
    {
    }
}
