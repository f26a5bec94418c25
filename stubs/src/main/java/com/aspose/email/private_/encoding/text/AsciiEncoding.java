/* Stand-in for com.aspose.email.private_.encoding.text.AsciiEncoding (email library internal, not in the first commit). */
package com.aspose.email.private_.encoding.text;

public class AsciiEncoding
{
    public static String getString(byte[] p0)
    {
        return null;
    }
    public static class EncoderFallbackBuffer
    {
    }
    public static class ArgumentNullException2
    {
    }
    public static class DecoderFallbackBuffer
    {
    }
}
