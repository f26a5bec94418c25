/*
 * Sets up a CodePage for UTF-8. getPreamble returns the inherited utf8Preamble only when
 * emitPreamble was set; the no-argument constructor leaves it false, so that case returns
 * emptyPreamble.
 */
package com.aspose.email.private_.encoding;

public class Utf8Encoding extends CodePage
{
    private boolean emitPreamble;

    public Utf8Encoding()
    {
        this(false);
    }

    public Utf8Encoding(Boolean emitPreamble)
    {
        super(EncodingKind.UTF_8);
        this.emitPreamble = emitPreamble;
    }

    @Override
    public byte[] getPreamble()
    {
        return emitPreamble ? utf8Preamble : emptyPreamble;
    }
}
