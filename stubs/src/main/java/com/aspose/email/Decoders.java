/* Stand-in for com.aspose.email.Decoders (email library internal, not in the first commit). */
package com.aspose.email;

public class Decoders
{
    public Decoders(com.aspose.email.InflatingByteSource p0, com.aspose.email.ParseStateMachine p1, boolean p2)
    {
    }
    public static com.aspose.email.Value parseIndex25(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex11(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex22(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex21(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex43(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex17(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex36(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex47(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex23(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex46(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseIndex26(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
    public static com.aspose.email.Value parseWriterIndex25(com.aspose.email.CharSpan p0, com.aspose.email.CodeBuilder p1)
    {
        return null;
    }
}
