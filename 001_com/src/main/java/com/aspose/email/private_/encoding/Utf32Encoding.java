/*
 * Picks the UTF-32 kind by byte order, little-endian by default. The two-flag constructor also
 * sets usePreamble, a field inherited from CodePage.
 */
package com.aspose.email.private_.encoding;

public class Utf32Encoding extends CodePage
{
    public Utf32Encoding()
    {
        super(EncodingKind.UTF_32LE);
    }

    public Utf32Encoding(boolean bigEndian, boolean usePreamble)
    {
        super(bigEndian ? EncodingKind.UTF_32BE : EncodingKind.UTF_32LE);
        this.usePreamble = usePreamble;
    }
}
